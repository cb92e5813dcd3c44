/*
 * Builds encrypted requests for product, category, toko and satuan data and turns the replies into
 * LiveData values for a screen to observe. Each fetch method puts an action name under key "a" and
 * its parameters into a map. It serializes the map with Gson, passes the JSON through the
 * inherited encrypt, and returns the Retrofit Observable without subscribing; the caller pairs it
 * with an observer from the matching create method. Observers decrypt the reply's data string,
 * parse it with Gson and set the result on a LiveData from viewModelScope. A successful product
 * list is also written to the Room cache, and a failed product or category list request is
 * answered from that cache instead.
 */
package com.pelsara.mogi.feature.setting_toko.product.productlist

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.category.CategoryDBModel
import app.product.dao.ProductDBModel
import app.store.TokoDBModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.DataKategoriBarangModel
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.SatuanModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiPembelianInterface
import com.pelsara.mogi.rest.ApiProductInterface
import com.pelsara.mogi.rest.ApiTransactionInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiV4Client
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.rxjava3.core.Observable
import java.math.BigDecimal

/**
 * Extends BaseAuthViewModel, which supplies the encrypt, decrypt and handleError calls used by
 * every request and observer here.
 */
class ProductListViewModel : BaseAuthViewModel() {
    /**
     * Each LiveData is exposed twice, by its own name and by a Property getter that returns the
     * same instance, so a value set on one reaches observers of either.
     */
    val productListLiveData = MutableLiveData<ArrayList<DataProductModel>>()
    val productListLiveDataProperty get() = productListLiveData

    val kategoriListLiveData = MutableLiveData<ArrayList<DataProductKategoriModel>>()
    val kategoriListLiveDataProperty get() = kategoriListLiveData

    val tokoListLiveData = MutableLiveData<ArrayList<DataTokoModel>>()
    val tokoListLiveDataProperty get() = tokoListLiveData

    /**
     * Fed by createActionResultObserver, whose type matches the Observable returned by
     * deleteProduct; save replies go to saveResultLiveData instead, so the two kinds of reply stay
     * apart.
     */
    val actionResultLiveData = MutableLiveData<SimpleResponseModel>()
    val actionResultLiveDataProperty get() = actionResultLiveData

    val productDetailLiveData = MutableLiveData<DataProductModel>()
    val productDetailLiveDataProperty get() = productDetailLiveData

    val satuanListLiveData = MutableLiveData<ArrayList<SatuanModel>>()
    val satuanListLiveDataProperty get() = satuanListLiveData

    val saveResultLiveData = MutableLiveData<SimpleResponseModel>()
    val saveResultLiveDataProperty get() = saveResultLiveData

    /**
     * Reassigned by every fetch method just before use, so each request goes through a service
     * built from a fresh createRetrofitV4 call; if that call returns null, the !! throws
     * NullPointerException.
     */
    private lateinit var apiInterface : ApiProductInterface
    private lateinit var apiPembelianInterface : ApiPembelianInterface
    private lateinit var apiPenjualanInterface : ApiTransactionInterface

    /**
     * idToko, cariFilter and kategoriFilter are written only by fetchProductList and read by the
     * product list observer when its callback runs, not when it is created. They start empty, so a
     * callback before any fetchProductList sees no store and no filters.
     */
    var idToko : String = ""
        private set

    var cariFilter : String = ""
        private set

    var kategoriFilter : String = ""
        private set

    /**
     * Requests the toko list filtered by cari; the reply type matches what createTokoListObserver
     * consumes.
     */
    fun fetchToko(tkn : String, index: Int, cari: String = ""): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!

        val hashMap = HashMap<String, String>()
        hashMap.put("a", "getToko")
        hashMap.put("cari", cari)

        // The map becomes JSON such as {"a":"getToko","cari":"kopi"}, and that whole string is
        // encrypted before it is passed to the API call.
        val encrypted = encrypt(
            Gson().toJson(
                hashMap
            )
        )

