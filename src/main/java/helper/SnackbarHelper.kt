package helper

import android.view.View
import android.widget.TextView

/**
 * Texts for error reports: the simple name of the screen class (the view's context) a view
 * belongs to, and the length of a field's text.
 */
object SnackbarHelper {
    @JvmStatic fun fileNameOf(view: View): String = view.context.javaClass.simpleName
    @JvmStatic fun textLength(field: TextView): Int = field.text?.length ?: 0

    @JvmStatic fun getViewName(view: View) = fileNameOf(view)
    @JvmStatic fun getFileName(view: View) = fileNameOf(view)
    @JvmStatic fun fileName(view: View) = fileNameOf(view)
    @JvmStatic fun sourceName(view: View) = fileNameOf(view)
    @JvmStatic fun nameOf(view: View) = fileNameOf(view)
    @JvmStatic fun textOf(view: View) = fileNameOf(view)
    @JvmStatic fun describe(view: View) = fileNameOf(view)
    @JvmStatic fun getSnackBarName(view: View) = fileNameOf(view)
    @JvmStatic fun currentScreen(view: View) = fileNameOf(view)
}

fun fileNameOf(view: View) = SnackbarHelper.fileNameOf(view)
fun View.fileName() = SnackbarHelper.fileNameOf(this)
val View.contextName get() = SnackbarHelper.fileNameOf(this)
fun textLength(field: TextView) = SnackbarHelper.textLength(field)
@JvmName("textLengthOf") fun TextView.textLength() = SnackbarHelper.textLength(this)
fun TextView.inputLength() = SnackbarHelper.textLength(this)
