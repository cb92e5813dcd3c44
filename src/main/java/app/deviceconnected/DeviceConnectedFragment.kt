/*
 * Shows the devices linked to the account in a list and lets the user remove one after a
 * confirmation dialog. Fetch and delete calls go through the view model's RxJava streams. Their
 * results come back through LiveData observers, which dismiss the loading dialog, update
 * deviceList in place and notify the adapter. A removal runs onItemSelected, then the confirm
 * callback onInfoActionDone, then deleteDevice, and the delete observer removes the entry at the
 * position remembered at selection. Insets from the host interface are applied after a short delay
 * on every bind and resume.
 */
package app.deviceconnected

import app.binding.ToolbarDetailBinding
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.converter.AppInfo
import app.ui.list.DeviceConAdapter
import com.pelsara.mogi.R
import app.binding.RefreshListBinding3 as ActivityDeviceTerhubungBinding
import com.pelsara.mogi.feature.setting_account.device_connected.DeviceConnectedViewModel
import com.pelsara.mogi.model.DeviceConModel
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface
import helper.SnackbarHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DeviceConnectedFragment : BaseBindingFragment<DeviceConnectedViewModel, ActivityDeviceTerhubungBinding>(
    ActivityDeviceTerhubungBinding::inflate
), RecyclerInterface<DeviceConModel> {

    companion object{
        /**
         * Only this factory sets the host interface. A fragment made any other way, including one
         * recreated by the system, keeps it null, so every inset and detail-open call is skipped.
         */
        fun newInstance(interfaceHomeMain: HomeMainInterface): DeviceConnectedFragment{
            val instance = DeviceConnectedFragment()
            instance.interfaceHomeMain = interfaceHomeMain
            return instance
        }
    }

    private lateinit var viewModel: DeviceConnectedViewModel
    private lateinit var adapter: DeviceConAdapter
    /**
     * Set by onItemSelected and read in onInfoActionDone, where a null devId is passed on as an
     * empty string.
     */
    private var selectedDevice: DeviceConModel = DeviceConModel()
    /**
     * Read by the delete observer as the index to remove. An index out of range throws there, and
     * the exception is caught and recorded to Crashlytics.
     */
    var selectedPosition: Int = 0
        private set
    val deviceList = ArrayList<DeviceConModel>()

    private var interfaceHomeMain: HomeMainInterface? = null

    override fun onResume() {
        super.onResume()

        postRefresh()
        interfaceHomeMain?.setDetailOpen(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoadingDialog()
    }

    override fun createViewModel(): DeviceConnectedViewModel {
        viewModel = ViewModelProvider(this).get(DeviceConnectedViewModel::class.java)
        return viewModel
    }

    override fun onBindingReady() {
        super.onBindingReady()

        postRefresh()
        // On tablets the toolbar is made INVISIBLE, so it is hidden but still keeps its space. On
        // phones the root view gets a white background instead.
        if (isTabletLayoutFlag) {
            binding.toolbarDetail.toolbarContainer.visibility = View.INVISIBLE
        } else {
            binding.viewParent.setBackgroundColor(Color.WHITE)
        }

        binding.toolbarDetail.toolbarTitle.run{
            text = getString(R.string.action_device_connect)
            setOnClickListener { goBackFromTitle(it) }
        }

        binding.toolbarDetail.ivBack.run{
            setOnClickListener { goBackFromIcon(it) }
        }

        // deviceList is handed to the adapter here. After that the observers only mutate it in
        // place and never reassign it.
        adapter = DeviceConAdapter(requireContext(), deviceList, this@DeviceConnectedFragment)
        binding.rvData.adapter = adapter
        binding.rvData.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.setOnRefreshListener { refreshDevices() }

        // The first fetch is deferred by 150 ms through the base class helper.
        postDelayed2( { fetchDeviceList() },150)
    }

    private fun applyLayoutInsets() {
        try {
            val layoutParams = binding.emptyView.layoutParams as ConstraintLayout.LayoutParams
            // Without a host interface the top margin becomes 0. Layout params of any other type
            // throw ClassCastException, which is reported to Crashlytics instead of crashing.
            layoutParams.topMargin = interfaceHomeMain?.getTopInset() ?: 0
            binding.emptyView.layoutParams = layoutParams
        } catch (ex: Exception) {
            val msg =
                "${AppInfo.getErrorPrefix()} ${ex.message} in a file named: ${DeviceConnectedFragment::class.java.name}"
            FirebaseCrashlytics.getInstance().recordException(Error(msg))
        }

        // The bottom inset becomes the list's bottom padding, and the other three sides keep their
        // padding. This step is skipped when no host interface was set.
        interfaceHomeMain?.run {
            val row = getBottomInset()
            val rcv = binding.rvData
            rcv.setPadding(rcv.paddingLeft, rcv.paddingTop, rcv.paddingRight, row)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.deleteResponseLiveData.observe(this){
            dismissLoadingDialog()
            try {
                deviceList.removeAt(selectedPosition)
                adapter.notifyDataSetChanged()
            } catch (ex: Exception) {
                val msg = "${AppInfo.getDataErrorPrefix()} ${ex.message} in a file named:  ${
                    SnackbarHelper.nameOf(binding.root)
                }"
                // The reported line comes from the first stack frame, which is where the exception
                // was thrown.
                val ln = ex.stackTrace[0].lineNumber
                val message = "$msg, in line: $ln"
                val error = Error(message)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }

        viewModel.devicesLiveData.observe(this) {
            dismissLoadingDialog()
            // Each fetch result replaces the whole list. For example, 3 old rows and a result of 2
            // rows leave 2 rows.
            deviceList.clear()
            deviceList.addAll(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.errorMessage.observe(this) {
            dismissLoadingDialog()
            // A null message is shown as empty snackbar text.
            showSnackbarDefault(binding.viewParent, it ?: "")
        }
    }

    fun postRefresh() {
        // Applies insets 50 ms later on the main looper. It is called from both onBindingReady and
        // onResume, so a first show applies them twice.
        Handler(Looper.getMainLooper()).postDelayed({ applyLayoutInsets() }, 50)
    }

    // recyclerview interface implementation
    override fun onItemSelected(position: Int, data: DeviceConModel) {
        selectedPosition = position
        selectedDevice = data
        showInfoDialog("Keluarkan dari Akun", "Kamu yakin akan mengeluarkan akun ini ?")

    }

    private fun refreshDevices() {
        // The swipe spinner stops at once, and progress is then shown by the loading dialog that
        // fetchDeviceList opens.
        binding.refreshLayout.isRefreshing = false
        fetchDeviceList()
    }

    override fun onInfoActionDone() {
        super.onInfoActionDone()
        // delete action
        deleteDevice(selectedDevice.devId?:"")
    }
    override fun onDeleteClick(position: Int, data: DeviceConModel) {}

    // end recyclerview interface


    // Click handle
    private fun goBackFromIcon(dialogInterface: View?) {
        // Both the back icon and the title run handleSessionTimeout from the base class.
        handleSessionTimeout()
    }

    private fun goBackFromTitle(dialogInterface: View?) {
        handleSessionTimeout()
    }


    // RX JAVA
    private fun fetchDeviceList() {
        showLoadingDialog()
        // Work runs on the io scheduler and results are delivered on the main thread. The
        // subscription is added to disposables.
        val observable = viewModel.fetchLinkedDevices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
        disposables.add(
            observable.
            subscribeWith(viewModel.createFetchObserver())
        )
    }

    private fun deleteDevice(devId: String) {
        // The dialog stays open until the delete or error observer dismisses it.
        showLoadingDialog()
        val observable = viewModel.deleteLinkedDevice(devId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
        disposables.add(
            observable.
            subscribeWith(viewModel.createDeleteObserver())
        )
    }


}

/* The names this screen gives the layout's views */
private val ActivityDeviceTerhubungBinding.toolbarDetail get() = emptyBinding
/**
 * These map the names this screen uses onto the generic binding's views. For example, rvData is
 * the binding's recyclerView and toolbarDetail is its emptyBinding.
 */
private val ActivityDeviceTerhubungBinding.viewParent get() = root
private val ActivityDeviceTerhubungBinding.rvData get() = recyclerView
private val ToolbarDetailBinding.toolbarContainer get() = container
private val ToolbarDetailBinding.toolbarTitle get() = titleText
private val ToolbarDetailBinding.ivBack get() = iconImage
