/*
 * Builds encrypted requests for a store's payment-method settings and for paying a transaction,
 * and routes the replies into LiveData for the UI. Each request method builds a fresh Retrofit
 * service from ApiV4Client and fills a map with an action name under key "a" plus its arguments.
 * It then serializes the map with Gson, encrypts it and returns the Observable without
 * subscribing. The caller subscribes that Observable with the matching observer factory, whose
 * onNext decodes the payload and posts it to a LiveData field, while errors go to the inherited
 * handleError. The alias methods at the end expose the same requests, observers and LiveData under
 * the names two screens call.
 */
package com.pelsara.mogi.feature.setting_toko.list_methode_pembayaran

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.BankEdcModel
import com.pelsara.mogi.model.DataProductTrxModel
import com.pelsara.mogi.model.MethodePembayaranModel
import com.pelsara.mogi.model.MethodePembayaranTipeModel
import com.pelsara.mogi.model.TipePembayaranModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import com.pelsara.mogi.rest.ApiTokoInterface
import com.pelsara.mogi.rest.ApiTransactionInterface
import kotlinx.coroutines.launch
import app.network.ApiV4Client
import io.reactivex.rxjava3.observers.DisposableObserver as ApiObserver
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.rxjava3.core.Observable

class ListMethodePembayaranViewModel: BaseAuthViewModel(){
    /**
     * Both service fields are reassigned on every request, apiTrxInterface by payTrx and
     * apiInterface by all the others, so they keep nothing between calls beyond the last service
     * built.
     */
    private lateinit var apiTrxInterface: ApiTransactionInterface
    private lateinit var apiInterface: ApiTokoInterface
    /**
     * These LiveData fields are written only through postValue in the observers below, so they
     * stay empty until a request is subscribed with its matching observer.
     */
    val tipePembayaranList = MutableLiveData<ArrayList<TipePembayaranModel>>()
    val edcBankList = MutableLiveData<ArrayList<BankEdcModel>>()
    val methodePembayaranList = MutableLiveData<ArrayList<MethodePembayaranModel>>()
    val methodePembayaranTipe = MutableLiveData<MethodePembayaranTipeModel>()
    val deletePaymentResult = MutableLiveData<SimpleResponseModel>()
    val savePaymentResult = MutableLiveData<SimpleResponseModel>()
    val message = MutableLiveData<String>()


    fun getPayment(tkn:String, tipe:Int): Observable<BaseResponse<String>> {
        val apiTokoClient = ApiV4Client.createRetrofitV4()
        // The !! turns a null client from createRetrofitV4 into a NullPointerException here,
        // before any request is built; the same step recurs in every request method.
        apiInterface = apiTokoClient?.create(ApiTokoInterface::class.java)!!
        val hashMap = hashMapOf<String,Any>()
        hashMap.apply {
            put("a","getPayment")
            // tipe is sent as a JSON string, so tipe 2 becomes "tipe":"2".
            put("tipe",tipe.toString())
        }

        // Request parameters are sent as encrypted JSON
        return apiInterface.doGetPayment(tkn, encrypt(Gson().toJson(hashMap)))
    }

    fun getEdcBank(tkn:String):Observable<BaseResponse<String>>{
        val apiTokoClient = ApiV4Client.createRetrofitV4()
        apiInterface = apiTokoClient?.create(ApiTokoInterface::class.java)!!
        val hashMap = hashMapOf<String,Any>()
        hashMap.apply {
            put("a","getEdcBank")
        }

        return apiInterface.doGetEdcBank(tkn, encrypt(Gson().toJson(hashMap)))
    }

    fun getPaymentToko(tkn:String, idToko:String):Observable<BaseResponse<String>>{
        val apiTokoClient = ApiV4Client.createRetrofitV4()
        apiInterface = apiTokoClient?.create(ApiTokoInterface::class.java)!!
        val hashMap = hashMapOf<String,Any>()
        hashMap.apply {
            put("a","getPaymentToko")
            put("idToko",idToko)
        }

        return apiInterface.doGetPaymentToko(tkn, encrypt(Gson().toJson(hashMap)))
    }

    /**
     * The reply is a SimpleResponseModel rather than an encrypted string, so it pairs with
     * deletePaymentObserver and skips the decrypt step.
     */
    fun deletePaymentToko(tkn:String, idPayToko:String):Observable<SimpleResponseModel>{
        val apiTokoClient = ApiV4Client.createRetrofitV4()
        apiInterface = apiTokoClient?.create(ApiTokoInterface::class.java)!!
        val hashMap = hashMapOf<String,Any>()
        hashMap.apply {
            put("a","delPaymentToko")
            put("idPayToko",idPayToko)
        }

        return apiInterface.doDelPayment(tkn, encrypt(Gson().toJson(hashMap)))
    }

