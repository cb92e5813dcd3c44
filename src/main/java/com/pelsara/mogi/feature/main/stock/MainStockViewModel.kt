/*
 * Builds encrypted API requests for a stock screen and turns the encrypted responses into
 * LiveData. Each request method puts an action name under key "a", serializes the map with Gson,
 * runs it through the inherited encrypt, and returns the Retrofit Observable without subscribing
 * to it. The caller subscribes with one of the observer factories. The stock and profile observers
 * decrypt data.data and post it to the LiveData that the getters expose. The no-data observer
 * keeps nothing, and every observer sends errors to the inherited handleError.
 */
package com.pelsara.mogi.feature.main.stock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiAuthInterface
import com.pelsara.mogi.rest.ApiNotifInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiV4Client
import io.reactivex.rxjava3.core.Observable
import app.data.MiscUtils

class MainStockViewModel: BaseAuthViewModel() {

    /**
     * Reassigned with a newly created interface on each profile or FCM call, so it carries nothing
     * between requests.
     */
    private lateinit var apiAuthInterface: ApiAuthInterface
    private val profileData = MutableLiveData<UserLoginModel>()
    private val stockData = MutableLiveData<String>()

    fun fetchProfile(tkn: String): Observable<BaseResponse<String>> {
        // The !! throws a NullPointerException if the client factory returns null, before any body
        // is built.
        apiAuthInterface = ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!
        val json = MiscUtils.singletonMap("a", "getProfile")
        val body = encrypt(Gson().toJson(json))
        return apiAuthInterface.doGetProfile(tkn, body)
    }

    fun updateFcmToken(fcm: String): Observable<BaseResponse<String>> {
        apiAuthInterface = ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!
        // The body carries the action name and the FCM token; unlike fetchProfile, no token
        // argument is passed to the interface method.
        val json = hashMapOf("a" to "setFcm", "fcm" to fcm)
        val body = encrypt(Gson().toJson(json))
        return apiAuthInterface.doSetFcm(body)
    }

    fun getStockData(): MutableLiveData<String> = stockData

    fun countNotifications(): Observable<BaseResponse<String>> {
        val api = ApiV4Client.createRetrofitV4()?.create(ApiNotifInterface::class.java)!!
        val json = mapOf("a" to "countNotif")
        val body = encrypt(Gson().toJson(json))
        return api.doCountNotif(body)
    }

    fun getProfileData(): MutableLiveData<UserLoginModel> = profileData

    fun createStockObserver(): DisposableObserver<BaseResponse<String>> {
        return object: DisposableObserver<BaseResponse<String>>(){
            override fun onNext(data: BaseResponse<String>) {
                // Decryption and posting both run inside the launched coroutine, and postValue
                // delivers the value to observers on the main thread.
                viewModelScope.launch {
                    val decryptedData = decrypt(data.data)
                    stockData.postValue(decryptedData)
                }
            }
            override fun onError(e: Throwable) = handleError(e)
            override fun onComplete() = Unit
        }
    }

    fun successGetDataProfile(): DisposableObserver<BaseResponse<String>> {
        return object: DisposableObserver<BaseResponse<String>>(){
            override fun onNext(data: BaseResponse<String>) {
                // Decryption and parsing run in onNext itself and only the post is launched. The
                // Gson built by MiscUtils, not a plain Gson, parses the decrypted JSON into
                // UserLoginModel.
                val gson = MiscUtils.createGson("data", data)
                val rawData = decrypt(data.data)
                val dataN = gson.fromJson<UserLoginModel>(rawData, object : TypeToken<UserLoginModel>() {}.type)
                viewModelScope.launch {
                    profileData.postValue(dataN)
                }
            }
            override fun onError(e: Throwable) = handleError(e)
            override fun onComplete() = Unit
        }
    }

    fun createNoDataObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // Tidak perlu simpan data. Cukup tangani error jika ada.
            }
            override fun onError(e: Throwable) = handleError(e)
            override fun onComplete() = Unit
        }
    }

}
