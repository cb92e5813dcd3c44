package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataProductModel
import java.util.ArrayList

/**
 * Gson type token for product list deserialization.
 *
 * Used with Gson to properly deserialize JSON array of DataProductModel objects
 * by capturing the generic type information lost due to type erasure.
 */
class ProductListTypeToken : TypeToken<ArrayList<DataProductModel>>()
