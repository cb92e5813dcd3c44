package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.MethodePembayaranModel

/**
 * Gson type token for a payment method.
 * Used for deserializing JSON payment method data.
 */
class PaymentMethodTypeToken : TypeToken<MethodePembayaranModel>()
