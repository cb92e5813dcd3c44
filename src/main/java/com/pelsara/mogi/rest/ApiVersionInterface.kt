/*
 * POSTs a data field to version, sends the caller's string in an Authorization header instead of
 * tkn, and parses a SimpleResponseModel.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.SimpleResponseModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Observable

interface ApiVersionInterface {

    @FormUrlEncoded
    @POST("version")
    fun getUserVersion(
        @Header("Authorization") auth: String, @Field("data") mobileSn: String
    ): Observable<SimpleResponseModel>
}
