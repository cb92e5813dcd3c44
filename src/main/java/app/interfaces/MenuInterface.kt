package app.interfaces

/** The home activity behind the menu grid (MenuAdapter): a tap opens the section at that index. */
interface MenuInterface {
    fun selectMenu(index: Int)
    fun onItemSelected(position: Int) = selectMenu(position)
}
