/*
 * Builds transaction, product, category and tax requests, and turns their responses into LiveData
 * updates for the UI. Each request method puts an action name under key "a" and its parameters
 * into a HashMap. It serialises the map with Gson, runs the JSON through the inherited encrypt,
 * and returns the service Observable without subscribing. Each observer factory returns a fresh
 * DisposableObserver that posts the payload to one LiveData field, after decrypting and decoding
 * it with a TypeToken from this package where needed; every onError goes to the inherited
 * handleError. A caller must subscribe each request with an observer whose decode type matches
 * what that response carries.
 */
package com.pelsara.mogi.feature.penjualan

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.pelsara.mogi.model.DataProductKategoriModel
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataProductTrxModel
import com.pelsara.mogi.model.DataTrxModel
import com.pelsara.mogi.model.MethodePembayaranModel
import com.pelsara.mogi.model.TaxServiceModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiProductInterface
import com.pelsara.mogi.rest.ApiTokoInterface
import com.pelsara.mogi.rest.ApiTransactionInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import app.network.ApiV4Client
import io.reactivex.rxjava3.core.Observable

class KasirViewModel : BaseAuthViewModel() {

    /**
     * Every request method reassigns one of these right before using it, so each field only holds
     * the service built by the most recent call.
     */
    private lateinit var apiInterface: ApiProductInterface
    private lateinit var apiTrxInterface: ApiTransactionInterface
    private lateinit var apiTokoInterface: ApiTokoInterface
    val categories = MutableLiveData<ArrayList<DataProductKategoriModel>>()
    val products = MutableLiveData<ArrayList<DataProductModel>>()
    /**
     * Declared var, unlike most neighbours: a UI that observed this LiveData stops seeing updates
     * if the field is given a new instance.
     */
    var trxDetail = MutableLiveData<DataTrxModel>()
    val payTrx = MutableLiveData<DataTrxModel>()
    val cancelledTrx = MutableLiveData<DataTrxModel>()
    private val trxList = MutableLiveData<ArrayList<DataTrxModel>>()
    var message = MutableLiveData<String>()
    /**
     * A getter, not a copy, so it always returns whatever LiveData message currently holds,
     * including after message is reassigned.
     */
    val message2 get() = message
    val responseData = MutableLiveData<String>()
    val taxService = MutableLiveData<TaxServiceModel>()
    val trxStatus = MutableLiveData<String>()
    val paymentMethods = MutableLiveData<ArrayList<MethodePembayaranModel>>()
    private var keyword: String = ""
    /**
     * Sends action getOpenTrx for one transaction in one store; the !! throws NullPointerException
     * if the client factory returns null.
     */
    fun fetchOpenTrx(tkn: String, idTrx: String, idToko: String): Observable<BaseResponse<String>> {

        apiTrxInterface =
            ApiV4Client.createRetrofitV4()!!.create(ApiTransactionInterface::class.java)

        val body = HashMap<String, Any>().apply {
            put("a", "getOpenTrx")
            put("idTrx", idTrx)
            put("idToko", idToko)
        }


        return apiTrxInterface.getOpenTrxDtl(tkn, encrypt(Gson().toJson(body)))
    }

    /**
     * Same request shape as fetchOpenTrx, with action getPaidTrxDtl and the getPaidTrxDtl
     * endpoint.
     */
    fun fetchPaidTrx(tkn: String, idTrx: String, idToko: String): Observable<BaseResponse<String>> {

        apiTrxInterface =
            ApiV4Client.createRetrofitV4()!!.create(ApiTransactionInterface::class.java)

        val body = HashMap<String, Any>().apply {
            put("a", "getPaidTrxDtl")
            put("idTrx", idTrx)
            put("idToko", idToko)
        }


        return apiTrxInterface.getPaidTrxDtl(tkn, encrypt(Gson().toJson(body)))
    }

    /**
     * Only idTrx goes into the body; no store id is sent, unlike the detail requests.
     */
    fun cancelTrx(tkn: String, idTrx: String): Observable<BaseResponse<String>> {

        apiTrxInterface =
            ApiV4Client.createRetrofitV4()!!.create(ApiTransactionInterface::class.java)

        val body = HashMap<String, Any>().apply {
            put("a", "cancelTrx")
            put("idTrx", idTrx)
        }


        return apiTrxInterface.doCancelTrx(tkn, encrypt(Gson().toJson(body)))
    }

    /**
     * Uses the product service, while most other requests here go through the transaction service.
     */
    fun fetchDdCategory(tkn: String, idToko: String): Observable<BaseResponse<String>> {

        apiInterface =
            ApiV4Client.createRetrofitV4()!!
                .create(ApiProductInterface::class.java)

        val data = HashMap<String, Any>().apply {
            put("a", "ddKategori")
            put("idToko", idToko)
        }

        return apiInterface.doGetDDCategory(
            tkn,
            encrypt(Gson().toJson(data))
        )
    }

