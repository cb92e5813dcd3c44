package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataPromoTrxModel

/**
 * Gson type token for promotion data.
 * Used for deserializing JSON promotion data.
 */
class PromoTransactionTypeToken : TypeToken<DataPromoTrxModel>()
