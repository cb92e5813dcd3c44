/*
 * Gson type token that describes an ArrayList of DataTrxModel records.
 */
package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataTrxModel

class OpenTrxListType : TypeToken<ArrayList<DataTrxModel>>()
