/*
 * Declares six Retrofit calls that each POST the given value as a tkn header, plus one data form
 * field, to purchase-trx, and parse the reply as a BaseResponse of String. Every request is built
 * the same way, so the operation is chosen only by what the caller puts in data2. Calling one
 * method instead of another with the same arguments sends the same request.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Observable

interface ApiPembelianInterface {

    @FormUrlEncoded
    @POST("purchase-trx")
    fun doPurchaseTrx(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("purchase-trx")
    fun doGetListBarang(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("purchase-trx")
    fun doCancelPurchase(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("purchase-trx")
    fun doSavePurchase(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("purchase-trx")
    fun doGetListPurchase(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("purchase-trx")
    fun doGetPurchaseDtl(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

}
