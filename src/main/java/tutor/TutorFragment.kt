/*
 * Shows a paged tutorial inside a host screen and reports its visibility and completion back
 * through the host callback. On start, items are requested through the view model and arrive
 * through its LiveData. They are then wrapped in a pager adapter that calls back into this
 * fragment as the navigator. Pager scroll progress drives both the dot indicator and the stored
 * current page, which navigate moves from.
 */
package tutor

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BaseBindingFragment
import app.converter.toPx
import app.intro.TutorPagerAdapter
import app.callback.HomeMainInterface
import app.navigation.TutorNavigator
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.OnboardingBinding3 as FragmentTutorBinding
import com.pelsara.mogi.utils.GsonControl

class TutorFragment : BaseBindingFragment<TutorViewModel, FragmentTutorBinding>(bindingFactory = FragmentTutorBinding::inflate),
    TutorNavigator {

    private lateinit var viewModel: TutorViewModel

    /**
     * Set only by newInstance; every use is a null-safe call, so without it nothing is notified.
     */
    private var interfaceHomeMain: HomeMainInterface? = null

    /**
     * Decides in onPause whether the host's start-screen flag is cleared along with tutorial
     * visibility.
     */
    var isAutoPlay = false

    companion object {
        fun newInstance(interfaceHomeMain: HomeMainInterface, isAppAutoPlay: Boolean): TutorFragment {
            val tutorFragment = TutorFragment()
            tutorFragment.interfaceHomeMain = interfaceHomeMain
            tutorFragment.isAutoPlay = isAppAutoPlay
            return tutorFragment
        }
    }


    override fun onBindingReady() {
        super.onBindingReady()
        val userId = GsonControl.getUser().userId
        val editor = MultiDexApp.prefsEditor()
        // The key is prefixed with the user id, so the flag is per user, e.g. user id 42 gives the
        // key "42isTutorShow".
        editor.putBoolean("${userId}isTutorShow", false)
        editor.apply()
        binding.let {it ->
            postDelayed({
                this.interfaceHomeMain?.setTutorVisible(shouldShow = true)
                this.interfaceHomeMain?.setStartScreen(isStartScreen = true)
            }, 300)

            // Tapping the background ends the tutorial at once, whatever page is showing.
            it.bgImage.setOnClickListener { view ->
                notifyNext(view)
            }

            it.pagerIndicator.setHighlighterViewDelegate { _ ->
                View(requireContext())
                    .apply {
                        // Selected dot is a 16 by 16 view, sized through toPx, using the rounded
                        // shape and the selected tint.
                        layoutParams = FrameLayout.LayoutParams(16.toPx, 16.toPx)
                        background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_shape_btn8)
                        backgroundTintList = ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.page_indicator_selected
                        )
                    }
            }

            it.pagerIndicator.setUnselectedViewDelegate { _ ->
                View(requireContext())
                    .apply {
                        layoutParams = FrameLayout.LayoutParams(16.toPx, 16.toPx)
                        background = ContextCompat.getDrawable(binding.root.context, R.drawable.rounded_shape_btn8)
                        backgroundTintList = ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.page_indicator_unselected
                        )
                        // Unselected dots differ from the selected one only in their tint and 40%
                        // opacity.
                        alpha = 0.4f
                    }
            }

            // Each progress event updates the indicator and records the page, so navigate steps
            // from the latest position.
            it.viewPager.setOnIndicatorProgress { selectingPosition, progress ->
                it.pagerIndicator.onPageScrolled(progress, selectingPosition)
                updateCurrentPage(page = selectingPosition)
            }
        }
    }

    private fun notifyNext(view: View) {
        this.interfaceHomeMain?.onTutorFinished()
    }

    private var currentPage = 0

    private fun updateCurrentPage(page: Int) {
        currentPage = page
    }

    private fun loadTutors() {
        // Requests page 1 on the io scheduler and delivers results on the main thread to the view
        // model's observer, which posts them to the LiveData watched in observeViewModel.
        val disposable = viewModel
            .fetchTutors(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {tutorList ->
                return@map tutorList
            }
            .subscribeWith(viewModel.createSubscriber())
        disposables.add(disposable)
    }

    override fun onStart() {
        super.onStart()
        // Loading is posted 200 ms after start and runs again on every onStart.
        postDelayed({
            loadTutors()
        }, 200)
    }

    override fun navigate(isNext: Boolean) {
        // Moves one page from the last recorded page, e.g. currentPage 2 with isNext false sets
        // item 1.
        val pos = if (isNext) currentPage + 1 else currentPage - 1
        binding.viewPager.currentItem = pos
    }

    override fun onPause() {
        super.onPause()
        this.interfaceHomeMain?.setTutorVisible(shouldShow = false)
        // The start-screen flag is cleared only in auto-play mode.
        if (isAutoPlay) this.interfaceHomeMain?.setStartScreen(isStartScreen = false)
    }

    override fun finishTutor() {
        this.interfaceHomeMain?.onTutorFinished()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel
            .getTutors()
            .observe(this) { tutors ->
                val tutorAdapter = TutorPagerAdapter(itemList = tutors)
                tutorAdapter.apply {
                    this.navigator = this@TutorFragment
                }
                with(binding.viewPager) {
                    this.adapter = tutorAdapter
                }
                // Dot count is read back from the pager after the new adapter is set, so it
                // follows the new list.
                binding.pagerIndicator.setIndicatorCount(binding.viewPager.indicatorCount)
            }
    }

    override fun createViewModel(): TutorViewModel {
        // Kept in the field so loadTutors uses the same instance that is returned here.
        viewModel = ViewModelProvider(this)[TutorViewModel::class.java]
        return viewModel
    }
}
