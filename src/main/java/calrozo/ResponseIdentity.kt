package calrozo

import com.pelsara.mogi.model.datacom.SimpleResponseModel

import vf.n_2

/**
 * Returns each response unchanged, so the mapping step alters nothing.
 */
object ResponseIdentity : n_2<SimpleResponseModel, SimpleResponseModel> {
    override fun apply(t: SimpleResponseModel): SimpleResponseModel = t
}
