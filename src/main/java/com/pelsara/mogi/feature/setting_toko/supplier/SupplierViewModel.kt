/*
 * Builds encrypted JSON requests for supplier delete, save, detail and list calls on
 * ApiInventoryInterface, and returns each call's result for the caller to subscribe to with the
 * matching observer from the create*Observer methods. The observers decrypt responses and publish
 * them through the LiveData fields, always assigning on viewModelScope. List results are also
 * written to the Room supplier cache, tagged with the logged-in user's id. On errors, the detail
 * and list observers read that cache instead. Order matters: getSupplierDetail and getSupplierList
 * record supplierId and supplierCari, and the observers read those fields later.
 */
package com.pelsara.mogi.feature.setting_toko.supplier

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.SupplierModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiInventoryInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiV4Client
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.supplier.SupplierDBModel

class SupplierViewModel : BaseAuthViewModel() {

    val deleteResult = MutableLiveData<SimpleResponseModel>()
    val supplierLiveData = MutableLiveData<SupplierModel>()
    val supplierListLiveData = MutableLiveData<ArrayList<SupplierModel>>()
    val saveResult = MutableLiveData<SimpleResponseModel>()

    /**
     * Reassigned on every request. The `it!!` in each request method throws a NullPointerException
     * when createRetrofitV4 returns null, before any payload is built.
     */
    private lateinit var apiInterface: ApiInventoryInterface

    /**
     * Set by getSupplierDetail and read only by the detail observer's error fallback. It stays
     * empty until a detail request has been made.
     */
    private var supplierId = ""

    /**
     * The last search term passed to getSupplierList. The list observer treats an empty value as
     * an unfiltered list, which permits replacing the whole cache.
     */
    private var supplierCari = ""

    /**
     * Serializes the action map with Gson, encrypts the JSON string, and sends it as a single
     * parameter next to the token, the same request shape used by the detail and list calls.
     */
    fun deleteSupplier(token: String, idSupplier: String) =
        ApiV4Client.createRetrofitV4()
            ?.create(ApiInventoryInterface::class.java)
            .also { apiInterface = it!! }
            .let {
                val data = hashMapOf(
                    "a" to "delSupplier",
                    "idSupplier" to idSupplier
                )
                val getData = Gson().toJson(data)
                val encryptJson = encrypt(getData)
                apiInterface.doDelSupplier(token, encryptJson)
            }

    fun saveSupplier(
        token: String,
        idSupplier: String,
        nmSupplier: String,
        descSupplier: String,
        noSupplier: String,
        alamat: String,
        delGambar: Int,
        gambar: MultipartBody.Part?
    ) = ApiV4Client.createRetrofitV4()
        ?.create(ApiInventoryInterface::class.java)
        .also { apiInterface = it!! }
        .let {
            // The "a" entry names the server action. Values are typed Any so that delGambar is
            // serialized as a JSON number and the rest as strings.
            val data = hashMapOf<String, Any>("a" to "svSupplier")
            // An empty idSupplier leaves the key out of the payload entirely rather than sending
            // an empty string.
            if (idSupplier.isNotEmpty()) {
                data["idSupplier"] = idSupplier
            }
            data["nmSupplier"] = nmSupplier
            data["noHp"] = noSupplier
            data["descSupplier"] = descSupplier
            data["alamat"] = alamat
            data["delGambar"] = delGambar
            val getData = Gson().toJson(data)
            val encryptJson = encrypt(getData)
            // Unlike the other requests, the encrypted JSON goes out as a text/plain request body,
            // so it can travel alongside an optional multipart image part.
            val mediaType = "text/plain".toMediaTypeOrNull()
            val body = encryptJson.toRequestBody(mediaType)
            // A non-null image part selects the three-argument doSaveSupplier overload. For a null
            // part, the elvis operator falls through to the overload without an image.
            gambar?.let { gb ->
                apiInterface.doSaveSupplier(token, body, gb)
            }
                ?: apiInterface.doSaveSupplier(token, body)
        }


    /**
     * Records idSupplier before sending, so the detail observer can look up the same supplier in
     * the cache if the call fails.
     */
    fun getSupplierDetail(token: String, idSupplier: String) =
        ApiV4Client.createRetrofitV4()
            ?.create(ApiInventoryInterface::class.java)
            .also {
                apiInterface = it!!
                supplierId = idSupplier
            }
            .let {
                val data = hashMapOf(
                    "a" to "getSupplierDtl",
                    "idSupplier" to idSupplier
                )
                val getData = Gson().toJson(data)
                val encryptJson = encrypt(getData)
                apiInterface.getSupplierDtl(token, encryptJson)
            }


    /**
     * Only the action and the search term are encrypted into the request. The term is also stored
     * in supplierCari for the list observer.
     */
    fun getSupplierList(token: String, cari: String, page: Int) =
        ApiV4Client.createRetrofitV4()
            ?.create(ApiInventoryInterface::class.java)
            .also {
                apiInterface = it!!
                supplierCari = cari
            }
            .let {
                val data = hashMapOf(
                    "a" to "getSupplier",
                    "cari" to cari
                )
                val getData = Gson().toJson(data)
                val encryptJson = encrypt(getData)
                apiInterface.getSupplier(token, encryptJson)
            }

