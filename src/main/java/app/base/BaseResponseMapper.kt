package app.base

import com.pelsara.mogi.model.datacom.BaseResponse

/**
 * Identity mapping: returns each response object unchanged.
 */
object BaseResponseMapper : vf.n_2<BaseResponse<*>, BaseResponse<*>> {
    override fun apply(response: BaseResponse<*>) = response
}
