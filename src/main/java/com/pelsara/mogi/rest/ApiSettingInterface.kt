/*
 * POSTs a data field to mogi-sk with no header. Returning a plain String requires a matching
 * converter on the Retrofit instance.
 */
package com.pelsara.mogi.rest

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Streaming
import io.reactivex.rxjava3.core.Observable

interface ApiSettingInterface {

    @FormUrlEncoded
    @POST("mogi-sk")
    @Streaming
    fun doGetTnc(
        @Field("data") mobileSn: String
    ): Observable<String>

}
