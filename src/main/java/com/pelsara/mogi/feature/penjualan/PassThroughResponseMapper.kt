package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import vf.n_2

internal class PassThroughResponseMapper : n_2<BaseResponse<String>, BaseResponse<String>> {
    /**
     * Returns the same response object unchanged, with no status check or unwrapping.
     */
    override fun apply(
        resp: BaseResponse<String>,
    ): BaseResponse<String> = resp
}
