package app.navigation

/** The tutorial screen its pages move: to the next or previous page, or to the end. */
interface TutorNavigator {
    fun navigate(isNext: Boolean)
    fun finishTutor()
    fun finishTutorial() = finishTutor()
}
