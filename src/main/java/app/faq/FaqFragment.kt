/*
 * Shows a help screen with question categories in a four-column grid and a second list, plus a
 * list of frequent questions that take helpful and not-helpful feedback. Each load method
 * subscribes to a view model stream on the IO scheduler, delivers on the main thread into an
 * observer the view model supplies, and adds the subscription to the shared disposables. The
 * observers registered in observeViewModel then refill the adapters. Categories load as soon as
 * the binding is ready, and questions follow 500 ms later. A not-helpful tap stores the question
 * so the mail-status observer can pass it as JSON to EmailHelpFragment.
 */
package app.faq

import app.binding.ToolbarDetailBinding
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.callback.FaqViewInterface
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import app.converter.AppInfo
import app.ui.list.FaqAdapter
import app.ui.list.FaqAdapter2
import app.ui.list.FaqCategoryAdapter
import app.ui.list.FaqCategoryAdapter2
import com.google.gson.Gson
import com.pelsara.mogi.R
import app.binding.ContentPageBinding as ActivityFaqBinding
import com.pelsara.mogi.feature.tutor.TutorActivity
import com.pelsara.mogi.model.FaqCatModel
import com.pelsara.mogi.model.FaqQuestionModel
import tutor.TutorFragment

class FaqFragment : BaseBindingFragment<FaqViewModel, ActivityFaqBinding>(
    BindingInflater
),
    RecyclerInterface<FaqQuestionModel>,
    FaqViewInterface {
    /**
     * Nothing in this class assigns this adapter, so the subQuestions observer checks
     * isInitialized before writing to it.
     */
    private lateinit var adapterCat2: FaqAdapter
    private lateinit var adapterQuestionCat: FaqCategoryAdapter2
    private lateinit var adapterQuestion: FaqAdapter2
    /**
     * Set by onNotHelpfulClick and read by the mailStatus observer, which serialises it for the
     * email screen.
     */
    private var selectedQuestion = FaqQuestionModel()
    private var selectedCat = FaqCatModel()
    /**
     * -1 means the arguments gave no category, in which case a swipe refresh reloads categories
     * and questions.
     */
    private var selectedCatId: Int = -1
    private var title = ""
    private var isSubMode: Boolean = false
    private lateinit var viewModel: FaqViewModel
    private lateinit var adapter: FaqCategoryAdapter
    /**
     * Set only through newInstance; a fragment built any other way keeps null, so tutor navigation
     * and the email screen do nothing and the top margin falls back to 0.
     */
    private var homeInterface: HomeMainInterface? = null

    companion object Factory {
        val factory: Factory get() = this

        /* The click handlers the app.base click dispatchers call */
        @JvmStatic
        fun onToolbarTitleTap(fragment: FaqFragment, view: View) = fragment.onToolbarTitleClick(view)

        @JvmStatic
        fun onBackIconTap(fragment: FaqFragment, view: View) = fragment.onBackIconClick(view)

        fun newInstance(
            interfaceHomeMain: HomeMainInterface
        ): FaqFragment {
            val fragment = FaqFragment()
            // The host goes into a field, not the arguments bundle, so a fragment recreated by the
            // system comes back with it null.
            fragment.homeInterface = interfaceHomeMain
            return fragment
        }
    }

    override fun createViewModel(): FaqViewModel {
        // Keeps the provider's instance in the field so that the load methods and the observers
        // share the view model returned to the base class.
        viewModel = ViewModelProvider(this)[FaqViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()
        scheduleLayoutAdjust()
        // With no arguments the defaults stay: id -1, sub mode off, and an empty FaqCatModel; a
        // null result from Gson also falls back to an empty model.
        arguments?.let {
            selectedCatId = it.getInt("dataCat", -1)
            isSubMode = it.getBoolean("isSub", false)
            selectedCat = Gson().fromJson(
                it.getString("dataFaqCat", ""),
                FaqCatModel::class.java
            ) ?: FaqCatModel()
        }
        title = getString(R.string.title_bantuan)
        binding.apply {

            // On tablets the right toolbar action is hidden but keeps its space; on phones the
            // root view gets a white background instead.
            if (isTabletLayoutFlag()) {
                toolbar.ivRight.visibility = View.INVISIBLE
            } else {
                viewData.setBackgroundColor(Color.WHITE)
            }

            toolbar.toolbarTitle.text = title

            toolbar.toolbarTitle.setOnClickListener { onToolbarTitleClick(it) }

            toolbar.ivBack.setOnClickListener { onBackIconClick(it) }

            // The fragment itself is the RecyclerInterface, so helpful and not-helpful taps in the
            // question list reach onHelpfulClick and onNotHelpfulClick.
            val that = this@FaqFragment
            adapterQuestion = FaqAdapter2(requireContext(), arrayListOf(), that)
            listView.layoutManager = LinearLayoutManager(requireContext())
            listView.adapter = adapterQuestion


            // This list receives the same category data as the grid; the categories observer fills
            // both.
            adapterQuestionCat = FaqCategoryAdapter2(requireContext(), arrayListOf())

            secondList.layoutManager = LinearLayoutManager(requireContext())
            secondList.adapter = adapterQuestionCat

            contentLayout.visibility = View.VISIBLE
            contentLayout.setOnClickListener { onTutorClick(it) }

            // Prepare the RecyclerView
            val recyclerView = binding.thirdList
            adapter = FaqCategoryAdapter(requireContext(), ArrayList(), homeInterface)
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 4) // 4 columns
            recyclerView.adapter = adapter

            binding.emptyText.text = getString(R.string.prompt_kategori)

            // Shows the loading dialog, which the categories or error observer dismisses.
            loadCategories()

            // Frequent questions load 500 ms after categories, and that load shows no dialog of
            // its own.
            Handler(Looper.getMainLooper()).postDelayed({ reloadQuestions() }, 500)
            binding.swipeRefresh.setOnRefreshListener { handleSwipeRefresh() }

        }

    }

    /**
     * Both toolbar taps lead only to handleSessionTimeout.
     */
    private fun onToolbarTitleClick(it: View?) {
        handleSessionTimeout()
    }

    private fun onBackIconClick(it: View?) {
        handleSessionTimeout()
    }

    /**
     * Tablets open TutorActivity; phones push a TutorFragment through the host, and inside let the
     * name it refers to the host, not the view.
     */
    private fun onTutorClick(it: View?) {
        if (isTabletLayoutFlag()) {
            startActivity(Intent(requireContext(), TutorActivity::class.java))
            return
        }
        homeInterface?.let { it.navigateTo(TutorFragment.newInstance(it, false), true) }
    }

    private fun loadCategories() {
        showLoadingDialog()
        val disposable = viewModel.loadCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.categoriesObserver())
        disposables.add(disposable)
    }

    private fun loadSubQuestions(id: Int) {
        showLoadingDialog()
        val disposable = viewModel.loadSubCategories(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.questionObserver())
        disposables.add(disposable)
    }

    /**
     * Unlike loadCategories, this shows no loading dialog, though the freqQuestions observer still
     * dismisses one.
     */
    private fun loadQuestions() {
        val disposable = viewModel.loadFreqQuestions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.questionsObserver())
        disposables.add(disposable)
    }

    private fun loadFilteredQuestions(id: Int) {
        val disposable = viewModel.loadHelpFaq(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.clearAnswerObserver())
        disposables.add(disposable)
    }

    /**
     * Reports the category through loadNotHelpFaq and hands the result to sendMailObserver.
     */
    private fun loadQuestionsOfCategory(id: Int) {
        val disposable = viewModel.loadNotHelpFaq(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribeWith(viewModel.sendMailObserver())
        disposables.add(disposable)
    }

    override fun onNotHelpfulClick(position: Int, data: FaqQuestionModel) {
        selectedQuestion = data
        // A question with no category id reports category 0.
        val idCat = data.idKat ?: 0
        loadQuestionsOfCategory(idCat)
    }

    override fun onHelpfulClick(position: Int, data: FaqQuestionModel) {
        val idCat = data.idKat ?: 0
        loadFilteredQuestions(idCat)
    }

    override fun onResume() {
        super.onResume()
        // Repeats the delayed margin adjustment on every resume and turns host navigation back on.
        scheduleLayoutAdjust()
        homeInterface?.setNavigationEnabled(true)
    }

    private fun reloadQuestions() {
        loadQuestions()
    }

    fun scheduleLayoutAdjust() {
        // Posted 50 ms later on the main looper, so the margin is set after the current
        // main-thread work finishes.
        Handler(Looper.getMainLooper()).postDelayed({ adjustLayoutTopMargin() }, 50)
    }

    private fun adjustLayoutTopMargin() {
        try {
            // The cast requires placeholder to sit in a ConstraintLayout; a failed cast or any
            // other exception is caught and reported rather than crashing the screen.
            val layoutParams = binding.placeholder.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = homeInterface?.getTopMargin() ?: 0
            binding.placeholder.layoutParams = layoutParams
        } catch (e: Exception) {
            // Wraps the failure in an Error whose message carries the app name, the original
            // message and this class name.
            val exception =
                Error("${AppInfo.appName()} ${e.message} in a file named: ${javaClass.name}")
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any dialog still showing so it does not outlast the view.
        dismissLoadingDialog()
    }

    private fun handleSwipeRefresh() {
        // For example, id 5 with sub mode on reloads sub-questions for 5, id 5 with sub mode off
        // loads nothing, and id -1 reloads categories and then questions after 500 ms.
        if (selectedCatId != -1) {
            if (isSubMode) loadSubQuestions(selectedCatId)
        } else {
            loadCategories()
            Handler(
                Looper.getMainLooper()
            ).postDelayed({ reloadQuestionsLater() }, 500)
        }

        // The spinner is cleared at once, not when the loads finish.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun reloadQuestionsLater() {
        loadQuestions()
    }

    override fun onItemSelected(position: Int, data: FaqQuestionModel) {
    }

    override fun onDeleteClick(position: Int, data: FaqQuestionModel) {
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each category result replaces the contents of both category adapters.
        viewModel.categories.observe(this) {
            dismissLoadingDialog()

            adapter.items.clear()
            adapter.items.addAll(it as Collection<FaqCatModel>)
            adapter.notifyDataSetChanged()

            adapterQuestionCat.items.clear()
            adapterQuestionCat.items.addAll(
                it as Collection<FaqCatModel>
            )
            adapterQuestionCat.notifyDataSetChanged()
        }
        viewModel.freqQuestions.observe(this) {
            dismissLoadingDialog()
            adapterQuestion.items.clear()
            adapterQuestion.items.addAll(it)
            adapterQuestion.notifyDataSetChanged()
            // An empty result hides the subtitle, and nothing here shows it again.
            if (adapterQuestion.itemCount == 0) {
                binding.subtitleText.visibility = View.GONE
            }
        }

        viewModel.subQuestions.observe(this) { questions ->
            dismissLoadingDialog()
            val items = arrayListOf<FaqQuestionModel>()
            questions.forEach {
                // Copies each entry field by field into a new FaqQuestionModel.
                items.add(FaqQuestionModel(it.idKat, it.nmKat, it.jawaban, it.help, it.notHelp, it.childs))
            }
            if (::adapterCat2.isInitialized) {
                adapterCat2.items.clear()
                adapterCat2.items.addAll(items)
                adapterCat2.notifyDataSetChanged()
            }

        }

        viewModel.answer.observe(this) { reply ->
        }

        // The reply value is ignored; any emission opens EmailHelpFragment with the stored
        // question as JSON under the key dataQuestion.
        viewModel.mailStatus.observe(this) { reply ->
            homeInterface?.let {
                val fragment = EmailHelpFragment.newInstance(it)
                val bundle = Bundle()
                bundle.putString("dataQuestion", Gson().toJson(selectedQuestion))
                fragment.arguments = bundle

                it.addFragment(fragment, true)
            }
        }
        viewModel.errorMessage.observe(this) { message ->
            dismissLoadingDialog()
            // A null message shows as empty text.
            showSnackbarDefault(binding.viewData, message ?: "")
        }
    }
}

/* The names this screen gives the layout's views */
private val ActivityFaqBinding.viewData get() = root
private val ToolbarDetailBinding.ivRight get() = toolbarAction
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
