package app.callback

/** A picker or sale screen that its adapter tells about row taps and changed rows. */
interface ItemListener<T> {
    fun onItemClick(position: Int, data: T)
    /** The row was selected or its quantity changed. */
    fun onItemSelected(position: Int, data: T)

    fun onItemChanged(position: Int, data: T) = onItemSelected(position, data)
    fun onItemUpdated(position: Int, data: T) = onItemSelected(position, data)
    fun onItemQuantityChanged(position: Int, data: T) = onItemSelected(position, data)
    fun onProductChanged(position: Int, data: T) = onItemSelected(position, data)
    fun onRemoveItem(position: Int, data: T) = onItemSelected(position, data)
    fun onItemAction(position: Int, data: T) = onItemSelected(position, data)
    fun onQuantityChanged(position: Int, data: T) = onItemSelected(position, data)
}
