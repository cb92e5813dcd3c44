/*
 * Fetches a user's activity log from a remote API and keeps a local Room copy to fall back on.
 * requestUserLog sends an encrypted JSON request and returns an Observable of
 * BaseResponse<String>. The observer built by successGetUserLog handles such responses. On success
 * it decrypts and parses the list, replaces the logged-in user's cached rows and posts the list to
 * userLogs. On error it posts the cached rows instead.
 */
package com.pelsara.mogi.feature.setting_account.userlog

import app.network.ApiV4Client
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.UserLogModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiLogInterface
import com.pelsara.mogi.utils.GsonControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.userlog.UserLogEntity
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.core.Observable
import app.base.BaseAuthViewModel

class UserLogViewModel:BaseAuthViewModel() {

    /**
     * Reassigned on every requestUserLog call; the !! throws a NullPointerException if the
     * Retrofit client comes back null.
     */
    private lateinit var apiInterface: ApiLogInterface
    /**
     * getUserLogs returns this object itself, so observers see each list posted by either observer
     * path.
     */
    private val userLogs = MutableLiveData<ArrayList<UserLogModel>>()

    fun requestUserLog(
        tkn:String,
        userId:String
    ): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiLogInterface::class.java)!!

        // The payload is built as JSON, such as {"a":"getUserLog","userId":"42"}, and only its
        // encrypted form is sent.
        val hashMap = HashMap<String,Any>()
        hashMap["a"] = "getUserLog"
        hashMap["userId"] = userId
        val json = Gson().toJson(hashMap)
        val enc = encrypt(json)
        return apiInterface.getUserLog(
            tkn,
            enc
        )
    }

    fun getUserLogs() = userLogs

    /** The name the log screen gives successGetUserLog. */
    fun createUserLogObserver() = successGetUserLog()

    /**
     * Each call builds a new observer.
     */
    fun successGetUserLog() = object :DisposableObserver<BaseResponse<String>>(){
        override fun onNext(response: BaseResponse<String>) {
            val mGson = Gson()
            val decrypt = decrypt(response.data)

            val tp = object : TypeToken<ArrayList<UserLogModel>>() {}
            val dataN  =  mGson.fromJson<ArrayList<UserLogModel>>(decrypt,tp.type) as ArrayList<UserLogModel>

            val loginModel = GsonControl.getLoginModel()
            loginModel.let {
                // Replace the cached logs of this user with the fresh ones
                CoroutineScope(Dispatchers.IO).launch {
                    // Old rows are deleted before inserting, so repeated refreshes leave one copy
                    // of each log rather than piling up duplicates.
                    MogiRoomDatabase.getDatabase(MultiDexApp.getInstance()).userLogDao().deleteByUserId(loginModel.userId.toString())
                    for(userLog in dataN){
                        MogiRoomDatabase.getDatabase(
                            MultiDexApp.getInstance()
                        ).userLogDao().insertLog(
                            UserLogEntity(
                                0,
                                userLog.log ?: "",
                                userLog.crttime ?: "",
                                loginModel.userId ?: ""
                            )
                        )
                    }
                    // This runs only after every insert above has finished, so the posted list
                    // matches what was just stored.
                    viewModelScope.launch {
                        getUserLogs().postValue(dataN)
                    }
                }
            }
        }

        override fun onError(e: Throwable) {
            // Fall back to the logs cached in the local database
            CoroutineScope(Dispatchers.IO).launch {
                val loginModel = GsonControl.getLoginModel()
                // Reads the rows the success path stored for the logged-in user; with no cached
                // rows an empty list is posted.
                val dbLog = MultiDexApp.getDatabase().userLogDao().getLogsByUserId(loginModel.userId.toString())
                val listLog = arrayListOf<UserLogModel>()
                for(db in dbLog){
                    listLog.add(UserLogModel(db.log,db.crttime))
                }
                viewModelScope.launch {
                    // The error is passed on first, then the screen still gets the cached list.
                    handleError(e)
                    getUserLogs().postValue(listLog)
                }
            }
        }

        override fun onComplete() {

        }

    }


}
