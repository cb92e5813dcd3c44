/*
 * Builds encrypted requests for store-related endpoints and turns their replies into LiveData
 * updates for the screen. Every request method puts an action name under key "a" in a map,
 * serializes it with Gson, runs it through encrypt, and returns the Observable from
 * ApiTokoInterface without subscribing. The caller subscribes that Observable with one of the
 * observer factories below. Those observers decrypt and parse the reply where needed and set a
 * LiveData on viewModelScope. Two of them also persist data: ddTokoObserver writes the user and
 * the selected store to preferences, and tokoListObserver rewrites the user's Room store cache and
 * reads it back on error.
 */
package com.pelsara.mogi.feature.data_toko

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.ReceiptSettingModel
import com.pelsara.mogi.model.TaxServiceModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiTokoInterface
import com.pelsara.mogi.utils.GsonControl
import app.network.ApiV4Client
import io.reactivex.rxjava3.observers.DisposableObserver as ApiObserver
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.graph.PreferenceHelper
import io.reactivex.rxjava3.core.Observable
import app.store.TokoDBModel

class DataTokoViewModel: BaseAuthViewModel() {
    /**
     * Filled with the raw reply envelope by tokoDtlObserver.
     */
    val tokoResult = MutableLiveData<BaseResponse<String>>()
    val simpleResult = MutableLiveData<SimpleResponseModel>()
    val tokoList = MutableLiveData<ArrayList<DataTokoModel>>()
    val selectedToko = MutableLiveData<DataTokoModel>()
    val taxService = MutableLiveData<TaxServiceModel>()
    /**
     * Filled by simpleDelObserver.
     */
    val simpleSaveResult = MutableLiveData<SimpleResponseModel>()
    val receiptSetting = MutableLiveData<ReceiptSettingModel>()
    /**
     * Filled with the undecrypted reply envelope by tokoResultObserver.
     */
    val receiptSaveResult = MutableLiveData<BaseResponse<String>>()
    /**
     * Filled by ddTokoObserver after it has written the store list to preferences.
     */
    val tokoDtlResult = MutableLiveData<BaseResponse<String>>()

    /**
     * Every request method reassigns this before use, so each request builds a fresh Retrofit
     * client; the !! throws when createRetrofitV4 returns null.
     */
    private lateinit var apiInterface: ApiTokoInterface

