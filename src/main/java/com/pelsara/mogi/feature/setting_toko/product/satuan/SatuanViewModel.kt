/*
 * Builds encrypted requests to list, save and delete unit records, and supplies RxJava observers
 * that turn the replies into LiveData updates. Each request method puts an action under "a" plus
 * its parameters into a map, serializes it with Gson, encrypts the JSON and returns the Observable
 * from a new Retrofit interface stored in the shared apiInterface field. The caller subscribes
 * each Observable with its matching observer: listObserver decrypts and parses into satuanList,
 * saveObserver fills saveResult and deleteObserver fills deleteResult. Errors in any stream go to
 * handleError.
 */
package com.pelsara.mogi.feature.setting_toko.product.satuan

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.network.ApiV4Client
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.SatuanModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiProductInterface
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch
import java.lang.reflect.Type

class SatuanViewModel : BaseAuthViewModel() {

    /**
     * Reassigned by every request method before use, so no method relies on an earlier call having
     * set it.
     */
    private lateinit var apiInterface: ApiProductInterface

    fun fetchSatuanList(token: String, cari: String = ""): Observable<BaseResponse<String>> =
        run {
            // The !! throws a NullPointerException if the client factory returns null, before any
            // request is built.
            apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiProductInterface::class.java)!!


            // Every payload carries its action under key "a" and is serialized to JSON before
            // encryption. "cari" is the search keyword, empty for the whole list.
            val dataToEncrypt = hashMapOf("a" to "getSatuan", "cari" to cari)

            val jsonData = Gson().toJson(dataToEncrypt)
            val encryptedData = encrypt(jsonData)

            apiInterface.doGetListSatuan(token, encryptedData)

        }

    /**
     * Written only by listObserver; elements of the parsed list may be null.
     */
    val satuanList = MutableLiveData<ArrayList<SatuanModel?>?>()
    val saveResult = MutableLiveData<SimpleResponseModel?>()

    val deleteResult = MutableLiveData<SimpleResponseModel?>()

    fun deleteSatuan(token: String, idSatuan: String): Observable<SimpleResponseModel> {
        apiInterface = ApiV4Client.createRetrofitV4()

            ?.create(ApiProductInterface::class.java)!!
        val dataToEncrypt = HashMap<String, String>()
        dataToEncrypt["a"] = "delSatuan"
        dataToEncrypt["idSatuan"] = idSatuan

        val jsonData = Gson().toJson(dataToEncrypt)
        val encryptedData = encrypt(jsonData)
        return apiInterface.doDeleteSatuan(token, encryptedData)

    }





    /**
     * The payload always carries nmSatuan, plus idSatuan only when that argument is non-empty.
     */
    fun saveSatuan(token: String, idSatuan: String, nmSatuan: String): Observable<SimpleResponseModel> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiProductInterface::class.java)!!

        val dataToEncrypt = HashMap<String, String>()
        dataToEncrypt["a"] = "svSatuan"
        dataToEncrypt["nmSatuan"] = nmSatuan
        // Example: ("", "kg") sends {"a":"svSatuan","nmSatuan":"kg"}, while ("7", "kg") also
        // carries "idSatuan":"7".
        if(idSatuan.isNotEmpty()){
            dataToEncrypt["idSatuan"] = idSatuan
        }

        val jsonData = Gson().toJson(dataToEncrypt)
        val encryptedData = encrypt(jsonData)
        return apiInterface.doSaveSatuan(token,encryptedData)
    }

    fun deleteObserver(): DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onComplete() {

            }
            override fun onNext(dataResponse: SimpleResponseModel) {

                // viewModelScope runs on the main dispatcher, so assigning value here meets
                // LiveData's main-thread rule even if the stream emits on another thread.
                viewModelScope.launch {
                    deleteResult.value = dataResponse
                }
            }

            override fun onError(e: Throwable) {
                // On failure no LiveData is updated; handling is left to the base class.
                handleError(e)
            }
        }
    }

    fun listObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {

            }
            override fun onNext(dataResponse: BaseResponse<String>) {
                val gson = Gson()

                // The TypeToken keeps the element type that erasure would drop, so Gson builds
                // SatuanModel objects rather than generic maps.
                val baseResponseType: Type = object : TypeToken<ArrayList<SatuanModel?>?>() {}.type
                // The response's data field holds the encrypted list, which becomes the JSON array
                // parsed on the next line.
                val dataBarangUnFormat1 = decrypt(dataResponse.data)
                val dataBarang: java.util.ArrayList<SatuanModel?> =
                    gson.fromJson(dataBarangUnFormat1, baseResponseType )
                Log.e("dataNdataN", Gson().toJson(dataBarang))
                viewModelScope.launch {
                    satuanList.value = dataBarang
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    fun saveObserver(): DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onComplete() {

            }
            override fun onNext(dataResponse: SimpleResponseModel) {

                viewModelScope.launch {
                    saveResult.value = dataResponse
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }
}
