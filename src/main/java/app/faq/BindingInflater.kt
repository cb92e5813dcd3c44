/*
 * Maps a LayoutInflater to an inflated ContentPageBinding, which is imported here under the name
 * ActivityFaqBinding.
 */
package app.faq

import android.view.LayoutInflater
import app.binding.ContentPageBinding as ActivityFaqBinding

internal object BindingInflater :
    (LayoutInflater) -> ActivityFaqBinding {
    override fun invoke(p1: LayoutInflater): ActivityFaqBinding {
        return ActivityFaqBinding.inflate(p1)
    }

}
