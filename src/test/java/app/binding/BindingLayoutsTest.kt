/*
 * Inflates every layout id known to the generated binder mapper under three screen-width
 * qualifiers and records each failure. A failure is either an exception during inflation or a view
 * or nested-binding field left null on the binding. Fields listed per binding class in passedNull
 * are not checked. All problems are gathered into one list and compared with an empty string at
 * the end, so one run reports every missing view together.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.pelsara.mogi.DataBinderMapperImpl
import com.pelsara.mogi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /** Fields that a binding class hands its parent as null on purpose. */
    private val passedNull = mapOf(
        "DataBundleItemBinding" to setOf("webView"),
        "FotoItemBinding" to setOf("veilContent"),
        "HeaderBinding" to setOf("rootLayout"),
        "HomeBinding" to setOf("rootLayout", "coordinatorLayout", "itemList", "includedToolbar", "footerLayout", "divider"),
        "HomeMenuBinding" to setOf("avatarImage", "headerBinding", "titleView"),
        "LoginBinding2" to setOf("ivLogo"),
        "MainActivityBinding" to setOf("rootLayout", "coordinator", "recyclerView", "toolbarBinding", "footerLayout", "dividerView"),
        "MainBinding" to setOf("bannerImage", "includedHeader", "titleText"),
        "MainBindingImpl" to setOf("rootLayout", "coordinatorLayout", "menuList", "toolbarInclude", "dataLayout", "divider"),
        "OnboardingBinding" to setOf("contentLayout"),
        "OnboardingBinding2" to setOf("prevButton", "emptyText", "footerLayout"),
        "ProfileBindingImpl" to setOf("logoImage", "profileInclude", "nameText"),
        "ReceiptDetailBinding" to setOf("topSpace", "screenTitle"),
        "TokoSelectBinding" to setOf("toolbarMenu"),
        "TransactionDetailBinding" to setOf("formRoot", "spinnerUnit"),
    )

    @Test
    fun everyMappedLayoutInflatesIntoItsBindingWithItsViews() {
        val missing = mutableListOf<String>()
        // "" is the default configuration, and sw480dp and sw600dp select the wider layout
        // variants. A view present in one variant can be missing from another, so each is inflated
        // separately.
        for (qualifiers in listOf("", "sw480dp", "sw600dp")) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            // The app theme is wrapped around the context so that theme attributes used in the
            // layouts resolve during inflation.
            val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
            val inflater = LayoutInflater.from(context)
            for (i in 0 until DataBinderMapperImpl.layoutIds.size()) {
                val layoutId = DataBinderMapperImpl.layoutIds.keyAt(i)
                val name = "$qualifiers ${context.resources.getResourceEntryName(layoutId)}"
                // A layout that throws is recorded with its qualifier and entry name, and the loop
                // goes on to the next id instead of ending the test.
                val binding = try {
                    DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
                } catch (e: Exception) {
                    missing += "$name: $e"
                    continue
                }
                // The walk goes up from the concrete binding class to ViewDataBinding, because
                // generated Impl classes declare some fields and their parent classes declare
                // others.
                var type: Class<*> = binding.javaClass
                while (type != ViewDataBinding::class.java) {
                    for (field in type.declaredFields) {
                        // Included layouts appear as nested binding fields, so they are checked
                        // like views.
                        val isView = View::class.java.isAssignableFrom(field.type) || ViewDataBinding::class.java.isAssignableFrom(field.type)
                        // The skip list is looked up by the concrete class's simple name, even for
                        // fields declared in a superclass. orEmpty covers classes that have no
                        // entry.
                        if (isView && field.name !in passedNull[binding.javaClass.simpleName].orEmpty()) {
                            // This lets reflection read fields that are not public.
                            field.isAccessible = true
                            if (field.get(binding) == null) missing += "$name: ${binding.javaClass.simpleName}.${field.name}"
                        }
                    }
                    type = type.superclass
                }
            }
        }
        // Comparing the joined text, rather than only asserting that the list is empty, puts every
        // missing entry, one per line, in the failure message.
        assertEquals("", missing.joinToString("\n"))
    }
}
