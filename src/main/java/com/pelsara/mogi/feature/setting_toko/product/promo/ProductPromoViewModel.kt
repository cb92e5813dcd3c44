/*
 * Builds the promo-related API requests for the store settings screens and turns their responses
 * into LiveData updates. Each request method puts an action key "a" and its parameters into a map,
 * serializes it with Gson, passes the JSON through encrypt and returns the service Observable. The
 * caller subscribes that Observable with one of the create...Observer factories; their onNext
 * decrypts and parses the payload where needed and posts it to the matching LiveData. The promo
 * list path shares currentTokoId: call getPromoTrx or getPromoTokoValid before
 * createPromoTrxListObserver, because the observer captures the id when it is built and uses it to
 * replace or read the local Room cache. Every observer sends errors to handleError, and only the
 * list observer then falls back to cached rows.
 */
package com.pelsara.mogi.feature.setting_toko.product.promo

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.converter.DateNumberFormatter
import app.network.ApiV4Client
import app.store.TokoDBModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.DataPromoTrxModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.PromoTipeModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiProductInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import promo.PromoTrx
import io.reactivex.rxjava3.core.Observable
import java.util.Date

/**
 * Holds six LiveData streams, one per kind of result, plus the toko id shared between the list
 * request methods and the list observer.
 */
class ProductPromoViewModel : BaseAuthViewModel() {

    //todo Deklarasi livedata
    private val promoTipeListLive = MutableLiveData<ArrayList<PromoTipeModel>>()
    /**
     * Receives the promo list either from a successful response or from the local cache after a
     * failed request, in both cases as an ArrayList<DataPromoTrxModel>.
     */
    private val promoTrxListLive = MutableLiveData<ArrayList<DataPromoTrxModel>>()
    private val tokoListLive = MutableLiveData<ArrayList<DataTokoModel>>()
    private val saveResultLive = MutableLiveData<SimpleResponseModel>()
    private val promoTrxDetailLive = MutableLiveData<DataPromoTrxModel>()
    private val actionResultLive = MutableLiveData<SimpleResponseModel>()

    //todo Deklarasi untuk implementasi API
    private var currentTokoId = ""
    /**
     * Reassigned by every request method, so it always holds the client built by the latest call;
     * being lateinit, reading it before any request has run throws.
     */
    private lateinit var apiInterface:ApiProductInterface

    //todo Getter livedata
    fun getPromoTipeListLive(): MutableLiveData<ArrayList<PromoTipeModel>> = promoTipeListLive
    fun getPromoTrxListLive(): MutableLiveData<ArrayList<DataPromoTrxModel>> = promoTrxListLive
    fun getTokoListLive(): MutableLiveData<ArrayList<DataTokoModel>> = tokoListLive
    fun getSaveResult(): MutableLiveData<SimpleResponseModel> = saveResultLive
    fun getPromoTrxDetailLive(): MutableLiveData<DataPromoTrxModel> = promoTrxDetailLive
    fun getActionResult(): MutableLiveData<SimpleResponseModel> = actionResultLive

    //todo Getter untuk implementasi API
    fun getCurrentTokoId() = currentTokoId

    //todo API Client
    fun getToko(
        tkn: String
    ):Observable<BaseResponse<String>>{
        // If createRetrofitV4 returns null, the !! throws a NullPointerException in the calling
        // thread before any Observable is created; every request method shares this behaviour.
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiProductInterface::class.java)!!
        val mapPar = hashMapOf<String,Any?>(
            "a" to "getToko"
        )
        //todo Enkripsi
        val flatmap = Gson().toJson(mapPar)
        // The encrypted JSON, here built from {"a":"getToko"}, is the only parameter sent beside
        // the token; pair the result with createTokoObserver.
        val tokoPar = encrypt(flatmap)

