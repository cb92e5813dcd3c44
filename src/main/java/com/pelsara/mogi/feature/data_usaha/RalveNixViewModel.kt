/*
 * Builds encrypted requests for the svRalveNix save call, the getKatUsaha category list and the
 * getSlug lookup, and supplies observers that turn their responses into LiveData. Each request
 * method creates a new Retrofit client and writes a map, whose "a" key names the action, to JSON
 * with Gson. It passes that JSON through the inherited encrypt and returns the interface's
 * Observable without subscribing to it. The caller subscribes with one of the observer factories.
 * Their onNext handlers decrypt or forward the payload and post it from viewModelScope, and every
 * onError goes to handleError.
 */
package com.pelsara.mogi.feature.data_usaha

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.data.MiscUtils
import app.network.ApiV4Client
import com.google.gson.Gson
import com.pelsara.mogi.model.CategoryModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiAuthInterface
import com.pelsara.mogi.rest.ApiTokoInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver as ApiObserver
import io.reactivex.rxjava3.core.Observable

class RalveNixViewModel : BaseAuthViewModel() {
    /**
     * Reassigned on every request call and read only right after that assignment, so it holds just
     * the interface from the latest Retrofit instance.
     */
    private lateinit var apiInterface: ApiTokoInterface
    private lateinit var apiAuthInterface: ApiAuthInterface
    private val saveResult = MutableLiveData<BaseResponse<String>>()
    private val categories = MutableLiveData<ArrayList<CategoryModel>>()
    private val slug = MutableLiveData<String>()
    private val statusMessage = MutableLiveData<String>()
    private val responseResult = MutableLiveData<BaseResponse<String>>()


    fun saveRalveNix(
        tkn: String,
        idUsaha: String,
        idKatUsaha: String,
        name: String,
        slug: String,
        alamat: String,
        noTelp: String,
        ): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        // If createRetrofitV4 returns null, the !! throws a NullPointerException here, before any
        // parameters are built.
        apiAuthInterface = retrofit?.create(ApiAuthInterface::class.java)!!
        val hashMap = MiscUtils.singletonMap("a", "svRalveNix")
        // An empty idUsaha leaves the key out of the JSON, so "" sends only the other fields while
        // "7" adds "idUsaha":"7". The remaining keys are always written, even when they are empty.
        if (idUsaha != "") {
            hashMap["idUsaha"] = idUsaha
        }
        hashMap["idKatUsaha"] = idKatUsaha
        hashMap["nmUsaha"] = name
        hashMap["alamat"] = alamat
        hashMap["slug"] = slug
        hashMap["noHp"] = noTelp

        // Gson writes the map as one flat JSON object such as {"a":"svRalveNix","nmUsaha":"..."}.
        // HashMap iteration order is not fixed, so the field order may vary.
        val paramsJson = Gson().toJson(hashMap)

        val encryptedParams = encrypt(paramsJson)
        // Nothing goes over the network until the returned Observable is subscribed.
        return apiAuthInterface.doSaveRalveNix(tkn, encryptedParams)
    }

    fun fetchKategoriUsaha(tkn: String): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiAuthInterface = retrofit?.create(ApiAuthInterface::class.java)!!
        val hashMap = MiscUtils.singletonMap("a", "getKatUsaha")
        val paramsJson = Gson().toJson(hashMap)

        val encryptedParams = encrypt(paramsJson)
        return apiAuthInterface.getKategoriUsaha(tkn, encryptedParams)
    }

    fun fetchSlug(tkn: String, txt: String): Observable<BaseResponse<String>> {
        // returns the API Retrofit instance
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiTokoInterface::class.java)!!

        // request parameters as a HashMap
        val hashMap = hashMapOf("a" to "getSlug", "txt" to txt)

        val paramsJson = Gson().toJson(hashMap)

        val encryptedParams = encrypt(paramsJson)
        return apiInterface.getSlugApi(tkn, encryptedParams)

    }

    fun getSaveResult(): MutableLiveData<BaseResponse<String>> = saveResult

    fun getResponseResult(): MutableLiveData<BaseResponse<String>> = responseResult

    fun getSlug(): MutableLiveData<String> = slug

    fun getStatusMessage(): MutableLiveData<String> = statusMessage

    fun getCategories(): MutableLiveData<ArrayList<CategoryModel>> = categories

    /**
     * This observer takes a plain String and decrypts the whole emission, not a data field of a
     * BaseResponse.
     */
    fun slugObserver(): ApiObserver<String> {
        return object : ApiObserver<String>() {
            override fun onNext(data: String) {
                // viewModelScope is cancelled once the ViewModel is cleared, so a result that
                // arrives afterwards is not posted.
                viewModelScope.launch {
                    getSlug().postValue(decrypt(data))
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    fun successKategoriUsaha(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                val gson = MiscUtils.createGson("data", data)
                // The data field is decrypted before it is parsed. CategoryListTypeToken keeps the
                // element type that erasure would drop, so Gson builds CategoryModel objects
                // rather than generic maps.
                val dataN = gson.fromJson<ArrayList<CategoryModel>>(
                    decrypt(data.data),
                    CategoryListTypeToken().type
                )
                viewModelScope.launch { getCategories().postValue(dataN) }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    fun responseObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // The response is forwarded as it is, without decrypt being called on its data, so
                // observers of getResponseResult get the raw payload.
                viewModelScope.launch { getResponseResult().postValue(data) }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }
}
