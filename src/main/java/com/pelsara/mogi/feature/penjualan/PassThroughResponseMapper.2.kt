package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Passes the response through without modification.
 */
internal class PassThroughResponseMapper<T, R> :
    Function<BaseResponse<String>, BaseResponse<String>> {
    /**
     * Returns the same object; nothing is copied or checked, including data.
     */
    override fun apply(response: BaseResponse<String>): BaseResponse<String> {
        return response
    }

    companion object {
        /**
         * Stateless, so a single shared instance serves every caller.
         */
        val instance = PassThroughResponseMapper<Any, Any>()
    }
}
