/*
 * Gson TypeToken for ArrayList<DataProductModel>, capturing the same type as ProductListTypeToken.
 */
package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataProductModel
import java.util.ArrayList

class SetUpProductListTypeToken : TypeToken<ArrayList<DataProductModel>>()
