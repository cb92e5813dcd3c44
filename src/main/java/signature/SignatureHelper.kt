/*
 * Hashes each signing certificate of the running package separately and joins the Base64 results
 * with ":". A lookup or algorithm failure yields an empty result.
 */
package signature

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {

    /**
     * Returns Base64-encoded SHA1 hashes of this app's signing certificates.
     */
    @JvmStatic
    fun signatureHash(context: Context): String {
        return try {
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            val sb = StringBuilder()
            // One digest instance is reused for every certificate.
            val md = MessageDigest.getInstance("SHA1")
            for (sig in info.signatures) {
                md.update(sig.toByteArray())
                // digest() resets the instance, so each hash covers one certificate only.
                // Base64.DEFAULT ends each encoding with a newline, which comes before the ":".
                val encoded = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                sb.append(encoded).append(":")
            }
            if (sb.isNotEmpty()) {
                // Drops the trailing ":"; with no certificates the builder is empty and nothing is
                // removed.
                sb.setLength(sb.length - 1)
            }
            sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }
}
