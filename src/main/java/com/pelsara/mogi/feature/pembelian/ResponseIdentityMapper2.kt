/*
 * RxJava Function returning each BaseResponse<String> unchanged, a map step that leaves the stream
 * as it is.
 */
package com.pelsara.mogi.feature.pembelian

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

object ResponseIdentityMapper2 : Function<BaseResponse<String>, BaseResponse<String>> {
    override fun apply(response: BaseResponse<String>): BaseResponse<String> {
        return response
    }
}
