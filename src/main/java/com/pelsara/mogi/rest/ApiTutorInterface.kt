/*
 * POSTs fields a and tipe to tutorial-api, leaving tipe out when it is null, and converts the
 * reply into a list of TutorModel.
 */
package com.pelsara.mogi.rest

import com.pelsara.mogi.model.TutorModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Observable

interface ApiTutorInterface {

    @FormUrlEncoded
    @POST("tutorial-api")
    fun getTutor(
        @Field("a") albumId: String,
        @Field("tipe") tipe: Int?
    ): Observable<ArrayList<TutorModel>>
}
