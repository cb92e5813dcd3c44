package app.callback

/** A list screen that its adapter tells about a tapped row and a row's delete action. */
interface RecyclerInterface<T> {
    fun onItemSelected(position: Int, data: T)
    fun onDeleteClick(position: Int, data: T)

    fun onItemClick(position: Int, data: T) = onItemSelected(position, data)
    fun onItemClicked(position: Int, data: T) = onItemSelected(position, data)
    fun onItemChosen(position: Int, data: T) = onItemSelected(position, data)
    fun onItemAction(position: Int, data: T) = onItemSelected(position, data)
}