    fun createDeleteObserver(): DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(model: SimpleResponseModel) {
                // viewModelScope runs on the main dispatcher, so LiveData.value is assigned on the
                // main thread even if onNext arrives on another thread.
                viewModelScope.launch {
                    deleteResult.value = model
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    fun createDetailObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                // response.data holds an encrypted JSON string. It is decrypted and then parsed
                // into a single SupplierModel.
                val decrypt = Gson().fromJson<SupplierModel>(
                    decrypt(response.data), object : TypeToken<SupplierModel>() {}.type
                )
                viewModelScope.launch {
                    supplierLiveData.value = decrypt
                }
            }

            /**
             * The Room lookup runs on Dispatchers.IO and the result is handed back to
             * viewModelScope. handleError runs first, and the cached model is then published as if
             * it were a normal result.
             */
            override fun onError(e: Throwable) {
                // Fall back to the locally cached supplier
                CoroutineScope(Dispatchers.IO).launch {
                    val getDetail =
                        MultiDexApp.database.supplierDao().getById(supplierId).let {
                            SupplierModel(
                                it.idSupplier,
                                it.nmSupplier,
                                it.descSupplier,
                                it.noHp,
                                it.alamat,
                                it.status,
                                it.gambar,
                                false
                            )
                        }
                    viewModelScope.launch {
                        handleError(e)
                        supplierLiveData.value = getDetail
                    }
                }
            }

            override fun onComplete() {

            }
        }
    }

    fun createListObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                val decrypt = Gson().fromJson<ArrayList<SupplierModel>>(
                    decrypt(response.data), object : TypeToken<ArrayList<SupplierModel>>() {}.type
                )
                // The logged-in user is parsed from JSON stored under the "dataL" preference key.
                // Its userId tags every cached row and scopes the deletion.
                val tokoId =
                    Gson().fromJson(MultiDexApp.preferences.getString("dataL", "").toString(), UserLoginModel::class.java)
                // Store the fetched list in the local cache of this user's suppliers
                val isFullList = supplierCari.isEmpty()
                CoroutineScope(Dispatchers.IO).launch {
                    // For an unfiltered list, deleting first drops suppliers the server no longer
                    // returns, then rows are inserted in list order. Null fields are stored as
                    // empty strings.
                    if (isFullList) {
                        MogiRoomDatabase.getDatabase(MultiDexApp.appContext).supplierDao()
                            .let { it.deleteByUserId(tokoId.userId.toString()) }
                    }
                    // Each supplier is inserted separately, in the order the server returned them.
                    decrypt.forEach {
                        MogiRoomDatabase.getDatabase(MultiDexApp.appContext).supplierDao().let { db ->
                            db.insert(
                                SupplierDBModel(
                                    it.idSupplier ?: "",
                                    it.nmSupplier ?: "",
                                    it.descSupplier ?: "",
                                    it.noHp ?: "",
                                    it.alamat ?: "",
                                    it.status ?: "",
                                    it.gambar ?: "",
                                    tokoId.userId.toString()
                                )
                            )
                        }
                    }
                    // The list is published only after all cache writes in this coroutine have
                    // finished.
                    viewModelScope.launch {
                        supplierListLiveData.value = decrypt
                    }
                }
            }

            /**
             * Reads back only the rows tagged with the current user's id, the same key used for
             * inserting and deleting in onNext.
             */
            override fun onError(e: Throwable) {
                // Fall back to the locally cached suppliers of this user
                CoroutineScope(Dispatchers.IO).launch {
                    val gson = Gson()
                    val model: UserLoginModel = gson.fromJson(
                        MultiDexApp.preferences.getString("dataL", "").toString(),
                        UserLoginModel::class.java
                    )
                    // If the cache holds no rows for this user, mapData stays empty and an empty
                    // list is published after handleError.
                    val data = MultiDexApp.database.supplierDao().getByUserId(model.userId.toString())
                    val mapData = arrayListOf<SupplierModel>()
                    data.forEach {
                        mapData += SupplierModel(
                            it.idSupplier,
                            it.nmSupplier,
                            it.descSupplier,
                            it.noHp,
                            it.alamat,
                            it.status,
                            it.gambar,
                            false
                        )
                    }
                    viewModelScope.launch {
                        handleError(e)
                        supplierListLiveData.value = mapData
                    }
                }
            }

            override fun onComplete() {

            }
        }
    }

    /**
     * Mirrors the delete observer: a server reply goes to saveResult, while a failure only reaches
     * handleError and leaves saveResult unchanged.
     */
    fun createSaveObserver(): DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(model: SimpleResponseModel) {
                viewModelScope.launch {
                    saveResult.value = model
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