    /**
     * Sends only the action "ddToko" with the token; the reply's data field is an encrypted
     * string.
     */
    fun fetchDdToko(tkn: String): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTokoInterface::class.java)!!

        val body = hashMapOf("a" to "ddToko")
        val encdat = Gson().toJson(body)
        val ench = encrypt(encdat)
        return apiInterface.getDdToko(tkn, ench)
    }

    /**
     * Uses the same getDdToko call as fetchDdToko and differs only in the action value
     * "ddTokoUser".
     */
    fun fetchDdTokoUser(tkn: String): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTokoInterface::class.java)!!

        val body = hashMapOf("a" to "ddTokoUser")
        val encdat = Gson().toJson(body)
        val ench = encrypt(encdat)
        return apiInterface.getDdToko(tkn, ench)
    }

    fun fetchToko(tkn: String,cari: String,page: Int): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTokoInterface::class.java)!!

        // Only the search text travels in the payload; the page argument is not included.
        val body = hashMapOf("a" to "getToko", "cari" to cari)
        val encdat = Gson().toJson(body)
        val ench = encrypt(encdat)
        return apiInterface.getToko(tkn, ench)
    }

    /**
     * Returns a SimpleResponseModel rather than an encrypted string envelope.
     */
    fun deleteToko(tkn: String,idToko: String): Observable<SimpleResponseModel> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTokoInterface::class.java)!!

        val body = hashMapOf("a" to "delToko", "idToko" to idToko)
        val encdat = Gson().toJson(body)
        val ench = encrypt(encdat)
        return apiInterface.doDelToko(tkn, ench)
    }

    fun fetchReceiptToko(tkn: String,idToko: String): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTokoInterface::class.java)!!

        val body = hashMapOf("a" to "getReceiptToko", "idToko" to idToko)
        val encdat = Gson().toJson(body)
        val ench = encrypt(encdat)
        return apiInterface.doGetReceiptToko(tkn, ench)
    }

    fun fetchTaxDtl(tkn: String,idToko: String): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTokoInterface::class.java)!!

        val body = hashMapOf("a" to "getTaxDtl", "idToko" to idToko)
        val encdat = Gson().toJson(body)
        val ench = encrypt(encdat)
        return apiInterface.doGetTaxDtl(tkn, ench)
    }

    fun saveTax(tkn: String,idToko: String,tax: String,service: String): Observable<SimpleResponseModel> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTokoInterface::class.java)!!

        // Tax and service values are passed through as strings exactly as given.
        val body = hashMapOf("a" to "saveTax", "idToko" to idToko, "tax" to tax, "service" to service)
        val encdat = Gson().toJson(body)
        val ench = encrypt(encdat)
        return apiInterface.doSaveTax(tkn, ench)
    }

    /**
     * The map is typed Any because defToko and delGambar are Ints, which Gson writes as JSON
     * numbers next to the string fields.
     */
    fun saveToko(tokoId: String,
        tkn: String,
        name: String,
        alamat: String,
        noTelp: String,
        defToko: Int,
        delGambar: Int,
        part: MultipartBody.Part?): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTokoInterface::class.java)!!

        val jsn = hashMapOf<String, Any>("a" to "saveToko")
        // An empty tokoId leaves the idToko key out of the payload; for example, "" yields
        // {"a":"saveToko","nmToko":…} with no idToko.
        if(tokoId != "") {
            jsn["idToko"] = tokoId
        }
        jsn["nmToko"] = name
        jsn["alamat"] = alamat
        jsn["noHp"] = noTelp
        jsn["defToko"] = defToko
        jsn["delGambar"] = delGambar

        val encdat = Gson().toJson(jsn)
        val ench = encrypt(encdat)

        // The encrypted JSON is wrapped as a text/plain RequestBody so it can be sent next to the
        // optional MultipartBody.Part.
        val testBody = ench.toRequestBody("text/plain".toMediaTypeOrNull())

        // A null part selects the two-argument overload, so no image part is sent.
        return if (part != null) {
            apiInterface.saveTokoApi(
                tkn, testBody, part
            )
        } else {
            apiInterface.saveTokoApi(
                tkn, testBody
            )
        }
    }

    fun saveReceiptToko(tkn: String,
        idToko: String,
        ukuran: String,
        note: String,
        link: String,
        fb: String,
        ig: String,
        twitter: String,
        part: MultipartBody.Part?): Observable<BaseResponse<String>> {
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTokoInterface::class.java)!!

        // The map's type is inferred as HashMap<String, String> from these pairs, so only string
        // values can be added; idToko is always included here, even when empty.
        val jsn = hashMapOf("a" to "svReceiptToko", "idToko" to idToko)
        jsn["ukuran"] = ukuran
        jsn["note"] = note
        jsn["link"] = link
        jsn["fb"] = fb
        jsn["ig"] = ig
        jsn["twitter"] = twitter

        val encdat = Gson().toJson(jsn)
        val ench = encrypt(encdat)

        val testBody = ench.toRequestBody("text/plain".toMediaTypeOrNull())

        return if (part != null) {
            apiInterface.doSvReceiptToko(tkn, testBody, part)
        } else {
            apiInterface.doSvReceiptToko(tkn, testBody)
        }
    }

    /**
     * Decrypts the store list, stores it on the cached user, restores the selected store from the
     * fresh list, and then publishes the raw reply.
     */
    fun ddTokoObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(dataR: BaseResponse<String>) {
                val gson = Gson()
                val type = object: TypeToken<ArrayList<DataTokoModel>>(){}.type
                val result = gson.fromJson<ArrayList<DataTokoModel>>(decrypt(dataR.data), type)
                val user = GsonControl.getUser()
                // This changes the user object from GsonControl; it only reaches preferences
                // through the "dataL" write below.
                user.toko = result
                val idToko = GsonControl.getSelectedToko().idToko
                // with no store selected yet, the first one becomes the selection
                var selItem = if(idToko ==null || idToko.isNullOrEmpty()) {
                        0
                    } else {
                        // Gives -1 when the selected id is absent. For example, a selection of
                        // "T2" with a result of [T1, T3] gives -1, so the range check skips the
                        // write and the old selection stays stored.
                        result.indexOfFirst {
                            it.idToko == (GsonControl.getSelectedToko().idToko ?: "")
                        }
                    }
                // The check also covers an empty list with no selection: index 0 is outside an
                // empty list's indices, so nothing is written.
                if(selItem in result.indices) {
                    val editor =
                        PreferenceHelper.getPrefsEditor(
                            MultiDexApp.Companion
                        )
                    editor.putString("selectDataToko", Gson().toJson(result[selItem]))
                    // commit writes synchronously on the current thread, while the user write
                    // below uses the asynchronous apply.
                    editor.commit()
                }

                val editor =
                    PreferenceHelper.getPrefsEditor(
                        MultiDexApp.Companion
                    )
                editor.putString("dataL", Gson().toJson(user))
                editor.apply()


                // LiveData.value must be set on the main thread, and viewModelScope dispatches
                // there whichever thread onNext runs on.
                viewModelScope.launch {
                    tokoDtlResult.value = dataR
                }
            }

            /**
             * Completion needs no action, since all work happens per item in onNext.
             */
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    /**
     * Passes the reply to simpleResult unchanged, with no decryption.
     */
    fun simpleResultObserver(): ApiObserver<SimpleResponseModel> {
        return object : ApiObserver<SimpleResponseModel>() {
            override fun onNext(res: SimpleResponseModel) {
                viewModelScope.launch {
                    simpleResult.value = res
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    /**
     * Decrypts the data field and parses it as a single ReceiptSettingModel.
     */
    fun receiptObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(response: BaseResponse<String>) {
                val gson = Gson()
                val type = object: TypeToken<ReceiptSettingModel>(){}.type
                val result = gson.fromJson<ReceiptSettingModel>(decrypt(response.data), type)
                viewModelScope.launch {
                    receiptSetting.value = result
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    /**
     * Decrypts the data field and parses it as a single TaxServiceModel.
     */
    fun taxServiceObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(res: BaseResponse<String>) {
                val gson = Gson()
                val type = object: TypeToken<TaxServiceModel>(){}.type
                val result = gson.fromJson<TaxServiceModel>(decrypt(res.data), type)
                viewModelScope.launch {
                    taxService.value = result
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    /**
     * Caches the fresh store list in Room for the current user before publishing it, and publishes
     * the cached list when the request fails.
     */
    fun tokoListObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(dataR: BaseResponse<String>) {
                val gson = Gson()
                val type = object: TypeToken<ArrayList<DataTokoModel>>(){}.type
                val result = gson.fromJson<ArrayList<DataTokoModel>>(decrypt(dataR.data), type)
                val user = GsonControl.getUser()
                // The selection is read here, before the IO work starts, and is matched by idToko
                // inside the loop.
                val sel = GsonControl.getSelectedToko()
                // replace the user's cached stores with the fresh list
                CoroutineScope(Dispatchers.IO).launch {
                    // Clearing first removes stores that are gone from the server, while rows of
                    // other users stay untouched.
                    MogiRoomDatabase.getDatabase(MultiDexApp.app).tokoDao().deleteByUser(user.userId.toString())
                    for(tk in result) {
                        // The matching store is written back as the selection so the stored copy
                        // carries the fresh fields.
                        if(tk.idToko == sel.idToko) {
                            val editor =
                                PreferenceHelper.getPrefsEditor(
                                    MultiDexApp.Companion
                                )
                            editor.putString("selectDataToko", Gson().toJson(tk))
                            editor.apply()
                        }
                        // Null fields are stored as "" or 0, and userId is parsed to an Int that
                        // falls back to 0 when it is not numeric.
                        MogiRoomDatabase.getDatabase(MultiDexApp.app).tokoDao().insert(
                            TokoDBModel(
                                idToko = tk.idToko ?: "",
                                nmToko = tk.nmToko ?: "",
                                alamat = tk.alamat ?: "",
                                noHp = tk.noHp ?: "",
                                gambar = tk.gambar ?: "",
                                prefix = tk.prefix ?: "",
                                defToko = tk.defToko ?: 0,
                                jmlKaryawan = tk.jmlKaryawan ?: 0,
                                userId = user.userId?.toIntOrNull() ?: 0
                            )
                        )
                    }
                    // tokoList is published only after every insert has finished, and the switch
                    // back to viewModelScope is needed to set the value on the main thread.
                    viewModelScope.launch {
                        tokoList.value = result
                    }
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                // fall back to the stores cached for this user
                CoroutineScope(Dispatchers.IO).launch {
                    val user = GsonControl.getUser()
                    // The cached rows come from MultiDexApp.DB rather than
                    // MogiRoomDatabase.getDatabase, the source used for writing.
                    val dbList = MultiDexApp.DB.tokoDao().getByUser(user.userId.toString())
                    val tokoDt = arrayListOf<DataTokoModel>()
                    // Rows are converted back to DataTokoModel, and the userId column is not
                    // carried over.
                    for(db in dbList) {
                        tokoDt.add(
                            DataTokoModel(
                                idToko = db.idToko, nmToko = db.nmToko, alamat = db.alamat,
                                noHp = db.noHp, gambar = db.gambar, prefix = db.prefix, defToko = db.defToko,
                                jmlKaryawan = db.jmlKaryawan)
                        )
                    }
                    viewModelScope.launch {
                        // The error is reported first and the cached list is published afterwards,
                        // so an empty cache still produces an empty-list update.
                        handleError(e)
                        tokoList.value = tokoDt
                    }
                }
            }

        }
    }

    /**
     * Places the save reply in receiptSaveResult without decrypting its data.
     */
    fun tokoResultObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(result: BaseResponse<String>) {
                viewModelScope.launch {
                    receiptSaveResult.value = result
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    /**
     * Places the reply in simpleSaveResult, not simpleResult.
     */
    fun simpleDelObserver(): ApiObserver<SimpleResponseModel> {
        return object : ApiObserver<SimpleResponseModel>() {
            override fun onNext(res: SimpleResponseModel) {
                viewModelScope.launch {
                    simpleSaveResult.value = res
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }
    }

    /**
     * Places the raw reply in tokoResult.
     */
    fun tokoDtlObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>() {
            override fun onNext(result: BaseResponse<String>) {
                viewModelScope.launch {
                    tokoResult.value = result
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
