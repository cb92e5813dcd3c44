package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Response mapper that returns data as-is.
 * No transformation applied to the response.
 */
internal class IdentityResponseMapper<T, R> : Function<BaseResponse<String>, BaseResponse<String>> {
    /**
     * Returns the very same object, so later changes to it reach the caller.
     */
    override fun apply(response: BaseResponse<String>): BaseResponse<String> {
        return response
    }

    companion object {
        /**
         * One shared instance suffices because the mapper holds no state.
         */
        val instance = IdentityResponseMapper<Any, Any>()
    }
}