    fun fetchProducts(
        tkn: String,
        idToko: String,
        kat: String,
        cari: String,
    ): Observable<BaseResponse<String>> {

        apiTrxInterface =
            ApiV4Client.createRetrofitV4()!!.create(ApiTransactionInterface::class.java)

        val body = HashMap<String, Any>().apply {
            put("a", "getBarang")
            put("idToko", idToko)
            // An empty kat leaves the key out entirely, so no category filter is sent; cari is
            // always sent, so kat "" and cari "" yield only a, idToko and cari.
            if (kat.isNotEmpty()) {
                put("kat", kat)
            }
            put("cari", cari)
        }

        return apiTrxInterface.doGetListBarang(tkn, encrypt(Gson().toJson(body)))
    }

    fun fetchTax(tkn: String, idToko: String): Observable<BaseResponse<String>> {

        apiTokoInterface =
            ApiV4Client.createRetrofitV4()!!.create(ApiTokoInterface::class.java)

        val data = HashMap<String, Any>().apply {
            put("a", "getTaxDtl")
            put("idToko", idToko)
        }

        return apiTokoInterface.doGetTaxDtl(tkn, encrypt(Gson().toJson(data)))

    }

    /**
     * Amounts arrive as strings and are forwarded unchanged, while percentTax and percentService
     * are Doubles, so Gson writes them as JSON numbers such as 10.0 rather than strings.
     */
    fun openTrx(
        tkn: String,
        idToko: String,
        idPayToko: String,
        jumlah: String,
        tax: String,
        promo: String,
        service: String,
        total: String,
        idMember: String,
        idTrx: String,
        idPromoTrx: String,
        percentTax: Double,
        percentService: Double,
        barang: ArrayList<DataProductTrxModel>
    ): Observable<BaseResponse<String>> {

        apiTrxInterface =
            ApiV4Client.createRetrofitV4()!!.create(ApiTransactionInterface::class.java)

        val body = HashMap<String, Any>().apply {
            put("a", "openTrx")
            put("idToko", idToko)
            put("idPayToko", idPayToko)
            put("subtotal", jumlah)
            put("tax", tax)
            put("service", service)
            put("total", total)
            // Optional ids are left out when empty instead of being sent as empty strings.
            if (idMember.isNotEmpty()) {
                put("idMember", idMember)
            }
            if (idTrx.isNotEmpty()) {
                put("idTrx", idTrx)
            }
            // promo travels only with idPromoTrx: with idPromoTrx "" and promo "5000", neither key
            // is sent, so a discount amount without a promo id never reaches the server.
            if (idPromoTrx.isNotEmpty()) {
                put("idPromoTrx", idPromoTrx)
                put("promo", promo)
            }
            put("percentTax", percentTax)
            put("percentService", percentService)
            // Gson serialises the line items as a nested JSON array inside the same body, so the
            // whole body, items included, is encrypted as one string.
            put("barang", barang)
        }

        val d = encrypt(Gson().toJson(body))

        return apiTrxInterface.doOpenTrx(tkn, d)
    }

    /**
     * Unlike openTrx, only idMember is optional here: idTrx, idPromoTrx and promo are always sent,
     * even as empty strings, together with the paid amount, change and card fields.
     */
    fun payTrx(
        tkn: String,
        idToko: String,
        idPayToko: String,
        subTotal: String,
        tax: String,
        promo: String,
        service: String,
        total: String,
        bayar: String,
        kembalian: String,
        idMember: String,
        idTrx: String,
        idPromoTrx: String,
        percentTax: Double,
        percentService: Double,
        debitkredit: String,
        bankKartu: String,
        noKartu: String,
        barang: ArrayList<DataProductTrxModel>
    ): Observable<BaseResponse<String>> {

        apiTrxInterface =
            ApiV4Client.createRetrofitV4()!!.create(ApiTransactionInterface::class.java)

        val body = HashMap<String, Any>().apply {
            put("a", "payTrx")
            put("idToko", idToko)
            put("idPayToko", idPayToko)
            put("subtotal", subTotal)
            put("tax", tax)
            put("promo", promo)
            put("bayar", bayar)
            put("kembalian", kembalian)
            put("service", service)
            put("total", total)
            if (idMember.isNotEmpty()) {
                put("idMember", idMember)
            }
            put("idTrx", idTrx)
            put("idPromoTrx", idPromoTrx)
            put("percentTax", percentTax)
            put("percentService", percentService)
            put("debitkredit", debitkredit)
            put("bankKartu", bankKartu)
            put("noKartu", noKartu)
            put("barang", barang)
        }


        return apiTrxInterface.doPayTrx(tkn, encrypt(Gson().toJson(body)))
    }

