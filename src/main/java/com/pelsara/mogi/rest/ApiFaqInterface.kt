package com.pelsara.mogi.rest

import com.pelsara.mogi.model.FaqCatModel
import com.pelsara.mogi.model.FaqQuestionModel
import com.pelsara.mogi.model.datacom.BaseResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import sf.n_2

interface ApiFaqInterface {

    /**
     * Fields are sent one by one instead of inside data; a names the action, since every call
     * shares mogi-faq.
     */
    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFaqKategori(@Field("a") action: String, @Field("userId") userId: String): n_2<ArrayList<FaqCatModel>>

    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFreqKategori(@Field("a") action: String, @Field("userId") userId: String): n_2<ArrayList<FaqQuestionModel>>

    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFreqSubKategori(@Field("a") action: String, @Field("idParent") idParent: Int): n_2<ArrayList<FaqQuestionModel>>

    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFaqDetail(@Field("a") action: String, @Field("idKat") idKategori: Int): n_2<FaqQuestionModel>

    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFaqSubKategori(@Field("a") action: String, @Field("idKat") idKategori: Int, @Field("userId") userId: String): n_2<FaqQuestionModel>

    /**
     * The reply is read as a plain String, not wrapped in BaseResponse.
     */
    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFaqHelp(@Field("a") action: String, @Field("idKat") idKategori: Int, @Field("userId") userId: String): n_2<String>

    @FormUrlEncoded
    @POST("mogi-faq")
    fun getFaqNotHelp(@Field("a") action: String, @Field("idKat") idKategori: Int, @Field("userId") userId: String): n_2<String>

    /**
     * Only this call uses the faq path and wraps its request in data.
     */
    @FormUrlEncoded
    @POST("faq")
    fun doSendMailHelp(@Field("data")data:String): n_2<BaseResponse<String>>
}
