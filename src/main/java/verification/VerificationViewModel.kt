/*
 * Builds verification requests for an authenticated session and the observers that turn their
 * responses into LiveData updates. Both request methods build a new API client, serialize a small
 * action map to JSON and encrypt it with the base class's encrypt. They then return an Observable
 * that the caller subscribes to with the matching observer. Errors from either stream go to the
 * base class's handleError.
 */
package verification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiAuthInterface
import kotlinx.coroutines.launch
import app.network.ApiV4Client
import io.reactivex.rxjava3.observers.DisposableObserver as ApiObserver
import io.reactivex.rxjava3.core.Observable

class VerificationViewModel : BaseAuthViewModel() {
    private lateinit var apiInterface: ApiAuthInterface

    val sendResult = MutableLiveData<SimpleResponseModel>()
    val verifyResult = MutableLiveData<BaseResponse<Boolean>>()
    val resendResult = MutableLiveData<SimpleResponseModel>()

    fun checkVerification(token: String?, code: String?): Observable<BaseResponse<Boolean>> {
        // The client is rebuilt on every call, and the !! throws if createRetrofitV4 returns null.
        apiInterface = ApiV4Client.createRetrofitV4()
            ?.create(ApiAuthInterface::class.java)!!

        val map = hashMapOf("a" to "cekVerifikasi", "kode" to code)
        val encryptedText = encrypt(Gson().toJson(map))
        // A null token is sent as an empty string.
        return apiInterface.doCheckVerifikasi(token.orEmpty(), encryptedText)
    }

    fun sendVerification(token: String): Observable<SimpleResponseModel> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!

        val map = hashMapOf("a" to "kirimVerifikasi")
        val encryptedText = encrypt(Gson().toJson(map))
        return apiInterface.doSentVerifikasi(token, encryptedText)
    }

    fun createVerifyObserver(): ApiObserver<BaseResponse<Boolean>> {
        return object : ApiObserver<BaseResponse<Boolean>>() {
            override fun onNext(response: BaseResponse<Boolean>) {
                // Only a true data flag counts as verified. A false flag is reported by posting
                // the response message to errorMessage.
                if (response.data) {
                    viewModelScope.launch { verifyResult.postValue(response) }
                } else {
                    viewModelScope.launch { errorMessage.postValue(response.message) }
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    fun createSendObserver(): ApiObserver<SimpleResponseModel> {
        return object : ApiObserver<SimpleResponseModel>() {
            override fun onNext(model: SimpleResponseModel) {
                // Send responses are posted to resendResult.
                viewModelScope.launch { resendResult.postValue(model) }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }
}
