/*
 * Declares a body-less POST to getCookie whose reply carries only status and message.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.SimpleResponseModel

import retrofit2.http.POST

import io.reactivex.rxjava3.core.Observable

interface ApiGetCookieInterface {
    @POST("getCookie")
    fun getCookie(): Observable<SimpleResponseModel>
}
