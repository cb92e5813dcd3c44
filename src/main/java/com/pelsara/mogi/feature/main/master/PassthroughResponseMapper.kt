package com.pelsara.mogi.feature.main.master

import com.pelsara.mogi.model.datacom.BaseResponse
import mapping.Mapper

/**
 * Identity mapping: the response passes through untouched, same object.
 */
internal object PassthroughResponseMapper : Mapper<BaseResponse<String>, BaseResponse<String>> {
  override fun apply(response: BaseResponse<String>): BaseResponse<String> = response
}
