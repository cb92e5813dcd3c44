/*
 * Builds encrypted sign-in requests for credential, Facebook and Google login, and the observers
 * that consume the responses. Each sign-in method creates a fresh ApiAuthInterface, reads the
 * token stored under fcmToken, serializes its fields to JSON, encrypts them and returns the
 * Observable without subscribing. The caller pairs it with the observer from createLoginObserver.
 * That observer decrypts and parses the user, writes it to the Room database and only then posts
 * loginResult. fetchCookie and createCookieObserver form a separate pair that posts to
 * statusMessage when a cookie response arrives.
 */
package app.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.data.MiscUtils
import app.graph.PreferenceHelper
import app.local.UserLoginEntity
import app.network.ApiV4Client
import app.network.BaseApiClient
import io.reactivex.rxjava3.observers.DisposableObserver as ApiObserver
import io.reactivex.rxjava3.core.Observable
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiAuthInterface
import com.pelsara.mogi.rest.ApiGetCookieInterface
import kotlinx.coroutines.launch

class SignInViewModel : BaseAuthViewModel() {

    /**
     * Assigned only inside the sign-in methods, so it is uninitialized until one of them has run.
     */
    private lateinit var apiInterface: ApiAuthInterface
    private lateinit var cookieApi: ApiGetCookieInterface


    /**
     * Receives the server status and message together with the parsed UserLoginModel.
     */
    val loginResult = MutableLiveData<BaseResponse<UserLoginModel>>()
    val statusMessage = MutableLiveData<String>()


    fun signInWithCredentials(username: String, password: String, idMobile: String, latLon: String): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()!!.create<ApiAuthInterface>(ApiAuthInterface::class.java)
        val fcm = PreferenceHelper.getString(MultiDexApp.Companion, "fcmToken", "")
        val param = HashMap<String, String>()
        param["u"] = username
        param["p"] = password
        param["fcm"] = fcm
        param["idMobile"] = idMobile
        param["latlon"] = latLon
        // Gson writes the HashMap as one flat JSON object keyed by the short names above; key
        // order follows HashMap iteration, not insertion order.
        val data = Gson().toJson(param)
        // The request payload is sent encrypted
        val encrypt = encrypt(data)
        return apiInterface.signInApi(encrypt)
    }

    fun signInWithFacebook(email: String, displayName: String, id: String, picture: String, idMobile: String): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()!!.create<ApiAuthInterface>(ApiAuthInterface::class.java)
        val fcm = PreferenceHelper.getString(MultiDexApp.Companion, "fcmToken", "")
        val param = HashMap<String, String>()
        param["email"] = email
        param["displayName"] = displayName
        param["id"] = id
        param["picture"] = picture
        param["fcm"] = fcm
        param["idMobile"] = idMobile
        val data = Gson().toJson(param)
        val encrypt = encrypt(data)
        return apiInterface.signInFbApi(encrypt)
    }


    /**
     * Sends the same field set as signInWithFacebook; only the endpoint differs.
     */
    fun signInWithGoogle(email: String, displayName: String, id: String, picture: String, idMobile: String): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()!!.create<ApiAuthInterface>(ApiAuthInterface::class.java)
        val fcm = PreferenceHelper.getString(MultiDexApp.Companion, "fcmToken", "")
        val param = HashMap<String, String>()
        param["email"] = email
        param["displayName"] = displayName
        param["id"] = id
        param["picture"] = picture
        param["fcm"] = fcm
        param["idMobile"] = idMobile
        val data = Gson().toJson(param)
        val encrypt = encrypt(data)
        return apiInterface.signInGoogleApi(encrypt)
    }



    fun fetchCookie(): Observable<SimpleResponseModel> {
        // Uses BaseApiClient rather than the V4 client used by the sign-in calls.
        cookieApi = BaseApiClient.createRetrofit()!!.create(ApiGetCookieInterface::class.java)
        return cookieApi.getCookie()
    }

    fun createCookieObserver(): ApiObserver<SimpleResponseModel> {
        return object : ApiObserver<SimpleResponseModel>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                // On failure handleError from the base class takes over and neither LiveData is
                // posted.
                handleError(e)
            }

            override fun onNext(model: SimpleResponseModel) {
                viewModelScope.launch {
                    // postValue hands the value to the main thread, so it works whatever thread
                    // the coroutine runs on.
                    statusMessage.postValue("")
                }
            }
        }
    }




    fun createLoginObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(response: BaseResponse<String>) {
                // response.data carries the user as encrypted text; it must be decrypted before
                // JSON parsing.
                val decrypted = decrypt(response.data)
                val model = MiscUtils.createGson("data", response).fromJson(decrypted, UserLoginModel::class.java)

                // Rewrapping keeps the original status and message but replaces the encrypted
                // string with the typed model.
                val wrapped = BaseResponse(response.status, response.message, model)
                viewModelScope.launch {
                    // Cache the signed-in user locally before publishing the result
                    val dao = MogiRoomDatabase.getDatabase(MultiDexApp.appContext()).userLoginDao()
                    // Null fields are replaced with defaults so the entity receives no nulls:
                    // empty text for strings, 0 for idRole, isAuth and hvToko, and "0" for logFb
                    // and logGoogle.
                    dao.insert(UserLoginEntity(model.userId ?: "",
                        model.u ?: "", model.nm ?: "", model.email ?: "",
                        model.noHp ?: "", model.idRole ?: 0, model.gambar ?: "", model.isAuth ?: 0,
                        model.hvToko ?: 0, model.tkn ?: "", model.logFb ?: "0", model.logGoogle ?: "0"))
                    // Runs only after insert returns, so anything reacting to loginResult can
                    // already read the stored user.
                    loginResult.postValue(wrapped)
                }
            }
        }
    }
}
