package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataProductModel
import java.util.ArrayList

/**
 * Gson type token for product list.
 * Used for deserializing JSON product data.
 */
class DataProductListTypeToken : TypeToken<ArrayList<DataProductModel>>()
