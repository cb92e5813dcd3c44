package app.fragments

import androidx.fragment.app.Fragment

/**
 * Error for reading a fragment's target fragment; the message names the fragment.
 */
class GetTargetFragmentException(fragment: Fragment) :
        FragmentException(fragment, "Attempting to get target fragment from fragment $fragment")
