/*
 * Returns each response unchanged and serves as the map step in the stock-list request chain.
 */
package stock

import com.pelsara.mogi.model.datacom.BaseResponse
import io.reactivex.rxjava3.functions.Function

object IdentityResponseMapper : Function<BaseResponse<String>, BaseResponse<String>> {
    override fun apply(response: BaseResponse<String>) = response
}
