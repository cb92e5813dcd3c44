/*
 * Builds the purchase screens' server requests and turns their responses into LiveData updates.
 * Each request method puts the server action under the "a" key of a map, serializes the map with
 * Gson and passes it through encrypt. It then hands the result and the token to a Retrofit
 * interface and returns the Observable without subscribing. The caller subscribes it with one of
 * the observer factories, which parse the payload where needed, post to the matching LiveData, or
 * pass failures to handleError. The purchase list path also mirrors results into the Room purchase
 * table, keyed by store, and reads them back when the request fails, so fetchPurchaseList, which
 * records the store id, has to run before that observer fires. sendPurchase derives the totals
 * from product rows and chooses the draft or pay request.
 */
package com.pelsara.mogi.feature.pembelian

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.BaseProductModel
import com.pelsara.mogi.model.DataPembelianModel
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.SupplierModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiInventoryInterface
import com.pelsara.mogi.rest.ApiPembelianInterface
import com.pelsara.mogi.rest.ApiProductInterface
import com.pelsara.mogi.rest.ApiTransactionInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiV4Client as ApiClient
import app.purchase.PurchaseRecord
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal

class PembelianViewModel : BaseAuthViewModel() {

    /**
     * Each request method assigns a newly created interface here just before using it, so these
     * fields only hold the instance made by the latest call of that kind; reading one before any
     * request has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var apiTrxInterface: ApiTransactionInterface
    private lateinit var apiPembelianInterface: ApiPembelianInterface
    private lateinit var apiInventoryInterface: ApiInventoryInterface
    private lateinit var apiInterface: ApiProductInterface

    /**
     * Store id last passed to fetchPurchaseList, empty until then. The purchase list observer
     * reads it when a response or error arrives, not when the observer was created, so a newer
     * fetchPurchaseList for another store changes which store an earlier request caches under or
     * falls back to.
     */
    private var idToko = ""

    /**
     * Each LiveData is filled by one observer factory below through postValue, which accepts calls
     * from any thread.
     */
    val productListLiveData = MutableLiveData<ArrayList<DataProductModel>>()
    val purchaseListLiveData = MutableLiveData<ArrayList<DataPembelianModel>>()
    val purchaseDetailLiveData = MutableLiveData<DataPembelianModel>()
    val dropdownLiveData = MutableLiveData<BaseResponse<String>>()
    val saveResultLiveData = MutableLiveData<BaseResponse<String>>()
    val cancelResultLiveData = MutableLiveData<BaseResponse<String>>()
    val supplierListLiveData = MutableLiveData<ArrayList<SupplierModel>>()
    val categoryListLiveData = MutableLiveData<ArrayList<DataProductKategoriModel>>()

    fun fetchSupplier(tkn: String, cari: String): Observable<BaseResponse<String>> {
        val retrofit = ApiClient.getClient()
        // If getClient returns null, the !! throws a NullPointerException before any request is
        // built; every request method repeats this pattern.
        apiInventoryInterface = retrofit?.create(ApiInventoryInterface::class.java)!!

        // The "a" entry names the server action; cari is sent as given, even when empty.
        val hashMap: HashMap<String, String> = hashMapOf("a" to "getSupplier", "cari" to "$cari")
        val json = Gson().toJson(hashMap)
        // encrypt turns the JSON into the payload string the interface takes, while the token goes
        // separately as the first argument.
        val data = encrypt(json)
        return apiInventoryInterface.getSupplier(tkn, data)
    }

    fun cancelPurchase(tkn: String, idPurch: String): Observable<BaseResponse<String>> {
        val retrofit = ApiClient.getClient()
        apiPembelianInterface = retrofit?.create(ApiPembelianInterface::class.java)!!

        val hashMap: HashMap<String, String> = hashMapOf("a" to "cancelPurchase", "idPurch" to "$idPurch")
        val json = Gson().toJson(hashMap)
        val data = encrypt(json)
        return apiPembelianInterface.doCancelPurchase(tkn, data)
    }

    fun fetchCategoryDropdown(tkn: String, idToko: String): Observable<BaseResponse<String>> {
        val retrofit = ApiClient.getClient()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!

        val hashMap: HashMap<String, String> = hashMapOf("a" to "ddKategori", "idToko" to "$idToko")
        val json = Gson().toJson(hashMap)
        val data = encrypt(json)
        return apiInterface.doGetDDCategory(tkn, data)
    }

