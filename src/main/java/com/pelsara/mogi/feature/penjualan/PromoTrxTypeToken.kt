/*
 * Captures DataPromoTrxModel as a Gson TypeToken for typed JSON conversion.
 */
package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.DataPromoTrxModel

class PromoTrxTypeToken : TypeToken<DataPromoTrxModel>()
