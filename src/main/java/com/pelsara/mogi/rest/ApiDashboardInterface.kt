/*
 * Declares three dashboard queries that post the same tkn header and data field to dashboard, so
 * the contents of data select which figures come back as a String payload.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.BaseResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import io.reactivex.rxjava3.core.Observable

interface ApiDashboardInterface {

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("dashboard")
    fun getDashboardProduct(@Header("tkn") tkn: String, @Field("data") data: String):
                                      Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("dashboard")
    fun getDashboardPenjualan(@Header("tkn") tkn: String, @Field("data") data: String):
            Observable<BaseResponse<String>>

    /**
     * Unlike the two methods above, this one sends no X-Requested-With header.
     */
    @FormUrlEncoded
    @POST("dashboard")
    fun getDashboardPembelian(@Header("tkn") tkn: String, @Field("data") data: String): Observable<BaseResponse<String>>

}
