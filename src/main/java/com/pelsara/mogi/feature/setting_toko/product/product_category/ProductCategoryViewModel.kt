/*
 * Builds and sends the product-category requests (list, detail, save, delete) and turns their
 * replies into LiveData for the screen. Each request method puts an action name under key "a" in a
 * map, serialises the map to JSON with Gson, passes it through encrypt, and sends it with the
 * token through an ApiProductInterface made from a new Retrofit client. The method returns the
 * Observable without subscribing, so the caller subscribes it with the matching observer from the
 * create*Observer factories. Those observers post to the four LiveData fields. The list observer
 * also rewrites the user's cached categories in Room, and when the request fails it posts that
 * cached list instead.
 */
package com.pelsara.mogi.feature.setting_toko.product.product_category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.category.CategoryDBModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.database.MogiRoomDatabase
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.UserLoginModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiProductInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiV4Client
import retrofit2.Retrofit
import io.reactivex.rxjava3.core.Observable
import app.store.TokoDBModel

class ProductCategoryViewModel : BaseAuthViewModel() {

    /**
     * Every request method reassigns this field, so it holds the interface built for the most
     * recent request.
     */
    private lateinit var apiInterface: ApiProductInterface

    /**
     * Set only by the list observer, on success and on error alike, so it may hold either fresh or
     * cached data.
     */
    val categories = MutableLiveData<ArrayList<DataProductKategoriModel>>()
    val saveResult = MutableLiveData<SimpleResponseModel>()
    val deleteResult = MutableLiveData<SimpleResponseModel>()
    val categoryDetail = MutableLiveData<DataProductKategoriModel>()

    fun fetchCategoryList(
        tkn: String,
        idToko: String,
        cari: String,
        page: Int
    ): Observable<BaseResponse<String>> {
        val retrofit: Retrofit? = ApiV4Client.createRetrofitV4()
        // The !! throws a NullPointerException when createRetrofitV4 returns null, so the request
        // is never built in that case.
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!
        val map: MutableMap<String, String> = HashMap()
        map["a"] = "getKategori"
        map["idToko"] = idToko
        map["cari"] = cari
        // With idToko "T1" and cari "" this gives a JSON object such as
        // {"a":"getKategori","idToko":"T1","cari":""}. A HashMap keeps no fixed key order.
        val body = Gson().toJson(map)
        return apiInterface.doGetListCategory(
            tkn,
            encrypt(body)
        )
    }

    fun fetchCategoryDetail(tkn: String, idK: String, idToko: String): Observable<BaseResponse<String>> {
        val retrofit: Retrofit? = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!
        val map: MutableMap<String, String> = HashMap()
        map["a"] = "getKategoriDtl"
        map["idKategori"] = idK
        map["idToko"] = idToko
        val body = Gson().toJson(map)
        return apiInterface.doGetCategoryDetail(
            tkn,
            encrypt(body)
        )
    }

    fun saveCategory(
        tkn: String,
        idK: String,
        name: String,
        shopIds: ArrayList<String>,
        products: ArrayList<String>
    ): Observable<SimpleResponseModel> {
        val retrofit: Retrofit? = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!
        // The values are typed Any so the two lists serialise as JSON arrays. For example, idToko
        // becomes ["T1","T2"] and not a single string.
        val map: MutableMap<String, Any> = HashMap()
        map["a"] = "saveKategori"
        map["idToko"] = shopIds
        // An empty idK leaves the idKategori key out of the body entirely. Any other value is sent
        // as it is.
        if (idK.isNotEmpty()) map["idKategori"] = idK
        map["nmKategori"] = name
        map["barang"] = products
        val body = Gson().toJson(map)
        return apiInterface.doSaveCategory(
            tkn,
            encrypt(body)
        )
    }

    fun deleteCategory(tkn: String, id: String): Observable<SimpleResponseModel> {
        val retrofit: Retrofit? = ApiV4Client.createRetrofitV4()
        apiInterface = retrofit?.create(ApiProductInterface::class.java)!!
        val map: MutableMap<String, String> = HashMap()
        map["a"] = "delKategori"
        map["idKategori"] = id
        val body = Gson().toJson(map)
        return apiInterface.doDelCategory(
            tkn,
            encrypt(body)
        )
    }

