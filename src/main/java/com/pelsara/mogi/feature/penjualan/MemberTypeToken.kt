/*
 * Captures MemberModel as a Gson TypeToken so its type survives erasure.
 */
package com.pelsara.mogi.feature.penjualan

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.MemberModel

class MemberTypeToken : TypeToken<MemberModel>()
