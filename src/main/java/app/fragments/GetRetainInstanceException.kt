package app.fragments

import androidx.fragment.app.Fragment

/**
 * Error for reading a fragment's retain-instance setting; the message names the fragment.
 */
class GetRetainInstanceException(fragment: Fragment) :
        RetainInstanceException(fragment, "Attempting to get retain instance for fragment $fragment")
