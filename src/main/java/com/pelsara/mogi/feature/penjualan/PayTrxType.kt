/*
 * Gson type token for one DataTrxModel, read by payTrxDetailObserver.
 */
package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataTrxModel

class PayTrxType : TypeToken<DataTrxModel>()
