/*
 * Requests a profile (getProfile), registers an FCM token (setFcm) and counts notifications
 * (countNotif), each as an encrypted JSON call. Every request method builds a new Retrofit client
 * and encodes a map, whose "a" key names the action, with Gson. It runs that through the inherited
 * encrypt and returns the Observable unsubscribed. The caller subscribes with the matching
 * observer. The profile and count observers decrypt the response data and post it to LiveData from
 * viewModelScope. The FCM observer drops successful responses, and all three send errors to
 * handleError.
 */
package com.pelsara.mogi.feature.main.kasir

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.data.MiscUtils
import app.network.ApiV4Client
import com.google.gson.Gson
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiAuthInterface
import com.pelsara.mogi.rest.ApiNotifInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver as ApiObserver
import io.reactivex.rxjava3.core.Observable

class MainKasirViewModel : BaseAuthViewModel() {
    private lateinit var apiAuthInterface: ApiAuthInterface
    private val profile = MutableLiveData<UserLoginModel>()
    private val notifCount = MutableLiveData<String>()

    fun fetchProfile(tkn: String): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        // A null result from createRetrofitV4 makes the !! throw a NullPointerException before the
        // request is built.
        apiAuthInterface = retrofit?.create(ApiAuthInterface::class.java)!!

        val hashMap = MiscUtils.singletonMap(
            "a",
            "getProfile"
        )
        val paramsJson = Gson().toJson(hashMap)

        val encryptedParams = encrypt(paramsJson)
        return apiAuthInterface.doGetProfile(tkn, encryptedParams)
    }

    fun updateFcm(fcm: String): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiAuthInterface = retrofit?.create(ApiAuthInterface::class.java)!!

        // request parameters as a HashMap
        val hashMap = hashMapOf("a" to "setFcm", "fcm" to fcm)
        val paramsJson = Gson().toJson(hashMap)

        val encryptedParams = encrypt(paramsJson)
        // Unlike fetchProfile, this call passes no tkn; doSetFcm receives only the encrypted
        // parameters.
        return apiAuthInterface.doSetFcm(encryptedParams)
    }

    fun getNotifCount(): MutableLiveData<String> = notifCount

    fun fetchNotifCount(): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        // The notification interface is held in a local variable; no field keeps it between calls.
        val notifInterface = retrofit?.create(
            ApiNotifInterface::class.java
        )!!

        // A plain single-entry HashMap, serialized as {"a":"countNotif"}.
        val hashMap = HashMap<String, String>()
        hashMap["a"] = "countNotif"
        val paramsJson = Gson().toJson(hashMap)

        val encryptedParams = encrypt(paramsJson)
        return notifInterface.doCountNotif(encryptedParams)

    }

    fun getProfile(): MutableLiveData<UserLoginModel> {
        return profile
    }

    fun notifCountObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    // The count stays as the decrypted string and is never parsed into a number,
                    // so observers of getNotifCount receive text.
                    getNotifCount().postValue(decrypt(data.data))
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    fun successGetDataProfile(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                val gson = MiscUtils.createGson("data", data)
                // The data field is decrypted first. UserLoginTypeToken then tells Gson to build a
                // single UserLoginModel from that JSON.
                val decrypted = decrypt(data.data)
                val dataN = gson.fromJson<UserLoginModel>(
                    decrypted,
                    UserLoginTypeToken().type
                )

                // Posting runs inside viewModelScope, so once the ViewModel is cleared a late
                // profile is not delivered.
                viewModelScope.launch { getProfile().postValue(dataN) }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    fun fcmObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            /**
             * A successful setFcm response is ignored; only a failure has an effect, through
             * handleError.
             */
            override fun onNext(data: BaseResponse<String>) {

            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    /** The name the cashier home gives successGetDataProfile. */
    fun profileObserver() = successGetDataProfile()
}
