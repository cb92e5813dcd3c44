package devicename

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * The device's market name, worked out on the device from its Build values (no lookup service):
 * the model with the manufacturer's name taken off its front, since callers put the manufacturer
 * before it themselves.
 */
object DeviceNames {

    class DeviceInfo(val modelName: String)

    /** device and model default to null; the caller fills them from Build when both are unset. */
    class Request(val context: Context) {
        var device: String? = null
        var model: String? = null

        /** Hands the result, or the failure with the plain model, to callback on the thread it runs on. */
        inner class LookupRunnable(private val callback: (DeviceInfo, Exception?) -> Unit) : Runnable {
            override fun run() {
                val info = try {
                    DeviceInfo(marketName(model ?: device ?: Build.MODEL))
                } catch (e: Exception) {
                    callback(DeviceInfo(model ?: ""), e)
                    return
                }
                callback(info, null)
            }
        }
    }

    /** "samsung SM-A505F" on a "samsung" device gives "SM-A505F"; "Pixel 7" stays as it is. */
    @JvmStatic
    fun marketName(model: String): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val name = if (manufacturer.isNotEmpty() && model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT)))
            model.substring(manufacturer.length).trim() else model.trim()
        return name.ifEmpty { model }
    }
}
