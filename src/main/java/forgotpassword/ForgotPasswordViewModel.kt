/*
 * Builds an encrypted forgot-password request and routes its result into LiveData. forgotPassword
 * creates a Retrofit API instance on each call, turns the email into a one-entry JSON object,
 * encrypts it with the base class's encrypt, and returns the Observable without subscribing. The
 * caller subscribes with createObserver: onNext posts the model to the response LiveData, and
 * onError passes the error to handleError.
 */
package forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiAuthInterface
import app.data.MiscUtils
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiV4Client
import io.reactivex.rxjava3.core.Observable

class ForgotPasswordViewModel : BaseAuthViewModel() {

    private var response = MutableLiveData<SimpleResponseModel>()
    private lateinit var apiInterface: ApiAuthInterface

    fun forgotPassword(email: String): Observable<SimpleResponseModel> {
        val retrofit = ApiV4Client.createRetrofitV4()
        // apiInterface is reassigned on every call, so it always holds the client from the latest
        // request.
        apiInterface = retrofit?.create(ApiAuthInterface::class.java)!!

        val postBody = Gson().toJson(MiscUtils.singletonMap("email", email))
        val postBodyEncrypt = encrypt(postBody)
        return apiInterface.doForgotPass(postBodyEncrypt)
    }

    fun getResponse(): MutableLiveData<SimpleResponseModel> {
        return response
    }

    fun createObserver(): DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {

            override fun onNext(model: SimpleResponseModel) {
                viewModelScope.launch {
                    getResponse().postValue(model)
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }
}