        return apiInterface.getToko(tkn, encrypted)
    }

    /**
     * Asks the server to delete one product by idBarang and returns a SimpleResponseModel stream;
     * the local Room cache is not touched here.
     */
    fun deleteProduct(tkn : String, idBarang: String): Observable<SimpleResponseModel> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!

        val hashMap = HashMap<String, String>()
        hashMap.put("a", "delBarang")
        hashMap.put("idBarang", idBarang)

        val encryptedData = encrypt(
            Gson().toJson(
                hashMap
            )
        )

        return apiInterface.doDelProduct(tkn, encryptedData)
    }

    /**
     * Requests the category dropdown data for one store and returns the raw encrypted BaseResponse
     * for the caller to subscribe to.
     */
    fun fetchDdKategori(tkn : String, idToko : String): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!

        val hashMap = HashMap<String, String>()
        hashMap.put("a", "ddKategori")
        hashMap.put("idToko", idToko)

        val encrypted = encrypt(
            Gson().toJson(
                hashMap
            )
        )

        return apiInterface.doGetDDCategory(tkn, encrypted)
    }

    /**
     * Parses the decrypted reply into DataTokoModel items and publishes them on tokoListLiveData;
     * errors go only to handleError, with no cache fallback.
     */
    fun createTokoListObserver() : DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {

                val gson = Gson()
                // The TypeToken keeps the generic element type of the ArrayList at runtime, which
                // a plain class literal would lose to erasure; every list observer here uses the
                // same pattern.
                val dataList: ArrayList<DataTokoModel> =
                    gson.fromJson(
                        decrypt(response.data),
                        object : TypeToken<ArrayList<DataTokoModel?>?>() {}.type
                    )

                // setValue must run on the main thread; viewModelScope dispatches there, so onNext
                // may be called on any thread.
                viewModelScope.launch {
                    tokoListLiveData.setValue(dataList)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }
        }

    }

    /**
     * Requests one product's detail by idBarang; the reply is the encrypted BaseResponse from the
     * product API.
     */
    fun fetchProductDetail(tkn : String, idBarang: String): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!

        val hashMap = HashMap<String, String>()
        hashMap.put("a", "getBarangDtl")
        hashMap.put("idBarang", idBarang)

        val encrypted = encrypt(
            Gson().toJson(
                hashMap
            )
        )

        return apiInterface.doGetDetailProduct(tkn, encrypted)
    }

    /**
     * Requests the full category list for one store, to be parsed by createKategoriListObserver.
     */
    fun fetchKategoriList(tkn : String, idToko : String): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!

        val hashMap = HashMap<String, String>()
        hashMap.put("a", "getKategori")
        hashMap.put("idToko", idToko)

        val encrypted = encrypt(
            Gson().toJson(
                hashMap
            )
        )

        return apiInterface.doGetListCategory(tkn, encrypted)
    }

    /**
     * Besides building the getBarang request, records idToko, cari and kat so that the cache
     * refresh and the offline search in the product list observer use the same store and filters.
     * The fields hold the values of the latest call only.
     */
    fun fetchProductList(tkn : String, idToko : String, idBundle : String, cari : String, kat : String, index: Int): Observable<BaseResponse<String>> {
        this.idToko = idToko
        this.cariFilter = cari
        this.kategoriFilter = kat
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!

        val map = HashMap<String, String>()
        map.put("a", "getBarang")
        map.put("idToko", idToko)
        // idBundle is sent to the server but not stored, so the cache logic in the observer does
        // not take it into account.
        map.put("idBundle", idBundle)
        map.put("cari", cari)
        map.put("kat", kat)

        val encrypted = encrypt(
            Gson().toJson(
                map
            )
        )

        return apiInterface.doGetListBarang(tkn, encrypted)
    }

    /**
     * Sends the same filters through ApiPembelianInterface with action getBarangPurch; unlike
     * fetchProductList it updates none of the stored store or filter fields.
     */
    fun fetchPurchaseProductList(tkn : String, idToko : String, cari : String, kat : String, index: Int): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiPembelianInterface = retrofit?.create(ApiPembelianInterface::class.java)!!


        val map = HashMap<String, String>()
        map.put("a", "getBarangPurch")
        map.put("idToko", idToko)
        map.put("cari", cari)
        map.put("kat", kat)

        val encrypted = encrypt(
            Gson().toJson(
                map
            )
        )

        return apiPembelianInterface.doGetListBarang(tkn, encrypted)
    }

    /**
     * Uses ApiTransactionInterface with action getBarang and no idBundle key; like the purchase
     * variant it leaves idToko and the filters unchanged.
     */
    fun fetchSalesProductList(tkn : String, idToko : String, cari : String, kat : String, index: Int): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiPenjualanInterface = retrofit?.create(ApiTransactionInterface::class.java)!!


        val map = HashMap<String, String>()
        map.put("a", "getBarang")
        map.put("idToko", idToko)
        map.put("cari", cari)
        map.put("kat", kat)

        val encrypted = encrypt(
            Gson().toJson(
                map
            )
        )

        return apiPenjualanInterface.doGetListBarang(tkn, encrypted)
    }

    /**
     * Requests the satuan list; the map holds only the action key, so the request depends on
     * nothing but the token.
     */
    fun fetchSatuanList(tkn : String): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!

        val hashMap = HashMap<String, String>()
        hashMap.put("a", "getSatuan")

        val encrypted = encrypt(
            Gson().toJson(
                hashMap
            )
        )

        return apiInterface.doGetListSatuan(tkn, encrypted)
    }

    /**
     * Handles a product list reply in two paths. On success it writes every product to Room and
     * then publishes the list. On failure it rebuilds the list from Room using the stored filters
     * and publishes that after reporting the error.
     */
    fun createProductListObserver() : DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                val gson = Gson()
                val dataList: ArrayList<DataProductModel> =
                    gson.fromJson(
                        decrypt(response.data),
                        object : TypeToken<ArrayList<DataProductModel?>?>() {}.type
                    )

                // replace the cached products of this store with the fresh list
                CoroutineScope(Dispatchers.IO).launch {
                    // For an unfiltered list, the store's cached products are deleted before the
                    // fresh list is inserted, so a product the server no longer returns for this
                    // store does not survive in the cache. Reversing the order would wipe the new rows.
                    if (cariFilter.isEmpty() && kategoriFilter.isEmpty()) {
                        MogiRoomDatabase.getDatabase(MultiDexApp.context).productDao().deleteByStore(idToko)
                    }

                    // Each reply item becomes a ProductDBModel; null toko or kategori arrays
                    // become empty lists and null scalars become "" or 0, so a missing field is
                    // stored as a default instead of failing the insert.
                    for(data in dataList){
                        val tokoList = ArrayList<TokoDBModel>()
                        val kategoriList = ArrayList<CategoryDBModel>()
                        for(toko in data.toko ?: ArrayList()){
                            tokoList.add(
                                TokoDBModel(toko.idToko ?: "", toko.nmToko ?: "", toko.alamat ?: "", toko.noHp ?: "", toko.gambar ?: "", toko.prefix ?: "")
                            )
                        }

                        for(kategori in data.kategori ?: ArrayList()){
                            kategoriList.add(
                                CategoryDBModel(kategori.idKategori ?: "", kategori.nmKategori ?: "", kategori.crttime ?: "", kategori.jmlBarang ?: 0, kategori.nmBarang ?: "", ArrayList())
                            )
                        }

                        // The DAO is looked up per product and insert is called once per item, so
                        // a reply of 30 products makes 30 separate insert calls.
                        val dao = MogiRoomDatabase.getDatabase(MultiDexApp.context).productDao()
                        val barang = ProductDBModel(
                            data.idBarang ?: "",
                            tokoList,
                            data.nmBarang ?: "",
                            data.descBarang ?: "",
                            data.hargaPrev?.toDouble() ?: 0.0,
                            data.total?.toDouble() ?: 0.0,
                            data.isDiskon ?: 0,
                            data.harga?.toDouble() ?: 0.0,
                            data.hargaBeli?.toDouble() ?: 0.0,
                            data.diskon?.toDouble() ?: 0.0,
                            data.gambar ?: "",
                            data.nmToko ?: "",
                            data.crtusr ?: "",
                            data.crttime ?: "",
                            data.mdftime ?: "",
                            data.note ?: "",
                            data.uid ?: 0,
                            data.jmlKategori ?: 0,
                            data.terjual ?: 0,
                            data.stok ?: 0,
                            data.stokToko ?: 0,
                            data.stokAll ?: 0,
                            data.isActive ?: 0,
                            kategoriList,
                            data.jmlSatuan ?: 0,
                            idToko
                        )

                        dao.insert(barang)
                    }

                    // Publishing happens only after the loop, so observers get the list once every
                    // row has been inserted; an exception from an insert ends the coroutine before
                    // this point and the list is not published.
                    viewModelScope.launch {
                        productListLiveData.setValue(dataList)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // fall back to the products cached in the local database
                CoroutineScope(Dispatchers.IO).launch {
                    // Runs on the IO dispatcher because Room queries are not allowed on the main
                    // thread; the result is handed back to viewModelScope below.
                    val dao = MultiDexApp.database.productDao()

                    // searchProducts receives the same store, search text and category as the
                    // failed request, so the fallback shows the cached rows the DAO query matches
                    // for those three values.
                    val dbList = dao.searchProducts(idToko, cariFilter, kategoriFilter)
                    val itemList = ArrayList<DataProductModel>()
                    for(barang in dbList){
                        val tokoList = ArrayList<DataTokoModel>()
                        val kategoriList = ArrayList<DataProductKategoriModel>()
                        // Cached stores and categories are copied back into the network model
                        // types so observers of productListLiveData get the same element type on
                        // both paths.
                        for(toko in barang.store){
                            tokoList.add(
                                DataTokoModel(
                                    toko.idToko,
                                    toko.nmToko,
                                    toko.alamat,
                                    toko.noHp,
                                    toko.gambar,
                                    toko.prefix,
                                    toko.defToko,
                                    toko.jmlKaryawan
                                )
                            )
                        }

                        for(kategori in barang.categories){
                            kategoriList.add(
                                DataProductKategoriModel(
                                    kategori.categoryId,
                                    kategori.categoryName,
                                    kategori.createdTime,
                                    kategori.itemCount,
                                    kategori.itemName)
                            )
                        }

                        // Stored doubles pass through toInt before becoming BigDecimal, so
                        // fractions are dropped: a cached price of 12500.75 comes back as 12500. A
                        // value outside the Int range is clamped by toInt before it is widened to
                        // Long.
                        val itemModel = DataProductModel(
                            barang.productId,
                            tokoList,
                            barang.productName,
                            barang.description,
                            BigDecimal.valueOf(barang.previousPrice.toInt().toLong()),
                            BigDecimal.valueOf(barang.totalAmount.toInt().toLong()),
                            barang.isDiscounted,
                            BigDecimal.valueOf(barang.price.toInt().toLong()),
                            BigDecimal.valueOf(barang.costPrice.toInt().toLong()),
                            BigDecimal.valueOf(barang.discount.toInt().toLong()),
                            barang.image,
                            barang.storeName,
                            barang.createdBy,
                            barang.createdAt,
                            barang.modifiedAt,
                            barang.modifiedAt,
                            barang.note,
                            barang.userId,
                            barang.categoryCount,
                            barang.soldCount,
                            barang.stock,
                            barang.storeStock,
                            barang.totalStock,
                            barang.isActive,
                            BigDecimal.ZERO,
                            false,
                            kategoriList
                        )

                        itemList.add(itemModel)
                    }

                    // handleError runs before the cached list is set, so the error is still
                    // reported when the cache supplies results. An empty cache sets an empty list,
                    // which replaces whatever the screen showed before.
                    viewModelScope.launch {
                        handleError(e)
                        productListLiveData.setValue(itemList)
                    }
                }
            }

            override fun onComplete() {

            }

        }
    }

    /**
     * Publishes the decrypted category list on success; on failure it answers from the categories
     * cached in Room for the logged-in user.
     */
    fun createKategoriListObserver() : DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                val gson = Gson()
                val dataList: ArrayList<DataProductKategoriModel> =
                    gson.fromJson(
                        decrypt(response.data),
                        object : TypeToken<ArrayList<DataProductKategoriModel?>?>() {}.type
                    )

                viewModelScope.launch {
                    kategoriListLiveData.setValue(dataList)
                }
            }

            override fun onError(e: Throwable) {
                // fall back to the categories of the logged-in user cached in the local database
                CoroutineScope(Dispatchers.IO).launch {
                    val gson = Gson()
                    // The logged-in user is read from the JSON stored under the preference key
                    // "dataL" and parsed into UserLoginModel; its userId selects the cached rows.
                    val prefusr = MultiDexApp.preferences.getString("dataL", "").toString()
                    val userLogin = gson.fromJson(prefusr, UserLoginModel::class.java)

                    val dao = MogiRoomDatabase.getDatabase(MultiDexApp.context).categoryDao()

                    // Unlike the product fallback, this query takes only the user id; the stored
                    // idToko and filters play no part in it.
                    val daoResult = dao.getByUserId(userLogin.userId.toString())
                    val itemList = ArrayList<DataProductKategoriModel>()
                    // The loop variable shadows the dao declared above; inside the loop it is one
                    // cached category row.
                    for(dao in daoResult){
                        val tokoList = ArrayList<DataTokoModel>()
                        for(toko in dao.shops){
                            tokoList.add(
                                DataTokoModel(
                                    toko.idToko,
                                    toko.nmToko,
                                    toko.alamat,
                                    toko.noHp,
                                    toko.gambar,
                                    toko.prefix
                                )
                            )
                        }

                        // Each fallback category carries its cached shops, the false flag and an
                        // empty DataKategoriBarangModel list, since only the cached row's fields
                        // are available here.
                        val kategoriData = DataProductKategoriModel(
                            dao.categoryId,
                            dao.categoryName,
                            dao.createdTime,
                            dao.itemCount,
                            dao.itemName,
                            false,
                            tokoList,
                            ArrayList<DataKategoriBarangModel>()
                        )

                        itemList.add(kategoriData)
                    }

                    // As in the product fallback, the error is reported first and then the cached
                    // list, possibly empty, replaces the current value.
                    viewModelScope.launch {
                        handleError(e)
                        kategoriListLiveData.setValue(itemList)
                    }
                }
            }

            override fun onComplete() {

            }

        }
    }

    /**
     * Parses one decrypted string into a single DataProductModel; unlike the list observers it
     * receives the string directly rather than a BaseResponse wrapper.
     */
    fun createProductDetailObserver() : DisposableObserver<String> {
        return object : DisposableObserver<String>() {
            override fun onNext(response: String) {
                val gson = Gson()
                val dataResult: DataProductModel? =
                    gson.fromJson(decrypt(response), DataProductModel::class.java)

                // Gson returns null for empty input, and the nullable result is set as it is, so
                // observers of productDetailLiveData can receive null.
                viewModelScope.launch {
                    productDetailLiveData.setValue(dataResult)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }

        }
    }

    /**
     * Publishes the parsed satuan list on satuanListLiveData; failures go only to handleError,
     * with no cache fallback.
     */
    fun createSatuanListObserver() : DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                val gson = Gson()
                val dataList: ArrayList<SatuanModel> =
                    gson.fromJson(
                        decrypt(response.data),
                        object : TypeToken<ArrayList<SatuanModel?>?>() {}.type
                    )

                viewModelScope.launch {
                    satuanListLiveData.setValue(dataList)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }

        }
    }

    /**
     * Forwards each SimpleResponseModel unchanged to actionResultLiveData, without decrypting
     * anything, since the response type is already parsed.
     */
    fun createActionResultObserver() : DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(response: SimpleResponseModel) {
                viewModelScope.launch {
                    actionResultLiveData.setValue(response)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }

        }
    }

    /**
     * Sends a product's fields as one encrypted text part, with or without an image part. A
     * non-empty idBarang is included; an empty one leaves the idBarang key out of the map
     * entirely.
     */
    fun saveProduct(
        tkn: String,
        idBarang: String,
        nmBarang: String,
        descBarang: String,
        harga: String,
        idToko: ArrayList<String>,
        isActive: String,
        delGambar: Int,
        kategoriList: ArrayList<String>,
        image: MultipartBody.Part?,
        isWithImage: Boolean,
        dataSatuan : ArrayList<String>
    ) : Observable<SimpleResponseModel> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!

        // Values are typed Any because the map mixes strings, the Int delGambar and string lists;
        // Gson writes the lists as JSON arrays, so toko ["T1","T2"] is sent as an array, not as
        // one string.
        val map = HashMap<String, Any>()
        map.put("a", "saveBarang")
        map.put("toko", idToko)

        if(idBarang.isNotEmpty()){
            map.put("idBarang", idBarang)
        }

        map.put("nmBarang", nmBarang)
        map.put("descBarang", descBarang)
        map.put("harga", harga)
        map.put("isActive", isActive)
        map.put("kategori", kategoriList)
        map.put("delGambar", delGambar)
        map.put("satuan", dataSatuan)

        val encryptedData = encrypt(
            Gson().toJson(
                map
            )
        )

        // The encrypted JSON goes out as a text/plain request body, which lets it travel next to a
        // multipart image in the same call.
        val body: RequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(), encryptedData)

        // When isWithImage is true, the three-argument doSaveBarang is used even if image is null,
        // passing null as the part. Only isWithImage false selects the two-argument form.
        return if(isWithImage){
            if(image != null){
                apiInterface.doSaveBarang(tkn, body, image)
            }
            else{
                apiInterface.doSaveBarang(tkn, body, null)
            }
        } else {
            apiInterface.doSaveBarang(tkn, body)
        }
    }

    /**
     * Works like the action result observer but targets saveResultLiveData, so a screen can react
     * to saves separately from deletes.
     */
    fun createSaveResultObserver() : DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(response: SimpleResponseModel) {
                viewModelScope.launch {
                    saveResultLiveData.setValue(response)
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
