/*
 * Builds encrypted dashboard requests and turns their encrypted replies into LiveData for the
 * screen. Each fetch method puts an action key plus date and store filters into a map, serializes
 * it with Gson, passes it through encrypt and returns the Retrofit Observable without subscribing.
 * The caller subscribes it with the matching observer, whose onNext decrypts the data string,
 * parses it and posts it to one of the three result fields. Errors go to handleError, and no
 * method here writes tokoList.
 */
package com.pelsara.mogi.feature.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.data.MiscUtils
import app.network.ApiV4Client
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DashboardProdukModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.ParentDashoardResponse
import com.pelsara.mogi.rest.ApiDashboardInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver as ApiObserver
import io.reactivex.rxjava3.core.Observable

class DashboardViewModel : BaseAuthViewModel() {
    /**
     * Set by each fetch method just before use, so no method here reads it uninitialized.
     */
    private lateinit var apiDashboardInterface: ApiDashboardInterface
    val tokoList = MutableLiveData<ArrayList<DataTokoModel>>()
    val penjualanResult = MutableLiveData<ParentDashoardResponse<String>>()
    val pembelianResult = MutableLiveData<ParentDashoardResponse<String>>()
    val produkResult = MutableLiveData<DashboardProdukModel>()

    fun fetchPembelian(
        tkn: String,
        periode: String,
        tgl0: String,
        tgl1: String,
        idToko: String
    ): Observable<BaseResponse<String>> {
        // The !! makes a null client from createRetrofitV4 throw NullPointerException here instead
        // of returning an Observable.
        apiDashboardInterface =
            ApiV4Client.createRetrofitV4()?.create(ApiDashboardInterface::class.java)!!
        val param = HashMap<String, String>()
        // The "a" value selects the server action; the fetch methods differ in this value, in
        // whether periode is included and in which interface method is called.
        param["a"] = "cardPembelian"
        param["periode"] = periode
        param["tgl0"] = tgl0
        param["tgl1"] = tgl1
        // An empty idToko omits the key, e.g. idToko "" yields JSON with only a, periode, tgl0 and
        // tgl1.
        if (idToko.isNotEmpty()) param["idToko"] = idToko
        val body = Gson().toJson(param)
        val enc = encrypt(body)
        // The token and the encrypted JSON are separate arguments; the returned Observable does
        // nothing until subscribed, e.g. with pembelianObserver.
        return apiDashboardInterface.getDashboardPembelian(tkn, enc)
    }

    fun fetchPenjualan(
        tkn: String,
        periode: String,
        tgl0: String,
        tgl1: String,
        idToko: String
    ): Observable<BaseResponse<String>> {
        apiDashboardInterface =
            ApiV4Client.createRetrofitV4()?.create(ApiDashboardInterface::class.java)!!
        val param = HashMap<String, String>()
        param["a"] = "cardPenjualan"
        param["periode"] = periode
        param["tgl0"] = tgl0
        param["tgl1"] = tgl1
        if (idToko.isNotEmpty()) param["idToko"] = idToko
        val body = Gson().toJson(param)
        val enc = encrypt(body)
        return apiDashboardInterface.getDashboardPenjualan(tkn, enc)
    }

    fun fetchProduk(
        tkn: String,
        tgl0: String,
        tgl1: String,
        idToko: String
    ): Observable<BaseResponse<String>> {
        apiDashboardInterface =
            ApiV4Client.createRetrofitV4()?.create(ApiDashboardInterface::class.java)!!
        val param = HashMap<String, String>()
        // Unlike the two card requests, no periode is included, only the date range and the
        // optional store filter.
        param["a"] = "produk"
        param["tgl0"] = tgl0
        param["tgl1"] = tgl1
        if (idToko.isNotEmpty()) param["idToko"] = idToko
        val body = Gson().toJson(param)
        val enc = encrypt(body)
        return apiDashboardInterface.getDashboardProduct(tkn, enc)
    }

    /**
     * A new observer is built per call because an RxJava DisposableObserver can be subscribed only
     * once.
     */
    fun pembelianObserver() = object : ApiObserver<BaseResponse<String>>() {
        override fun onNext(t: BaseResponse<String>) {
            val gs = MiscUtils.createGson("data", t)
            // data holds encrypted text, so it is decrypted before any JSON parsing.
            val d = decrypt(t.data as String)
            // The anonymous TypeToken subclass keeps the String type argument that a plain class
            // literal would erase.
            val res = gs.fromJson<ParentDashoardResponse<String>>(
                d,
                object : TypeToken<ParentDashoardResponse<String>>() {}.type
            )
            // postValue delivers on the main thread; if several posts arrive before delivery,
            // observers see only the last.
            viewModelScope.launch { pembelianResult.postValue(res) }
        }

        override fun onComplete() {}

        // On failure the result LiveData keeps its previous value.
        override fun onError(e: Throwable) {
            handleError(e)
        }
    }

    fun penjualanObserver() = object : ApiObserver<BaseResponse<String>>() {
        override fun onNext(t: BaseResponse<String>) {
            val gs = MiscUtils.createGson("data", t)
            val d = decrypt(t.data as String)
            val res = gs.fromJson<ParentDashoardResponse<String>>(
                d,
                object : TypeToken<ParentDashoardResponse<String>>() {}.type
            )
            viewModelScope.launch { penjualanResult.postValue(res) }
        }

        override fun onComplete() {}

        override fun onError(e: Throwable) {
            handleError(e)
        }
    }

    fun produkObserver() = object : ApiObserver<BaseResponse<String>>() {
        override fun onNext(t: BaseResponse<String>) {
            val gs = MiscUtils.createGson("data", t)
            val d = decrypt(t.data as String)
            // Same decrypt-then-parse path, but the payload maps to DashboardProdukModel instead
            // of the card response type.
            val res = gs.fromJson<DashboardProdukModel>(
                d,
                object : TypeToken<DashboardProdukModel>() {}.type
            )
            viewModelScope.launch { produkResult.postValue(res) }
        }

        override fun onComplete() {}

        override fun onError(e: Throwable) {
            handleError(e)
        }

    }

}
