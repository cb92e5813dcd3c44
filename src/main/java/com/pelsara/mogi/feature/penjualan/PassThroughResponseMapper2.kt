package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import vf.n_2

internal class PassThroughResponseMapper2 : n_2<BaseResponse<String>, BaseResponse<String>> {
    /**
     * Identity mapping: the response passes through as is, with no checks.
     */
    override fun apply(
        resp: BaseResponse<String>,
    ): BaseResponse<String> = resp
}
