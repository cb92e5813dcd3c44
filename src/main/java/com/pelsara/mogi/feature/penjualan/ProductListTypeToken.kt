/*
 * Gson TypeToken that keeps the DataProductModel element type of an ArrayList.
 */
package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataProductModel
import java.util.ArrayList

class ProductListTypeToken : TypeToken<ArrayList<DataProductModel>>()
