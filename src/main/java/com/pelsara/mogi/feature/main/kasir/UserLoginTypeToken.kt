/*
 * Supplies the UserLoginModel type token that Gson uses for profile JSON.
 */
package com.pelsara.mogi.feature.main.kasir

import com.google.gson.reflect.TypeToken
import com.pelsara.mogi.model.UserLoginModel

class UserLoginTypeToken: TypeToken<UserLoginModel>() {
}
