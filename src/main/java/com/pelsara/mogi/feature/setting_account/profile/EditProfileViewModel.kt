/*
 * Builds encrypted requests for the account profile screen and turns the encrypted replies into
 * LiveData values for it. Each request method creates a fresh Retrofit service and serializes a
 * small map whose "a" key names the server action. It then encrypts that JSON and returns the
 * Observable unsubscribed. The caller subscribes it with one of the factory observers below, which
 * decrypt the reply's data string, parse it with Gson into the model for that action and post it
 * to the matching LiveData. Errors from every stream go to the inherited handleError.
 */
package com.pelsara.mogi.feature.setting_account.profile

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.CategoryModel
import com.pelsara.mogi.model.RalveNixModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiAuthInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiV4Client
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.rxjava3.core.Observable

class EditProfileViewModel : BaseAuthViewModel() {

    /**
     * Written only by successGetDataProfile, through postValue, so observers receive it on the
     * main thread.
     */
    val profileLiveData = MutableLiveData<UserLoginModel>()
    /**
     * Holds the parsed reply to an editProfile call, posted by successUpdateDataProfile.
     */
    val updateProfileResult = MutableLiveData<SimpleResponseModel>()

    /**
     * Receives the first entry of the getRalveNix reply list, or null when that list is empty.
     */
    val ralveNixLiveData = MutableLiveData<RalveNixModel>()
    /**
     * The full list parsed from the getKatUsaha reply by successKategoriUsaha.
     */
    val categoryListLiveData = MutableLiveData<ArrayList<CategoryModel>>()
    val updateRalveNixResult = MutableLiveData<SimpleResponseModel>()
    /**
     * Set to an empty string by resetMessageObserver each time its stream emits.
     */
    val messageLiveData = MutableLiveData<String>()
    val successMessageLiveData = MutableLiveData<String>()
    val linkGoogleLiveData = MutableLiveData<String>()
    val unlinkMessageLiveData = MutableLiveData<String>()
    /**
     * Reassigned at the start of every request method, so no request depends on another having run
     * first.
     */
    private lateinit var apiAuthInterface: ApiAuthInterface

    fun fetchProfile(tkn: String): Observable<BaseResponse<String>> {
        // The !! turns a null result from createRetrofitV4 into a NullPointerException thrown by
        // this call itself, before any Observable exists for handleError to see.
        apiAuthInterface = ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!

        // The request map is sent as encrypted JSON
        val mapItem = hashMapOf("a" to "getProfile")
        val json = Gson().toJson(mapItem)
        val data = encrypt(json)

        return apiAuthInterface.doGetProfile(tkn, data)
    }

    /**
     * Sends the profile fields as one encrypted text body, plus the photo part when one is given.
     * Gson writes delGambar as a JSON number, so 1 travels as 1, not "1".
     */
    fun editProfile(
        tkn: String,
        p: String,
        nm: String,
        email: String,
        noHp: String,
        delGambar: Int,
        fotoPart: MultipartBody.Part?
    ): Observable<BaseResponse<String>> {
        apiAuthInterface = ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!

        // Any as the value type lets the Int delGambar sit beside the strings in one map.
        val mapItem = hashMapOf<String, Any>()
        mapItem["a"] = "editProfile"
        mapItem["p"] = p
        mapItem["nm"] = nm
        mapItem["email"] = email
        mapItem["noHp"] = noHp
        mapItem["delGambar"] = delGambar

        val json = Gson().toJson(mapItem)
        val data = encrypt(json)
        // The encrypted string goes in a text/plain body, so it can travel as its own request part
        // beside a MultipartBody.Part photo.
        val requestBody =
            data.let { RequestBody.create("text/plain".toMediaTypeOrNull(), it) }

        // A null fotoPart selects the doEditProfile overload that takes only the encrypted body.
        return if (fotoPart != null) {
            apiAuthInterface.doEditProfile(
                tkn,
                requestBody,
                fotoPart
            )
        } else {
            apiAuthInterface.doEditProfile(tkn, requestBody)
        }
    }

    fun fetchRalveNix(tkn: String): Observable<BaseResponse<String>> {
        apiAuthInterface = ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!

        val mapItem = hashMapOf("a" to "getRalveNix")
        val json = Gson().toJson(mapItem)
        val data = encrypt(json)

        return apiAuthInterface.doGetRalveNix(tkn, data)
    }


    fun linkGoogle(tkn: String, id: String): Observable<BaseResponse<String>> {
        apiAuthInterface =
            ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!

        // The Google id travels inside the encrypted JSON next to the action name, never as a
        // separate parameter.
        val mapItem =
            hashMapOf("a" to "linkGoogle", "id" to id)

        val json = Gson().toJson(mapItem)
        val data = encrypt(json)

        return apiAuthInterface.doLinkGoogle(tkn, data)
    }

    /**
     * The JSON keys differ from some parameter names. name is sent as "nmUsaha" and noTelp as
     * "noHp", while idUsaha, idKatUsaha, slug and alamat keep their own names.
     */
    fun saveRalveNix(
        tkn: String,
        idUsaha: String,
        idKatUsaha: String,
        name: String,
        slug: String,
        alamat: String,
        noTelp: String
    ): Observable<BaseResponse<String>> {
        apiAuthInterface = ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!

        val mapItem = hashMapOf<String, Any>()
        mapItem["a"] = "svRalveNix"
        mapItem["idUsaha"] = idUsaha
        mapItem["idKatUsaha"] = idKatUsaha
        mapItem["nmUsaha"] = name
        mapItem["alamat"] = alamat
        mapItem["slug"] = slug
        mapItem["noHp"] = noTelp


        val json = Gson().toJson(mapItem)
        val data = encrypt(json)

        return apiAuthInterface.doSaveRalveNix(tkn, data)
    }

