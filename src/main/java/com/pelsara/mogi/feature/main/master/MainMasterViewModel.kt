/*
 * Builds Retrofit services from ApiV4Client, sends each request as an encrypted JSON body that
 * names an action in key "a", and returns what the service method returns. Callers pair each
 * request with one of the observer factories, which decrypt the response data and post it to
 * LiveData, or pass failures to handleError from BaseAuthViewModel. The shop-list observer also
 * rewrites the stored login data and the selected shop in MultiDexApp.prefsEditor. The closing
 * functions expose the same members under other names.
 */
package com.pelsara.mogi.feature.main.master

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiAuthInterface
import com.pelsara.mogi.rest.ApiNotifInterface
import com.pelsara.mogi.rest.ApiTokoInterface
import com.pelsara.mogi.utils.GsonControl
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiV4Client

class MainMasterViewModel : BaseAuthViewModel() {

    /**
     * Only requestProfile and updateFcmToken assign this; each call replaces the previous service,
     * while the notification and shop requests keep theirs in locals.
     */
    private lateinit var apiAuthInterface: ApiAuthInterface
    val userLiveData = MutableLiveData<UserLoginModel>()
    val responseLiveData = MutableLiveData<BaseResponse<String>>()
    val messageLiveData = MutableLiveData<String>()


    /**
     * The chain uses plain let after a safe call, so when createRetrofitV4 returns null, it!!
     * throws NullPointerException instead of returning null.
     */
    fun requestProfile(tkn: String) = ApiV4Client.createRetrofitV4()?.create(
        ApiAuthInterface::class.java
    ).let {
        apiAuthInterface = it!!
        // The token goes as its own argument, and the encrypted body carries only the action name.
        val json = Gson().toJson(hashMapOf("a" to "getProfile"))
        val bodyData = encrypt(json)
        apiAuthInterface.doGetProfile(tkn, bodyData)
    }

    fun updateFcmToken(fcm: String) = ApiV4Client.createRetrofitV4()?.create(
        ApiAuthInterface::class.java
    ).let {
        apiAuthInterface = it!!
        // The FCM token travels inside the encrypted body beside the action name, and no user
        // token is passed.
        val bodyData = encrypt(Gson().toJson(hashMapOf("a" to "setFcm", "fcm" to fcm)))
        apiAuthInterface.doSetFcm(bodyData)
    }

    fun requestCountNotif() = ApiV4Client.createRetrofitV4()?.create(
        ApiNotifInterface::class.java
    ).let {
        val ani = it!!
        val bodyData = encrypt(Gson().toJson(hashMapOf("a" to "countNotif")))
        ani.doCountNotif(bodyData)
    }

    fun requestDdToko(tkn: String) = ApiV4Client.createRetrofitV4()?.create(
        ApiTokoInterface::class.java
    ).let {
        val ati = it!!
        val bodyData = encrypt(Gson().toJson(hashMapOf("a" to "ddTokoUser")))
        ati.getDdToko(tkn, bodyData)
    }

    /**
     * Each call builds a new observer, so every subscription gets its own instance.
     */
    fun successDdToko() = object : DisposableObserver<BaseResponse<String>>() {
        override fun onNext(data: BaseResponse<String>) {
            // The decrypted data must be a JSON array of shops.
            val dataN = Gson()
                .fromJson<ArrayList<DataTokoModel>>(decrypt(data.data), object : TypeToken<ArrayList<DataTokoModel>>() {}.type)
            val userLoginModel = GsonControl.dataL
            // The fresh list replaces the shops on the cached login model, which is saved once the
            // selection pass ends.
            userLoginModel.toko = dataN
            // Keep the stored shop selected, or select the default shop when none is stored
            for (i in 0 until userLoginModel.toko.size) {
                // An empty or null stored id stores the first shop with defToko 1. For defToko
                // values [0, 1, 1], index 1 is saved. If nothing matches in either branch, the
                // stored selection is left as it was.
                if (GsonControl.selectDataToko.idToko.orEmpty().isEmpty()) {
                    if (userLoginModel.toko[i].defToko == 1) {
                        // commit writes synchronously before the loop breaks.
                        MultiDexApp.prefsEditor.putString("selectDataToko", Gson().toJson(userLoginModel.toko[i])).commit()
                        break
                    }
                } else {
                    // A stored shop that is still in the list is written again with its freshly
                    // fetched fields.
                    if (GsonControl.selectDataToko.idToko.orEmpty() == userLoginModel.toko[i].idToko.orEmpty()) {
                        val editor = MultiDexApp.prefsEditor
                        editor.putString("selectDataToko", Gson().toJson(dataN[i]))
                        editor.apply()
                        editor.commit()
                        break
                    }
                }
            }
            // Saving after the loop keeps the new shop list in "dataL", and observers of
            // responseLiveData are notified only after both preferences are written.
            MultiDexApp.prefsEditor.putString("dataL", Gson().toJson(userLoginModel)).apply()
            responseLiveData.postValue(data)
        }

        override fun onError(e: Throwable) {
            handleError(e)
        }

        override fun onComplete() {
        }

    }

    fun successGetDataProfile() = object : DisposableObserver<BaseResponse<String>>() {
        override fun onNext(data: BaseResponse<String>) {
            val dataN = Gson()
                .fromJson<UserLoginModel>(decrypt(data.data), object : TypeToken<UserLoginModel>() {}.type)
            viewModelScope.launch {
                userLiveData.postValue(dataN)
            }
        }

        override fun onError(e: Throwable) {
            handleError(e)
        }

        override fun onComplete() {
        }

    }

    fun createMessageObserver() = object : DisposableObserver<BaseResponse<String>>() {
        override fun onNext(data: BaseResponse<String>) {
            viewModelScope.launch {
                val message = decrypt(data.data)
                messageLiveData.postValue(message)
            }
        }

        override fun onError(e: Throwable) {
            handleError(e)
        }

        override fun onComplete() {
        }

    }

    /**
     * onNext ignores the payload, so only errors reach the screen, through handleError.
     */
    fun createDefaultObserver() = object : DisposableObserver<BaseResponse<String>>() {
        override fun onNext(data: BaseResponse<String>) {
        }

        override fun onError(e: Throwable) {
            handleError(e)
        }

        override fun onComplete() {
        }

    }

    /* The names the home and setting screens give these members */
    fun userData() = userLiveData
    /**
     * Both names return the same LiveData, so observers on either name see the same posts.
     */
    fun userLiveData() = userLiveData
    fun notificationCountData() = messageLiveData
    fun notifCountLiveData() = messageLiveData
    /**
     * errorMessage is inherited from BaseAuthViewModel.
     */
    fun message() = errorMessage
    fun getTokoData(tkn: String) = requestDdToko(tkn)
    /**
     * Each of these alias names still creates a new observer on every call.
     */
    fun tokoDataObserver() = successDdToko()
    fun createDdTokoObserver() = successDdToko()
    fun getUserProfile(tkn: String) = requestProfile(tkn)
    fun userProfileObserver() = successGetDataProfile()
    fun createProfileObserver() = successGetDataProfile()
    fun sendFcmToken(fcm: String) = updateFcmToken(fcm)
    fun fcmTokenObserver() = createDefaultObserver()
    fun getNotificationCount() = requestCountNotif()
    fun notificationCountObserver() = createMessageObserver()
    fun requestTokoList(tkn: String) = requestDdToko(tkn)
    fun tokoListObserver() = successDdToko()
    fun tokoListResponse() = responseLiveData
    fun notifCount() = messageLiveData
    fun userLogin() = userLiveData
    fun errorMessage() = errorMessage
}
