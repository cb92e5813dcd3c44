/*
 * Shows a profile editor with two pages, titled "Data Diri" and "Data Usaha", in a ViewPager2 with
 * a MagicIndicator tab strip, and runs avatar cropping through the CanHub cropper. Once the
 * binding is ready, the toolbar is set up at once, and the tabs and pager adapter are built 150 ms
 * later only if the binding still exists. Layout margins and bottom padding are reapplied after
 * short delays from onBindingReady and onResume. Pages ask for a crop through onImageUri; the
 * cropped result goes back to the adapter's diriFragment. Page selection triggers token loading on
 * the page being shown, and homeInterface supplies header height, padding, navigation and fragment
 * removal.
 */
package app.ralvenix

import app.binding.ToolbarDetailBinding
import androidx.core.content.res.ResourcesCompat
import app.converter.AppInfo
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.pelsara.mogi.R
import app.binding.ViewPagerBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.version.VersionViewModel
import app.ui.pager.ProfilePagerAdapter
import app.base.BaseBindingFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import listener.CropFragmentInterface
import app.callback.HomeMainInterface
import java.util.ArrayList

/**
 * The binding type given to the base class supplies viewPager, indicator, toolbar and layoutRoot
 * used below; implementing CropFragmentInterface lets the adapter's pages call back into
 * onImageUri.
 */
