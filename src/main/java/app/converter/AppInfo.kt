package app.converter

import android.os.Build

/**
 * The app, version and device that error reports start with. Callers reach the same text under
 * many names.
 */
object AppInfo {

    /** E.g. "Mogi 1.0.23 (Android 14; Google Pixel 7)". */
    fun summary(): String = "Mogi 1.0.23 (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"

    val instance: AppInfo get() = this
    @get:JvmName("tagValue") val tag: String get() = summary()
    @get:JvmName("errorTagValue") val errorTag: String get() = summary()
    @get:JvmName("appNameValue") val appName: String get() = summary()
    val uploadReceipt: String get() = summary()
    val pushNotifError: String get() = summary()
    val appTag: String get() = summary()
    val classTag: String get() = summary()

    fun viewErrorTag(): String = summary()
    fun getErrorPrefix(): String = summary()
    fun errorPrefix(): String = summary()
    fun packageName(): String = summary()
    fun tag(): String = summary()
    fun logTag(): String = summary()
    fun getInfo(): String = summary()
    fun errorTag(): String = summary()
    fun appName(): String = summary()
    fun version(): String = summary()
    fun prefix(): String = summary()
    fun lifecycleErrorTag(): String = summary()
    fun layoutErrorPrefix(): String = summary()
    fun imageErrorTag(): String = summary()
    fun getPrefix(): String = summary()
    fun getLogPrefix(): String = summary()
    fun getLayoutErrorPrefix(): String = summary()
    fun getInputName(): String = summary()
    fun getExceptionPrefix(): String = summary()
    fun getAdapterName(): String = summary()
    fun fileErrorTag(): String = summary()
    fun deviceInfo(): String = summary()
    fun versionInfo(): String = summary()
    fun textErrorPrefix(): String = summary()
    fun selectionErrorPrefix(): String = summary()
    fun messageErrorTag(): String = summary()
    fun menuErrorTag(): String = summary()
    fun getViewName(): String = summary()
    fun getVersionName(): String = summary()
    fun getUpdatingLayoutMessage(): String = summary()
    fun getPrinterConnectMessage(): String = summary()
    fun getLogHeader(): String = summary()
    fun getLoadImageMessage(): String = summary()
    fun getLabel(): String = summary()
    fun getFormatPercentMessage(): String = summary()
    fun getDeviceInfo(): String = summary()
    fun getDataErrorPrefix(): String = summary()
    fun getBuildInfo(): String = summary()
    fun errorTitle(): String = summary()
    fun errorTagSettings(): String = summary()
    fun errorTagSelect(): String = summary()
    fun errorHeader(): String = summary()
    fun details(): String = summary()
    fun destroyErrorTag(): String = summary()
    fun crashPrefix(): String = summary()
    fun bindingErrorPrefix(): String = summary()
    fun name(): String = summary()
    fun sheetTag(): String = summary()
    fun setupViewsTag(): String = summary()
    fun navigateTag(): String = summary()
    fun label(): String = summary()
    fun selectMenuTag(): String = summary()
    fun getVersion(): String = summary()
    fun getReportPrefix(): String = summary()
    fun getAppName(): String = summary()
    fun getTag(): String = summary()
}
