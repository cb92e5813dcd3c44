package app.fragments

import androidx.fragment.app.Fragment

/**
 * Shared parent of the get and set retain-instance errors, adding no state.
 */
abstract class RetainInstanceException(fragment: Fragment, message: String) :
        FragmentException(fragment, message)
