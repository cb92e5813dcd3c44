/*
 * Reads the signed-in user and the selected store straight from the app's shared preferences on
 * every call and parses them with a fresh Gson, so nothing is cached here and a saved change shows
 * on the next read. Every alias property and function below routes to getUserLogin or
 * getSelectedToko, and defaultToko combines both.
 */
package com.pelsara.mogi.utils

import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.UserLoginModel

/**
 * The signed-in user (preference "dataL") and the selected store (preference "selectDataToko"),
 * stored as JSON. A missing or empty value reads as a new, empty model.
 */
object GsonControl {

    /**
     * Returns the object itself; the JVM getter is renamed because getInstance() below already
     * takes that name.
     */
    @get:JvmName("instanceValue") val instance: GsonControl get() = this

    @JvmStatic fun getInstance(): GsonControl = this

    /**
     * A missing key yields "", which Gson parses to null, so the elvis gives a new UserLoginModel;
     * malformed text is not caught, so Gson's parse exception reaches the caller.
     */
    @JvmStatic
    fun getUserLogin(): UserLoginModel =
        Gson().fromJson(MultiDexApp.prefs.getString("dataL", ""), UserLoginModel::class.java) ?: UserLoginModel()

    @JvmStatic
    fun getSelectedToko(): DataTokoModel = toDataToko(MultiDexApp.prefs.getString("selectDataToko", "") ?: "")

    /**
     * Public so callers can parse any stored store JSON the same way; an empty string gives
     * DataTokoModel() rather than null.
     */
    @JvmStatic
    fun toDataToko(json: String): DataTokoModel = Gson().fromJson(json, DataTokoModel::class.java) ?: DataTokoModel()

    /** The user's default store (defToko = 1), or the selected one when none is marked. */
    @JvmStatic
    fun defaultToko(): DataTokoModel = getUserLogin().toko.firstOrNull { it.defToko == 1 } ?: getSelectedToko()

    /**
     * Renamed on the JVM because getUserLogin() is already the function above; selectedToko at 44
     * is renamed for the same reason.
     */
    @get:JvmName("userLoginValue") val userLogin: UserLoginModel get() = getUserLogin()
    @get:JvmName("dataLValue") val dataL: UserLoginModel get() = getUserLogin()
    /**
     * Unlike getInstance(), this returns the user model, not the object.
     */
    @JvmStatic fun instance(): UserLoginModel = getUserLogin()
    @JvmStatic fun get(): UserLoginModel = getUserLogin()
    @JvmStatic fun getUser(): UserLoginModel = getUserLogin()
    @JvmStatic fun getUserData(): UserLoginModel = getUserLogin()
    @JvmStatic fun loadUser(): UserLoginModel = getUserLogin()
    @JvmStatic fun loadUserLogin(): UserLoginModel = getUserLogin()
    @JvmStatic fun getLoginModel(): UserLoginModel = getUserLogin()
    @JvmStatic fun getUserLoginModel(): UserLoginModel = getUserLogin()

    @get:JvmName("selectedTokoValue") val selectedToko: DataTokoModel get() = getSelectedToko()
    @get:JvmName("selectDataTokoValue") val selectDataToko: DataTokoModel get() = getSelectedToko()
    @get:JvmName("selectTokoValue") val selectToko: DataTokoModel get() = getSelectedToko()
    @JvmStatic fun getDataToko(): DataTokoModel = getSelectedToko()
    @JvmStatic fun getToko(): DataTokoModel = getSelectedToko()
    @JvmStatic fun getTokoModel(): DataTokoModel = getSelectedToko()
    @JvmStatic fun getStoreData(): DataTokoModel = getSelectedToko()
    @JvmStatic fun getCurrModel(): DataTokoModel = getSelectedToko()
    @JvmStatic fun getCurrentToko(): DataTokoModel = getSelectedToko()
    @JvmStatic fun loadSelectedToko(): DataTokoModel = getSelectedToko()
    @JvmStatic fun loadToko(): DataTokoModel = getSelectedToko()
    @JvmStatic fun restoreToko(): DataTokoModel = getSelectedToko()
    @JvmStatic fun parsedListResponse(): DataTokoModel = getSelectedToko()
}
