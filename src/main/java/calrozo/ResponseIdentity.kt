/*
 * RxJava map function that hands each response on unchanged.
 */
package calrozo

import com.pelsara.mogi.model.datacom.SimpleResponseModel

import io.reactivex.rxjava3.functions.Function

object ResponseIdentity : Function<SimpleResponseModel, SimpleResponseModel> {
    override fun apply(t: SimpleResponseModel): SimpleResponseModel = t
}
