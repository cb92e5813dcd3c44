package app.callback

/** A form with removable chips (categories, stores, photos): a tap on a chip's remove icon. */
interface ImageResultListener {
    fun onItemRemoved(type: String, position: Int)
    fun onSelected(type: String, position: Int) = onItemRemoved(type, position)
}
