package app.base

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiV4Client
import com.google.gson.JsonParser
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiAuthInterface
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Base of the view models that talk to the app's server: the `data` payload cipher, the session
 * and error LiveData that every screen observes, and sign-out.
 */
open class BaseAuthViewModel : ViewModel() {

    /** Messages to show the user. */
    @JvmField val errorMessage = MutableLiveData<String>()

    /** The server ended the session (HTTP 401): screens sign the user out. */
    @JvmField val sessionExpired = MutableLiveData<String>()

    /** The server wants a newer app (HTTP 426): screens show the update dialog. */
    @JvmField val forceUpdate = MutableLiveData<String>()

    /** Fragments observe the session expiry under this name. */
    @JvmField val upgradeMessage: MutableLiveData<String> = sessionExpired

    /** Fragments observe the forced update under this name. */
    @JvmField val unauthorizedMessage: MutableLiveData<String> = forceUpdate

    /**
     * AES/CBC/PKCS5Padding under the SHA-256 of the key setting, with a random IV sent before the
     * cipher text, all in Base64.
     */
    fun encrypt(plain: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Throws when the text was not encrypted under the same key. */
    fun decrypt(data: String): String {
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(), IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }

    /**
     * Sends a failed request to the LiveData its kind belongs to: an ended session, a required
     * update, or a message (the server's own when it gives one).
     */
    fun handleError(e: Throwable) {
        when {
            e is HttpException && e.code() == 401 -> sessionExpired.postValue(serverMessage(e))
            e is HttpException && e.code() == 426 -> forceUpdate.postValue(serverMessage(e))
            e is HttpException -> errorMessage.postValue(serverMessage(e) ?: SYSTEM_ERROR)
            e is IOException -> errorMessage.postValue(e.message ?: SYSTEM_ERROR)
            else -> errorMessage.postValue(SYSTEM_ERROR)
        }
    }

    private fun serverMessage(e: HttpException): String? = try {
        JsonParser.parseString(e.response()?.errorBody()?.string().orEmpty()).asJsonObject.get("message")?.asString
    } catch (ex: Exception) {
        null
    }

    fun createRetrofitV3(): Retrofit = ApiV4Client.createRetrofitV4()

    fun logout(): Observable<BaseResponse<String>> =
        ApiV4Client.createRetrofitV4().create(ApiAuthInterface::class.java).logoutApi()

    companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        private const val SYSTEM_ERROR = "Terjadi kesalahan pada sistem."

        /** The key comes from the JVM setting "mogi.cipher.key", which the server shares. */
        private fun key() = SecretKeySpec(
            MessageDigest.getInstance("SHA-256")
                .digest(System.getProperty("mogi.cipher.key", "mogi-pos-data-key").toByteArray(Charsets.UTF_8)),
            "AES"
        )
    }
}
