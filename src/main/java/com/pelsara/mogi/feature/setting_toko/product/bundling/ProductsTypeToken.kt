/*
 * Subclassing TypeToken keeps ArrayList<MultiSelectModel> for Gson, which type erasure would
 * otherwise lose.
 */
package com.pelsara.mogi.feature.setting_toko.product.bundling

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.MultiSelectModel

import java.util.ArrayList

class ProductsTypeToken : TypeToken<ArrayList<MultiSelectModel>>() {
}