        //todo API request
        return apiInterface.getToko(
            tkn,
            tokoPar
        )
    }

    /**
     * Returns SimpleResponseModel directly rather than an encrypted BaseResponse, so subscribe it
     * with createActionObserver, which posts the response without decrypting.
     */
    fun deletePromoTrx(
        tkn: String,
        dataId: String
    ):Observable<SimpleResponseModel>{
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiProductInterface::class.java)!!
        val mapPar = hashMapOf<String,Any?>("a" to "delPromoTrx","idPromoTrx" to dataId)
        //todo Enkripsi
        val flatmap = Gson().toJson(mapPar)
        val tokoPar = encrypt(flatmap)

        //todo API request
        return apiInterface.doDelPromoTrx(
            tkn,
            tokoPar
        )
    }

    /**
     * Returns Observable<BaseResponse<String>>, while createPromoTrxDetailObserver consumes a
     * plain String, so the caller has to map the response to its data field before subscribing.
     */
    fun getPromoTrxDetail(
        tkn: String,
        dataId: String
    ):Observable<BaseResponse<String>>{
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiProductInterface::class.java)!!
        val mapPar = hashMapOf<String,Any?>("a" to "getPromoTrxDtl","idPromoTrx" to dataId)
        //todo Enkripsi
        val flatmap = Gson().toJson(mapPar)
        val tokoPar = encrypt(flatmap)

        //todo API request
        return apiInterface.doGetDetailPromoTrx(
            tkn,
            tokoPar
        )
    }

    fun getPromoTrx(
        tkn: String,
        tokoId: String,
        cariPar: String,
        page: Int
    ):Observable<BaseResponse<String>>{
        // Set before the request so the list observer later reads, deletes and writes the cache
        // for this toko. The observer keeps the value it saw when it was created, so a newer call
        // in between does not redirect those cache operations.
        currentTokoId = tokoId
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiProductInterface::class.java)!!
        // Serializes to JSON such as {"a":"getPromoTrx","idToko":"T1","cari":""}, with key order
        // following the HashMap's iteration.
        val mapPar = hashMapOf<String,Any?>("a" to "getPromoTrx","idToko" to tokoId,"cari" to cariPar)
        //todo Enkripsi
        val flatmap = Gson().toJson(mapPar)
        val tokoPar = encrypt(flatmap)

        //todo API request
        return apiInterface.doGetListPromoTrx(
            tkn,
            tokoPar
        )
    }

    /**
     * Produces the same response type as getPromoTrx, so it can feed createPromoTrxListObserver;
     * the subtotal is sent as the caller's string, unconverted.
     */
    fun getPromoTokoValid(
        tkn: String,
        subtotal: String,
        tokoId: String,
        cariPar: String,
        page: Int
    ):Observable<BaseResponse<String>>{
        // Also sets the shared id, so a list observer created after this call reads and writes the
        // cache under this toko as well.
        currentTokoId = tokoId
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiProductInterface::class.java)!!
        val mapPar = hashMapOf<String,Any?>("a" to "getPromoTokoValid","idToko" to tokoId,"subtotal" to subtotal,"cari" to cariPar)
        //todo Enkripsi
        val flatmap = Gson().toJson(mapPar)
        val tokoPar = encrypt(flatmap)

        //todo API request
        return apiInterface.doGetPromoTokoValid(
            tkn,
            tokoPar
        )
    }

    /**
     * Pair with createTipePromoObserver, which parses the decrypted data as a list of
     * PromoTipeModel.
     */
    fun getTipePromo(
        tkn: String
    ):Observable<BaseResponse<String>>{
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiProductInterface::class.java)!!
        val mapPar = hashMapOf<String,Any?>("a" to "getTipePromo")
        //todo Enkripsi
        val flatmap = Gson().toJson(mapPar)
        val tokoPar = encrypt(flatmap)

        //todo API request
        return apiInterface.doGetTipePromo(
            tkn,
            tokoPar
        )
    }


    fun savePromoTrx(
        tkn: String,
        idPromoTrx: String,
        tipePromo: String,
        nmPromo: String,
        diskon: String,
        hargaMin: String,
        diskonMax: String,
        tgl0: String,
        tgl1: String,
        arrToko: ArrayList<String>
    ):Observable<SimpleResponseModel>{
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiProductInterface::class.java)!!
        // Both dates must parse with the yyyy-MM-dd pattern; they are then reformatted with that
        // pattern and a zero offset, so the values sent are the formatter's output rather than the
        // raw input strings.
        val datTgl0: Date = DateNumberFormatter.parseDate(tgl0,"yyyy-MM-dd")
        val datTgl1: Date = DateNumberFormatter.parseDate(tgl1,"yyyy-MM-dd")
        val mapPar = HashMap<String,Any>()
        mapPar.put("a","savePromoTrx")
        // The toko id list is serialized by Gson as a JSON array inside the payload.
        mapPar.put("toko",arrToko)
        // An empty idPromoTrx leaves the key out of the payload entirely instead of sending an
        // empty string.
        if (idPromoTrx.length>0) mapPar.put("idPromoTrx",idPromoTrx)
        // toInt throws NumberFormatException for an empty or non-numeric tipePromo, before any
        // request is built.
        mapPar.put("tipePromo",tipePromo.toInt())
        mapPar.put("nmPromoTrx",nmPromo)
        mapPar.put("diskon",diskon)
        mapPar.put("hargaMin",hargaMin)
        // Only diskonMax is dropped when empty; diskon and hargaMin are always sent, even as empty
        // strings.
        if (diskonMax.length>0) mapPar.put("diskonMax",diskonMax)
        mapPar.put("tgl0",DateNumberFormatter.formatDateOffset(datTgl0,0,"yyyy-MM-dd"))
        mapPar.put("tgl1",DateNumberFormatter.formatDateOffset(datTgl1,0,"yyyy-MM-dd"))

        //todo Enkripsi
        val flatmap = Gson().toJson(mapPar)
        val tokoPar = encrypt(flatmap)

        //todo API request
        return apiInterface.doSavePromoTrx(
            tkn,
            tokoPar
        )
    }


    //todo API observer
    fun createActionObserver():DisposableObserver<SimpleResponseModel>{
        // A new observer is created per call because a DisposableObserver can be subscribed only
        // once.
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(t: SimpleResponseModel) {
                // Posting inside viewModelScope means nothing is posted once that scope has been
                // cancelled when the ViewModel is cleared.
                viewModelScope.launch {
                    actionResultLive.postValue(t)
                }
            }

        }
    }

    fun createTipePromoObserver():DisposableObserver<BaseResponse<String>>{
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(t: BaseResponse<String>) {
                val gson = Gson()
                val decrypt = decrypt(t.data)
                // If the decrypted text parses to null, the cast to a non-null ArrayList throws
                // instead of posting.
                val dataList = gson.fromJson(decrypt, object : TypeToken<ArrayList<PromoTipeModel>?>(){}.type) as ArrayList<PromoTipeModel>

                viewModelScope.launch {
                    promoTipeListLive.postValue(dataList)
                }
            }

        }
    }

    fun createTokoObserver():DisposableObserver<BaseResponse<String>>{
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(t: BaseResponse<String>) {
                val gson = Gson()
                val decrypt = decrypt(t.data)
                // Same parse-and-cast path as the promo type observer, with the same throw on a
                // null parse result.
                val dataList = gson.fromJson(decrypt, object : TypeToken<ArrayList<DataTokoModel>?>(){}.type) as ArrayList<DataTokoModel>

                viewModelScope.launch {
                    tokoListLive.postValue(dataList)
                }
            }

        }
    }

    /**
     * Consumes a String, so it must be subscribed to a stream already mapped to the response's
     * data field.
     */
    fun createPromoTrxDetailObserver():DisposableObserver<String>{
        return object : DisposableObserver<String>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(t: String) {
                val decrypt = decrypt(t)
                // Without a cast, a null parse result from Gson is posted to promoTrxDetailLive
                // unchanged.
                val dataObj = Gson().fromJson(decrypt, DataPromoTrxModel::class.java)

                viewModelScope.launch {
                    promoTrxDetailLive.postValue(dataObj)
                }
            }

        }
    }

    fun createPromoTrxListObserver():DisposableObserver<BaseResponse<String>>{
        return object : DisposableObserver<BaseResponse<String>>() {
            /**
             * If this observer is created before any list request has run, it captures the initial
             * "" and uses that id for the cache.
             */
            private val tokoId = currentTokoId

            override fun onComplete() {}

            override fun onError(e: Throwable) {

                // Offline fallback: load the promos cached for this toko
                CoroutineScope(Dispatchers.IO).launch {
                    handleError(e)

                    val listTrx = ArrayList<DataPromoTrxModel>()
                    MultiDexApp.getDatabase().getDaoV().getByToko(tokoId).forEach {
                        // Cached toko entries are rebuilt with the final flag set to false.
                        val arrList = ArrayList<DataTokoModel>()
                        it.toko.forEach {
                            arrList.add(
                                DataTokoModel(
                                    it.idToko,
                                    it.nmToko,
                                    it.alamat,
                                    it.noHp,
                                    it.gambar,
                                    it.prefix,
                                    it.defToko,
                                    it.jmlKaryawan,
                                    false
                                )
                            )
                        }
                        // Each cached row is mapped back to a DataPromoTrxModel with its flag set
                        // to false, attaching the rebuilt toko list.
                        listTrx.add(
                            DataPromoTrxModel(
                                it.idPromoTrx,
                                it.nmPromoTrx,
                                it.diskon,
                                it.diskonMax,
                                it.hargaMin,
                                it.tipePromo,
                                it.descPromo,
                                it.tipePromo,
                                it.descPromo,
                                it.tgl0,
                                it.tgl1,
                                it.crttime,
                                it.barang,
                                it.nmToko,
                                it.jmlToko,
                                false,
                                arrList
                            )
                        )
                    }
                    // When nothing is cached for the toko, an empty list is still posted after the
                    // error.
                    viewModelScope.launch {
                        promoTrxListLive.postValue(listTrx)
                    }
                }
            }

            override fun onNext(t: BaseResponse<String>) {
                val gson = Gson()
                val decrypt = decrypt(t.data)
                // Parsed as a list of DataPromoTrxModel, and the cast throws when the decrypted
                // text parses to null.
                val dataList = gson.fromJson(decrypt, object : TypeToken<ArrayList<DataPromoTrxModel>?>() {}.type) as ArrayList<DataPromoTrxModel>


                // Replace the cached promos of this toko with the fresh list
                CoroutineScope(Dispatchers.IO).launch {
                    // The delete runs before the inserts in the same coroutine, so rows from an
                    // earlier response for this toko do not stay alongside the new ones.
                    MogiRoomDatabase.getDatabase(MultiDexApp.getAppContext()).getDaoV().deleteByToko(tokoId)
                    dataList.forEach { data ->


                        val arrToko = ArrayList<TokoDBModel>()
                        // A null toko list becomes empty, and null toko fields are stored as "" or
                        // 0.
                        val listToko = data.toko ?: arrayListOf<DataTokoModel>()
                        listToko.forEach {
                            arrToko.add(
                                TokoDBModel(
                                    it.idToko ?: "",
                                    it.nmToko ?: "",
                                    it.alamat ?: "",
                                    it.noHp ?: "",
                                    it.gambar ?: "",
                                    it.prefix ?: "",
                                    it.defToko ?: 0,
                                    it.jmlKaryawan ?: 0
                                )
                            )
                        }
                        // Null promo fields are likewise stored as "" or 0; the entity takes its
                        // arguments in a different order from DataPromoTrxModel, so check
                        // positions when changing either side.
                        val entity =
                            PromoTrx(
                                data.idPromoTrx ?: "",
                                data.nmPromoTrx ?: "",
                                data.diskonMax ?: 0,
                                data.hargaMin ?: 0,
                                data.tipePromo ?: 0,
                                data.descPromo ?: "",
                                data.diskon ?: 0,
                                data.tgl0 ?: "",
                                data.tgl1 ?: "",
                                data.crttime ?: "",
                                data.barang ?: "",
                                data.nmToko ?: "",
                                data.jmlToko ?: 0,
                                arrToko,
                                tokoId
                            )
                        // Each row is stored under tokoId, the same value deleteByToko and
                        // getByToko are called with.
                        MogiRoomDatabase.getDatabase(MultiDexApp.getAppContext()).getDaoV().insertPromoTrx(entity)
                    }

                    // The fresh list is posted only after every cache write has finished, and if a
                    // database call throws, this post never happens.
                    viewModelScope.launch {
                        promoTrxListLive.postValue(dataList)
                    }
                }


            }

        }
    }

    /**
     * Results go to saveResultLive, separate from actionResultLive, so save and delete outcomes
     * are observed independently; pair with savePromoTrx.
     */
    fun createSaveObserver():DisposableObserver<SimpleResponseModel>{
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(t: SimpleResponseModel) {
                viewModelScope.launch {
                    saveResultLive.postValue(t)
                }
            }

        }
    }

}
