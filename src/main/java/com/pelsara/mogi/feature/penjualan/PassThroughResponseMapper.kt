/*
 * Identity RxJava Function that hands each BaseResponse<String> back unchanged, and the companion
 * keeps one shared instance for reuse.
 */
package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

internal class PassThroughResponseMapper : Function<BaseResponse<String>, BaseResponse<String>> {
    override fun apply(
        resp: BaseResponse<String>,
    ): BaseResponse<String> = resp

    companion object {
        val instance = PassThroughResponseMapper()
    }
}