    fun fetchPurchaseItems(tkn: String, idToko: String, kat: String, cari: String): Observable<BaseResponse<String>> {
        val retrofit = ApiClient.getClient()
        apiTrxInterface = retrofit?.create(ApiTransactionInterface::class.java)!!

        // Store, category filter and search text are all sent as strings, including empty ones.
        val hashMap: HashMap<String, String> = hashMapOf("a" to "getBarangPurch", "idToko" to "$idToko")
        hashMap["kat"] = "$kat"
        hashMap["cari"] = "$cari"
        val json = Gson().toJson(hashMap)
        val data = encrypt(json)
        return apiTrxInterface.doGetListBarangPurchase(tkn, data)
    }

    fun fetchPurchaseList(tkn: String, purchaseType: Int, idToko: String, cari: String, page: Int): Observable<BaseResponse<String>> {
        // Recorded before the request so successGetDataListPembelian caches results and falls back
        // under this store.
        this.idToko = "${idToko}"
        val retrofit = ApiClient.getClient()
        apiPembelianInterface = retrofit?.create(ApiPembelianInterface::class.java)!!

        // The map is typed Any so status, page and pageSize serialize as JSON numbers while the
        // other entries stay strings, e.g.
        // {"a":"getListPurchase","status":1,"idToko":"T1","cari":"","page":2,"pageSize":10}, with
        // key order not fixed because HashMap does not keep it.
        val hashMap: HashMap<String, Any> = hashMapOf("a" to "getListPurchase")
        hashMap["status"] = purchaseType
        hashMap["idToko"] = "${idToko}"
        hashMap["cari"] = "$cari"
        hashMap["page"] = page
        // Page size is fixed at 10 rows per request.
        hashMap["pageSize"] = 10
        val json = Gson().toJson(hashMap)
        val data = encrypt(json)

        return apiPembelianInterface.doGetListPurchase(tkn, data)
    }

    fun fetchPurchaseDetail(tkn: String, status: String, idPurch: String): Observable<BaseResponse<String>> {
        val retrofit = ApiClient.getClient()
        apiPembelianInterface = retrofit?.create(ApiPembelianInterface::class.java)!!

        // status is sent as a string here, unlike the Int status in fetchPurchaseList.
        val hashMap: HashMap<String, String> = hashMapOf("a" to "getPurchaseDtl", "status" to "$status")
        hashMap["idPurch"] = "$idPurch"
        val json = Gson().toJson(hashMap)
        val data = encrypt(json)
        return apiPembelianInterface.doGetPurchaseDtl(tkn, data)
    }

    fun submitPurchase(tkn: String, idPurch: String, idToko: String, idSupplier: String, total: BigDecimal, subtotal: BigDecimal, diskon: BigDecimal, biayaLain: BigDecimal, note: String, barang: ArrayList<BaseProductModel>): Observable<BaseResponse<String>> {
        val retrofit = ApiClient.getClient()
        apiPembelianInterface = retrofit?.create(ApiPembelianInterface::class.java)!!

        val hashMap: HashMap<String, Any> = hashMapOf("a" to "purchaseTrx")
        // An empty idPurch is left out of the payload rather than sent as an empty string.
        if (idPurch.isNotEmpty()) {
            hashMap["idPurch"] = "$idPurch"
        }
        // Unlike savePurchase, idSupplier is always sent here, even when empty.
        hashMap["idSupplier"] = "$idSupplier"
        hashMap["idToko"] = "$idToko"
        // The product list and BigDecimal amounts go in unconverted; Gson writes the list as a
        // JSON array of objects and each BigDecimal as a JSON number from its string form, so
        // 1500.00 stays 1500.00.
        hashMap["barang"] = barang
        hashMap["total"] = total
        hashMap["diskon"] = diskon
        hashMap["biayalain"] = biayaLain
        hashMap["subtotal"] = subtotal
        hashMap["note"] = "$note"
        val json = Gson().toJson(hashMap)
        val data = encrypt(json)
        return apiPembelianInterface.doPurchaseTrx(tkn, data)
    }

    /** The rows' sum of jmlSatuan × hargaBeli, the subtotal of both purchase forms. */
    fun subtotalOf(products: List<DataProductModel>): BigDecimal = products.fold(BigDecimal.ZERO) { sum, product ->
        sum.add(BigDecimal.valueOf((product.jmlSatuan ?: 0).toLong()).multiply(product.hargaBeli ?: BigDecimal.ZERO))
    }

