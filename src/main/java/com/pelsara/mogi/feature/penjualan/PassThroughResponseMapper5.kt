package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import vf.n_2

internal class PassThroughResponseMapper5 : n_2<BaseResponse<String>, BaseResponse<String>> {
    /**
     * Pure pass-through: the same BaseResponse instance comes back unchanged.
     */
    override fun apply(
        resp: BaseResponse<String>,
    ): BaseResponse<String> = resp
}
