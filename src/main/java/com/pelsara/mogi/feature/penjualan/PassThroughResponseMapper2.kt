/*
 * Identity RxJava Function: each BaseResponse<String> given to apply comes back as the same
 * object, untouched.
 */
package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

internal class PassThroughResponseMapper2 : Function<BaseResponse<String>, BaseResponse<String>> {
    override fun apply(
        resp: BaseResponse<String>,
    ): BaseResponse<String> = resp
}
