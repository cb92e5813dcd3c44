/*
 * Veil settings for one row, read by VeilAdapter on a row's first bind; a non-null shimmer
 * replaces the color, alpha and dropOff fields.
 */
package veil

import android.graphics.drawable.Drawable
import com.facebook.shimmer.Shimmer as ShimmerConfig

internal data class VeilParams(
    val baseColor: Int,
    val highlightColor: Int,
    val drawable: Drawable?,
    val radius: Float,
    val baseAlpha: Float,
    val highlightAlpha: Float,
    val dropOff: Float,
    val shimmerEnable: Boolean,
    val shimmer: ShimmerConfig?,
    val defaultChildVisible: Boolean
)
