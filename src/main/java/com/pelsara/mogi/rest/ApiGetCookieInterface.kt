package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.SimpleResponseModel

import retrofit2.http.POST

import sf.n_2

interface ApiGetCookieInterface {
    /**
     * Takes no parameters and no tkn header; the reply holds only status and message.
     */
    @POST("getCookie")
    fun getCookie(): n_2<SimpleResponseModel>
}
