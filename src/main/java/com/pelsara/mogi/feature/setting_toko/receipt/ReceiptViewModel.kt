/*
 * Builds the bill and receipt requests for one transaction of a shop and decodes their answers.
 * fetchBill and fetchReceipt each put an action name and the transaction and shop ids into a map,
 * serialize it with Gson, encrypt it and return the Observable from ApiTransactionInterface
 * without subscribing to it. successGetBill and successGetReceipt return observers that decrypt
 * the response's data string, parse it into a TrxReceiptModel and post it to billLiveData or
 * receiptLiveData. The UI reads those through the two getters, and errors from either stream go to
 * handleError.
 */
package com.pelsara.mogi.feature.setting_toko.receipt

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.network.ApiV4Client
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.TrxReceiptModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiTransactionInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.core.Observable

class ReceiptViewModel: BaseAuthViewModel(){

    /**
     * Reassigned on every fetch call, so each request is made with a freshly created client;
     * reading it before any fetch throws because it is lateinit.
     */
    private lateinit var apiInterface : ApiTransactionInterface

    fun fetchBill(tkn:String, idTrx : String, idToko : String) : Observable<BaseResponse<String>>{
        // The !! throws NullPointerException if createRetrofitV4 returns null, so the call fails
        // before any request is built.
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTransactionInterface::class.java)!!
        val hashMap = HashMap<String, Any>()
        // The "a" key names the server action; fetchReceipt sends the same two ids with
        // "getReceipt" instead.
        hashMap["a"] = "getBill"
        hashMap.put("idTrx", idTrx)
        hashMap.put("idToko", idToko)

        val gson = Gson()

        // Request parameters are sent as an encrypted JSON payload
        val jsonString = gson.toJson(hashMap)
        val parameters = encrypt(jsonString)

        // Nothing is sent until the caller subscribes to this Observable.
        return apiInterface.doGetBill(tkn, parameters)
    }

    fun fetchReceipt(tkn:String, idTrx : String, idToko : String) : Observable<BaseResponse<String>>{
        apiInterface = ApiV4Client.createRetrofitV4()?.create(ApiTransactionInterface::class.java)!!
        val hashMap = HashMap<String, Any>()
        hashMap["a"] = "getReceipt"
        hashMap.put("idTrx", idTrx)
        hashMap.put("idToko", idToko)

        val gson = Gson()

        val jsonString = gson.toJson(hashMap)
        val parameters = encrypt(jsonString)

        return apiInterface.doGetReceipt(tkn, parameters)
    }

    private val receiptLiveData : MutableLiveData<TrxReceiptModel> = MutableLiveData()

    fun getBillLiveData(): MutableLiveData<TrxReceiptModel> {
        return billLiveData
    }

    /**
     * Although it is declared after its getter, it is still set during construction, so
     * getBillLiveData never returns null.
     */
    private val billLiveData : MutableLiveData<TrxReceiptModel> = MutableLiveData()

    fun getReceiptLiveData(): MutableLiveData<TrxReceiptModel> {
        return receiptLiveData
    }

    fun successGetBill() : DisposableObserver<BaseResponse<String>>{
        return object : DisposableObserver<BaseResponse<String>>(){
            override fun onNext(data: BaseResponse<String>) {
                // data.data holds an encrypted JSON string, and its decrypted form is parsed as a
                // single TrxReceiptModel.
                val decrypted = decrypt(data.data)

                val gson = Gson()
                val dataN = gson.fromJson<TrxReceiptModel>(decrypted, object : TypeToken<TrxReceiptModel>() {}.getType())

                // postValue hands the model to observers on the main thread; if a newer value is
                // posted before delivery, it replaces the older one.
                viewModelScope.launch {
                    getBillLiveData().postValue(dataN)
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    fun successGetReceipt() : DisposableObserver<BaseResponse<String>>{
        return object : DisposableObserver<BaseResponse<String>>(){
            override fun onNext(data: BaseResponse<String>) {
                Log.e("errorMessage", "receipt response received")
                val decrypted = decrypt(data.data)

                val gson = Gson()
                val dataN = gson.fromJson<TrxReceiptModel>(decrypted, object : TypeToken<TrxReceiptModel>() {}.getType())

                viewModelScope.launch {
                    getReceiptLiveData().postValue(dataN)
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
