/*
 * Builds encrypted requests for a stock item's detail, a paged stock report and the store list,
 * and turns their encrypted replies into LiveData for the screen. Each fetch method puts the
 * action name under the "a" key of a map, serializes the map to JSON with Gson, passes it through
 * encrypt and returns the Observable without subscribing to it. The caller subscribes it with the
 * matching observer. That observer decrypts the data field, parses it with Gson and posts the
 * result to detailStock, stockList or tokoList.
 */
package com.pelsara.mogi.feature.stock

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.network.ApiV4Client
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataDetailStockModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.StockProductModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiLaporanInterface
import com.pelsara.mogi.rest.ApiProductInterface
import com.pelsara.mogi.rest.ApiTransactionInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver as ApiObserver
import io.reactivex.rxjava3.core.Observable

class StockViewModel : BaseAuthViewModel() {

    /**
     * Set again on each fetchStockDetail call, and no other method here reads it.
     */
    private lateinit var apiTrxInterface : ApiTransactionInterface
    private var tokoList = MutableLiveData<ArrayList<DataTokoModel>>()
    private var productList = MutableLiveData<ArrayList<StockProductModel>>()
    private var detailStock = MutableLiveData<DataDetailStockModel>()
    private var stockList = MutableLiveData<ArrayList<StockProductModel>>()
    private var searchKeyword = ""

    fun fetchStockDetail(tkn:String, idBarang:String):
            Observable<BaseResponse<String>>{
        // The !! throws a NullPointerException when createRetrofitV4 returns null, so the call
        // fails before any Observable is built.
        apiTrxInterface = ApiV4Client.createRetrofitV4()?.create(ApiTransactionInterface::class.java)!!
        val hashMap = hashMapOf(
                "a" to "getBarangStokDtl",
                "idBarang" to idBarang)
        val json = Gson().toJson(hashMap)

        val encrypted = encrypt(json)
        return apiTrxInterface.doGetBarangStokDtl(tkn, encrypted)
    }

    /**
     * For example, idToko "", cari "x" and page 2 produce a map with a, cari, page and pageSize
     * but no idToko, and pageSize is always 10.
     */
    fun fetchStockList(tkn: String, idToko: String, cari:  String, page: Int) : Observable<BaseResponse<String>>{
        val apiLaporanInterface = ApiV4Client.createRetrofitV4()?.create(ApiLaporanInterface::class.java)!!
        var hashMap = HashMap<String, Any>()
        hashMap["a"] = "stok"
        // Only filter by store when one is selected
        if(idToko.length > 0) {
            hashMap["idToko"] = idToko
        }
        hashMap["cari"] = cari
        hashMap["page"] = page
        hashMap["pageSize"] = 10

        val json = Gson().toJson(hashMap)

        return apiLaporanInterface.doGetLaporanStok(tkn, encrypt(json))
    }

    /**
     * These getters hand out the MutableLiveData itself, so callers can both observe it and post
     * to it.
     */
    fun getDetailStock() = detailStock

    fun getStockList() = stockList

    fun getTokoList() = tokoList

    fun fetchToko(tkn: String): Observable<BaseResponse<String>> {
        val api = ApiV4Client.createRetrofitV4()?.create(ApiProductInterface::class.java)!!
        val hashMap = HashMap<String, Any>()
        hashMap["a"] = "getToko"

        val json = Gson().toJson(hashMap)
        return api.getToko(tkn, encrypt(json))
    }

    /**
     * Decrypting and parsing run inside try here, so a bad reply is only logged and detailStock
     * keeps its previous value.
     */
    fun detailStockObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
               try {
                    val dataN = Gson().fromJson<DataDetailStockModel>(
                            decrypt(data.data),
                            object : TypeToken<DataDetailStockModel>() {}.type
                    )

                   // The post runs in a coroutine on viewModelScope, so it is skipped if that
                   // scope is already cancelled.
                   viewModelScope.launch {
                        getDetailStock().postValue(dataN)
                   }
                }catch (e: Exception){
                    Log.e("errorMessage", e.message.toString())
                }

            }

            /**
             * Network and HTTP failures go to the base class's handleError, and no LiveData is
             * updated.
             */
            override fun onError(e: Throwable) {
                handleError(e)
            }

            /**
             * Left empty because LiveData changes only in onNext.
             */
            override fun onComplete() {

            }
        }
    }

    fun stockListObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {


                // There is no try block here, so an exception from decrypt or Gson leaves onNext
                // instead of being logged.
                val dataN = Gson().fromJson<ArrayList<StockProductModel>>(decrypt(data.data), object : TypeToken<ArrayList<StockProductModel>>(){}.type)

                viewModelScope.launch {
                    getStockList().postValue(dataN)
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
     * Its return type is the inferred anonymous subtype, whereas the other two observer methods
     * declare ApiObserver.
     */
    fun tokoListObserver() =
        object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {


                    // Parsing follows the stockListObserver pattern, with no try block, and the
                    // parsed list replaces tokoList as a whole.
                    val dataN = Gson()
                        .fromJson<ArrayList<DataTokoModel>>(
                            decrypt(data.data),
                            object : TypeToken<ArrayList<DataTokoModel>>(){}.type)
                       viewModelScope.launch {
                            getTokoList().postValue(dataN)
                       }

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }
        }
}
