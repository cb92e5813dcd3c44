/*
 * Three Retrofit calls POST only a data form field to notif, with no tkn header. Because they are
 * built the same way, the server can tell them apart only by the data string.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Observable

interface ApiNotifInterface {
    @FormUrlEncoded
    @POST("notif")
    fun getNotif(
        @Field("data") d: String
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("notif")
    fun doReadNotif(
        @Field("data") d: String
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("notif")
    fun doCountNotif(
        @Field("data") d: String
    ): Observable<BaseResponse<String>>
}
