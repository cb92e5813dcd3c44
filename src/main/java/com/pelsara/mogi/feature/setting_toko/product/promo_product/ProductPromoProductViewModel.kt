/*
 * Calls the product-promo endpoints through Retrofit, sending each call's parameters as one
 * encrypted JSON object. Each request method only builds the Observable; the screen subscribes it
 * with a matching observer property. Every read of an observer property builds a new
 * DisposableObserver, which RxJava lets subscribe only once. The list observers decrypt the reply
 * and post a parsed list; the save and delete observers post the response as it is. Errors from
 * any of them go to handleError.
 */
package com.pelsara.mogi.feature.setting_toko.product.promo_product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.network.ApiV4Client
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataPromoModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.PromoTipeModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiProductInterface
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import kotlinx.coroutines.launch

/**
 * Product promos (produk-promo) for PromoProductFragment and ProductPromoProductAddFragment. Each
 * request method builds an encrypted call and returns it without subscribing. The screens subscribe
 * it with the matching observer property, which hands out a new observer on every read, decrypts
 * the reply and posts it to one of the LiveData holders.
 */
class ProductPromoProductViewModel : BaseAuthViewModel() {

    val promoListData = MutableLiveData<ArrayList<DataPromoModel>>()
    val promoDetailData = MutableLiveData<DataPromoModel?>()
    val promoTypeData = MutableLiveData<ArrayList<PromoTipeModel>>()
    val tokoListData = MutableLiveData<ArrayList<DataTokoModel>>()
    val saveResult = MutableLiveData<SimpleResponseModel>()
    val deleteResult = MutableLiveData<SimpleResponseModel>()

    /**
     * A new Retrofit service is created for every call.
     */
    private fun api(): ApiProductInterface =
        ApiV4Client.createRetrofitV4().create(ApiProductInterface::class.java)

    /** "a" names the server action; every parameter travels inside the encrypted JSON. */
    private fun data(vararg params: Pair<String, Any?>): String = encrypt(Gson().toJson(hashMapOf(*params)))

    fun getPromoList(tkn: String, tokoId: String, cariPar: String, page: Int): Observable<BaseResponse<String>> =
        api().doGetListPromo(tkn, data("a" to "getPromo", "idToko" to tokoId, "cari" to cariPar))

    fun getPromoDetail(tkn: String, idPromo: String): Observable<BaseResponse<String>> =
        api().doGetDetailPromo(tkn, data("a" to "getPromoDtl", "idPromo" to idPromo))

    fun getTipePromo(tkn: String): Observable<BaseResponse<String>> =
        api().doGetTipePromo(tkn, data("a" to "getTipePromo"))

    fun getToko(tkn: String): Observable<BaseResponse<String>> =
        api().getToko(tkn, data("a" to "getToko"))

    fun deletePromo(tkn: String, idPromo: String): Observable<SimpleResponseModel> =
        api().doDelPromo(tkn, data("a" to "delPromo", "idPromo" to idPromo))

    /**
     * The idPromo key is left out when empty, so a new promo is created; tipePromo is sent as a
     * number and the dates as yyyy-MM-dd, as the form holds them.
     */
    fun savePromo(
        tkn: String,
        tipePromo: String,
        idPromo: String,
        nmPromo: String,
        diskon: String,
        tgl0: String,
        tgl1: String,
        arrToko: ArrayList<String>,
        arrBarang: ArrayList<String>
    ): Observable<SimpleResponseModel> {
        // tipePromo.toInt() throws NumberFormatException before any request when the text is not a
        // whole number.
        val params = arrayListOf<Pair<String, Any?>>(
            "a" to "savePromo", "tipePromo" to tipePromo.toInt(), "nmPromo" to nmPromo, "diskon" to diskon,
            "tgl0" to tgl0, "tgl1" to tgl1, "toko" to arrToko, "barang" to arrBarang
        )
        if (idPromo.isNotEmpty()) params.add("idPromo" to idPromo)
        return api().doSavePromo(tkn, data(*params.toTypedArray()))
    }

    val promoListObserver: DisposableObserver<BaseResponse<String>>
        get() = listObserver(promoListData, object : TypeToken<ArrayList<DataPromoModel>?>() {})

    val promoTypeLiveData: DisposableObserver<BaseResponse<String>>
        get() = listObserver(promoTypeData, object : TypeToken<ArrayList<PromoTipeModel>?>() {})

    val tokoListLiveData: DisposableObserver<BaseResponse<String>>
        get() = listObserver(tokoListData, object : TypeToken<ArrayList<DataTokoModel>?>() {})

    val promoDetailLiveData: DisposableObserver<String>
        get() = object : DisposableObserver<String>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(t: String) {
                val promo = Gson().fromJson(decrypt(t), DataPromoModel::class.java)
                // Posting through viewModelScope delivers the value on the main thread even though
                // the observer may run elsewhere.
                viewModelScope.launch { promoDetailData.postValue(promo) }
            }
        }

    val savePromoLiveData: DisposableObserver<SimpleResponseModel>
        get() = resultObserver(saveResult)

    /**
     * This and deleteLiveData both post to deleteResult, so either works for a delete call.
     */
    val deletePromoObserver: DisposableObserver<SimpleResponseModel>
        get() = resultObserver(deleteResult)

    val deleteLiveData: DisposableObserver<SimpleResponseModel>
        get() = resultObserver(deleteResult)

    /**
     * Shared by the three list observers; the TypeToken carries the element type that Gson cannot
     * read from T.
     */
    private fun <T> listObserver(target: MutableLiveData<ArrayList<T>>, type: TypeToken<ArrayList<T>?>) =
        object : DisposableObserver<BaseResponse<String>>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(t: BaseResponse<String>) {
                // A JSON null becomes an empty list.
                val list: ArrayList<T> = Gson().fromJson(decrypt(t.data), type.type) ?: arrayListOf()
                viewModelScope.launch { target.postValue(list) }
            }
        }

    /**
     * Posts the server's reply unchanged; no decryption or success check happens here.
     */
    private fun resultObserver(target: MutableLiveData<SimpleResponseModel>) =
        object : DisposableObserver<SimpleResponseModel>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onNext(t: SimpleResponseModel) {
                viewModelScope.launch { target.postValue(t) }
            }
        }
}
