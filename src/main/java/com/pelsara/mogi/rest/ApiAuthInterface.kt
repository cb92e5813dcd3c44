/*
 * Declares account endpoints as a Retrofit interface: each call returns an RxJava Observable, and
 * the HTTP request runs when that Observable is subscribed. Most methods send one form field named
 * data, and account calls add the token in a tkn header. Many methods share the auth-data path
 * with identical parameters, so the operation is decided only by what the caller puts in data;
 * choosing a different method there changes the declared reply type, not the request.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.model.datacom.SimpleResponseModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import io.reactivex.rxjava3.core.Observable

interface ApiAuthInterface {

    /**
     * Sends no tkn header; the reply payload is typed as a String.
     */
    @FormUrlEncoded
    @POST("login")
    fun signInApi(@Field("data") data : String) : Observable<BaseResponse<String>>

    /**
     * X-Requested-With is a fixed header added to every request of this method, which login does
     * not send.
     */
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("signup")
    fun signUpApi(@Field("data") data : String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("auth-fb")
    fun signInFbApi(@Field("data") data : String) : Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("auth-google")
    fun signInGoogleApi(@Field("data") data : String): Observable<BaseResponse<String>>

    /**
     * doUnLinkFb and doLinkFb build the same POST to fb with the same header and field, as do the
     * two google methods, so link versus unlink is carried only inside data.
     */
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("fb")
    fun doUnLinkFb(@Header("tkn") tkn: String, @Field("data")data: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("google")
    fun doUnLinkGoogle(@Header("tkn") tkn: String, @Field("data")data: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("fb")
    fun doLinkFb(@Header("tkn") tkn: String, @Field("data")data: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("google")
    fun doLinkGoogle(@Header("tkn") tkn: String, @Field("data")data: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("auth-data")
    fun doSentVerifikasi(@Header("tkn") tkn: String, @Field("data") data: String): Observable<SimpleResponseModel>

    /**
     * Same request as doSentVerifikasi; only the expected reply differs, here a BaseResponse whose
     * payload decodes as a Boolean.
     */
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("auth-data")
    fun doCheckVerifikasi(@Header("tkn") tkn: String, @Field("data") data: String):
                         Observable<BaseResponse<Boolean>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("auth-data")
    fun doGetProfile(@Header("tkn") tkn: String, @Field("data") data: String): Observable<BaseResponse<String>>

    /**
     * This, getLinkedDevices and doSetFcm are the auth-data calls that send no tkn header.
     */
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("auth-data")
    fun delLinkedDevices(@Field("data") data: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("auth-data")
    fun getLinkedDevices(@Field("data") data: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("auth-data")
    fun getKategoriUsaha(@Header("tkn") tkn: String, @Field("data") data: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("auth-data")
    fun doChangePassword(@Header("tkn") tkn: String, @Field("data") data: String): Observable<SimpleResponseModel>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("auth-data")
    fun doSetFcm(@Field("data") data: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("lupa")
    fun doForgotPass(@Field("data") data: String): Observable<SimpleResponseModel>

    @Multipart
    @POST("auth-data")
    fun doEditProfile(@Header("tkn") tkn: String, @Part("data") data: RequestBody, @Part file: MultipartBody.Part): Observable<BaseResponse<String>>

    @Multipart
    @POST("auth-data")
    fun doEditProfile(@Header("tkn") tkn: String, @Part("data") data: RequestBody): Observable<BaseResponse<String>>

    /**
     * Plain GET with no parameters, token or extra header.
     */
    @GET("logout")
    fun logoutApi(): Observable<BaseResponse<String>>

    /**
     * doGetRalveNix and doSaveRalveNix send identical requests to auth-data and differ only in
     * name.
     */
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("auth-data")
    fun doGetRalveNix(@Header("tkn") tkn: String, @Field("data") data: String): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("auth-data")
    fun doSaveRalveNix(@Header("tkn") tkn: String, @Field("data") data: String): Observable<BaseResponse<String>>
}
