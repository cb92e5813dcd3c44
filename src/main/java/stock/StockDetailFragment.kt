/*
 * Shows the detail screen for one stock product. The product arrives as JSON in the "data"
 * argument, its per-unit stock is joined into one field, and a detail request starts. When the
 * view model publishes the detail, the fields and the shop list are filled, and then a shop list
 * request runs. Its results only copy images onto entries the detail already added, so the detail
 * must arrive first. Both the detail observer and the error observer dismiss the loading dialog
 * that the detail request opened.
 */
package stock

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.converter.DateNumberFormatter
import app.graph.PreferenceHelper
import app.callback.HomeMainInterface
import message.MessageUtil
import helper.SnackbarHelper
import app.ui.list.StockTokoAdapter
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.FormBaseBinding2 as ActivityStockDetailBinding
import com.pelsara.mogi.feature.stock.StockViewModel
import com.pelsara.mogi.model.DataDetailStockModel
import com.pelsara.mogi.model.StockProductModel
import com.pelsara.mogi.model.StockTokoModel

class StockDetailFragment : BaseBindingFragment<StockViewModel, ActivityStockDetailBinding>(ActivityStockDetailBinding::inflate) {

    private lateinit var token: String
    private lateinit var viewModel: StockViewModel
    private lateinit var dataL: StockProductModel
    private val tokoList = arrayListOf<StockTokoModel>()
    private lateinit var adapter: StockTokoAdapter
    private var interfaceHome: HomeMainInterface? = null

    companion object {
        /**
         * The host interface is kept only in a field, not in the arguments bundle, so a fragment
         * created any other way has it null and the toolbar margin falls back to 0.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): StockDetailFragment {
            val fragment = StockDetailFragment()
            fragment.interfaceHome = interfaceHomeMain
            return fragment
        }
    }
    /**
     * The result does not come back here; it reaches the view model's detail observer and then the
     * getDetailStock observer below.
     */
    private fun requestStockDetail(token: String, idBarang: String) {
        showLoadingDialog()
        disposables.add(
            viewModel.fetchStockDetail(token, idBarang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.detailStockObserver())
        )
    }

    private fun requestTokoList(token: String) {
        disposables.add(
            viewModel.fetchToko(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .subscribeWith(viewModel.tokoListObserver())
        )
    }

    override fun onBindingReady() {
        super.onBindingReady()

        adjustToolbarMargin()
        val bundle = this.arguments
        with(binding.toolbar) {
            toolbarTitle.text = getString(R.string.action_dtl_stock)
            toolbarTitle.setOnClickListener { navigateBack() }
            ivBack.setOnClickListener { navigateBack() }
        }

        token = PreferenceHelper.getString(MultiDexApp.Companion, "token", "")
        // The "data" argument must hold a StockProductModel serialised as JSON, because every
        // later step reads dataL.
        val data = if (bundle != null) bundle.getString("data").toString() else ""
        dataL = Gson().fromJson(
            data,
            StockProductModel::class.java
        )

        //BIND DATA
        val listSatuan = dataL.stokBySatuan ?: arrayListOf()
        // Joins the per-unit entries with single spaces and no leading space; for example, ["5
        // box", "2 pcs"] becomes "5 box 2 pcs", and an empty or null list leaves the field blank.
        var satuanStok = ""
        for (i in listSatuan.indices) {
            if (i > 0) {
                satuanStok = "$satuanStok "
            }
            satuanStok = "$satuanStok${(dataL.stokBySatuan ?: arrayListOf())[i]}"
        }
        binding.editSecond.setText(satuanStok)

        // The adapter holds tokoList itself, so the list is changed in place and
        // notifyDataSetChanged is called afterwards rather than passing a new list.
        adapter = StockTokoAdapter(requireContext(), tokoList)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        //REQUEST PRODUCT DETAIL
        requestStockDetail(token, dataL.idBarang ?: "")
    }

    override fun createViewModel(): StockViewModel {
        viewModel = ViewModelProvider(this).get(StockViewModel::class.java)
        return viewModel
    }

    private fun bindDetail(detailStock: DataDetailStockModel) {
        binding.editFifth.setText(detailStock.stokAll.toString())
        binding.editFirst.setText(detailStock.nmBarang)
        binding.editDescription.setText(detailStock.descBarang)
        binding.editPrice.setText(DateNumberFormatter.formatCurrency(detailStock.harga.toString()))

        // The empty view appears only when stok is present but empty, and that branch leaves
        // tokoList untouched. A null stok clears the list instead and leaves the empty view as it
        // was.
        if (detailStock.stok != null && detailStock.stok!!.size == 0) {
            binding.emptyBinding.emptyView.visibility = View.VISIBLE
        } else {
            tokoList.clear()
            if (detailStock.stok != null) tokoList.addAll(detailStock.stok!!)
            adapter.notifyDataSetChanged()
        }
    }

    fun adjustToolbarMargin() {
        // The top margin comes from the host interface after a 50 ms delay, or is 0 when no host
        // was given.
        postDelayed({
            val params = binding.separatorView.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = interfaceHome?.getTopMargin() ?: 0
            binding.separatorView.layoutParams = params
        }, 50)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.getDetailStock().observe(this) { detailStock ->
            dismissLoadingDialog()
            // A null detail is bound as an empty model, and the shop list is still requested
            // afterwards, using a token read again from preferences.
            bindDetail(detailStock ?: DataDetailStockModel())
            requestTokoList(PreferenceHelper.getString(MultiDexApp.Companion, "token", ""))
        }
        // Every shop is compared with every entry, so all entries sharing an id get the image.
        // Shops with no matching entry are ignored, and the list's membership never changes here.
        viewModel.getTokoList().observe(this) { listToko ->
            // Copy each shop's image onto the matching stock entry
            listToko.forEach { newToko ->
                tokoList.forEach { oldToko ->
                    if (newToko.idToko.toString() == oldToko.idToko) oldToko.gambar = newToko.gambar
                }
            }
            adapter.notifyDataSetChanged()
            binding.recyclerView.adapter = adapter
        }

        viewModel.errorMessage.observe(this) { error ->
            dismissLoadingDialog()
            // A null error is shown as an empty message.
            MessageUtil.show(binding.viewParent, error ?: "", 3000)
        }
    }
}
