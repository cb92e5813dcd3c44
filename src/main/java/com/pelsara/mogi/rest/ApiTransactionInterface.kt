/*
 * Declares Retrofit calls that each POST the caller's tkn header and one data form field to one of
 * three server paths: ten go to sales-trx, two to stok and one to purchase-trx. Calls that share a
 * path build identical requests, so what each method does is decided only by the data string.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Observable

/**
 * Each returned Observable is cold: the HTTP request runs on subscription, and a second
 * subscription sends it again. This matters for calls that change state, such as doPayTrx and
 * doCancelTrx.
 */
interface ApiTransactionInterface {
    @FormUrlEncoded
    @POST("sales-trx")
    fun doOpenTrx(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("sales-trx")
    fun getOpenTrxDtl(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("sales-trx")
    fun getOpenTrxList(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("sales-trx")
    fun doGetListBarang(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("sales-trx")
    fun doGetBill(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("sales-trx")
    fun doPayTrx(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("sales-trx")
    fun getPaidTrxDtl(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("sales-trx")
    fun getCanceledTrxDtl(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("sales-trx")
    fun doGetReceipt(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("sales-trx")
    fun doCancelTrx(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("stok")
    fun doGetListBarangStok(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("stok")
    fun doGetBarangStokDtl(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    /**
     * Builds the same request as ApiPembelianInterface.doGetListBarang, so both reach the same
     * purchase-trx handler when given the same data.
     */
    @FormUrlEncoded
    @POST("purchase-trx")
    fun doGetListBarangPurchase(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

}
