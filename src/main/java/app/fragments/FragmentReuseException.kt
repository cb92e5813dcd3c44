package app.fragments

import androidx.fragment.app.Fragment

/**
 * Error for reusing a fragment that still has an earlier ID, which the message names.
 */
class FragmentReuseException(fragment: Fragment, previousFragmentId: String) :
        FragmentException(
            fragment,
            "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
    )
