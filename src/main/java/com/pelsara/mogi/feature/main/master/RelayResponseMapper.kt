/*
 * RxJava mapper that relays each BaseResponse unchanged, returning the very instance it was given
 * in the stream.
 */
package com.pelsara.mogi.feature.main.master

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

internal object RelayResponseMapper : Function<BaseResponse<String>, BaseResponse<String>> {
  override fun apply(response: BaseResponse<String>): BaseResponse<String> = response
}
