/*
 * Shows one FAQ category screen whose category comes from arguments as a JSON FaqCatModel, along
 * with an index and an isSub flag. onBindingReady parses the arguments, sets up the toolbar, three
 * lists and an answer WebView that the divider toggles, then starts loading. Each load subscribes
 * a FaqViewModel stream on the io scheduler, observes it on the main thread and hands it to one of
 * the view model's observers. Results come back through the LiveData watched in observeViewModel,
 * which fills adapters, closes the loading dialog or opens EmailHelpFragment. The host
 * HomeMainInterface supplies the top margin and fragment switching, and those steps are skipped
 * while it is null.
 */
package app.faq

import app.binding.ToolbarDetailBinding
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.FaqViewInterface
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.converter.AppInfo
import app.ui.list.FaqAdapter
import app.ui.list.FaqAdapter2
import app.ui.list.FaqCategoryAdapter2
import com.google.gson.Gson
import com.pelsara.mogi.R
import app.binding.ContentPageBinding as ActivityFaqBinding
import com.pelsara.mogi.model.FaqCatModel
import com.pelsara.mogi.model.FaqQuestionModel
import kotlin.jvm.internal.Ref

class FaqFragment2 : BaseBindingFragment<FaqViewModel, ActivityFaqBinding>(ActivityFaqBinding::inflate),
    RecyclerInterface<FaqQuestionModel>, FaqViewInterface {

    private lateinit var viewModel: FaqViewModel
    private lateinit var adapterCat2: FaqAdapter
    private lateinit var adapterQuestionCat: FaqCategoryAdapter2
    private lateinit var adapterQuestion: FaqAdapter2
    private var isSub = false
    private var interfaceHomeMain: HomeMainInterface? = null
    /**
     * Holds the question last passed to onNotHelpfulClick, so the mailStatus observer can hand it
     * to the email screen.
     */
    private var premiumQuestion = FaqQuestionModel()
    /**
     * -1 means no category index came in the arguments, and a refresh then loads categories and
     * frequent questions instead.
     */
    private var dataCat = -1
    /**
     * Parsed from arguments; nmKat becomes the header title and jawaban is the HTML the answer
     * panel shows.
     */
    private var faqCat = FaqCatModel()
    private var title = ""

    companion object {
        @JvmStatic
        fun invokeGoBack(fragment: FaqFragment2, view: View) = fragment.goBack(view)

        /**
         * interfaceHomeMain is set only here, so an instance built through the bare constructor
         * keeps a null host, and its margin falls back to 0.
         */
        fun newInstance(interfaceHomeMain:HomeMainInterface): FaqFragment2 {
            val instance =  FaqFragment2()
            instance.apply {
                this.interfaceHomeMain = interfaceHomeMain


            }

            return instance
        }

        /** The answer panel's toggle, as the divider's tap runs it: show flips, then the panel follows. */
        fun invokeToggleAnswer(show: Ref.BooleanRef, fragment: FaqFragment2, view: View) {
            show.element = !show.element
            if (show.element) {
                fragment.binding.headerLayout.visibility = View.VISIBLE
                fragment.binding.webView.loadDataWithBaseURL(null, fragment.faqCat.jawaban ?: "", "text/html", "UTF-8", null)
            } else {
                fragment.binding.headerLayout.visibility = View.GONE
                fragment.binding.webView.loadData("", "text/html", "UTF-8")
            }
        }

        @JvmStatic
        fun invokeGoBackFromView(fragment: FaqFragment2, view: View) = fragment.handleSessionTimeout()
        @JvmStatic
        fun onPostedAction(fragment: FaqFragment2) = fragment.updateTopMargin()
    }


    override fun onItemSelected(position: Int, data: FaqQuestionModel) {

    }

    override fun onDeleteClick(position: Int, data: FaqQuestionModel) {

    }


    /**
     * The placeholder's top margin is copied from the host, or 0 without one. A failed cast or
     * access is not rethrown; it is recorded to Crashlytics as an Error carrying the app name, the
     * message and this class name.
     */
    private fun updateTopMargin() {
        try {
            val layoutParams = binding.placeholder.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = interfaceHomeMain?.getTopMargin() ?: 0
            binding.placeholder.layoutParams = layoutParams
        } catch (e: Exception) {
            val appName = AppInfo.getAppName()
            val errorText = "$appName ${e.message} in a file named: ${FaqFragment2::class.java.name}"
            FirebaseCrashlytics.getInstance().recordException(Error("$errorText"))
        }
    }

    /**
     * Posting to the main looper with a 50 ms delay runs the update after the current main-thread
     * work rather than inline; onBindingReady and onResume both use it.
     */
    private fun scheduleTopMarginUpdate() {
        Handler(Looper.getMainLooper()).postDelayed({ updateTopMargin() }, 50)
    }

    /**
     * A null idKat becomes 0, and the result goes to the view model's clearAnswerObserver.
     */
    override fun onHelpfulClick(position: Int, data: FaqQuestionModel) {
        loadCatQuestions(data.idKat ?:0)
    }







    override fun onNotHelpfulClick(position: Int, data: FaqQuestionModel) {
        // Stored before the request, so when mailStatus fires the email screen receives this
        // question.
        premiumQuestion = data
        loadQuestionsByKat(data.idKat ?:0)
    }

    private fun loadQuestions() {
        // Shows the loading dialog; the observers in observeViewModel that call
        // dismissLoadingDialog, or onDestroyView, close it.
        showLoadingDialog()
        disposables.add(
            viewModel.loadCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { httpResult -> httpResult }
                .subscribeWith(viewModel.categoriesObserver())
        )
    }

    private fun loadSubQuestions(idSubKat: Int) {
        showLoadingDialog()
        disposables.add(
            viewModel.loadSubCategories(idSubKat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { httpResult -> httpResult }
                .subscribeWith(viewModel.questionObserver())
        )
    }

    /**
     * Shows no loading dialog; on refresh it runs 500 ms after loadQuestions.
     */
    private fun loadCategories() {
        disposables.add(
            viewModel.loadFreqQuestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { httpResult -> httpResult }
                .subscribeWith(viewModel.questionsObserver())
        )
    }



    private fun loadCatQuestions(idKat: Int) {
        disposables.add(
            viewModel.loadHelpFaq(idKat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { httpResult -> httpResult }
                .subscribeWith(viewModel.clearAnswerObserver())
        )
    }

    private fun loadQuestionsByKat(idKat: Int) {
        disposables.add(
            viewModel.loadNotHelpFaq(idKat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { httpResult -> httpResult }
                .subscribeWith(viewModel.sendMailObserver())
        )
    }




    override fun createViewModel(): FaqViewModel {
        // Kept in a field because the loads and observers below read viewModel directly.
        viewModel = ViewModelProvider(this).get(FaqViewModel::class.java)
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()

        scheduleTopMarginUpdate()
        val b = arguments
        if(b !=null) {
             dataCat = b.getInt("dataCat", -1)
            isSub = b.getBoolean("isSub", false)
            val dataFaqCat = b.getString("dataFaqCat","")
             // Gson can return null for the empty default string, and the elvis then falls back to
             // an empty FaqCatModel.
             faqCat = Gson().fromJson(dataFaqCat, FaqCatModel:: class.java) ?: FaqCatModel()

        }
         title = getString(R.string.title_bantuan)
        // Tablet layouts hide the toolbar action icon; otherwise the root view gets a white
        // background.
        if (isTabletLayoutFlag) {
            binding.toolbar.actionIcon.visibility = View.INVISIBLE
        } else {
            binding.viewData.setBackgroundColor(Color.WHITE)
        }

        binding.toolbar.toolbarTitle.text = title
        binding.toolbar.toolbarTitle.setOnClickListener { handleSessionTimeout() }

        binding.toolbar.ivBack.setOnClickListener { goBack(it) }

        // Inside this block `this` is the Context, which the adapters and layout managers take.
        requireContext().apply {
            adapterQuestion =
                FaqAdapter2(this, arrayListOf(), this@FaqFragment2)
            binding.listView.run {
                layoutManager = LinearLayoutManager(this@apply)
                adapter = adapterQuestion
            }

            adapterQuestionCat = FaqCategoryAdapter2(this, arrayListOf<FaqCatModel>())
            binding.secondList.run {
                layoutManager = LinearLayoutManager(this@apply)
                adapter = adapterQuestionCat
            }


            binding.contentLayout.visibility = View.GONE
            binding.filterLayout.visibility = View.VISIBLE
            binding.titleText.text = faqCat.nmKat.toString()
            binding.headerLayout.visibility = View.GONE
            // The listener captures this flag. It starts false while headerLayout is GONE, so the
            // first tap shows the panel and the second hides it.
            var show = false
            // Loads the answer while the panel is still hidden, so the content is ready before the
            // first tap.
            binding.webView.loadDataWithBaseURL(null, faqCat.jawaban ?: "", "text/html", "UTF-8", null)

            // Toggles the answer panel on each tap
            binding.divider.setOnClickListener {
                show = !show

                if (show) {
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.webView.loadDataWithBaseURL(null, faqCat.jawaban ?: "", "text/html", "UTF-8", null)

                } else {
                    binding.headerLayout.visibility = View.GONE
                    // Loading empty HTML clears the page the panel showed.
                    binding.webView.loadData("", "text/html", "UTF-8")
                }

            }


            adapterCat2 =
                FaqAdapter(this, arrayListOf<FaqQuestionModel>(), this@FaqFragment2)
            binding.thirdList.run {
                layoutManager = LinearLayoutManager(this@apply)
                adapter = adapterCat2
            }
            binding.emptyText.visibility = View.GONE

            // The category list stays hidden; only a sub-category load starts from setup, and only
            // when isSub is set.
            binding.secondList.visibility = View.GONE
            if (isSub){
                loadSubQuestions(dataCat)
            }

        }



        // With dataCat 5 and isSub false, nothing loads. With dataCat -1, categories load at once
        // and frequent questions load 500 ms later.
        binding.swipeRefresh.setOnRefreshListener {
            if (dataCat != -1){
                if (isSub) {
                    loadSubQuestions(dataCat)

                }
            }else{

                loadQuestions()
                Handler(Looper.getMainLooper()).postDelayed({
                    loadCategories()

                }, 500)
            }
            // The spinner is cleared right away, not when a load finishes; the loading dialog
            // shows progress instead.
            binding.swipeRefresh.isRefreshing = false
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any open loading dialog so it does not outlive the view.
        dismissLoadingDialog()
    }


    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.freqQuestions.observe(this) { freqFaq ->
            dismissLoadingDialog()

            // The adapter's items are replaced as a whole, and the subtitle is hidden when the
            // result is empty.
            adapterQuestion.items.clear()
            adapterQuestion.items.addAll(freqFaq)
            adapterQuestion.notifyDataSetChanged()

            if (adapterQuestion.itemCount == 0 )
                binding.subtitleText.visibility = View.GONE

        }

        viewModel.subQuestions.observe(this) { questionSubs ->
            dismissLoadingDialog()
            adapterCat2.items.clear()
            adapterCat2.items.addAll(questionSubs)
            adapterCat2.notifyDataSetChanged()
        }


        viewModel.answer.observe(this) {

        }
        // Each emission opens EmailHelpFragment through the host, passing true to openFragment;
        // without a host nothing opens.
        viewModel.mailStatus.observe(this) {
            interfaceHomeMain?.let {
                val emailFragment = EmailHelpFragment.newInstance(it)
                val b = Bundle()
                // Sends the question from the most recent onNotHelpfulClick, or an empty model if
                // none was clicked.
                b.putString("dataQuestion", Gson().toJson(premiumQuestion))
                emailFragment.arguments = b
                it.openFragment(emailFragment, true)
            }


        }


        viewModel.errorMessage.observe(this) { errorMessage ->
            dismissLoadingDialog()
            // A null message shows an empty snackbar on the root view.
            showSnackbar(binding.viewData, errorMessage ?: "")
        }

    }

    /**
     * view is unused; the back icon and the toolbar title both end in handleSessionTimeout.
     */
    private fun goBack(view: View) {
        handleSessionTimeout()
    }


    override fun onResume() {
        // Reapplies the top margin and marks the fragment active with the host each time it
        // resumes.
        super.onResume()
        scheduleTopMarginUpdate()
        interfaceHomeMain?.setFragmentActive(true)
    }



}

/* The names this screen gives the layout's views */
private val ActivityFaqBinding.viewData get() = root
/**
 * These properties map the names the code above uses onto the binding's real views.
 */
private val ToolbarDetailBinding.actionIcon get() = toolbarAction
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
