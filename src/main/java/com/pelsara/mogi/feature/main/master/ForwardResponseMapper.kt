/*
 * RxJava Function that returns its BaseResponse argument as is, so the stream's values pass
 * through untouched.
 */
package com.pelsara.mogi.feature.main.master

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

internal object ForwardResponseMapper : Function<BaseResponse<String>, BaseResponse<String>> {
  override fun apply(response: BaseResponse<String>): BaseResponse<String> = response
}
