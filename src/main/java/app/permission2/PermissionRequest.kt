/*
 * Holds the parameters of one permission request (a request code, the permission names, optional
 * rationale and button texts, and a theme) as a value type. The generated toString, equals and
 * hashCode of a data class would treat the array by identity, so all three are overridden to use
 * its contents. Equal requests then stay equal in sets and maps.
 */
package app.permission2

internal data class PermissionRequest(val code: Int,
                                      val perms: Array<out String>,
                                      val rationale: String?,
                                      val positiveButtonText: String? = null,
                                      val negativeButtonText: String? = null,
                                      val theme: Int = 0) {

    /**
     * contentToString prints the permission names; the default array toString would show only a
     * type tag and identity hash.
     */
    override fun toString(): String =
        "PermissionRequest(theme=$theme, code=$code, perms=${perms.contentToString()}, rationale=$rationale, " +
            "positiveButtonText=$positiveButtonText, negativeButtonText=$negativeButtonText)"

    // Permissions are compared by content, not by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects both null and any object of another type before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as PermissionRequest

        if (theme != other.theme) return false
        if (code != other.code) return false
        if (!perms.contentEquals(other.perms)) return false
        if (rationale != other.rationale) return false
        if (positiveButtonText != other.positiveButtonText) return false
        if (negativeButtonText != other.negativeButtonText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme
        result = 31 * result + code
        // contentHashCode matches contentEquals in equals, so separate arrays holding the same
        // names in the same order hash alike, while a reordered array usually hashes differently.
        result = 31 * result + perms.contentHashCode()
        result = 31 * result + (rationale?.hashCode() ?: 0)
        result = 31 * result + (positiveButtonText?.hashCode() ?: 0)
        result = 31 * result + (negativeButtonText?.hashCode() ?: 0)
        return result
    }
}
