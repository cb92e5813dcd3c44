package com.pelsara.mogi.feature.main.master

import com.pelsara.mogi.model.datacom.BaseResponse
import mapping.Mapper

/**
 * Identity mapping: returns its input response object without changes.
 */
internal object RelayResponseMapper : Mapper<BaseResponse<String>, BaseResponse<String>> {
  override fun apply(response: BaseResponse<String>): BaseResponse<String> = response
}
