package app.version

import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.graph.PreferenceHelper
import app.network.ApiV4Client
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiVersionInterface
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import kotlinx.coroutines.launch

/**
 * The start-up version check. The server answers the latest version in message; an app below the
 * version it still accepts gets HTTP 426, which handleError posts to forceUpdate.
 */
class VersionViewModel : BaseAuthViewModel() {

    private lateinit var apiInterface: ApiVersionInterface
    private val versionData = MutableLiveData<String>()

    /**
     * Sends the stored token as Authorization and the device's Android id as mobileSn, encrypted
     * like every other data field.
     */
    fun getVersionRequest(): Observable<SimpleResponseModel> {
        apiInterface = ApiV4Client.createRetrofitV4().create(ApiVersionInterface::class.java)
        val token = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        val mobileSn = Settings.Secure.getString(MultiDexApp.appContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return apiInterface.getUserVersion(token, encrypt(mobileSn))
    }

    fun createObserver(): DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(model: SimpleResponseModel) {
                viewModelScope.launch { versionData.postValue(model.message ?: "") }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    /** The latest version the server reported. */
    fun getVersionLiveData(): MutableLiveData<String> = versionData

    /** The server wants a newer app (HTTP 426). */
    fun getUpgradeMessage(): MutableLiveData<String> = forceUpdate

    fun getErrorMessage(): MutableLiveData<String> = errorMessage
}