    /**
     * On success this observer parses the list, replaces the user's cached rows, and then posts
     * the list. On error it posts the cached rows for the same user.
     */
    fun createCategoryListObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                val gson = Gson()
                // A TypeToken keeps the element type that generic erasure would lose, so Gson
                // builds DataProductKategoriModel objects instead of generic maps.
                val listType = object : TypeToken<ArrayList<DataProductKategoriModel>>() {}.type
                val list: ArrayList<DataProductKategoriModel> =
                    gson.fromJson(decrypt(data.data), listType)
                // The user is parsed from the "dataL" preference. Its userId is the key for both
                // deleting and inserting the cached rows.
                val user =
                    Gson().fromJson(MultiDexApp.getPrefs().getString("dataL", "").toString(), UserLoginModel::class.java)
                // Replace the user's cached categories with the fresh list, then publish it
                CoroutineScope(Dispatchers.IO).launch {

                    val db = MogiRoomDatabase.getDatabase(MultiDexApp.getInstance()).categoryDao()
                    // The user's old rows are deleted before the inserts. After that, the cache
                    // for this user holds only the categories from this response.
                    db.deleteByUserId(user.userId.toString())
                    for (e in list) {
                        val shopsZ = ArrayList<TokoDBModel>()
                        // A null shop list is treated as empty. Each null shop field becomes "",
                        // so the Room row never stores nulls.
                        for (toko in (e.toko ?: ArrayList())) {
                            shopsZ.add(
                                TokoDBModel(toko.idToko ?: "", toko.nmToko ?: "",
                                    toko.alamat ?: "", toko.noHp ?: "",
                                    toko.gambar ?: "", toko.prefix ?: ""
                                )
                            )
                        }
                        // One row is inserted per category. Null fields become "" or 0, the shop
                        // list is the converted shopsZ, and the row is tagged with the user id.
                        MogiRoomDatabase.getDatabase(MultiDexApp.getInstance()).categoryDao().insert(
                            CategoryDBModel(
                                e.idKategori ?: "",
                                e.nmKategori ?: "",
                                e.crttime ?: "", e.jmlBarang ?: 0,
                                e.nmBarang ?: "", shopsZ,
                                ArrayList(), user.userId.toString()
                            )
                        )
                    }
                    // The list is posted only after every insert has run, so the UI is updated
                    // once the cache has been rewritten.
                    viewModelScope.launch {
                        categories.postValue(list)
                    }
                }
            }

            override fun onComplete() {}

            /**
             * The cached rows are read back for the user stored in "dataL", the same user the
             * success path writes for.
             */
            override fun onError(e: Throwable) {
                // Report the error and fall back to the cached categories
                CoroutineScope(Dispatchers.IO).launch {
                    val user =
                        Gson().fromJson(MultiDexApp.getPrefs().getString("dataL", "").toString(), UserLoginModel::class.java)
                    val uid = user.userId.toString()

                    val db = MogiRoomDatabase.getDatabase(MultiDexApp.getInstance()).categoryDao()
                    val list = db.getByUserId(uid)
                    val listB = ArrayList<DataProductKategoriModel>()

                    for (e in list) {
                        val shopsZ = ArrayList<DataTokoModel>()

                        for (toko in e.shops) {
                            shopsZ.add(DataTokoModel(toko.idToko, toko.nmToko, toko.alamat, toko.noHp, toko.gambar, toko.prefix))
                        }

                        // Each cached row is turned back into a DataProductKategoriModel with a
                        // fixed false and an empty list in the places the cache does not fill.
                        listB.add(
                            DataProductKategoriModel(
                                e.categoryId, e.categoryName,
                                e.createdTime, e.itemCount,
                                e.itemName, false,
                                shopsZ, ArrayList()
                            )
                        )
                    }
                    // handleError runs first, and then the cached list is posted. An empty cache
                    // still posts an empty list, so observers of categories always receive a
                    // value.
                    viewModelScope.launch {
                        handleError(e)
                        categories.postValue(listB)
                    }
                }
            }
        }
    }

    /**
     * Decrypts the string reply and parses it as one category for categoryDetail. Errors only go
     * to handleError, with no cache fallback.
     */
    fun createCategoryDetailObserver(): DisposableObserver<String> {
        return object : DisposableObserver<String>() {
            override fun onNext(data: String) {
                val fromJson = Gson().fromJson(decrypt(data), DataProductKategoriModel::class.java)
                viewModelScope.launch {
                    categoryDetail.postValue(fromJson)
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    /**
     * Forwards the delete reply unchanged to deleteResult. Errors go to handleError and post
     * nothing.
     */
    fun createDeleteObserver(): DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(data: SimpleResponseModel) {
                viewModelScope.launch {
                    deleteResult.postValue(data)
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    /**
     * Forwards the save reply unchanged to saveResult. Errors go to handleError and leave
     * saveResult unchanged.
     */
    fun createSaveObserver(): DisposableObserver<SimpleResponseModel> {
        return object : DisposableObserver<SimpleResponseModel>() {
            override fun onNext(data: SimpleResponseModel) {
                viewModelScope.launch {
                    saveResult.postValue(data)
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }
}
