/*
 * Loads the terms-and-conditions text. fetchTerms turns the request parameters into JSON, passes
 * that JSON through encrypt and returns the service's Observable. createObserver supplies the
 * subscriber that writes each emitted string into result and sends failures to handleError. result
 * changes only after a caller subscribes to fetchTerms with that observer.
 */
package app.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.pelsara.mogi.rest.ApiSettingInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiClientFactory
import io.reactivex.rxjava3.core.Observable

class TermsViewModel : BaseAuthViewModel() {

    private lateinit var apiInterface: ApiSettingInterface
    val result: MutableLiveData<String?> = MutableLiveData()

    fun fetchTerms(
        bhs: String
    ): Observable<String> {

        val retrofit = ApiClientFactory.createRetrofit()
        // Each call builds a new Retrofit client and service, and the !! throws if the factory
        // returns null.
        apiInterface = retrofit!!.create<ApiSettingInterface>(ApiSettingInterface::class.java)

        val parameter = HashMap<String, Any?>()
        parameter["a"] = "getTnc"
        // The caller's language code travels in the JSON body next to the action name.
        parameter["bhs"] = bhs


        val gson = Gson()
        val body = gson.toJson(parameter)

        return apiInterface.doGetTnc(encrypt(body))

    }

    fun createObserver(): DisposableObserver<String> = object : DisposableObserver<String>() {
        override fun onNext(data: String) {
            viewModelScope.launch {
                // postValue hands the string to the main thread, where observers of result receive
                // it.
                result.postValue(data)
            }
        }

        override fun onComplete() { }

        override fun onError(e: Throwable) { handleError(e) }
    }

}
