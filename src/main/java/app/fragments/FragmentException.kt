package app.fragments

import androidx.fragment.app.Fragment

/**
 * Base for runtime errors about one fragment, keeping that fragment for handlers.
 */
abstract class FragmentException(val fragment: Fragment, message: String) : RuntimeException(message)