    /**
     * Same request shape as fetchOpenTrx, with action getCanceledTrxDtl.
     */
    fun fetchCanceledTrxDtl(tkn: String, idTrx: String, idToko: String): Observable<BaseResponse<String>> {

        apiTrxInterface =
            ApiV4Client.createRetrofitV4()!!.create(ApiTransactionInterface::class.java)

        val body = HashMap<String, Any>().apply {
            put("a", "getCanceledTrxDtl")
            put("idTrx", idTrx)
            put("idToko", idToko)
        }


        return apiTrxInterface.getCanceledTrxDtl(tkn, encrypt(Gson().toJson(body)))
    }

    fun trxStatusObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // postValue may be called from any thread and delivers on the main thread; several
                // posts before it runs leave only the last value visible to observers.
                viewModelScope.launch {
                    // Posts data.data as received, without decrypt, unlike messageObserver and the
                    // decoding observers.
                    trxStatus.postValue(data.data)
                }
            }

            override fun onError(e: Throwable) {
                actionThrowable(e)
            }

            /**
             * Completion changes no state; only onNext and onError have any effect.
             */
            override fun onComplete() {
            }
        }
    }

    fun messageObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    // message receives the decrypted text, not the raw payload.
                    message.postValue(decrypt(data.data))
                }
            }

            override fun onError(e: Throwable) {
                actionThrowable(e)
            }

            override fun onComplete() {
            }
        }
    }

    fun categoryListObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // Decoding runs on whatever thread delivered onNext, before the coroutine starts;
                // only the post is launched in viewModelScope.
                val response =
                    Gson().fromJson<ArrayList<DataProductKategoriModel>>(
                        decrypt(data.data),
                        CategoryListType().type
                    )
                viewModelScope.launch {
                    categories.postValue(response)
                }
            }

            override fun onError(e: Throwable) {
                actionThrowable(e)
            }

            override fun onComplete() {
            }
        }
    }

    fun productListObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // Same pattern as categoryListObserver, producing DataProductModel elements for
                // products.
                val response =
                    Gson().fromJson<ArrayList<DataProductModel>>(
                        decrypt(data.data),
                        ProductListType().type
                    )
                viewModelScope.launch {
                    products.postValue(response)
                }
            }

            override fun onError(e: Throwable) {
                actionThrowable(e)
            }

            override fun onComplete() {
            }
        }
    }

    /**
     * cancelledTrxDetailObserver, payTrxDetailObserver and trxDetailObserver decode the same
     * DataTrxModel type and differ only in which LiveData they post to.
     */
    fun cancelledTrxDetailObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                val response =
                    Gson().fromJson<DataTrxModel>(
                        decrypt(data.data),
                        CancelledTrxType().type
                    )
                viewModelScope.launch {
                    cancelledTrx.postValue(response)
                }

            }

            override fun onError(e: Throwable) {
                actionThrowable(e)
            }

            override fun onComplete() {
            }
        }

    }

    fun payTrxDetailObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // Decrypts into a local first; the later steps match the sibling observers that
                // decrypt inline.
                val plain = decrypt(data.data)
                val response =
                    Gson().fromJson<DataTrxModel>(
                        plain,
                        PayTrxType().type
                    )
                viewModelScope.launch {
                    payTrx.postValue(response)
                }

            }

            override fun onError(e: Throwable) {
                actionThrowable(e)
            }

            override fun onComplete() {
            }
        }

    }

    fun trxDetailObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                val response =
                    Gson().fromJson<DataTrxModel>(
                        decrypt(data.data),
                        TrxDetailType().type
                    )
                viewModelScope.launch {
                    trxDetail.postValue(response)
                }

            }

            override fun onError(e: Throwable) {
                actionThrowable(e)
            }

            override fun onComplete() {
            }
        }

    }

    fun taxServiceObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                // Decoded as a single TaxServiceModel object, not a list.
                val response =
                    Gson().fromJson<TaxServiceModel>(
                        decrypt(data.data),
                        TaxServiceType().type
                    )
                viewModelScope.launch {
                    taxService.postValue(response)
                }
            }

            override fun onError(e: Throwable) {
                actionThrowable(e)
            }

            override fun onComplete() {
            }
        }
    }


    fun responseDataObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    // Like trxStatusObserver, posts the raw payload without decrypt.
                    responseData.postValue(data.data)
                }
            }

            override fun onError(e: Throwable) {
                actionThrowable(e)
            }

            override fun onComplete() {
            }
        }
    }

    /** The id of the transaction payTrx paid, decrypted. */
    val payTrxDetail = MutableLiveData<String>()

    fun payTrxObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    // Nothing is parsed here, so the decrypted string reaches payTrxDetail
                    // unchanged, whatever its format.
                    payTrxDetail.postValue(decrypt(data.data))
                }
            }

            override fun onError(e: Throwable) {
                actionThrowable(e)
            }

            override fun onComplete() {
            }
        }
    }

    /**
     * Every observer in this class routes its onError through this one method to the inherited
     * handleError.
     */
    private fun actionThrowable(e: Throwable) = handleError(e)
}
