/*
 * Hosts the report screen: a store spinner above a three-page pager (sales, purchase, stock) with
 * a tab indicator, plus a download dialog. Choosing a store or a page pushes the selected store to
 * the shown page through dispatchData. Each page sends its filter back through requestLaporan, and
 * export combines that filter with currentPage to pick the view-model request. The downloaded body
 * arrives in observeViewModel, which writes it to a file named after the page and the format kept
 * in exportType. The fields currentPage, dataToko, filter and exportType carry state between these
 * steps.
 */
package purchasereport

import android.app.Dialog
import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TokoAdapter
import app.base.BaseBindingFragment
import app.binding.IndicatorPagerBinding as FragmentLaporanBinding
import app.callback.HomeMainInterface
import app.converter.AppInfo
import app.graph.PreferenceHelper
import app.listener.LaporanListener
import app.ui.pager.LaporanPagerAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import com.pelsara.mogi.feature.laporan.LaporanViewModel
import com.pelsara.mogi.model.DataLaporanModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.utils.GsonControl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import message.MessageUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import java.io.File

/**
 * Home menu "Laporan": a store spinner over the sales, purchase and stock report tabs. Each tab
 * tells this host the filter it shows (dates, store, search), and the download button exports
 * that report as PDF, CSV or XLSX into the app's download folder.
 */
