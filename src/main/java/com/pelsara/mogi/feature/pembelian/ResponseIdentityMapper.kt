package com.pelsara.mogi.feature.pembelian

import com.pelsara.mogi.model.datacom.BaseResponse
import mapping.Mapper

/**
 * Identity mapper that returns the same response object unchanged.
 */
object ResponseIdentityMapper : Mapper<BaseResponse<String>, BaseResponse<String>> {
    override fun apply(response: BaseResponse<String>): BaseResponse<String> {
        return response
    }
}
