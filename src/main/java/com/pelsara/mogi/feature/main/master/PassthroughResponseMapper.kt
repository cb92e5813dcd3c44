/*
 * Pass-through RxJava Function: the BaseResponse that comes in is the one returned, with no field
 * changed.
 */
package com.pelsara.mogi.feature.main.master

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

internal object PassthroughResponseMapper : Function<BaseResponse<String>, BaseResponse<String>> {
  override fun apply(response: BaseResponse<String>): BaseResponse<String> = response
}
