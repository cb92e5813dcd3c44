package app.picker

/** A form that gets the image ImagePicker copied from a picked or cropped Uri. */
interface AttachmentListener {
    fun onAttachmentCanceled()
    fun onAttachmentCleared()
    fun onImageResult(path: String?, isImage: Boolean, isVideo: Boolean, isDocument: Boolean, fileName: String?)
    fun onAttachmentError(code: Int)
}
