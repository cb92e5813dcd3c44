/*
 * Stateless RxJava Function that returns the received BaseResponse<String> as is, so a map step
 * passes values through.
 */
package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

internal class PassThroughResponseMapper3 : Function<BaseResponse<String>, BaseResponse<String>> {
    override fun apply(
        resp: BaseResponse<String>,
    ): BaseResponse<String> = resp
}
