/*
 * Captures ArrayList<DataProductKategoriModel> at runtime so Gson builds typed list elements.
 */
package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataProductKategoriModel

class CategoryListType : TypeToken<ArrayList<DataProductKategoriModel>>()
