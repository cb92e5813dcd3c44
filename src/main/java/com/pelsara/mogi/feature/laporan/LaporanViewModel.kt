/*
 * Builds encrypted requests for report and open-transaction lists and turns the encrypted
 * responses into LiveData for a screen to observe. Each fetch or export method creates a fresh
 * Retrofit service and stores it in a lateinit field. It then serializes a HashMap of parameters
 * with Gson, passes the JSON through the inherited encrypt, and returns the Observable without
 * subscribing. The caller subscribes with one of the observer factories: the list observers
 * decrypt the response data, parse it into a typed ArrayList and post it to their own LiveData,
 * while pdfObserver posts the raw body. Every observer sends stream errors to the inherited
 * handleError.
 */
package com.pelsara.mogi.feature.laporan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.network.ApiV4Client
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataPembelianModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.DataTrxModel
import com.pelsara.mogi.model.StockProductModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiLaporanInterface
import com.pelsara.mogi.rest.ApiTransactionInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Observable

class LaporanViewModel: BaseAuthViewModel() {

    /**
     * Reassigned on every fetch or export call, so no method depends on an earlier call having set
     * it; reading it before any such call throws UninitializedPropertyAccessException.
     */
    private lateinit var laporanApi: ApiLaporanInterface
    private lateinit var transactionApi: ApiTransactionInterface

    private val tokoData = MutableLiveData<ArrayList<DataTokoModel>>()
    private val productData = MutableLiveData<ArrayList<DataProductModel>>()
    private val trxData = MutableLiveData<ArrayList<DataTrxModel>>()
    private val pembelianData = MutableLiveData<ArrayList<DataPembelianModel>>()
    private val penjualanData = MutableLiveData<ArrayList<DataTrxModel>>()
    private val stokData = MutableLiveData<ArrayList<StockProductModel>>()
    private val pdfData = MutableLiveData<ResponseBody>()

    /**
     * These getters return the MutableLiveData itself rather than a LiveData view, so callers can
     * also set values on it.
     */
    val getTrxData: MutableLiveData<ArrayList<DataTrxModel>> get() = trxData
    val getPembelianData: MutableLiveData<ArrayList<DataPembelianModel>> get() = pembelianData
    val getPenjualanData: MutableLiveData<ArrayList<DataTrxModel>> get() = penjualanData
    val getStokData: MutableLiveData<ArrayList<StockProductModel>> get() = stokData
    val getPdfData: MutableLiveData<ResponseBody> get() = pdfData

    /**
     * Each call returns a new observer, so one instance is needed per subscription. All four list
     * observers accept BaseResponse<String>, so any fetch result type-checks with any of them; the
     * observer chosen decides the model type Gson parses into and which LiveData gets the list.
     */
    fun openTrxObserver() = object: DisposableObserver<BaseResponse<String>>() {
        override fun onNext(t: BaseResponse<String>) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DataTrxModel objects rather than untyped maps.
            val dataType = object: TypeToken<ArrayList<DataTrxModel>>() {}
            val gson = Gson()
            val dt = gson.fromJson<ArrayList<DataTrxModel>>(
                decrypt(t.data),
                dataType.type
            )

            // postValue may be called from any thread; if several values are posted before the
            // main thread runs, observers see only the latest.
            viewModelScope.launch { trxData.postValue(dt) }
        }