class LaporanFragment : BaseBindingFragment<LaporanViewModel, FragmentLaporanBinding>({ inflater: LayoutInflater ->
    DataBindingUtil.inflate(inflater, R.layout.fragment_laporan, null, false)
}), LaporanListener {
    // Set in createViewModel; export and observeViewModel read it, so they must run after it.
    private lateinit var viewModel: LaporanViewModel
    // Supplies the insets used for layout; it stays null unless create set it, in which case the
    // pager adapter falls back to the parent fragment or the activity.
    private var interfaceHomeMain: HomeMainInterface? = null
    private var pagerAdapter: LaporanPagerAdapter? = null
    private var tokoAdapter: TokoAdapter? = null
    // The default "all stores" choice with an empty id; it matches the first spinner entry.
    private var dataToko = DataTokoModel("", "Semua Toko")
    // Index of the shown page, 0 to 2, in the order of the titles list: sales, purchase, stock.
    private var currentPage = 0
    // Replaced whole by each requestLaporan; null fields in it fall back to defaults in export.
    private var filter = DataLaporanModel()
    // Remembered so that the response observer can give the saved file its extension.
    private var exportType = ""

    companion object {
        /**
         * Builds the fragment with its host callbacks attached.
         */
        fun create(interfaceHomeMain: HomeMainInterface): LaporanFragment {
            return LaporanFragment().apply { this.interfaceHomeMain = interfaceHomeMain }
        }

        /** Offers the formats the shown report can be downloaded in. */
        @JvmStatic
        fun onDownloadButtonClicked(fragment: LaporanFragment, view: View?) {
            // A new dialog is built on each click; each format option dismisses it before the
            // export starts.
            val dialog = Dialog(fragment.requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_download)
            dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
            // PDF goes through the instance method onPdfClicked, while CSV and XLSX go through the
            // companion helpers below; all three end in export with their format.
            dialog.findViewById<TextView>(R.id.tvPdf).setOnClickListener { fragment.onPdfClicked(dialog, it) }
            dialog.findViewById<TextView>(R.id.tvCsv).setOnClickListener { onCsvClicked(fragment, dialog, it) }
            dialog.findViewById<TextView>(R.id.tvXlsx).setOnClickListener { onXlsxClicked(fragment, dialog, it) }
            dialog.show()
        }

        @JvmStatic
        fun onCsvClicked(fragment: LaporanFragment, dialog: Dialog, view: View?) {
            dialog.dismiss()
            fragment.export("csv")
        }

        @JvmStatic
        fun onXlsxClicked(fragment: LaporanFragment, dialog: Dialog, view: View?) {
            dialog.dismiss()
            fragment.export("xlsx")
        }
    }

    override fun createViewModel(): LaporanViewModel {
        // Kept in the lateinit field as well as returned to the base class.
        viewModel = ViewModelProvider(this)[LaporanViewModel::class.java]
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()
        try {
            // A layout that is not a ConstraintLayout child makes this cast throw; the catch
            // reports it to Crashlytics and leaves the divider's margin as it was.
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            // The top inset or 0 when no host is attached.
            params.topMargin = interfaceHomeMain?.topInset() ?: 0
            binding.divider.layoutParams = params
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Error("${AppInfo.instance.name()} ${e.message} in a file named: ${javaClass.name}"))
        }
        // The bottom padding is set only when a host is present; without one the pager keeps its
        // padding.
        interfaceHomeMain?.let { binding.pager.updatePadding(bottom = it.bottomInset()) }
        binding.tvTitle.text = "Laporan"
        binding.ivImage.setOnClickListener { onDownloadButtonClicked(this, it) }

        // Position 0 is the all-stores entry with an empty id, and the signed-in user's stores
        // follow it, so spinner positions are offset by one from that store list.
        tokoAdapter = TokoAdapter(requireContext(), arrayListOf<DataTokoModel>().apply {
            add(DataTokoModel("", "Semua Toko"))
            addAll(GsonControl.userLogin.toko)
        })
        binding.spinner.adapter = tokoAdapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Falls back to all stores if the adapter or its item is missing.
                dataToko = tokoAdapter?.getItem(position) ?: DataTokoModel("", "Semua Toko")
                // Does nothing while pagerAdapter is still null during the first 150 ms; dataToko
                // is still kept, and onPageSelected later dispatches it.
                pagerAdapter?.dispatchData(currentPage, dataToko)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val titles = arrayListOf("Penjualan", "Pembelian", "Stok")
        // Everything in this block runs 150 ms after binding, so pagerAdapter and the page
        // callbacks do not exist before then.
        postDelayed({
            binding.indicator.navigator = CommonNavigator(requireContext()).apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int = titles.size

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                        SimplePagerTitleView(context).apply {
                            text = titles[index]
                            // Tapping a title changes the pager's page, which then fires
                            // onPageSelected below.
                            setOnClickListener { binding.pager.currentItem = index }
                        }

                    override fun getIndicator(context: Context): IPagerIndicator =
                        LinePagerIndicator(context).apply { mode = LinePagerIndicator.MODE_WRAP_CONTENT }
                }
            }
            // The host is taken from the field first, then from the parent fragment, then from the
            // activity; if none is found the adapter keeps its own value.
            pagerAdapter = LaporanPagerAdapter(this).apply {
                (this@LaporanFragment.interfaceHomeMain
                    ?: this@LaporanFragment.parentFragment as? HomeMainInterface
                    ?: this@LaporanFragment.activity as? HomeMainInterface)?.let { interfaceHomeMain = it }
                // Lets the pages report their filters back through requestLaporan.
                interfaceLaporan = this@LaporanFragment
            }
            binding.pager.adapter = pagerAdapter
            // With three pages, a limit of 3 keeps every page alive, so each page's state survives
            // a swipe.
            binding.pager.offscreenPageLimit = 3
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // The scroll callbacks are forwarded so the indicator line follows the swipe.
                    binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    binding.indicator.onPageScrollStateChanged(state)
                }

                override fun onPageSelected(position: Int) {
                    // Updated before dispatching so that a later export targets this page.
                    currentPage = position
                    binding.indicator.onPageSelected(position)
                    pagerAdapter?.dispatchData(position, dataToko)
                }
            })
        }, 150L)
    }

    /** The shown tab's filter, kept for the export. */
    override fun requestLaporan(model: DataLaporanModel) {
        // Only the latest report wins; an earlier page's filter is dropped on each call.
        filter = model
    }

    fun onPdfClicked(dialog: Dialog, view: View?) {
        dialog.dismiss()
        export("pdf")
    }

    // Builds the request from the shown page and the stored filter, shows the loading dialog, and
    // subscribes the view model's observer, whose result reaches observeViewModel.
    private fun export(type: String) {
        exportType = type
        val token = PreferenceHelper.getString(MultiDexApp, "token", "")
        // A non-null filter id wins, even an empty one; otherwise the spinner's store is used. For
        // example, filter.idToko null with "T1" chosen in the spinner gives "T1".
        val idToko = filter.idToko ?: dataToko.idToko ?: ""
        val tgl0 = filter.tgl0 ?: ""
        val tgl1 = filter.tgl1 ?: ""
        val cari = filter.cari ?: ""
        // Page 0 maps to sales and 1 to purchase; any other value maps to stock. Every branch
        // passes the chosen format as type.
        val request = when (currentPage) {
            0 -> viewModel.exportPenjualanPdf(token, idToko, tgl0, tgl1, cari, type)
            1 -> viewModel.exportPembelianPdf(token, idToko, tgl0, tgl1, cari, type)
            else -> viewModel.exportStokPdf(token, idToko, tgl0, tgl1, cari, type)
        }
        showLoadingDialog()
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the observer's LiveData is updated.
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(viewModel.pdfObserver())
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getPdfData.observe(this) { body ->
            dismissLoadingDialog()
            // Uses the page shown when the response arrives, clamped to 0..2 so that the list
            // lookup cannot go out of range.
            val name = listOf("penjualan", "pembelian", "stok")[currentPage.coerceIn(0, 2)]
            // Writes to the app's own external Downloads folder, or to internal storage when
            // external storage is unavailable.
            val dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: requireContext().filesDir
            // For example, a CSV from the stock page becomes laporan_stok_<millis>.csv; the
            // timestamp keeps earlier exports from being overwritten.
            val file = File(dir, "laporan_${name}_${System.currentTimeMillis()}.$exportType")
            try {
                // Reads the whole body into memory, then writes it in one step.
                file.writeBytes(body.bytes())
                showSnackbar(binding.layout, "Laporan tersimpan di ${file.absolutePath}", 3000, MessageUtil.successType())
            } catch (e: Exception) {
                // A failed write is reported to Crashlytics and its message is shown, or an empty
                // message if it has none.
                FirebaseCrashlytics.getInstance().recordException(e)
                MessageUtil.show(binding.layout, e.message ?: "")
            }
        }
        viewModel.errorMessage.observe(this) {
            // Request failures close the loading dialog as well, so it does not stay open.
            dismissLoadingDialog()
            MessageUtil.show(binding.layout, it.orEmpty())
        }
    }
}
