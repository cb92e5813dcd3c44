/*
 * Declares Retrofit calls for settings-toko, settings-receipt, settings-payment, settings-karyawan
 * and produk-tax, all passing the caller's value in a tkn header. Many calls add a fixed
 * X-Requested-With: XMLHttpRequest header through @Headers, and the rest send no such header.
 * Saves that can include pictures are multipart, with overloads that add optional image parts.
 * Every other call is a form with one data field. Calls that share a path and signature build
 * identical requests apart from the data string.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import io.reactivex.rxjava3.core.Observable

interface ApiTokoInterface {


    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("produk-tax")
    fun doSaveTax(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    /**
     * Multipart with no image part. The overload below adds one, and Retrofit skips a null image
     * there, which gives the same request as this one.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @Multipart
    @POST("settings-receipt")
    fun doSvReceiptToko(@Header("tkn") tkn: String, @Part("data") toko: RequestBody): Observable<BaseResponse<String>>

    @Headers("X-Requested-With:XMLHttpRequest")
    @Multipart
    @POST("settings-receipt")
    fun doSvReceiptToko(@Header("tkn") tkn: String, @Part("data") toko: RequestBody, @Part images: MultipartBody.Part?): Observable<BaseResponse<String>>

    /**
     * Saves to settings-toko as multipart, unlike the reads on the same path, which are
     * url-encoded forms; the image overload follows.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @Multipart
    @POST("settings-toko")
    fun saveTokoApi(@Header("tkn") tkn: String, @Part("data") toko: RequestBody): Observable<BaseResponse<String>>

    @Headers("X-Requested-With:XMLHttpRequest")
    @Multipart
    @POST("settings-toko")
    fun saveTokoApi(@Header("tkn") tkn: String, @Part("data") toko: RequestBody, @Part images: MultipartBody.Part?): Observable<BaseResponse<String>>

    /**
     * getTokoDtl, getToko, getDdToko and getSlugApi build identical requests to settings-toko, and
     * none of them sets the X-Requested-With header, so the server can tell them apart only by the
     * data string.
     */
    @FormUrlEncoded
    @POST("settings-toko")
    fun getTokoDtl(
        @Header("tkn") loginInput: String,
        @Field("data") myToko: String
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("settings-toko")
    fun getToko(
        @Header("tkn") loginInput: String,
        @Field("data") myToko: String
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("settings-toko")
    fun getDdToko(
        @Header("tkn") loginInput: String,
        @Field("data") myToko: String
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("settings-toko")
    fun getSlugApi(
        @Header("tkn") loginInput: String,
        @Field("data") myToko: String
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("settings-toko")
    fun doDelToko(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    //payment tipe
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("settings-payment")
    fun doGetPayment(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    /**
     * Payment saves send no X-Requested-With header, unlike the payment reads and the delete
     * below.
     */
    @Multipart
    @POST("settings-payment")
    fun doSavePayment(
        @Header("tkn") loginInput: String,
        @Part("data") registerInput: RequestBody,
        @Part images: MultipartBody.Part?
    ): Observable<SimpleResponseModel>

    @Multipart
    @POST("settings-payment")
    fun doSavePayment(@Header("tkn") loginInput: String, @Part("data") registerInput: RequestBody): Observable<SimpleResponseModel>

    /**
     * Delete sends the same form shape as doGetPayment and the other payment reads; only data
     * differs.
     */
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("settings-payment")
    fun doDelPayment(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("settings-payment")
    fun doGetEdcBank(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    /**
     * Reads from produk-tax, the same path doSaveTax writes to, although it is declared among the
     * payment calls.
     */
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("produk-tax")
    fun doGetTaxDtl(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("settings-payment")
    fun doGetPaymentTrx(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("settings-payment")
    fun doGetPaymentToko(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("settings-receipt")
    fun doGetReceiptToko(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    //karyawan
    @Multipart
    @POST("settings-karyawan")
    fun doSaveKaryawan(
        @Header("tkn") loginInput: String,
        @Part("data") registerInput: RequestBody,
        @Part images: MultipartBody.Part?
    ): Observable<SimpleResponseModel>

    /**
     * Adds a second optional part, awal_kasir, after images. Each null part is dropped, so passing
     * null for both gives the same request as the two-argument overload. Part names come from each
     * MultipartBody.Part, not from the parameter names.
     */
    @Multipart
    @POST("settings-karyawan")
    fun doSaveKaryawan(@Header("tkn") loginInput: String, @Part("data") registerInput: RequestBody, @Part images: MultipartBody.Part?,@Part awal_kasir: MultipartBody.Part?): Observable<SimpleResponseModel>

    @Multipart
    @POST("settings-karyawan")
    fun doSaveKaryawan(@Header("tkn") loginInput: String, @Part("data") registerInput: RequestBody): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("settings-karyawan")
    fun doDelKaryawan(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    /**
     * getPrefixApi lacks the X-Requested-With header that getRoles and getUsers send on the same
     * path.
     */
    @FormUrlEncoded
    @POST("settings-karyawan")
    fun getPrefixApi(
        @Header("tkn") loginInput: String,
        @Field("data") myToko: String
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("settings-karyawan")
    fun getRoles(
        @Header("tkn") loginInput: String,
        @Field("data") myToko: String
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("settings-karyawan")
    fun getUsers(
        @Header("tkn") loginInput: String,
        @Field("data") myToko: String
    ): Observable<BaseResponse<String>>
}
