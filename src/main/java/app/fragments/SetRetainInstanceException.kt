package app.fragments

import androidx.fragment.app.Fragment

/**
 * Error for setting a fragment's retain-instance flag; the message names the fragment.
 */
class SetRetainInstanceException(fragment: Fragment) :
        RetainInstanceException(fragment, "Attempting to set retain instance for fragment $fragment")