    fun getMethodeTrx(tkn:String, idToko:String): Observable<BaseResponse<String>>{
        val apiTokoClient = ApiV4Client.createRetrofitV4()
        apiInterface = apiTokoClient?.create(ApiTokoInterface::class.java)!!
        val hashMap = hashMapOf<String,Any>()
        hashMap.apply {
            put("a","listMetode")
            put("idToko",idToko)
        }

        return apiInterface.doGetPaymentTrx(tkn, encrypt(Gson().toJson(hashMap)))
    }

    /**
     * Optional keys are left out of the map instead of being sent empty. The image proof, when
     * present, goes as a separate multipart part beside the encrypted text body.
     */
    fun savePaymentToko(tkn:String, idToko:String, idPayToko:String, idPayment:String, nama:String, nomor:String, noMesin:String, idBank:String, imageProof: MultipartBody.Part?):Observable<SimpleResponseModel>{
        val apiTokoClient = ApiV4Client.createRetrofitV4()
        apiInterface = apiTokoClient?.create(ApiTokoInterface::class.java)!!
        val hashMap = hashMapOf<String,Any>()
        hashMap.apply {
            put("a","savePaymentToko")
            put("idToko",idToko)
            // Because any non-empty string passes the first test, idPayToko is omitted only when
            // it is exactly empty.
            if(idPayToko.isNotEmpty() || idPayToko.isNotBlank() || idPayToko != "")put("idPayToko",idPayToko)
            // By the same first test, idPayment is omitted only when empty, so "0" is still sent.
            if(idPayment.isNotEmpty() || idPayment.isNotBlank() || idPayment != "0") put("idPayment",idPayment)
            // idBank needs to be non-empty and also not "0", so "0" and "" both drop the key.
            if((idBank.isNotEmpty() || idBank.isNotBlank()) && idBank != "0") put("idBank",idBank)
            // This tests noMesin for non-empty but idBank for not "", so noMesin="123" with
            // idBank="" is not sent.
            if((noMesin.isNotEmpty() || noMesin.isNotBlank()) && idBank != "") put("noMesin",noMesin)
            put("nama", nama)
            put("nomor", nomor)
        }

        // The encrypted JSON is wrapped as a text/plain part so it can travel in the same
        // multipart request as the image.
        val body = encrypt(Gson().toJson(hashMap)).toRequestBody("text/plain".toMediaTypeOrNull())
        // The two doSavePayment overloads differ only by the image part; a null imageProof picks
        // the one without it.
        return when {
            imageProof != null -> apiInterface.doSavePayment(tkn, body, imageProof)
            else -> apiInterface.doSavePayment(tkn, body)
        }
    }

    /**
     * All amounts arrive already formatted as strings. Only percentTax and percentService are
     * Ints, so Gson writes them as JSON numbers.
     */
    fun payTrx(tkn:String, idToko:String, idPayToko:String, subTotal:String, tax: String, promo:String,
               service:String, total:String, bayar:String, kembalian:String, idMember:String,
               idTrx:String, idPromoTrx:String, percentTax:Int, percentService:Int, debitkredit:String,
               bankKartu:String, noKartu:String, barang:ArrayList<DataProductTrxModel>):Observable<BaseResponse<String>>{

        val apiTokoClient = ApiV4Client.createRetrofitV4()
        // Unlike the other requests, this uses the transaction service interface built from the
        // same V4 client.
        apiTrxInterface = apiTokoClient?.create(ApiTransactionInterface::class.java)!!
        val hashMap = hashMapOf<String,Any>()
        hashMap.apply {
            put("a","payTrx")
            put("idToko",idToko)
            put("idPayToko",idPayToko)
            put("subtotal",subTotal)
            put("tax",tax)
            put("promo",promo)
            put("bayar",bayar)
            // kembalian, idMember and bankKartu are the only optional keys here and are dropped
            // when empty.
            if(kembalian.isNotEmpty()) put("kembalian",kembalian)
            put("service",service)
            put("total",total)
            if(idMember != "") put("idMember",idMember)
            put("idTrx",idTrx)
            put("idPromoTrx",idPromoTrx)
            put("percentTax",percentTax)
            put("percentService",percentService)
            put("debitkredit",debitkredit)
            if(bankKartu != "") put("bankKartu",bankKartu)
            put("noKartu",noKartu)
            // Gson serializes the product list as a nested JSON array inside the same encrypted
            // payload.
            put("barang",barang)
        }

        return apiTrxInterface.doPayTrx(tkn, encrypt(Gson().toJson(hashMap)))
    }

