package listener

import android.net.Uri

/** The profile tabs' host that crops a picked photo (oval) before the profile form gets it. */
interface CropFragmentInterface {
    fun onImageUri(croppedUri: Uri)
    fun onImageSelected(uri: Uri) = onImageUri(uri)
}