        override fun onComplete() {}
        override fun onError(e: Throwable) { handleError(e) }
    }

    fun pembelianObserver() = object: DisposableObserver<BaseResponse<String>>() {
        override fun onNext(t: BaseResponse<String>) {
            val dataType = object: TypeToken<ArrayList<DataPembelianModel>>() {}
            val gson = Gson()
            val dt = gson.fromJson<ArrayList<DataPembelianModel>>(
                decrypt(t.data),
                dataType.type
            )

            viewModelScope.launch { pembelianData.postValue(dt) }
        }

        override fun onComplete() {}
        override fun onError(e: Throwable) { handleError(e) }
    }

    fun penjualanObserver() = object: DisposableObserver<BaseResponse<String>>() {
        override fun onNext(t: BaseResponse<String>) {
            val dataType = object: TypeToken<ArrayList<DataTrxModel>>() {}
            val gson = Gson()
            val dt = gson.fromJson<ArrayList<DataTrxModel>>(
                decrypt(t.data),
                dataType.type
            )

            // Every parsed row is marked paid before it is published, whatever the decoded JSON
            // held for that field.
            for (x in dt) { x.isPaid = true }

            viewModelScope.launch { penjualanData.postValue(dt) }
        }

        override fun onComplete() {}
        override fun onError(e: Throwable) { handleError(e) }
    }

    fun stokObserver() = object: DisposableObserver<BaseResponse<String>>() {
        override fun onNext(t: BaseResponse<String>) {
            val dataType = object: TypeToken<ArrayList<StockProductModel>>() {}
            val gson = Gson()
            val dt = gson.fromJson<ArrayList<StockProductModel>>(
                decrypt(t.data),
                dataType.type
            )

            viewModelScope.launch { stokData.postValue(dt) }
        }

        override fun onComplete() {}
        override fun onError(e: Throwable) { handleError(e) }
    }

    /**
     * The body is posted unread, so whoever observes getPdfData must consume its stream.
     */
    fun pdfObserver() = object: DisposableObserver<ResponseBody>() {
        override fun onNext(t: ResponseBody) {
            viewModelScope.launch { pdfData.postValue(t) }
        }

        override fun onComplete() {}
        override fun onError(e: Throwable) { handleError(e) }
    }

    /**
     * status is sent as a string, while page and pageSize stay numbers. For example, status=1 and
     * page=2 serialize as "status":"1" and "page":2, alongside "pageSize":10.
     */
    fun fetchOpenTrx(
        tkn: String, status: Int, idToko: String,
        cari: String, page: Int): Observable<BaseResponse<String>> {
        // createRetrofitV4 may return null; the !! then throws NullPointerException inside this
        // call, before any Observable exists. The same holds in every fetch and export method
        // below.
        val api = ApiV4Client.createRetrofitV4()?.create(ApiTransactionInterface::class.java)
        transactionApi = api!!
        val hashMap = HashMap<String, Any>()
        // The "a" key names the server action; each method sends its own value, such as
        // "pembelian", "stok" or "exportPenjualan".
        hashMap.put("a", "getListTrx")
        hashMap.put("status", status.toString())
        hashMap.put("idToko", idToko)
        hashMap.put("cari", cari)
        hashMap.put("page", page)
        hashMap.put("pageSize", 10)
        // The request body is this encrypted JSON string, not the map itself, and it is passed
        // with the token to the service method.
        val req = encrypt(Gson().toJson(hashMap))

        return transactionApi.getOpenTrxList(tkn, req)
    }

    fun fetchPembelian(tkn: String, tgl0: String, tgl1: String, idToko: String,
                       cari: String, page: Int): Observable<BaseResponse<String>> {
        val api = ApiV4Client.createRetrofitV4()?.create(ApiLaporanInterface::class.java)
        laporanApi = api!!
        val hashMap = HashMap<String, Any>()
        hashMap.put("a", "pembelian")
        // Empty date or store strings are left out of the map instead of being sent as "". An
        // empty cari is still sent.
        if (tgl0.isNotEmpty()) hashMap.put("tgl0", tgl0)
        if (tgl1.isNotEmpty()) hashMap.put("tgl1", tgl1)
        hashMap.put("tgl1", tgl1)
        if (idToko.isNotEmpty()) hashMap.put("idToko", idToko)
        hashMap.put("cari", cari)
        hashMap.put("page", page)
        hashMap.put("pageSize", 10)
        val req = encrypt(Gson().toJson(hashMap))

        return laporanApi.doGetLaporanPembelian(tkn, req)
    }

    fun fetchPenjualan(tkn: String, tgl0: String, tgl1: String, idToko: String,
                       cari: String, page: Int): Observable<BaseResponse<String>> {
        val api = ApiV4Client.createRetrofitV4()?.create(ApiLaporanInterface::class.java)
        laporanApi = api!!
        val hashMap = HashMap<String, Any>()
        hashMap.put("a", "penjualan")
        if (tgl0.isNotEmpty()) hashMap.put("tgl0", tgl0)
        if (tgl1.isNotEmpty()) hashMap.put("tgl1", tgl1)
        if (idToko.isNotEmpty()) hashMap.put("idToko", idToko)
        hashMap.put("cari", cari)
        hashMap.put("page", page)
        hashMap.put("pageSize", 10)
        val req = encrypt(Gson().toJson(hashMap))

        return laporanApi.doGetLaporanPenjualan(tkn, req)
    }

    /**
     * Unlike the other list fetches, this takes no date range; only the store filter is optional.
     */
    fun fetchStok(tkn: String, idToko: String, cari: String, page: Int): Observable<BaseResponse<String>> {
        val api = ApiV4Client.createRetrofitV4()?.create(ApiLaporanInterface::class.java)
        laporanApi = api!!
        val hashMap = HashMap<String, Any>()
        hashMap.put("a", "stok")
        if (idToko.isNotEmpty()) hashMap.put("idToko", idToko)
        hashMap.put("cari", cari)
        hashMap.put("page", page)
        hashMap.put("pageSize", 10)
        val req = encrypt(Gson().toJson(hashMap))

        return laporanApi.doGetLaporanStok(tkn, req)
    }

    /**
     * The export always asks for page 1 with a page_size of 100, and the dates are sent even when
     * empty. type goes out under the key "tipe".
     */
    fun exportPenjualanPdf(
        tkn: String, idToko: String,
        tgl0: String, tgl1: String,
        cari: String, type: String): Observable<ResponseBody> {

        val api = ApiV4Client.createRetrofitV4()?.create(ApiLaporanInterface::class.java)
        laporanApi = api!!
        val hashMap = HashMap<String, Any>()
        hashMap.put("a", "exportPenjualan")
        if (idToko.isNotEmpty()) hashMap.put("idToko", idToko)
        hashMap.put("tgl0", tgl0)
        hashMap.put("tgl1", tgl1)
        hashMap.put("page", 1)
        hashMap.put("page_size", 100)
        hashMap.put("cari", cari)
        hashMap.put("tipe", type)
        val req = encrypt(Gson().toJson(hashMap))

        // The result is an Observable of the raw ResponseBody, not a BaseResponse, so it pairs
        // with pdfObserver and not with the list observers.
        return laporanApi.doDownloadPdf(tkn, req)
    }

    /**
     * The map is built the same way as in exportPenjualanPdf; only the action name and the service
     * method differ.
     */
    fun exportPembelianPdf(
        tkn: String, idToko: String,
        tgl0: String, tgl1: String,
        cari: String, type: String): Observable<ResponseBody> {

        val api = ApiV4Client.createRetrofitV4()?.create(ApiLaporanInterface::class.java)
        laporanApi = api!!
        val hashMap = HashMap<String, Any>()
        hashMap.put("a", "exportPembelian")
        if (idToko.isNotEmpty()) hashMap.put("idToko", idToko)
        hashMap.put("tgl0", tgl0)
        hashMap.put("tgl1", tgl1)
        hashMap.put("page", 1)
        hashMap.put("page_size", 100)
        hashMap.put("cari", cari)
        hashMap.put("tipe", type)
        val req = encrypt(Gson().toJson(hashMap))

        return laporanApi.doDownloadPdfPembelian(tkn, req)
    }

    /**
     * Although stock lists take no date range in fetchStok, this export still sends tgl0 and tgl1
     * as given.
     */
    fun exportStokPdf(
        tkn: String, idToko: String,
        tgl0: String, tgl1: String,
        cari: String, type: String): Observable<ResponseBody> {

        val api = ApiV4Client.createRetrofitV4()?.create(ApiLaporanInterface::class.java)
        laporanApi = api!!
        val hashMap = HashMap<String, Any>()
        hashMap.put("a", "exportStok")
        if (idToko.isNotEmpty()) hashMap.put("idToko", idToko)
        hashMap.put("tgl0", tgl0)
        hashMap.put("tgl1", tgl1)
        hashMap.put("page", 1)
        hashMap.put("page_size", 100)
        hashMap.put("cari", cari)
        hashMap.put("tipe", type)
        val req = encrypt(Gson().toJson(hashMap))

        return laporanApi.doDownloadPdfStok(tkn, req)
    }
}
