/*
 * Identity mapper for Rx streams: apply returns the same BaseResponse unchanged.
 */
package app.base

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

object BaseResponseMapper : Function<BaseResponse<*>, BaseResponse<*>> {
    override fun apply(response: BaseResponse<*>) = response
}
