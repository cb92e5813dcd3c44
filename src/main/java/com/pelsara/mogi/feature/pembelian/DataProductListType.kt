/*
 * Gson type token that keeps the ArrayList<DataProductModel> element type at runtime.
 */
package com.pelsara.mogi.feature.pembelian

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataProductModel
import java.util.ArrayList

class DataProductListType : TypeToken<ArrayList<DataProductModel>>()
