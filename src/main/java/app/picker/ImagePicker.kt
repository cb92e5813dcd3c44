package app.picker

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Copies the image behind a picked or cropped content Uri into the app's cache and hands the
 * copy's path to the form. owner is the screen that made the picker; the copy does not need it.
 */
class ImagePicker(private val context: Context, private val listener: AttachmentListener, owner: Any?) {

    fun processCroppedImage(uri: Uri?, sdkInt: Int) {
        val input = try {
            uri?.let { context.contentResolver.openInputStream(it) }
        } catch (e: Exception) {
            null
        } ?: return listener.onAttachmentCanceled()
        val file = File(context.cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        try {
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
        } catch (e: Exception) {
            file.delete()
            return listener.onAttachmentCanceled()
        }
        listener.onImageResult(file.absolutePath, true, false, false, file.name)
    }

    fun processUri(uri: Uri?, sdkInt: Int) = processCroppedImage(uri, sdkInt)
    fun handleUri(uri: Uri?, sdkInt: Int) = processCroppedImage(uri, sdkInt)
    fun handleImage(uri: Uri?, sdkInt: Int) = processCroppedImage(uri, sdkInt)
    fun processImage(uri: Uri?, sdkInt: Int) = processCroppedImage(uri, sdkInt)
    fun handleCropResult(uri: Uri?, sdkInt: Int) = processCroppedImage(uri, sdkInt)
    fun loadImage(uri: Uri?, sdkInt: Int) = processCroppedImage(uri, sdkInt)
    fun onCropResult(uri: Uri?, sdkInt: Int) = processCroppedImage(uri, sdkInt)
    fun handleImageUri(uri: Uri?, sdkInt: Int) = processCroppedImage(uri, sdkInt)
}
