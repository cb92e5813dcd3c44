/*
 * Identity RxJava Function: apply returns its BaseResponse<String> argument itself, changing
 * nothing and holding no state.
 */
package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

internal class PassThroughResponseMapper4 : Function<BaseResponse<String>, BaseResponse<String>> {
    override fun apply(
        resp: BaseResponse<String>,
    ): BaseResponse<String> = resp
}
