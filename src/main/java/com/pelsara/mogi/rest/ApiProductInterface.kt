/*
 * Groups Retrofit calls for several server paths: produk-barang, produk-kategori, settings-satuan,
 * produk-bundle, produk-promotrx and produk-promo, plus one call each to sales-trx and
 * settings-toko. Each call carries the caller's value in a tkn header. Form calls send one data
 * field, so calls with the same path and signature differ only in that string. Saves for items and
 * bundles are multipart, with a data part and an optional image part, and have overloads for
 * requests without an image. Writes return SimpleResponseModel and reads return a BaseResponse of
 * String.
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

interface ApiProductInterface {
    @Multipart
    @POST("produk-barang")
    fun doSaveBarang(
        @Header("tkn") loginInput: String,
        @Part("data") registerInput: RequestBody,
        @Part images: MultipartBody.Part?
    ): Observable<SimpleResponseModel>

    /**
     * Uses the same path and data part as above but never adds an image part. It is still
     * multipart, so the server gets the same encoding either way.
     */
    @Multipart
    @POST("produk-barang")
    fun doSaveBarang(
        @Header("tkn") loginInput: String,
        @Part("data") registerInput: RequestBody
    ): Observable<SimpleResponseModel>

    /**
     * Delete goes to the same produk-barang path as save and list, but as a url-encoded form
     * rather than multipart.
     */
    @FormUrlEncoded
    @POST("produk-barang")
    fun doDelProduct(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @POST("produk-barang")
    fun doGetListBarang(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("produk-barang")
    fun doGetDetailProduct(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    /**
     * Although it sits among the product calls, this posts to sales-trx, the path
     * ApiTransactionInterface also uses, so its reply depends on the data string sent.
     */
    @FormUrlEncoded
    @POST("sales-trx")
    fun doGetPromoTokoValid(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    //Kategori
    @FormUrlEncoded
    @POST("produk-kategori")
    fun doSaveCategory(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @POST("produk-kategori")
    fun doDelCategory(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @POST("produk-kategori")
    fun doGetListCategory(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("produk-kategori")
    fun doGetCategoryDetail(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    /**
     * Builds the same request shape as the other produk-kategori reads; only the contents of data
     * choose which reply comes back.
     */
    @FormUrlEncoded
    @POST("produk-kategori")
    fun doGetDDCategory(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    //Satuan
    @FormUrlEncoded
    @POST("settings-satuan")
    fun doSaveSatuan(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @POST("settings-satuan")
    fun doDeleteSatuan(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @POST("settings-satuan")
    fun doGetListSatuan(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    //Bundle
    @Multipart
    @POST("produk-bundle")
    fun doSaveBundle(
        @Header("tkn") loginInput: String,
        @Part("data") registerInput: RequestBody,
        @Part images: MultipartBody.Part?
    ): Observable<SimpleResponseModel>

    /**
     * Bundle overload with no image part. A null image passed to the overload above yields this
     * same request.
     */
    @Multipart
    @POST("produk-bundle")
    fun doSaveBundle(
        @Header("tkn") loginInput: String,
        @Part("data") registerInput: RequestBody
    ): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @POST("produk-bundle")
    fun doGetListBundle(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("produk-bundle")
    fun doGetDetailBundle(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("produk-bundle")
    fun doDelBundle(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    //promo item trx
    @FormUrlEncoded
    @POST("produk-promotrx")
    fun doSavePromoTrx(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @POST("produk-promotrx")
    fun doDelPromoTrx(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @POST("produk-promotrx")
    fun doGetListPromoTrx(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("produk-promotrx")
    fun doGetDetailPromoTrx(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    //promo item
    @FormUrlEncoded
    @POST("produk-promo")
    fun doSavePromo(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @POST("produk-promo")
    fun doDelPromo(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @POST("produk-promo")
    fun doGetListPromo(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("produk-promo")
    fun doGetDetailPromo(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    /**
     * Uses produk-promo like the other promo calls; nothing in the request except data separates
     * it from doGetListPromo.
     */
    @FormUrlEncoded
    @POST("produk-promo")
    fun doGetTipePromo(@Header("tkn") loginInput: String, @Field("data") data2: String): Observable<BaseResponse<String>>

    //Toko
    @FormUrlEncoded
    @POST("settings-toko")
    fun getToko(
        @Header("tkn") tkn: String,
        @Field("data") myToko: String
    ): Observable<BaseResponse<String>>

}
