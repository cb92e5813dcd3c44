/*
 * Builds member requests whose parameters are serialized to JSON and passed through encrypt, and
 * returns them as Rx Observables for the caller to subscribe to. The observer factories lower in
 * the class turn responses into LiveData updates on the main thread. Each request builder first
 * reassigns the shared apiInterface field, so it holds the client from the most recent call. The
 * member-list observer also rewrites the Room cache for the logged-in user, and reads that cache
 * back when the request fails.
 */
package com.pelsara.mogi.feature.setting_toko.customer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.MemberModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiCustomerInterface
import com.pelsara.mogi.utils.GsonControl
import customer.CustomerDBModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ApiV4Client
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class CustomerViewModel : BaseAuthViewModel() {

    /**
     * lateinit, so reading it before any request builder has run throws; saveMember assigns a V4
     * client and the other builders assign a V3 one.
     */
    private lateinit var apiInterface: ApiCustomerInterface

    /**
     * Published by createResultObserver; memberLiveData, memberListLiveData and
     * actionResultLiveData are fed by successGetDataMember, successGetListMember and
     * createActionResultObserver.
     */
    val resultLiveData: MutableLiveData<SimpleResponseModel> = MutableLiveData()
    val memberLiveData:MutableLiveData<MemberModel> = MutableLiveData()
    val memberListLiveData:MutableLiveData<ArrayList<MemberModel>> = MutableLiveData()
    val actionResultLiveData:MutableLiveData<SimpleResponseModel> = MutableLiveData()


    fun deleteMember(tkn:String, idMember:String) : Observable<SimpleResponseModel> {
        // The !! makes a null Retrofit from createRetrofitV3 throw a NullPointerException here,
        // before any Observable exists, so subscribers' onError never sees it.
        apiInterface = createRetrofitV3()?.create(ApiCustomerInterface::class.java)!!

        val hashMap = HashMap<String, Any>()
        // The "a" entry names the server action; the other entries are its parameters, and the
        // whole map goes out as one encrypted string.
        hashMap["a"] = "delMember"
        hashMap["idMember"] = idMember

        val json: String = Gson().toJson(hashMap)
        val encrypted: String = encrypt(json)

        return apiInterface.doDelMember(tkn, encrypted)
    }


    fun saveMember(tkn:String, idMember:String, nmMember:String, noHp:String,
        alamat:String, joinDate:String, delGambar:Int, gambar:MultipartBody.Part?)
            : Observable<SimpleResponseModel> {

        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiCustomerInterface::class.java)!!

        val hashMap = HashMap<String, Any>()
        hashMap["a"] = "saveMember"
        // An empty idMember leaves the key out of the payload entirely, so ("", "Budi", ...) sends
        // only the name, phone, address, join date and delGambar.
        if (idMember.isNotEmpty())
            hashMap["idMember"] = idMember

        hashMap["nmMember"] = nmMember
        hashMap["noHp"] = noHp
        hashMap["alamat"] = alamat
        hashMap["joinDate"] = joinDate
        hashMap["delGambar"] = delGambar

        val json: String = Gson().toJson(hashMap)
        val data: String = encrypt(json)

        // The encrypted payload is wrapped as a text/plain request body so it can travel as a
        // multipart field next to the optional image part.
        val sign = data.toRequestBody("text/plain".toMediaTypeOrNull())

        // Chooses between two doSaveMember overloads, with or without the image part.
        return if (gambar != null) {
            apiInterface.doSaveMember(tkn, sign, gambar)
        } else {
            apiInterface.doSaveMember(tkn, sign)
        }
    }


    fun getMemberDetail(tkn:String, idMember:String) : Observable<BaseResponse<String>> {
        apiInterface = createRetrofitV3()?.create(ApiCustomerInterface::class.java)!!

        val hashMap = HashMap<String, Any>()
        hashMap["a"] = "getMemberDtl"
        hashMap["idMember"] = idMember

        val json: String = Gson().toJson(hashMap)
        val encrypted: String = encrypt(json)

        return apiInterface.getMemberDtl(tkn, encrypted)
    }


    fun searchMembers(tkn:String, cari:String, page:Int) : Observable<BaseResponse<String>> {
        apiInterface = createRetrofitV3()?.create(ApiCustomerInterface::class.java)!!

        val hashMap = HashMap<String, Any>()
        hashMap["a"] = "getMember"
        hashMap["cari"] = cari

        val json: String = Gson().toJson(hashMap)
        val encrypted: String = encrypt(json)

        return apiInterface.getMember(tkn, encrypted)
    }


    fun createResultObserver() : DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(data: SimpleResponseModel) {

                // viewModelScope runs on the main dispatcher, so setting value here is legal
                // whichever thread the Observable emits on.
                viewModelScope.launch {
                    resultLiveData.value = data
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }
        }
    }


    fun successGetDataMember() : DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                val gson = Gson()

                // The response's data field is decrypted first and only then parsed; dataN is
                // nullable because Gson yields null for empty input.
                val contentData = decrypt(data.data)
                val dataN: MemberModel? = gson.fromJson(contentData,
                    object : TypeToken<MemberModel>() {}.type)

                viewModelScope.launch {
                    memberLiveData.value = dataN
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }
        }
    }


    fun successGetListMember() : DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                val gson = Gson()

                val contentData = decrypt(data.data)
                val dataN:ArrayList<MemberModel> = gson.fromJson(contentData, object :
                    TypeToken<ArrayList<MemberModel>>() {}.type)

                // The user is read before switching to IO, and the same object keys both the
                // delete and the inserts below.
                val user = GsonControl.getUserLogin()

                // The delete and the inserts run in order inside one coroutine, so members the
                // server no longer returns are dropped before the fresh list is written.
                CoroutineScope(Dispatchers.IO).launch {
                    // Replace this user's cached members with the fetched list
                    MogiRoomDatabase.getDatabase(MultiDexApp.instance).customerDao()
                        .deleteByUser(user.userId.toString())

                    dataN.forEach {
                        val dao = MogiRoomDatabase.getDatabase(MultiDexApp.instance).customerDao()
                        // Null fields from the server are stored as empty strings.
                        dao.insert(CustomerDBModel(it.idMember.orEmpty(), it.nmMember.orEmpty(),
                            it.kdMember.orEmpty(), it.noHp.orEmpty(),
                            it.alamat.orEmpty(), it.joinDate.orEmpty(), it.status.orEmpty(),
                            it.gambar.orEmpty(), user.userId.orEmpty()))
                    }

                    // Posted only after every insert has finished, so observers that read the
                    // cache see the new rows.
                    viewModelScope.launch {
                        memberListLiveData.value = dataN
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Fall back to the members cached for this user
                CoroutineScope(Dispatchers.IO).launch {
                    val user = GsonControl.getUserLogin()
                    // Reads through MultiDexApp.database() instead of
                    // MogiRoomDatabase.getDatabase, but looks up by the same userId.toString() key
                    // that deleteByUser uses.
                    val dao = MultiDexApp.database().customerDao()
                    val dbList = dao.getByUser(user.userId.toString())

                    val list:ArrayList<MemberModel> = arrayListOf()
                    dbList.forEach {
                        list.add(MemberModel(it.idMember, it.nmMember, it.kdMember, it.noHp, it.alamat,
                                it.joinDate, it.status, it.gambar, false))
                    }


                    viewModelScope.launch {
                        // The error is reported and the cached list published in the same
                        // main-thread block, so observers always get a list, which is empty when
                        // nothing is cached.
                        handleError(e)
                        memberListLiveData.value = list
                    }
                }
            }

            override fun onComplete() {
            }
        }
    }


    /**
     * Identical to createResultObserver except that it publishes to actionResultLiveData, so two
     * result streams can be observed independently.
     */
    fun createActionResultObserver() : DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(data: SimpleResponseModel) {

                viewModelScope.launch {
                    actionResultLiveData.value = data
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {
            }
        }
    }

}
