package com.pelsara.mogi.feature.main.master

import com.pelsara.mogi.model.datacom.BaseResponse
import mapping.Mapper

/**
 * Identity mapping: returns the same response object, unchanged.
 */
internal object EmptyResponseMapper : Mapper<BaseResponse<String>, BaseResponse<String>> {
  override fun apply(response: BaseResponse<String>): BaseResponse<String> = response
}