    /** A typed amount without its thousands separators (the fields group with dots); empty or unreadable counts as zero. */
    fun amountOf(text: CharSequence?): BigDecimal =
        text.toString().replace(",", "").replace(".", "").ifEmpty { "0" }.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** Saves the rows as a draft, or submits them when pay; the total is subtotal + biayaLain - diskon. */
    fun sendPurchase(pay: Boolean, tkn: String, idPurch: String, idToko: String, idSupplier: String, products: List<DataProductModel>,
                     biayaLain: BigDecimal, diskon: BigDecimal, note: String): Observable<BaseResponse<String>> {
        // subtotalOf counts a null quantity or price as zero, so such rows add nothing and an
        // empty list gives zero.
        val subtotal = subtotalOf(products)
        // Each row is cut down to six fields, in the order the BaseProductModel constructor takes
        // them; the ArrayList wrapper matches the parameter type of both request methods.
        val barang = ArrayList(products.map {
            BaseProductModel(it.idBarang, it.jmlSatuan, it.hargaBeli, it.nmSatuan, it.multiplier, it.jml)
        })
        // Both methods share one signature, so the function reference alone selects the action:
        // pay true sends purchaseTrx, false sends svPurchase, which also drops an empty
        // idSupplier.
        val request = if (pay) ::submitPurchase else ::savePurchase
        // Total is subtotal plus biayaLain minus diskon, e.g. rows of 2 × 1500 and 3 × 250 give
        // subtotal 3750, and with biayaLain 500 and diskon 250 the total is 4000. The arguments
        // are positional, so total, subtotal, diskon and biayaLain must stay in this order to
        // match both signatures.
        return request(tkn, idPurch, idToko, idSupplier, subtotal.add(biayaLain).subtract(diskon), subtotal, diskon, biayaLain, note, barang)
    }

    fun savePurchase(tkn: String, idPurch: String, idToko: String, idSupplier: String, total: BigDecimal, subtotal: BigDecimal, diskon: BigDecimal, biayaLain: BigDecimal, note: String, barang: ArrayList<BaseProductModel>): Observable<BaseResponse<String>> {
        val retrofit = ApiClient.getClient()
        apiPembelianInterface = retrofit?.create(ApiPembelianInterface::class.java)!!

        // Same payload as submitPurchase apart from the action name and the optional idSupplier
        // below.
        val hashMap: HashMap<String, Any> = hashMapOf("a" to "svPurchase")
        if (idPurch.isNotEmpty()) {
            hashMap["idPurch"] = "$idPurch"
        }
        if (idSupplier.isNotEmpty()) {
            hashMap["idSupplier"] = "$idSupplier"
        }
        hashMap["idToko"] = "$idToko"
        hashMap["barang"] = barang
        hashMap["total"] = total
        hashMap["diskon"] = diskon
        hashMap["biayalain"] = biayaLain
        hashMap["subtotal"] = subtotal
        hashMap["note"] = "$note"
        val json = Gson().toJson(hashMap)
        val data = encrypt(json)
        return apiPembelianInterface.doSavePurchase(tkn, data)
    }