class EditProfileFragment2() :BaseBindingFragment<VersionViewModel, ViewPagerBinding>(
ViewPagerBinding::inflate
), CropFragmentInterface{
    /**
     * This is the only place homeInterface is set. If the system recreates the fragment through
     * the no-arg constructor, homeInterface falls back to the host activity.
     */
    companion object Factory{
        fun newInstance(homeMain:HomeMainInterface):EditProfileFragment2{
            val fragment = EditProfileFragment2()
            // Assigning the field directly means this instance does not rely on the getter's
            // activity fallback.
            fragment.homeInterface = homeMain
            return fragment
        }
    }

    private lateinit var viewModel62:VersionViewModel
    override fun createViewModel(): VersionViewModel {
        // ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with
        // the activity or with the pager's pages.
        viewModel62 = ViewModelProvider(this)[VersionViewModel::class.java]
        return viewModel62
    }

    /**
     * The getter runs on every read, so with a null field each use casts the activity again and
     * gets null if there is no activity or it does not implement HomeMainInterface; all uses below
     * go through safe calls.
     */
    private var homeInterface:HomeMainInterface? = null
        get() = field ?: activity as? HomeMainInterface
    /**
     * Set only in setupTabs, and only when homeInterface is non-null; until then crop results and
     * page-specific token loading do nothing.
     */
    private var pagerAdapter:ProfilePagerAdapter?=null

    /**
     * Starts at -1 so the first onPageSelected, even for position 0, counts as a change.
     */
    private var currentPosition:Int = -1
    /**
     * Last position seen by onPageScrolled, tracked apart from currentPosition.
     */
    private var scrolledPosition:Int = -1

    /**
     * Registered as a field initializer, which the Activity Result API requires before the
     * fragment is started. Unsuccessful crops and a null uriContent are ignored.
     */
    private val cropImageLauncher = registerForActivityResult(
        CropImageContract()
    ){ result: CropImageView.CropResult ->
        if(result.isSuccessful) {
            val croppedUri = result.uriContent
            croppedUri?.let {
                pagerAdapter?.diriFragment?.cropImage(it)
            }
        }
    }

    private fun updateLayoutMargins(){
        try {
            // The cast throws if viewContainer's parent is not a ConstraintLayout; the catch
            // reports that instead of crashing. Without a host the top margin falls back to 0.
            val layoutParams = binding.viewContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = homeInterface?.getHeaderHeight() ?: 0
            binding.viewContainer.layoutParams = layoutParams
            homeInterface?.setToolbarVisible(true)
        }catch (ex:Exception){
            // The Error carries only the app name, the message and this class name, so Crashlytics
            // records it as a non-fatal without the original exception's stack trace.
            val error = Error(AppInfo.instance.getAppName() + " "
                    + ex.message + " in a file named: "
                    + EditProfileFragment2::class.java.name)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        // Runs outside the try, so the padding is applied even if the margin update failed; only
        // the bottom value changes, e.g. a host value of 120 gives bottom padding 120 with the
        // other three kept.
        homeInterface?.let {
            val padding = it.getBottomPadding()
            binding.viewPager.setPadding(binding.viewPager.paddingLeft,
                binding.viewPager.paddingTop,
                binding.viewPager.paddingRight,
                padding)
        }
    }

    private fun postLayoutFix(){
        // Runs updateLayoutMargins 50 ms later on the main looper. From onResume this follows a
        // further 100 ms delay, so margins are reapplied about 150 ms after resume.
        Handler(Looper.getMainLooper())
            .postDelayed({
                updateLayoutMargins()
            }, 50)
    }

    private fun setupTabs(titles: ArrayList<String>) {
        val commonNavigator = CommonNavigator(requireContext())
        // The navigator gets one title view per entry in titles.
        commonNavigator.adapter = TabAdapter(titles)
        binding.indicator.navigator = commonNavigator
        // With no host interface no adapter is created, so the tabs show but the pager stays
        // empty.
        homeInterface?.let {
            val myPagerAdapter = ProfilePagerAdapter(
                requireActivity()
            )
            myPagerAdapter.interfaceHomeMain = it
            pagerAdapter = myPagerAdapter
            // Passing this fragment as the crop callback is how pages reach onImageUri.
            myPagerAdapter.interfaceCropFragmentInterface = this
            binding.viewPager.adapter = myPagerAdapter
        }

        // Registered after the adapter is set; setupTabs is called once per onBindingReady, so
        // each view setup adds one callback.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.indicator.scrollTo(0, 0)
    }

    inner class TabAdapter(
        private val titles: ArrayList<String>
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = CommonPagerTitleView(context)
            // attachToRoot is false, so mainLayout is used only to build layout params and the
            // view is handed to CommonPagerTitleView instead.
            val customLayout = LayoutInflater.from(context)
                .inflate(
                    R.layout.simple_pager_title_layout,
                    binding.mainLayout, false
                )

            val titleText = customLayout.findViewById<TextView>(R.id.title_text)

            val paddingTop = titleText.paddingTop
            val paddingStart = titleText.paddingLeft
            val paddingEnd = titleText.paddingRight
            val paddingBottom = titleText.paddingBottom

            // On phones the first tab drops its left padding to line up with the start edge, e.g.
            // padding 16,8,16,8 becomes 0,8,16,8; tablets keep the layout's padding. Other tabs
            // reapply their padding unchanged.
            if(index == 0){
                if(!isTabletLayoutFlag()){
                    titleText.setPadding(0, paddingTop, paddingEnd, paddingBottom)
                }
            }else{
                titleText.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            }

            titleText.text = titles[index]
            commonPagerTitleView.setContentView(customLayout)
            commonPagerTitleView.setOnPagerTitleChangeListener(
                object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        // Tablets show selection with a text colour and the top_round_blue
                        // background; phones only switch the font between semibold and regular.
                        if (isTabletLayoutFlag()) {
                            titleText.setTextColor(
                                binding.root.context.getColor(R.color.text_color_p))
                            titleText.background =
                                ContextCompat.getDrawable(
                                    binding.root.context,
                                    R.drawable.top_round_blue
                                )
                        } else {
                            titleText.typeface = ResourcesCompat.getFont(requireContext(),
                                R.font.montserrat_semibold)
                        }
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        if (isTabletLayoutFlag()) {
                            titleText.background = null
                            titleText.setTextColor(requireContext()
                                .getColor(R.color.text_color_b))
                        } else {
                            titleText.typeface = ResourcesCompat.getFont(requireContext(),
                                R.font.montserrat_regular)
                        }
                    }

                    override fun onLeave(
                        index: Int, totalCount: Int,
                        leavePercent: Float, leftToRight: Boolean
                    ) {

                    }

                    override fun onEnter(
                        index: Int, totalCount: Int,
                        enterPercent: Float, leftToRight: Boolean
                    ) {
                    }
                })

            // A tap changes the page; pageChangeCallback then updates the indicator and loads the
            // token.
            commonPagerTitleView.setOnClickListener {
                binding.viewPager.currentItem = index
            }

            return commonPagerTitleView
        }

        /** A tap on the title at index shows that page. */
        fun onTabClick(index: Int) {
            binding.viewPager.currentItem = index
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = 2
            // The line indicator is hidden, so selection shows only through the title styling.
            indicator.visibility = View.GONE
            return indicator
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Token loading runs only when the page actually changes. onPageScrolled tracks its own
        // position separately.
        override fun onPageSelected(position: Int) {
            // Selecting the same position again skips both the indicator update and the token
            // reload.
            if(currentPosition == position){
            }else{
                currentPosition = position
                binding.indicator.onPageSelected(position)
                pagerAdapter?.let {
                    // Position 1 refreshes on usahaFragment; position 0 and any higher position
                    // call loadTokenDelayed on diriFragment.
                    when(position){
                        0 -> {
                            it.diriFragment?.loadTokenDelayed()
                        }
                        1 -> {
                            it.usahaFragment?.refreshToken()
                        }
                        else -> {
                            it.diriFragment?.loadTokenDelayed()
                        }
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Forwarded so the navigator follows drag and settle states.
            binding.indicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val simplePagerTitleView = SimplePagerTitleView(requireContext())
            simplePagerTitleView.typeface = ResourcesCompat.getFont(requireContext(),
                R.font.montserrat_regular)

            if(position != scrolledPosition){
                scrolledPosition = position
                simplePagerTitleView.typeface = ResourcesCompat.getFont(requireContext(),
                    R.font.montserrat_semibold)
            }

            // Forwarding every scroll offset lets the tab strip follow the swipe as it happens.
            binding.indicator.onPageScrolled(
                position, positionOffset, positionOffsetPixels
            )
        }
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // Tablets hide the toolbar container; phones adjust soft-input resizing and set a white
        // background.
        if(isTabletLayoutFlag()){
            binding.toolbar.viewContainer.visibility = View.GONE
        }else{
            adjustSoftInputResize()
            binding.mainLayout.setBackgroundColor(Color.WHITE)
        }
        postLayoutFix()
        val tvTitle = binding.toolbar.toolbarTitle
        tvTitle.text = getString(R.string.title_screen_profile)
        val ivBack = binding.toolbar.ivBack
        tvTitle.setOnClickListener {
            onBackToHomePressed()
        }
        ivBack.setOnClickListener {
            onBackToHomePressed()
        }

        val items = arrayListOf(
            "Data Diri",
            "Data Usaha"
        )

        // The first check avoids posting for a dead view; the second is needed because the view
        // can be destroyed during the 150 ms wait.
        if(!isViewDestroyed()){
            Handler(Looper.getMainLooper()).postDelayed({
                if(!isViewDestroyed()){
                    setupTabs(items)
                }
            }, 150)
        }
    }

    override fun onStart() {
        super.onStart()
        // On phones, the profile takes the place of the account menu under it: the host removes
        // that menu by class name 100 ms after start.
        if(!isTabletLayoutFlag()){
            postDelayed2({
                try {
                    homeInterface?.removeFragment("com.pelsara.mogi.feature." +
                            "setting_account.SettingAccountFragment" )
                }catch (ex:Exception){
                    // The report uses the prefix, the message, the root view's class name and the
                    // line number from the first stack frame.
                    val error = Error(AppInfo.instance.getReportPrefix() + " "
                            + ex.message + " in a file named: "
                            + binding.root.javaClass.name
                            + ", in line: " + ex.stackTrace[0].lineNumber)
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }, 100)
        }

    }

    override fun onResume() {
        super.onResume()
        // Each resume schedules the margins and padding again.
        Handler(Looper.getMainLooper())
            .postDelayed({
                postLayoutFix()
            }, 100)
    }

    /** Back to the screen that opened the profile, from the title or the arrow. */
    private fun onBackToHomePressed() {
        homeInterface?.backToHome()
    }

    /**
     * True once the base class no longer holds a binding, which is what guards the delayed tab
     * setup.
     */
    private fun isViewDestroyed() = !hasBinding()

    override fun onImageUri(croppedUri: Uri) {
        // The incoming uri is the image to crop; the cropper is locked to an oval 1:1 selection
        // with guidelines, PNG output and a requested size from integer resources. The result
        // returns through cropImageLauncher.
        val cropImageOptions = CropImageOptions(
            cropShape = CropImageView.CropShape.OVAL,
            guidelines = CropImageView.Guidelines.ON,
            fixAspectRatio = true,
            aspectRatioX = 1,
            aspectRatioY = 1,
            outputCompressFormat = Bitmap.CompressFormat.PNG,
            outputRequestWidth = resources.getInteger(R.integer.output_width),
            outputRequestHeight = resources.getInteger(R.integer.output_height)
        )

        val cropImageContractOptions = CropImageContractOptions(croppedUri, cropImageOptions)
        cropImageLauncher.launch(cropImageContractOptions)
    }
}

/* The names this screen gives the layout's views */
private val ViewPagerBinding.mainLayout get() = layoutRoot
private val ToolbarDetailBinding.viewContainer get() = container
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
