/*
 * Generic base fragment that inflates a view binding from the supplied factory, records whether
 * the device has a large screen, and calls onViewBound once the view exists so subclasses can set
 * up their views. The binding is ready from onCreateView, while the dialog and onViewBound follow
 * in onViewCreated.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pelsara.mogi.R

abstract class BaseFragment<B : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> B
) : Fragment() {

    lateinit var binding: B
    private lateinit var dialog: Dialog
    private var tablet: Boolean = false
    /**
     * This is a read-only view of the flag and is valid only after onCreateView has run; before
     * that it reports false.
     */
    val isTablet: Boolean get() = tablet

    open fun onViewBound() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        tablet = checkTablet(requireContext())
        // The fragment's own layoutInflater is used with no container, so the root is not attached
        // here; the framework attaches the returned view.
        binding = bindingFactory(layoutInflater)
        // The fragment's view is not attached yet, so this only affects whatever view in the
        // activity currently has focus.
        hideKeyboard()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog = Dialog(requireContext(), R.style.Theme_Dialog3)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        onViewBound()
    }

    fun hideKeyboard() {
        val activity = activity ?: return
        val view = activity.currentFocus ?: return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun checkTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

    fun navigateBack() {
        // Going through the activity's back dispatcher lets any registered back callbacks run
        // before the default back handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
