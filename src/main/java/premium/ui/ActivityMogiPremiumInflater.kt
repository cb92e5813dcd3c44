/*
 * Gives the binding's inflate function a name so PremiumFragment can hand it to its base class.
 */
package premium.ui

import android.view.LayoutInflater
import app.binding.AbstractButtonBinding as ActivityMogiPremiumBinding

/**
 * The function type picks the single-argument inflate(LayoutInflater) overload from the callable
 * reference.
 */
internal val ActivityMogiPremiumInflater: (LayoutInflater) -> ActivityMogiPremiumBinding =
    ActivityMogiPremiumBinding::inflate
