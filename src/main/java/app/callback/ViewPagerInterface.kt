package app.callback

/** A tabbed screen whose pages reload each other after a change. */
interface ViewPagerInterface {
    fun refreshPages(childIndex: Int)
    fun setPage(childIndex: Int) = refreshPages(childIndex)
    fun selectPage(childIndex: Int) = refreshPages(childIndex)
    fun setCurrentPage(childIndex: Int) = refreshPages(childIndex)
}
