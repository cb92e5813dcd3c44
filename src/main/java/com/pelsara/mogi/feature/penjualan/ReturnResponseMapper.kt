/*
 * Provides an RxJava function that returns the given BaseResponse<String> untouched, letting a
 * chain keep its response.
 */
package com.pelsara.mogi.feature.penjualan

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Returns response data without modification.
 */
internal class ReturnResponseMapper<T, R> :
    Function<BaseResponse<String>, BaseResponse<String>> {
    override fun apply(response: BaseResponse<String>): BaseResponse<String> {
        return response
    }

    companion object {
        /**
         * apply never uses T or R, so one Any-typed instance covers all uses.
         */
        val instance = ReturnResponseMapper<Any, Any>()
    }
}
