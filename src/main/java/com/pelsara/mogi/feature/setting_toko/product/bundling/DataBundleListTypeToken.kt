/*
 * Keeps the full ArrayList<DataBundleModel> type at runtime, so Gson can turn JSON into that list.
 */
package com.pelsara.mogi.feature.setting_toko.product.bundling

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataBundleModel

import java.util.ArrayList

class DataBundleListTypeToken : TypeToken<ArrayList<DataBundleModel>>() {
}
