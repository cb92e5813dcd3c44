package app.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.graph.PreferenceHelper
import app.network.ApiV4Client
import app.network.BaseApiClient
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.model.UserBaseModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiAuthInterface
import com.pelsara.mogi.rest.ApiGetCookieInterface
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import kotlinx.coroutines.launch

/**
 * Sign-up of a new owner in two steps: a session code from getCookie, then signup with the form.
 * The server mails the verification code and answers the new user, token included.
 */
class RegisterViewModel : BaseAuthViewModel() {

    private lateinit var apiInterface: ApiAuthInterface
    private val codeData = MutableLiveData<String>()

    /** Replaced by the screen after each delivery, so a new observer does not see the old result. */
    var registerResult = MutableLiveData<BaseResponse<UserBaseModel>?>()

    fun requestCode(): Observable<SimpleResponseModel> =
        BaseApiClient.createRetrofit().create(ApiGetCookieInterface::class.java).getCookie()

    fun requestCodeObserver(): DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(model: SimpleResponseModel) {
                viewModelScope.launch { codeData.postValue(model.message ?: "") }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    fun codeResult(): MutableLiveData<String> = codeData

    /** The server reads the keys "email", "p", "nm", "noHp" and "fcm". */
    fun register(password: String, email: String, fullName: String, phone: String): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4().create(ApiAuthInterface::class.java)
        val param = HashMap<String, String>()
        param["email"] = email
        param["p"] = password
        param["nm"] = fullName
        param["noHp"] = phone
        param["fcm"] = PreferenceHelper.getString(MultiDexApp.Companion, "fcmToken", "")
        return apiInterface.signUpApi(encrypt(Gson().toJson(param)))
    }

    fun registerObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                val model = Gson().fromJson(decrypt(response.data), UserBaseModel::class.java)
                viewModelScope.launch {
                    registerResult.postValue(BaseResponse(response.status, response.message, model))
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    fun getErrorMessage(): MutableLiveData<String> = errorMessage
}
