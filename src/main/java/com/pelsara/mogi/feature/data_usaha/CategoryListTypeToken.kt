/*
 * Captures the full generic type ArrayList<CategoryModel> so Gson can deserialize category lists.
 */
package com.pelsara.mogi.feature.data_usaha

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.CategoryModel

class CategoryListTypeToken: TypeToken<ArrayList<CategoryModel>>() {
}
