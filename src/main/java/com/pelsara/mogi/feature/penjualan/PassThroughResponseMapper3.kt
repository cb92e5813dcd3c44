package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import vf.n_2

internal class PassThroughResponseMapper3 : n_2<BaseResponse<String>, BaseResponse<String>> {
    /**
     * Identity mapping: errors in the response are not filtered out here.
     */
    override fun apply(
        resp: BaseResponse<String>,
    ): BaseResponse<String> = resp
}