    fun fetchCategories(tkn: String): Observable<BaseResponse<String>> {
        apiAuthInterface = ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!

        val mapItem = hashMapOf("a" to "getKatUsaha")
        val json = Gson().toJson(mapItem)
        val data = encrypt(json)

        return apiAuthInterface.getKategoriUsaha(tkn, data)
    }

    fun unlinkGoogle(tkn: String): Observable<BaseResponse<String>> {
        apiAuthInterface =
            ApiV4Client.createRetrofitV4()?.create(ApiAuthInterface::class.java)!!

        val mapItem = hashMapOf("a" to "unlinkGoogle")
        val json = Gson().toJson(mapItem)
        val data = encrypt(json)

        return apiAuthInterface.doUnLinkGoogle(tkn, data)
    }

    /**
     * Each call builds a new observer. A DisposableObserver may be subscribed only once, so every
     * subscription needs its own call. onComplete stays empty because each reply is handled fully
     * in onNext.
     */
    fun successGetDataProfile(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            /**
             * Decrypts the data string and parses it as a single UserLoginModel, not a list.
             */
            override fun onNext(data: BaseResponse<String>) {
                val gson = Gson()
                val typeToken = object : TypeToken<UserLoginModel>() {}
                val dataN: UserLoginModel = gson.fromJson(
                    decrypt(data.data),
                    typeToken.type
                )

                // postValue may be called from any thread. If two values are posted before the
                // main thread runs, observers see only the last one.
                viewModelScope.launch {
                    profileLiveData.postValue(dataN)
                }
            }
        }
    }

    fun successGetRalveNix(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(data: BaseResponse<String>) {
                val gson = Gson()
                // TypeToken keeps the element type of the generic list, which erasure would
                // otherwise lose; without it Gson would build maps instead of RalveNixModel
                // objects.
                val typeToken = object : TypeToken<ArrayList<RalveNixModel>>() {}
                // The reply arrives as a list even though only one entry is used below.
                val dataN: ArrayList<RalveNixModel> = gson.fromJson(
                    decrypt(data.data),
                    typeToken.type
                )

                viewModelScope.launch {
                    // Only the first entry of the decrypted list is published; an empty list
                    // publishes null.
                    ralveNixLiveData.postValue(dataN.firstOrNull())
                }
            }
        }
    }

    fun successKategoriUsaha(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(data: BaseResponse<String>) {
                val gson = Gson()
                val typeToken = object : TypeToken<ArrayList<CategoryModel>>() {}
                // The whole list is posted unchanged. An empty list reaches observers as an empty
                // ArrayList.
                val dataN: ArrayList<CategoryModel> = gson.fromJson(
                    decrypt(data.data),
                    typeToken.type
                )

                viewModelScope.launch {
                    categoryListLiveData.postValue(dataN)
                }
            }
        }
    }

    /**
     * Ignores the reply body and only clears messageLiveData, so any successful request can serve
     * to reset the shown message. A failed request leaves the message as it was and goes to
     * handleError instead.
     */
    fun resetMessageObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    messageLiveData.postValue("")
                }
            }
        }
    }

    /**
     * Works like resetMessageObserver but clears successMessageLiveData, so the two messages can
     * be reset separately.
     */
    fun resetSuccessMessageObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    successMessageLiveData.postValue("")
                }
            }
        }
    }

    /**
     * Parses the editProfile reply as one SimpleResponseModel and posts it to updateProfileResult.
     */
    fun successUpdateDataProfile(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(data: BaseResponse<String>) {
                val gson = Gson()
                val typeToken = object : TypeToken<SimpleResponseModel>() {}
                val dataN: SimpleResponseModel = gson.fromJson(
                    decrypt(data.data),
                    typeToken.type
                )

                viewModelScope.launch {
                    updateProfileResult.postValue(dataN)
                }
            }
        }
    }

    /**
     * Parses the saveRalveNix reply the same way as successUpdateDataProfile, but posts it to
     * updateRalveNixResult.
     */
    fun successUpdateRalveNix(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(data: BaseResponse<String>) {
                val gson = Gson()
                val typeToken = object : TypeToken<SimpleResponseModel>() {}
                // The TypeToken here names a plain class, so passing
                // SimpleResponseModel::class.java would yield the same result. The list parsers
                // above are the ones that need it.
                val dataN: SimpleResponseModel = gson.fromJson(
                    decrypt(data.data),
                    typeToken.type
                )

                viewModelScope.launch {
                    updateRalveNixResult.postValue(dataN)
                }
            }
        }
    }

    /** The name the account menus give successGetDataProfile. */
    fun profileObserver() = successGetDataProfile()

    /** The Facebook link results the profile screen observes. */
    val facebookLinkedLiveData = MutableLiveData<String>()
    val facebookUnlinkedLiveData = MutableLiveData<String>()
}
