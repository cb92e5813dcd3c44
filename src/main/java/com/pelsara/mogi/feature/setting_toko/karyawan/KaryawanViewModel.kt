/*
 * Prepares employee and store requests for a store's settings screen and turns their replies into
 * LiveData values. Each request method builds a fresh Retrofit service and puts an action name
 * under the "a" key in a map with its arguments. It serialises the map with Gson, passes it
 * through the inherited encrypt and returns the Observable without subscribing. The caller
 * subscribes that Observable with one of the observer factories, which decrypt the reply, parse it
 * with Gson and post it to the matching LiveData, or pass failures to handleError. The employee
 * list also goes through a Room cache keyed by idToko, which only loadUsers sets, so loadUsers
 * must run before its observer receives a result.
 */
package com.pelsara.mogi.feature.setting_toko.karyawan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.DataKaryawanModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.RoleModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiTokoInterface

import app.base.BaseAuthViewModel

import karyawandb.KaryawanEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import io.reactivex.rxjava3.observers.DisposableObserver

import app.network.ApiV4Client

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MultipartBody
import okhttp3.RequestBody

import io.reactivex.rxjava3.core.Observable

import app.store.TokoDBModel

class KaryawanViewModel : BaseAuthViewModel() {
    /**
     * Every request method reassigns this just before using it, so each call uses a service from a
     * newly created Retrofit instance; because it is lateinit, reading it before any request
     * method has run throws.
     */
    private lateinit var apiInterface: ApiTokoInterface

    val tokoList     = MutableLiveData<ArrayList<DataTokoModel>>()
    val message      = MutableLiveData<String>()
    val response     = MutableLiveData<SimpleResponseModel>()
    val roles        = MutableLiveData<ArrayList<RoleModel>>()
    /**
     * A var rather than a val because resetKaryawanDetail swaps in another instance;
     * karyawanDetail() returns whichever instance is current at the time of the call.
     */
    var detail       = MutableLiveData<DataKaryawanModel>()
    val karyawanList = MutableLiveData<ArrayList<DataKaryawanModel>>()
    val saveResult   = MutableLiveData<SimpleResponseModel>()
    /**
     * The store whose employees the list observer caches and reads back; only loadUsers writes it,
     * and until then it holds the empty string.
     */
    var idToko: String = ""
        private set

