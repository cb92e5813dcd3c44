/*
 * Declares supplier endpoints on settings-supplier, each with a tkn header. List, detail and
 * delete send a data form field, while saving is multipart.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import io.reactivex.rxjava3.core.Observable

interface ApiInventoryInterface {

    @FormUrlEncoded
    @POST("settings-supplier")
    fun getSupplier(@Header("tkn") tkn: String, @Field("data") data: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("settings-supplier")
    fun getSupplierDtl(@Header("tkn") tkn: String, @Field("data") data: String): Observable<BaseResponse<String>>

    @Multipart
    @POST("settings-supplier")
    fun doSaveSupplier(
        @Header("tkn") tkn: String, @Part("data") data: RequestBody, @Part file: MultipartBody.Part
    ): Observable<SimpleResponseModel>

    @Multipart
    @POST("settings-supplier")
    fun doSaveSupplier(@Header("tkn") tkn: String, @Part("data") data: RequestBody):
            Observable<SimpleResponseModel>

    /**
     * Expects only status and message back, with no payload.
     */
    @FormUrlEncoded
    @POST("settings-supplier")
    fun doDelSupplier(@Header("tkn") tkn: String, @Field("data") data: String): Observable<SimpleResponseModel>

}
