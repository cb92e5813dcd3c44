/*
 * Holds title and description strings plus an Int imageOnboarding defaulting to zero.
 */
package com.pelsara.mogi.model

class OnboardingModel (
    var titleOnboarding: String? = "",
    var descOnboarding : String? = "",
    var imageOnboarding : Int? = 0
)
