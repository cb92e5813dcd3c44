package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import vf.n_2

internal class PassThroughResponseMapper4 : n_2<BaseResponse<String>, BaseResponse<String>> {
    /**
     * Returns its input unchanged, so callers see the raw response.
     */
    override fun apply(
        resp: BaseResponse<String>,
    ): BaseResponse<String> = resp
}
