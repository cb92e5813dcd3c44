package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.MemberModel

/**
 * Gson type token for member model.
 * Used for deserializing JSON member data.
 */
class MemberTypeToken : TypeToken<MemberModel>()
