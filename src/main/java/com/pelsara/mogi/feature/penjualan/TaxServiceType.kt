/*
 * Gson type token for decoding a TaxServiceModel in taxServiceObserver.
 */
package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.TaxServiceModel

class TaxServiceType : TypeToken<TaxServiceModel>()
