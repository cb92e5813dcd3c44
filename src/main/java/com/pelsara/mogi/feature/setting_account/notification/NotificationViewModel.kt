/*
 * Fetches the signed-in user's notifications from the server and marks notifications as read,
 * keeping a per-user Room copy to show when fetching fails. Each request builds a map whose "a"
 * key names the action, turns it into JSON with Gson, encrypts it and passes it to a freshly
 * created ApiNotifInterface, returning that call's Observable. The observers handed out here
 * consume those results: the fetch observer decrypts the reply, replaces the user's cached rows
 * and posts the list to notifList, falling back to the cached rows on error. The read observer
 * only posts an empty status message on success.
 */
package com.pelsara.mogi.feature.setting_account.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.NotifModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiNotifInterface
import com.pelsara.mogi.utils.GsonControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiV4Client
import notification.NotificationDBModel
import io.reactivex.rxjava3.core.Observable

class NotificationViewModel : BaseAuthViewModel() {
    val notifList = MutableLiveData<ArrayList<NotifModel>>()
    private val statusMessage = MutableLiveData<String>()
    /**
     * Reassigned by every request method; the !! throws if createRetrofitV4 returns null.
     */
    private lateinit var apiInterface: ApiNotifInterface

    fun fetchNotifications(): Observable<BaseResponse<String>> {
        val retrofit: retrofit2.Retrofit? = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiNotifInterface::class.java)!!
        // Before encryption the body is {"a":"getNotif"}.
        val map: HashMap<String, String> = hashMapOf("a" to "getNotif")
        val jsonstr: String = Gson().toJson(map)
        val encryptedString = encrypt(jsonstr)
        return apiInterface.getNotif(encryptedString)
    }

    fun markAsRead(userIds: ArrayList<String>): Observable<BaseResponse<String>> {
        val retrofit: retrofit2.Retrofit? = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiNotifInterface::class.java)!!
        val map: HashMap<String, Any> = HashMap()
        map["a"] = "readNotif"
        // The whole list goes under "uid", so Gson writes it as a JSON array, e.g. ["3","7"].
        map["uid"] = userIds
        val jsonstr: String = Gson().toJson(map)
        val encryptedString = encrypt(jsonstr)
        return apiInterface.doReadNotif(encryptedString)
    }

    /**
     * Both getters return the same LiveData instances as the fields, not copies.
     */
    val getNotifList: MutableLiveData<ArrayList<NotifModel>> get() = notifList

    val getStatusMessage: MutableLiveData<String> get() = statusMessage

    fun successGetUserNotif(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {}
            /**
             * Reads the cache on an IO coroutine using the stored user id as a string, so a null
             * id becomes "null".
             */
            override fun onError(e: Throwable) {
                // Fall back to the notifications cached for the current user
                CoroutineScope(Dispatchers.IO).launch {
                    val user: UserLoginModel = GsonControl.getUserLogin()
                    val mData =
                        MultiDexApp.getDatabase().notificationDao().getByUserId(user.userId.toString())
                    val listNotifs = ArrayList<NotifModel>()
                    for (it in mData) {
                        listNotifs.add(
                            NotifModel(
                                it.uid,
                                it.txt,
                                it.isRead,
                                it.crttime
                            )
                        )
                    }
                    // handleError runs before the cached list is posted; with no cached rows an
                    // empty list is posted.
                    viewModelScope.launch {
                        handleError(e)
                        getNotifList.postValue(listNotifs)
                    }
                }
            }

            override fun onNext(data: BaseResponse<String>) {
                // The payload is encrypted JSON text; it is decrypted and then parsed into a list
                // of NotifModel.
                val dataN = Gson().fromJson<ArrayList<NotifModel>>(
                    decrypt(data.data),
                    object : TypeToken<ArrayList<NotifModel>>() {}.type
                )
                // The user is read on the observer's thread before switching to IO, so every row
                // below gets the same userId.
                val user = com.pelsara.mogi.utils.GsonControl.getUserLogin()
                CoroutineScope(Dispatchers.IO).launch {
                    // Replace the user's cached notifications with the received ones
                    MogiRoomDatabase.getDatabase(MultiDexApp.getContext()).notificationDao()
                        .deleteByUserId(user.userId.toString())
                    // Null fields are stored as "" or 0, e.g. a notification with no crttime is
                    // cached with crttime "".
                    for (it in dataN) {
                        MogiRoomDatabase.getDatabase(MultiDexApp.getContext()).notificationDao()
                            .insert(NotificationDBModel(
                                    txt = it.txt ?: "",
                                    uid = it.uid ?: 0,
                                    crttime = it.crttime ?: "",
                                    userId = user.userId ?: "",
                                    isRead = it.isRead ?: 0
                                )
                            )
                    }
                    // Posts the decrypted server list, not the rows just written, so it still
                    // keeps any null fields.
                    viewModelScope.launch { getNotifList.postValue(dataN) }
                }
            }
        }
    }

    /** The name the notification screens give successGetUserNotif. */
    fun createFetchObserver() = successGetUserNotif()

    /**
     * Builds the observer for markAsRead results, which reports failures through handleError.
     */
    fun createReadObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }

            /**
             * The response body is ignored; any successful reply posts an empty string to
             * statusMessage.
             */
            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    getStatusMessage.postValue("")
                }
            }
        }
    }
}
