/*
 * Stateless RxJava Function that returns the incoming BaseResponse<String> unchanged, leaving a
 * map step as pure passthrough.
 */
package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

internal class PassThroughResponseMapper5 : Function<BaseResponse<String>, BaseResponse<String>> {
    override fun apply(
        resp: BaseResponse<String>,
    ): BaseResponse<String> = resp
}