    fun getUserDetail(
        tkn: String,
        userId: String
    ): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        // The !! throws a NullPointerException when createRetrofitV4 returns null, so no
        // Observable is returned in that case; every request method repeats this step.
        apiInterface = retrofit?.create(ApiTokoInterface::class.java)!!
        // For userId "15" the map serialises to JSON holding "a":"getUserDtl" and "userId":"15"
        // before it is encrypted.
        val hashMap = hashMapOf<String, Any>("a" to "getUserDtl", "userId" to userId)
        val data = encrypt(Gson().toJson(hashMap))
        return apiInterface.getUsers(tkn, data)
    }

    fun loadUsers(
        tkn: String,
        idToko: String,
        cari: String,
        page: Int
    ): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiTokoInterface::class.java)!!
        // Saved before the request goes out, because successGetDataKaryawan reads this field later
        // to delete, insert and look up cached rows for this store.
        this.idToko = idToko
        val hashMap = hashMapOf<String, Any>("a" to "getUsers", "idToko" to idToko)
        // cari is sent even when it is empty, unlike the optional keys in saveKaryawan.
        hashMap["cari"] = cari
        val data = encrypt(Gson().toJson(hashMap))
        return apiInterface.getUsers(tkn, data)
    }

    fun deleteUser(
        tkn: String,
        userId: String
    ): Observable<SimpleResponseModel> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiTokoInterface::class.java)!!
        // The same payload shape as getUserDtl, but the reply is parsed by the service straight
        // into a SimpleResponseModel rather than an encrypted string.
        val hashMap = hashMapOf<String, Any>("a" to "delUser", "userId" to userId)
        val data = encrypt(Gson().toJson(hashMap))
        return apiInterface.doDelKaryawan(tkn, data)
    }

    fun fetchPrefix(tkn: String): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiTokoInterface::class.java)!!
        // The payload carries only the action name, with no other arguments.
        val hashMap = hashMapOf<String, Any>("a" to "getPrefix")
        val data = encrypt(Gson().toJson(hashMap))
        return apiInterface.getPrefixApi(tkn, data)
    }

    fun saveKaryawan(
        tkn: String,
        userId: String,
        u: String,
        p: String,
        role: String,
        nm: String,
        phone: String,
        idToko: ArrayList<String>,
        delGambar: Int,
        delKtp: Int,
        gambar: MultipartBody.Part?,
        ktp: MultipartBody.Part?
    ): Observable<SimpleResponseModel> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiTokoInterface::class.java)!!
        val hashMap = hashMapOf<String, Any>("a" to "saveUsers")
        // userId and p are added only when they are non-empty; u, noHp, role and nm are always
        // sent, even as empty strings.
        if (userId.isNotEmpty()) hashMap["userId"] = userId
        hashMap["u"] = u
        if (p.isNotEmpty()) hashMap["p"] = p
        hashMap["noHp"] = phone
        hashMap["role"] = role
        hashMap["nm"] = nm
        // Gson writes the store list as a JSON array, for example ["3","7"], and the two delete
        // flags as numbers such as 0 or 1.
        hashMap["idToko"] = idToko
        hashMap["delGambar"] = delGambar
        hashMap["delKtp"] = delKtp

        val data = encrypt(Gson().toJson(hashMap))
        // The encrypted payload goes out as a text/plain request body, alongside any image parts.
        val body = data.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )

        // One of four service overloads is chosen by which files are present: with only ktp set,
        // the third branch sends body plus ktp; with neither set, only the body is sent.
        return if (gambar != null && ktp != null) {
            apiInterface.doSaveKaryawan(tkn, body, gambar, ktp)
        } else if (gambar != null) {
            apiInterface.doSaveKaryawan(tkn, body, gambar)
        } else if (ktp != null) {
            apiInterface.doSaveKaryawan(tkn, body, ktp)
        } else {
            apiInterface.doSaveKaryawan(tkn, body)
        }
    }

    fun fetchRoles(tkn: String): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiTokoInterface::class.java)!!
        val hashMap = hashMapOf<String, Any>("a" to "getRoles")
        val data = encrypt(Gson().toJson(hashMap))
        return apiInterface.getRoles(tkn, data)
    }

    fun fetchToko(tkn: String): Observable<BaseResponse<String>> {
        val retrofit = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiTokoInterface::class.java)!!
        val hashMap = hashMapOf<String, Any>("a" to "getToko")
        val data = encrypt(Gson().toJson(hashMap))
        return apiInterface.getToko(tkn, data)
    }

    /**
     * Decrypts each emitted string and posts it to message, which usernamePrefix() exposes;
     * onComplete does nothing and errors go to handleError.
     */
    fun createStringObserver(): DisposableObserver<String> = object : DisposableObserver<String>() {

        override fun onNext(data: String) {
            message.postValue(decrypt(data))
        }

        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            handleError(e)
        }

    }

    fun createResponseObserver(): DisposableObserver<SimpleResponseModel> =
        object : DisposableObserver<SimpleResponseModel>() {

            override fun onNext(data: SimpleResponseModel) {
                // Posts each reply as it arrives, without decrypting it; deleteResult() exposes
                // this LiveData.
                this@KaryawanViewModel.response.postValue(data)
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }

    /**
     * Parses the decrypted data field as a JSON array of stores and posts the list to tokoList.
     */
    fun successGetData(): DisposableObserver<BaseResponse<String>> =
        object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                val dataN = Gson().fromJson(
                    decrypt(response.data),
                    object : TypeToken<ArrayList<DataTokoModel>>() {}.type
                ) as ArrayList<DataTokoModel>
                // Launching in viewModelScope means the post is skipped once the ViewModel has
                // been cleared, because that scope is cancelled then.
                viewModelScope.launch { tokoList.postValue(dataN) }
            }
            override fun onError(e: Throwable) = handleError(e)
            override fun onComplete() {}
        }

    /**
     * On success the fetched list is written to the cache before it is posted; on error the cached
     * list for the same store is posted instead, so the screen still gets the employees from the
     * last successful load.
     */
    fun successGetDataKaryawan(): DisposableObserver<BaseResponse<String>> =
        object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                val dataN = Gson().fromJson(
                    decrypt(response.data),
                    object : TypeToken<ArrayList<DataKaryawanModel>>() {}.type
                ) as ArrayList<DataKaryawanModel>

                // Replace the locally cached employees of this store with the fetched ones
                CoroutineScope(Dispatchers.IO).launch {
                    val dao = MogiRoomDatabase.getDatabase(MultiDexApp.application).karyawanDao()
                    // Clearing every row of the store first means employees missing from the new
                    // reply do not remain in the cache.
                    dao.deleteByIdToko(idToko)

                    // Null fields are stored as empty strings and a null idRole is stored as 0.
                    dataN.forEach { item ->
                        val dbTokoList = (item.toko ?: arrayListOf()).mapTo(ArrayList()) { t ->
                            TokoDBModel(
                                idToko = t.idToko ?: "",
                                nmToko = t.nmToko ?: "",
                                alamat = t.alamat ?: "",
                                noHp = t.noHp ?: "",
                                gambar = t.gambar ?: "",
                                prefix = t.prefix ?: ""
                            )
                        }

                        // Each row takes the view model's idToko rather than the item's own, so
                        // getByIdToko in onError finds it under the store that was requested.
                        MogiRoomDatabase.getDatabase(MultiDexApp.application).karyawanDao().insert(
                            KaryawanEntity(
                                userid = item.userId ?: "",
                                username = item.u ?: "",
                                password = item.p ?: "",
                                nm = item.nm ?: "",
                                nmToko = item.nmToko ?: "",
                                idToko = idToko,
                                idRole = item.idRole ?: 0,
                                role = item.role ?: "",
                                toko = dbTokoList,
                                noHp = item.noHp ?: "",
                                gambar = item.gambar ?: "",
                                ktp = item.ktp ?: ""
                            )
                        )
                    }
                    // Posted only after all inserts have finished, so the list reaches the screen
                    // after the cache already holds it.
                    viewModelScope.launch { karyawanList.postValue(dataN) }
                }
            }
            override fun onError(e: Throwable) {
                // Fall back to the locally cached employees of this store
                CoroutineScope(Dispatchers.IO).launch {
                    // Reads the rows saved under idToko by an earlier successful load; if none
                    // were saved, the list posted below is empty.
                    val cached = MultiDexApp.database.karyawanDao().getByIdToko(idToko)
                    val models = ArrayList<DataKaryawanModel>().apply {
                        cached.forEach { k ->
                            val toko = ArrayList<DataTokoModel>()
                            // Each cached store is turned back into a DataTokoModel, with defToko
                            // and jmlKaryawan taken as the cache holds them.
                            for (t in k.toko) {
                                toko.add(
                                    DataTokoModel(
                                        t.idToko,
                                        t.nmToko,
                                        t.alamat,
                                        t.noHp,
                                        t.gambar,
                                        t.prefix,
                                        t.defToko,
                                        t.jmlKaryawan
                                    )
                                )
                            }
                            // The last argument is false for every employee rebuilt from the
                            // cache.
                            add(DataKaryawanModel(
                                k.userid,
                                k.username,
                                k.password,
                                k.nm,
                                k.nmToko,
                                k.idToko,
                                k.idRole,
                                k.role,
                                toko,
                                k.noHp,
                                k.gambar,
                                k.ktp,
                                false
                            ))
                        }
                    }
                    // handleError runs first and the cached list is posted after it, both from a
                    // coroutine in viewModelScope.
                    viewModelScope.launch {
                        handleError(e)
                        karyawanList.postValue(models)
                    }
                }
            }
            override fun onComplete() {}
        }

    fun successGetDetailKaryawan(): DisposableObserver<BaseResponse<String>> =
        object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                // Parses the decrypted data as a single employee object rather than an array.
                val dataN = Gson().fromJson(
                    decrypt(response.data),
                    object : TypeToken<DataKaryawanModel>() {}.type
                ) as DataKaryawanModel
                // detail is read when the coroutine runs, so the value goes to whichever instance
                // is current after any resetKaryawanDetail call.
                viewModelScope.launch { detail.postValue(dataN) }
            }
            override fun onError(e: Throwable) = handleError(e)
            override fun onComplete() {}
        }

    fun successGetRoles(): DisposableObserver<String> =
        object : DisposableObserver<String>() {
            // Takes a plain string rather than a BaseResponse, then decrypts it, parses it as a
            // role array and posts it to roles.
            override fun onNext(data: String) {
                val dataN = Gson().fromJson(
                    decrypt(data),
                    object : TypeToken<ArrayList<RoleModel>>() {}.type
                ) as ArrayList<RoleModel>
                viewModelScope.launch { roles.postValue(dataN) }
            }
            override fun onError(e: Throwable) = handleError(e)
            override fun onComplete() {}
        }

    fun createSaveObserver(): DisposableObserver<SimpleResponseModel> =
        object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(data: SimpleResponseModel) {
                // saveResult is exposed through submitResult(), apart from the delete replies in
                // response.
                viewModelScope.launch { saveResult.postValue(data) }
            }
            override fun onError(e: Throwable) = handleError(e)
            override fun onComplete() {}
        }

    /*
     * The employee form calls the requests, observers and results under these names: the
     * username prefix and the store list come as plain data, the roles and the detail as replies.
     */
    fun fetchTokoList(tkn: String) = fetchToko(tkn)
    /**
     * fetchUsernamePrefix sends the getPrefix action.
     */
    fun fetchUsernamePrefix(tkn: String) = fetchPrefix(tkn)
    /**
     * fetchKaryawanPrefix sends the getRoles action; karyawanPrefixObserver takes the same
     * BaseResponse type and fills roles.
     */
    fun fetchKaryawanPrefix(tkn: String) = fetchRoles(tkn)
    fun fetchKaryawanDetail(tkn: String, userId: String) = getUserDetail(tkn, userId)
    fun deleteKaryawan(tkn: String, userId: String) = deleteUser(tkn, userId)
    fun submitKaryawan(
        tkn: String, userId: String, u: String, p: String, role: String, nm: String, phone: String,
        idToko: ArrayList<String>, delGambar: Int, delKtp: Int, gambar: MultipartBody.Part?, ktp: MultipartBody.Part?
    ) = saveKaryawan(tkn, userId, u, p, role, nm, phone, idToko, delGambar, delKtp, gambar, ktp)

    /**
     * Each call returns a new observer object, so a disposed observer is never handed out again.
     */
    fun usernamePrefixObserver() = createStringObserver()
    fun karyawanDetailObserver() = successGetDetailKaryawan()
    fun deleteKaryawanObserver() = createResponseObserver()
    fun submitKaryawanObserver() = createSaveObserver()

    fun tokoListObserver(): DisposableObserver<String> = object : DisposableObserver<String>() {
        override fun onNext(data: String) {
            // Parses the decrypted string as a store array and posts it to tokoList, the same
            // LiveData that successGetData fills.
            val dataN: ArrayList<DataTokoModel> = Gson().fromJson(decrypt(data), object : TypeToken<ArrayList<DataTokoModel>>() {}.type)
            viewModelScope.launch { tokoList.postValue(dataN) }
        }
        override fun onError(e: Throwable) = handleError(e)
        override fun onComplete() {}
    }

    fun karyawanPrefixObserver(): DisposableObserver<BaseResponse<String>> = object : DisposableObserver<BaseResponse<String>>() {
        override fun onNext(response: BaseResponse<String>) {
            // Decodes a role array from the data field of the reply and posts it to roles, like
            // successGetRoles does for a plain string.
            val dataN: ArrayList<RoleModel> = Gson().fromJson(decrypt(response.data), object : TypeToken<ArrayList<RoleModel>>() {}.type)
            viewModelScope.launch { roles.postValue(dataN) }
        }
        override fun onError(e: Throwable) = handleError(e)
        override fun onComplete() {}
    }

    /**
     * These accessors return the mutable LiveData objects themselves, not read-only views.
     */
    fun roleList() = roles
    fun karyawanDetail() = detail
    fun usernamePrefix() = message
    fun tokoList() = tokoList
    fun submitResult() = saveResult
    fun deleteResult() = response
    fun errorMessage() = errorMessage

    /** A fresh detail LiveData, so a delivered detail is not delivered again. */
    fun resetKaryawanDetail(empty: MutableLiveData<DataKaryawanModel>) {
        // Observers on the replaced instance stay attached to it and receive no later details, so
        // the caller has to observe karyawanDetail() again after this call.
        detail = empty
    }
}
