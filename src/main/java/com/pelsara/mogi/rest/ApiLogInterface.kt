/*
 * Makes one Retrofit call that POSTs a tkn header and a data form field to auth-data and reads a
 * BaseResponse of String.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Observable

interface ApiLogInterface {

    @FormUrlEncoded
    @POST("auth-data")
    fun getUserLog(@Header("tkn") token: String, @Field("data") users: String): Observable<BaseResponse<String>>
}
