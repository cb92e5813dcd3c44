/*
 * Builds an encrypted change-password request and returns the API's Observable for it, and
 * supplies an observer that turns replies into LiveData updates. The caller subscribes the stream
 * from changePassword with the observer from createObserver, then watches getResponse. Successful
 * replies are posted to the LiveData, and errors go to handleError from the base class instead.
 */
package changepassword

import kotlinx.coroutines.launch
import app.base.BaseAuthViewModel
import app.network.ApiV4Client
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiAuthInterface
import io.reactivex.rxjava3.observers.DisposableObserver as ApiObserver
import io.reactivex.rxjava3.core.Observable

class ChangePasswordViewModel : BaseAuthViewModel() {


    private lateinit var apiInterface: ApiAuthInterface

    private var response: MutableLiveData<SimpleResponseModel> = MutableLiveData()

    fun changePassword(tkn:String, oldPassword:String, password:String): Observable<SimpleResponseModel> {

        val retrofit = ApiV4Client.createRetrofitV4()
        // The `!!` throws if createRetrofitV4 returns null, and the lateinit field is rebuilt on
        // every call.
        apiInterface = retrofit!!.create(ApiAuthInterface::class.java)

        val map = HashMap<String, String>()
        map["a"] = "chgPass"
        map["oldP"] = oldPassword
        map["p"] = password

        val jsn = Gson().toJson(map)
        // The whole JSON payload is passed through the base class's encrypt before it is sent
        // alongside the plain token.
        val encryptedJsn = encrypt(jsn)

        val rs = apiInterface.doChangePassword(tkn, encryptedJsn)

        return rs

    }



    fun getResponse() = response
    fun createObserver() : ApiObserver<SimpleResponseModel> {

        return object : ApiObserver<SimpleResponseModel>() {

            override fun onNext(data: SimpleResponseModel) {

                // postValue can be called from any thread, so it does not matter which thread
                // delivers onNext.
                viewModelScope.launch {

                    getResponse().postValue(data)
                }

            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

                handleError(e)
            }


        }
    }


}