    /**
     * Each call returns a new observer, since a DisposableObserver is meant for a single
     * subscription. The caller must create one per request.
     */
    fun successGetTipePayment(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>(){
            override fun onNext(data: BaseResponse<String>) {
                // The string payload is decrypted first, then parsed as a JSON array into a typed
                // list through a TypeToken, which keeps the generic element type.
                val dataN: ArrayList<TipePembayaranModel> = Gson().fromJson(decrypt(data.data), object : TypeToken<ArrayList<TipePembayaranModel>>() {}.type)
                // postValue is safe off the main thread. Launching in viewModelScope means nothing
                // is posted once the ViewModel has been cleared and its scope cancelled.
                viewModelScope.launch {
                    tipePembayaranList.postValue(dataN)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }
        }
    }

    fun addPaymentObserver(): ApiObserver<SimpleResponseModel> {
        return object : ApiObserver<SimpleResponseModel>(){
            override fun onNext(data: SimpleResponseModel) {
                viewModelScope.launch {
                    savePaymentResult.postValue(data)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }
        }
    }

    fun successGetEdcBank(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>(){
            override fun onNext(data: BaseResponse<String>) {
                val dataN: ArrayList<BankEdcModel> = Gson().fromJson(decrypt(data.data), object : TypeToken<ArrayList<BankEdcModel>>() {}.type)
                viewModelScope.launch {
                    edcBankList.postValue(dataN)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }
        }
    }

    /**
     * This reply parses as a single MethodePembayaranTipeModel object, not a list, unlike the
     * other decoding observers.
     */
    fun successGetDataMethodeTrx(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>(){
            override fun onNext(data: BaseResponse<String>) {
                val dataN: MethodePembayaranTipeModel = Gson().fromJson(decrypt(data.data), object : TypeToken<MethodePembayaranTipeModel>() {}.type)
                viewModelScope.launch {
                    methodePembayaranTipe.postValue(dataN)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }
        }
    }

    fun successGetDataMethode(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>(){
            override fun onNext(data: BaseResponse<String>) {
                val dataN: ArrayList<MethodePembayaranModel> = Gson().fromJson(decrypt(data.data), object : TypeToken<ArrayList<MethodePembayaranModel>>() {}.type)
                viewModelScope.launch {
                    methodePembayaranList.postValue(dataN)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }
        }
    }

    fun deletePaymentObserver(): ApiObserver<SimpleResponseModel> {
        return object : ApiObserver<SimpleResponseModel>(){
            override fun onNext(data: SimpleResponseModel) {
                viewModelScope.launch {
                    deletePaymentResult.postValue(data)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }
        }
    }

    /**
     * message receives data.data exactly as it arrives, with no decrypt step.
     */
    fun messageObserver(): ApiObserver<BaseResponse<String>> {
        return object : ApiObserver<BaseResponse<String>>(){
            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    message.postValue(data.data)
                }
            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

            override fun onComplete() {

            }
        }
    }

    /* The names the store's payment-method list (PaymentMethodFragment) uses */
    fun getListMethodePembayaran(tkn: String, idToko: String) = getPaymentToko(tkn, idToko)
    /**
     * These wrappers only rename the request, observer and LiveData members above, so both screens
     * share the same requests and LiveData.
     */
    fun deleteMethodePembayaran(tkn: String, idPayToko: String) = deletePaymentToko(tkn, idPayToko)
    fun saveMethodePembayaran(tkn: String, idToko: String, idPayToko: String, idPayment: String, nama: String,
                              nomor: String, noMesin: String, idBank: String, imageProof: MultipartBody.Part?) =
        savePaymentToko(tkn, idToko, idPayToko, idPayment, nama, nomor, noMesin, idBank, imageProof)
    /**
     * Each call builds a new observer through its factory, matching the one-subscription rule of
     * the observers.
     */
    fun getListObserver() = successGetDataMethode()
    fun getDeleteObserver() = deletePaymentObserver()
    fun getSaveObserver() = addPaymentObserver()
    fun getListData() = methodePembayaranList
    fun getSaveResult() = savePaymentResult
    fun getDeleteResult() = deletePaymentResult
    /**
     * errorMessage is not declared here and is only passed through.
     */
    fun getErrorMessage() = errorMessage

    /* The names the add/edit payment-method form (AddPaymentMethodFragment) uses */
    fun edcBankObserver() = successGetEdcBank()
    /**
     * savePaymentObserver and getSaveObserver both return an addPaymentObserver, so both screens
     * post into the same savePaymentResult.
     */
    fun tipePaymentObserver() = successGetTipePayment()
    fun savePaymentObserver() = addPaymentObserver()
    @JvmName("getTipePembayaranListData") fun getTipePembayaranList() = tipePembayaranList
    @JvmName("getEdcBankListData") fun getEdcBankList() = edcBankList
    @JvmName("getSavePaymentResultData") fun getSavePaymentResult() = savePaymentResult
    @JvmName("getDeletePaymentResultData") fun getDeletePaymentResult() = deletePaymentResult
}
