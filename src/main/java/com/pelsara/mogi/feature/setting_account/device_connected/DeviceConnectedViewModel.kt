/*
 * Requests the list of linked devices and deletes a linked device through an encrypted API, and
 * publishes the results as LiveData. Each request method builds a map whose "a" key names the
 * action, serializes it with Gson and encrypts it with the base class. It then returns an Rx
 * Observable that the caller must subscribe with the matching observer from this class. The fetch
 * observer decrypts the response data and parses it into a device list, while the delete observer
 * posts its response unchanged. Errors from either call go to handleError.
 */
package com.pelsara.mogi.feature.setting_account.device_connected

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.network.ApiV4Client
import io.reactivex.rxjava3.observers.DisposableObserver as ApiObserver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DeviceConModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiAuthInterface
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable

class DeviceConnectedViewModel : BaseAuthViewModel() {

    /**
     * Each request method reassigns this before using it; the !! throws NullPointerException if
     * the client factory returns null.
     */
    private lateinit var apiInterface: ApiAuthInterface

    val devicesLiveData = MutableLiveData<ArrayList<DeviceConModel>>()
    val deleteResponseLiveData = MutableLiveData<SimpleResponseModel>()

    fun fetchLinkedDevices(): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!
        val hashMap = hashMapOf("a" to "getLinkedDevices")
        val json: String = Gson().toJson(hashMap)
        val dataEncoded = encrypt(json)
        return apiInterface.getLinkedDevices(dataEncoded)
    }

    fun createFetchObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                val result = Gson()
                val dataString = decrypt(response.data)
                // A TypeToken is needed because the list's element type is erased at runtime, and
                // Gson needs it to build DeviceConModel items.
                val listType: Type = object : TypeToken<ArrayList<DeviceConModel>>() {}.type
                val dataList = result.fromJson<ArrayList<DeviceConModel>>(dataString, listType)
                // Launching in viewModelScope means nothing is posted once the ViewModel is
                // cleared and the scope is cancelled.
                viewModelScope.launch {
                    devicesLiveData.postValue(dataList)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {}
        }
    }

    fun deleteLinkedDevice(devId: String): Observable<SimpleResponseModel> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!
        // For a devId of "X", the plain JSON before encryption is
        // {"a":"delLinkedDevices","devId":"X"}.
        val hashMap = hashMapOf("a" to "delLinkedDevices", "devId" to devId)
        val json: String = Gson().toJson(hashMap)
        val dataEncoded: String = encrypt(json)
        return apiInterface.delLinkedDevices(dataEncoded)
    }

    fun createDeleteObserver(): ApiObserver<SimpleResponseModel> {
        return object : ApiObserver<SimpleResponseModel>() {
            /**
             * Unlike the fetch, this response is consumed as a model directly, with no decryption
             * step.
             */
            override fun onNext(response: SimpleResponseModel) {
                viewModelScope.launch {
                    deleteResponseLiveData.postValue(response)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {}
        }
    }
}