    /**
     * Posts the response as received, without decrypting data.data, so whoever observes
     * saveResultLiveData reads the body. Each call builds a new observer because one
     * DisposableObserver instance can be subscribed only once.
     */
    fun createSaveResultObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // Posting inside viewModelScope means nothing is posted after the ViewModel is
                // cleared, because that scope is cancelled then.
                viewModelScope.launch {
                    saveResultLiveData.postValue(data)
                }
            }

            override fun onError(e: Throwable) {
                // On error nothing is posted, so saveResultLiveData keeps its previous value.
                handleError(e)
            }

            override fun onComplete() {
            }
        }
    }

    fun successGetDataListKategori(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // decrypt turns data.data back into JSON, and the TypeToken keeps the generic
                // element type so Gson builds DataProductKategoriModel objects instead of maps.
                val dataN: ArrayList<DataProductKategoriModel> = Gson().fromJson(
                    decrypt(data.data),
                    object : TypeToken<ArrayList<DataProductKategoriModel>>() {}.type
                )

                viewModelScope.launch {
                    categoryListLiveData.postValue(dataN)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }
        }
    }

    fun successGetDataListPembelian(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                val dataN: ArrayList<DataPembelianModel> = Gson().fromJson(
                    decrypt(data.data),
                    object : TypeToken<ArrayList<DataPembelianModel>>() {}.type
                )

                // Replace the locally cached purchases of this store with the fetched ones
                CoroutineScope(Dispatchers.IO).launch {
                    // The delete runs before the inserts in the same coroutine, so this store's
                    // cached rows end up matching the fetched list, and an empty response clears
                    // them.
                    MogiRoomDatabase.getInstance(MultiDexApp.appContext()).purchaseDao().deleteByIdToko(idToko)
                    for (item in dataN) {
                        // Null fields become empty strings or 0.0, and BigDecimal amounts are
                        // stored as Double, so the cache keeps only Double precision.
                        MogiRoomDatabase.getInstance(MultiDexApp.appContext()).purchaseDao().insert(
                            PurchaseRecord(
                                item.idPurch ?: "",
                                item.nmSupplier ?: "",
                                item.nmBarang ?: "",
                                item.tgl ?: "",
                                item.nmToko ?: "",
                                idToko,
                                item.subTotal?.toDouble() ?: 0.0,
                                item.status ?: "",
                                item.diskon?.toDouble() ?: 0.0,
                                item.biayalain?.toDouble() ?: 0.0,
                                item.total?.toDouble() ?: 0.0,
                                item.crtusr ?: "",
                                item.crttime ?: ""
                            )
                        )
                    }
                }

                // This post does not wait for the cache write, so the list can reach the UI while
                // the inserts are still running.
                viewModelScope.launch {
                    purchaseListLiveData.postValue(dataN)
                }
            }

            override fun onError(e: Throwable) {
                // Fall back to the locally cached purchases of this store
                CoroutineScope(Dispatchers.IO).launch {
                    // Reads the rows stored under idToko by an earlier successful fetch; if there
                    // are none, an empty list is posted.
                    val purchaseItems = MultiDexApp.getDatabase().purchaseDao().getByIdToko(idToko)
                    val purchaseItemsList: ArrayList<DataPembelianModel> = arrayListOf()
                    for (item in purchaseItems) {
                        // Stored Doubles go back through toString, so a cached 1500.0 becomes
                        // BigDecimal 1500.0 with scale 1, whatever scale the server first sent.
                        purchaseItemsList.add(
                            DataPembelianModel(
                                item.idPurchase,
                                item.supplierName,
                                item.itemName,
                                item.date,
                                item.storeName,
                                item.storeId,
                                BigDecimal(item.subTotal.toString()),
                                item.status,
                                BigDecimal(item.discount.toString()),
                                BigDecimal(item.extraCost.toString()),
                                BigDecimal(item.total.toString()),
                                item.createdBy,
                                item.createdTime
                            )
                        )
                    }

                    // handleError runs first and the cached list is posted after it, so an error
                    // is reported and the cached purchases are still shown.
                    viewModelScope.launch {
                        handleError(e)
                        purchaseListLiveData.postValue(purchaseItemsList)
                    }
                }
            }

            override fun onComplete() {
            }
        }
    }

    fun successGetDataListProduct(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                val dataN: ArrayList<DataProductModel> = Gson().fromJson(
                    decrypt(data.data),
                    object : TypeToken<ArrayList<DataProductModel>>() {}.type
                )

                viewModelScope.launch {
                    productListLiveData.postValue(dataN)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }
        }
    }

    fun successGetDetailPembelian(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // A single object, not a list, is parsed here, and the result goes to
                // purchaseDetailLiveData.
                val dataN: DataPembelianModel = Gson().fromJson(
                    decrypt(data.data),
                    object : TypeToken<DataPembelianModel>() {}.type
                )

                viewModelScope.launch {
                    purchaseDetailLiveData.postValue(dataN)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }
        }
    }

    fun successGetListSupplier(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // Same decrypt-then-parse step as the other list observers, with SupplierModel
                // elements.
                val dataN: ArrayList<SupplierModel> = Gson().fromJson(
                    decrypt(data.data),
                    object : TypeToken<ArrayList<SupplierModel>>() {}.type
                )
                viewModelScope.launch {
                    supplierListLiveData.postValue(dataN)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }
        }
    }

    fun createCancelResultObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    // Like the save observer, this posts the response as received, without
                    // decrypting it.
                    cancelResultLiveData.postValue(data)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }
        }
    }

    fun createDropdownObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    // The dropdown response is posted undecrypted, whereas
                    // successGetDataListKategori parses category data into typed models before
                    // posting.
                    dropdownLiveData.postValue(data)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }
        }
    }
}

/** The V4 client under the name the requests here use. */
private fun ApiClient.getClient() = createRetrofitV4()
