/*
 * Declares Retrofit calls that all POST a form to the laporan path, with a tkn header and one data
 * field. Three return the raw response body and are marked streaming, and three parse the reply as
 * a BaseResponse of String. The requests differ only in the data value the caller builds.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.BaseResponse
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import io.reactivex.rxjava3.core.Observable

interface ApiLaporanInterface {

    //laporan
    @FormUrlEncoded
    @POST("laporan")
    @Streaming
    fun doDownloadPdfStok(@Header("tkn") token: String, @Field("data") lapStok: String): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("laporan")
    fun doGetLaporanStok(@Header("tkn") token: String, @Field("data") lapStok: String): Observable<BaseResponse<String>>


    //penjualan
    @FormUrlEncoded
    @POST("laporan")
    fun doGetLaporanPenjualan(@Header("tkn") token: String, @Field("data") lapPenjualan: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("laporan")
    @Streaming
    fun doDownloadPdf(@Header("tkn") token: String, @Field("data") saveParam: String): Observable<ResponseBody>


    //pembelian

    @FormUrlEncoded
    @POST("laporan")
    @Streaming
    fun doDownloadPdfPembelian(@Header("tkn") token: String, @Field("data") saveParam: String): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("laporan")
    fun doGetLaporanPembelian(@Header("tkn") token: String, @Field("data") lapStok: String): Observable<BaseResponse<String>>


}
