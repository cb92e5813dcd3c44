/*
 * Declares FAQ calls. All but the last post to mogi-faq and name the operation in field a, with
 * the other values as plain form fields; their replies decode straight into lists, single models
 * or a String with no BaseResponse wrapper. doSendMailHelp instead posts one data field to faq and
 * gets a BaseResponse back.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.FaqCatModel
import com.pelsara.mogi.model.FaqQuestionModel
import com.pelsara.mogi.model.datacom.BaseResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import io.reactivex.rxjava3.core.Observable

interface ApiFaqInterface {

    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFaqKategori(@Field("a") action: String, @Field("userId") userId: String): Observable<ArrayList<FaqCatModel>>

    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFreqKategori(@Field("a") action: String, @Field("userId") userId: String): Observable<ArrayList<FaqQuestionModel>>

    /**
     * Int fields are form-encoded as decimal text, so an idParent of 7 is sent as idParent=7.
     */
    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFreqSubKategori(@Field("a") action: String, @Field("idParent") idParent: Int): Observable<ArrayList<FaqQuestionModel>>

    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFaqDetail(@Field("a") action: String, @Field("idKat") idKategori: Int): Observable<FaqQuestionModel>

    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFaqSubKategori(@Field("a") action: String, @Field("idKat") idKategori: Int, @Field("userId") userId: String): Observable<FaqQuestionModel>

    /**
     * getFaqHelp and getFaqNotHelp send identical fields; only the value passed in action tells
     * the server which is meant.
     */
    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFaqHelp(@Field("a") action: String, @Field("idKat") idKategori: Int, @Field("userId") userId: String): Observable<String>

    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFaqNotHelp(@Field("a") action: String, @Field("idKat") idKategori: Int, @Field("userId") userId: String): Observable<String>

    @FormUrlEncoded
    @POST("faq")
    fun doSendMailHelp(@Field("data")data:String): Observable<BaseResponse<String>>
}
