/*
 * Shows a shop receipt on screen and prints it as an image to a Bluetooth printer. When an "idTrx"
 * extra is present, the receipt is fetched through ReceiptViewModel and observeViewModel fills
 * every view from the result. Without it, the store and receipt settings arrive as JSON extras,
 * and fillSampleData adds made-up items and totals for a preview. The print button runs openMaps,
 * which leads to requestBluetoothPermission, startBluetoothFlow and either the device list (below
 * Android 12) or the first paired printer. buildPrintData then captures the whole receipt layout,
 * scales it to the paper width and sends it in hex-encoded strips through AsyncPrint.
 */
package com.pelsara.mogi.feature.setting_toko.receipt

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.HorizontalScrollView
import android.widget.ListView
import android.widget.ScrollView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.pelsara.mogi.MultiDexApp
import com.pelsara.mogi.R
import app.binding.ProductDetailBinding2 as ActivityReceiptPreviewBinding
import com.pelsara.mogi.feature.setting_account.DeviceListActivity
import com.pelsara.mogi.model.DataProductModel
import com.pelsara.mogi.model.DataTokoModel
import com.pelsara.mogi.model.ReceiptSettingModel
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt
import app.converter.AppInfo
import app.converter.DateNumberFormatter
import df.AsyncPrint
import df.BaseAsyncPrint
import df.PrinterPayload
import message.MessageUtil
import app.permission.PermissionChecker as PermissionUtils
import app.permission.OnPermissionGranted
import app.permission.PermissionRationaleDialog
import capture.HorizontalScrollCapture
import capture.ListViewCapture
import capture.RecyclerViewCapture
import capture.ScrollViewCapture
import capture.ViewCapture
import capture.WebViewCapture
import capture.WindowCapture
import app.permission2.PermissionRequest as PermissionRequestData
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.ui.list.ProductReceiptAdapter
import v3.PrinterConnectionBase
import app.base.BaseActivity2
import w3.PrinterConnection
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ReceiptPreviewActivity :
    BaseActivity2<ReceiptViewModel, ActivityReceiptPreviewBinding>(ActivityReceiptPreviewBinding::inflate) {

    /**
     * lateinit, so it can only be read after createViewModel has stored the instance that
     * observeViewModel and fetchReceiptFlow use.
     */
    private lateinit var viewModel: ReceiptViewModel
    private lateinit var token: String
    private lateinit var adapter: ProductReceiptAdapter
    /**
     * Set only by connectDevice after a device is picked from the list, and printBluetooth prefers
     * it over the first paired printer.
     */
    private var printerConnection: PrinterConnection? = null
    private lateinit var bluetoothAdapter: BluetoothAdapter
    private var bluetoothSocket: BluetoothSocket? = null
    private lateinit var bluetoothDevice: BluetoothDevice
    private val productList: ArrayList<DataProductModel> = ArrayList()
    /**
     * Paper width in millimetres, taken from the ukuran setting. buildPrintData maps 80, 58, 57
     * and 48 to their own widths and treats any other value as 44.
     */
    private var paperWidth: Int = 57
    private var transactionId = ""
    private var storeId = ""
    /**
     * Filled from shareWa when a fetched receipt arrives, and opened by openLink when the share
     * button is tapped.
     */
    private var mapLink: String = ""
    /**
     * Records which settings screen onDialogDismissAltAction should open after the error dialog,
     * and requestBluetoothPermission sets it to "bluetooth" before that dialog is shown.
     */
    private var pendingSettings: String = ""

    companion object {
        /**
         * Returns RESULT_OK with an empty Intent and finishes, so the calling screen can react in
         * the same way as it does to the back arrow.
         */
        @JvmStatic
        fun closeScreen(activity: ReceiptPreviewActivity) {
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        }

        @JvmStatic
        fun finishWithResult(activity: ReceiptPreviewActivity) {
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        }

        /**
         * Despite its name, it only schedules requestBluetoothPermission 100 ms later through
         * runDelayed, so the print button starts the Bluetooth checks.
         */
        @JvmStatic
        fun openMaps(activity: ReceiptPreviewActivity) {
            activity.runDelayed(Runnable {
                activity.requestBluetoothPermission()
            }, 100L)
        }

        /**
         * Opens mapLink with ACTION_VIEW, and the system chooses which app handles the URI.
         */
        @JvmStatic
        fun openLink(activity: ReceiptPreviewActivity) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(activity.mapLink)
            )
            activity.startActivity(intent)
        }

        /**
         * Builds a "package:" URI from this app's package name, so Settings opens this app's
         * detail page, where the user can grant the nearby-devices permission that a dialog cannot
         * ask for here.
         */
        @JvmStatic
        fun openAppSettings(activity: ReceiptPreviewActivity, dialog: DialogInterface, which: Int) {
            var intent: Intent?
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API needs launchers registered
     * before the activity starts. Results from DeviceListActivity arrive in handleBluetoothResult.
     */
    private val enableBluetoothLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleBluetoothResult(result)
    }

    /**
     * Wires the toolbar and buttons, reads the intent, and then takes one of two paths: a server
     * fetch when a transaction id is given, or a local preview built from JSON extras and sample
     * items.
     */
    override fun setupViews() {
        binding.toolbarDetail.toolbarTitle.apply {
            text = getString(R.string.title_screen_struck_preview)
            setOnClickListener {
                Companion.closeScreen(this@ReceiptPreviewActivity)
            }
        }

        binding.toolbarDetail.ivBack.setOnClickListener {
            finishWithResult(this@ReceiptPreviewActivity)
        }

        // Falls back to an empty token when the preference is missing, and the token is passed
        // unchanged to fetchReceipt.
        token = MultiDexApp.prefs.getString("token", "") ?: ""
        adapter = ProductReceiptAdapter(this, productList)
        binding.rvProduct.apply {
            adapter = this@ReceiptPreviewActivity.adapter
            layoutManager =
                LinearLayoutManager(this@ReceiptPreviewActivity, RecyclerView.VERTICAL, false)
        }

        // An empty transaction id is what selects the preview path below, so an absent extra means
        // preview mode.
        transactionId = intent?.getStringExtra("idTrx").orEmpty()
        storeId = intent?.getStringExtra("idToko").toString()

        // Printing starts here. The whole flow runs through openMaps and the permission checks
        // before anything is sent to the printer.
        binding.btnPrint.setOnClickListener {
            openMaps(this@ReceiptPreviewActivity)
        }

        // On tablets the receipt column is fixed at 600 pixels wide. A failed cast of the layout
        // params is only recorded to Crashlytics, and the layout keeps its default width.
        try {
            if (isTablet) {
                val params = binding.layoutReceipt.layoutParams as ConstraintLayout.LayoutParams
                params.width = 600
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Error("${AppInfo.getUpdatingLayoutMessage()} ${ex.message} in a file named: ${this.javaClass.name}")
            )
        }

        binding.btnShare.setOnClickListener {
            openLink(this@ReceiptPreviewActivity)
        }

        // Fetched data reaches the views later through getReceiptLiveData in observeViewModel, not
        // from this method.
        if (transactionId.isNotEmpty()) {
            fetchReceiptFlow(token, transactionId, storeId)
        } else {
            // Gson returns null for a null JSON string, so the "setting" extra must be present on
            // this path before its fields are read below.
            val storeSetting = Gson().fromJson(
                intent?.getStringExtra("setting"),
                ReceiptSettingModel::class.java
            )

            // A missing or null "toko" extra gives an empty DataTokoModel, so the store views get
            // that model's defaults.
            val store = Gson().fromJson(
                intent?.getStringExtra("toko"),
                DataTokoModel::class.java
            ) ?: DataTokoModel()

            try {
                Glide.with(this)
                    .load(store.gambar)
                    .centerCrop()
                    .apply(RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo))
                    .into(binding.ivLogo)
            } catch (exception: java.lang.Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    Error(
                        "${AppInfo.getLoadImageMessage()} ${exception.message} in a file named:  ${binding.root.javaClass.name}, in line: ${exception.stackTrace[0].lineNumber}"
                    )
                )
            }

            binding.tvStoreName.text = store.nmToko
            binding.tvAddress.text = store.alamat
            binding.tvPhone.text = getString(R.string.phone_prefix_arg, store.noHp)

            binding.tvLink.text = storeSetting.link
            binding.tvTwitter.text = storeSetting.twitter
            binding.tvIg.text = storeSetting.ig
            binding.tvFb.text = storeSetting.fb
            binding.tvNote.text = storeSetting.note

            // A null size keeps the 57 mm default that buildPrintData uses for paper width.
            paperWidth = storeSetting.ukuran ?: 57

            // Hides each social row and shows only those with non-empty text. This overwrites the
            // visibility of the four texts set just above.
            showSocialLinks(
                link = storeSetting.link,
                facebook = storeSetting.fb,
                instagram = storeSetting.ig,
                twitter = storeSetting.twitter
            )

            // fillSampleData appends six items to productList, and the adapter is then told to
            // redraw the whole list range.
            val previousSize = productList.size
            fillSampleData()

            adapter.notifyItemRangeInserted(0, previousSize)
            adapter.notifyItemRangeChanged(0, productList.size)
        }
    }

    /**
     * Stores the provider-created model in the field as well as returning it, so the other methods
     * can use viewModel directly.
     */
    override fun createViewModel(): ReceiptViewModel {
        viewModel = ViewModelProvider(this).get(ReceiptViewModel::class.java)
        return viewModel
    }

    /**
     * Called when the error dialog's alternative action is chosen. It opens the system Bluetooth
     * or location settings according to pendingSettings, and does nothing for any other value.
     */
    override fun onDialogDismissAltAction() {
        when (pendingSettings) {
            "bluetooth" -> {
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                startActivity(intent)
            }

            "lokasi" -> {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }

            else -> {}
        }
    }

    /**
     * Binds the fetched receipt to the views and shows any error message from the view model as a
     * 3000 ms message on viewParent.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission rewrites the whole receipt, so a second result replaces the items and
        // texts of the first.
        viewModel.getReceiptLiveData().observe(this) { result ->
            val formattedDate =
                DateNumberFormatter.formatDefaultDate(result.bayarTime ?: "", "dd MMMM yyyy HH:mm")

            Glide.with(this)
                .load(result.gambar)
                .centerCrop()
                .apply(RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo))
                .into(binding.ivLogo)

            // Saturation 0 turns the logo grey, which matches what the printed image shows.
            val matrix = ColorMatrix().apply {
                setSaturation(0f)
            }

            val filter = ColorMatrixColorFilter(matrix)
            binding.ivLogo.colorFilter = filter

            var tax = result.tax
            var service = result.service

            binding.tvTransactionId.text = result.idTrx
            binding.tvCashier.text = result.nmStaff
            binding.tvDate.text = HtmlCompat.fromHtml(formattedDate, 0)

            // A null subtotal or total is shown as the formatted value of "0" rather than failing.
            binding.tvSubtotal.text = getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatDecimal(
                    result.subtotal?.toString() ?: java.math.BigDecimal.ZERO.toString()
                )
            )
            binding.tvTax.text = getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatDecimalPlain(tax.toString())
            )
            binding.tvService.text = getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatDecimalPlain(
                    service.toString()
                )
            )
            binding.tvTotal.text = getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatDecimal(result.total?.toString() ?: java.math.BigDecimal.ZERO.toString())
            )
            binding.tvDiscount.text = getString(
                R.string.placeholder_minus_price,
                DateNumberFormatter.formatDecimalPlain(
                    result.promo.toString()
                )
            )
            binding.tvPayment.text = getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatDecimalPlain(result.bayar.toString())
            )
            binding.tvChange.text = getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatDecimalPlain(
                    result.kembalian.toString()
                )
            )

            // Both percentage labels are built as "Tax (x%)" and "Service (x%)". A formatting
            // failure is only recorded, and the labels keep their earlier text.
            try {
                binding.tvTaxPercent.text = getString(
                    R.string.placeholder_string_string,
                    "Tax",
                    "(${DateNumberFormatter.formatPhoneNumber(result.percentTax.toString())}%)"
                )
                binding.tvServicePercent.text = getString(
                    R.string.placeholder_string_string,
                    "Service",
                    "(${DateNumberFormatter.formatPhoneNumber(result.percentService.toString())}%)"
                )
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    Error("${AppInfo.getFormatPercentMessage()} ${ex.message} in a file named: ${binding.root.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}")
                )
            }

            // A null discount name gives the plain "Diskon" label. Any other name, even an empty
            // one, is added in brackets.
            binding.tvDiscountLabel.text = if (result.nmDiskon == null) {
                "Diskon"
            } else {
                "Diskon (${result.nmDiskon})"
            }

            // The member row and the share button appear only for a non-empty member name. Nothing
            // here hides them again if a later result has no member.
            if ((result.nmMember ?: "").isNotEmpty()) {
                binding.memberLayout.visibility = View.VISIBLE
                binding.tvMember.visibility = View.VISIBLE
                binding.tvMember.text = result.nmMember
                binding.btnShare.visibility = View.VISIBLE
            }

            if ((result.noKartu ?: "").isNotEmpty()) {
                binding.tvCardNumber.visibility = View.VISIBLE
                binding.tvCardLabel.visibility = View.VISIBLE

                val cardNumber = result.noKartu ?: ""
                // Only the first group of four digits stays visible.
                val cardNumberWithSpaces = cardNumber.chunked(4).mapIndexed { index, number ->
                    if (index == 0) {
                        number
                    } else {
                        " - XXXX"
                    }
                }.joinToString("")

                binding.tvCardLabel.text = getString(
                    R.string.placeholder_string_string,
                    if (result.debitkredit == 1) "DEBIT" else "KREDIT",
                    result.nmBankKartu
                )
                // A 16-digit number such as 1234567812345678 is shown as "1234 - XXXX - XXXX -
                // XXXX". A 10-digit number gives three groups, so the short last group is masked
                // too.
                binding.tvCardNumber.text = cardNumberWithSpaces
            }

            // The old size is kept before clearing so the adapter can be told about the removal.
            // For example, 6 old items and 4 new ones send a removal of 0..6 and then an insertion
            // of 0..4.
            val previousSize = productList.size
            productList.clear()
            productList.addAll(result.barang ?: ArrayList())

            adapter.notifyItemRangeRemoved(0, previousSize)
            adapter.notifyItemRangeInserted(0, productList.size)

            binding.tvPaymentName.text = result.nmPaymentToko
            binding.tvStoreName.text = result.nmToko
            binding.tvAddress.text = result.alamat
            binding.tvPhone.text = getString(R.string.phone_prefix_arg, result.noHp)
            binding.tvNote.text = result.note

            // Like the preview path, a null size falls back to 57 mm, and buildPrintData reads
            // this width at print time.
            paperWidth = result.ukuran ?: 57

            showSocialLinks(
                link = result.link ?: "",
                facebook = result.fb ?: "",
                instagram = result.ig ?: "",
                twitter = result.twitter ?: ""
            )

            // Set last, so the share button opens the link of the most recent receipt.
            mapLink = result.shareWa.toString()
        }

        viewModel.errorMessage.observe(this) { result ->
            MessageUtil.make(binding.viewParent, result ?: "", 3000).show()
        }
    }

    /**
     * Handles the result from DeviceListActivity. A cancelled result is ignored without a message,
     * an OK result with no data shows a toast, and an OK result with data goes on to
     * connectDevice.
     */
    private fun handleBluetoothResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                connectDevice(result.data!!)
            } else {
                Toast.makeText(
                    this,
                    "Belum pilih Bluetooth, transaksi dibatalkan",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Checks run in this order: the adapter must be on, then permissions are checked, and only
     * then does startBluetoothFlow run. Each failed check stops the flow with a dialog or a
     * permission request.
     */
    private fun requestBluetoothPermission() {
        if (!isBluetoothEnabled()) {
            pendingSettings = "bluetooth"
            // An adapter that is off, or a device with no adapter at all, stops the flow here.
            // pendingSettings then tells the dialog's alternative action to open the Bluetooth
            // settings.
            showErrorDialog(
                title = "Bluetooth tidak aktif",
                message = "Bluetooth perlu diaktifkan untuk melakukan print."
            )
        } else {
            if (!hasBluetoothPermissions()) {
                // On Android 12 and above, a dialog only points the user to the app's settings
                // page through openAppSettings, and "no" dismisses it without any further step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    AlertDialog.Builder(this)
                        .setTitle("Izin mengakses bluetooth")
                        .setMessage("Aplikasi meminta izin perangkat sekitar untuk mengakses bluetooth.")
                        .setPositiveButton(R.string.yes) { dialog, which -> openAppSettings(activity = this, dialog, which) }
                        .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                } else {
                    // The default rationale is read but the request below carries its own message.
                    getString(R.string.rationale_ask)
                    val okText = getString(android.R.string.ok)
                    val cancelText = getString(android.R.string.cancel)
                    // The request groups the legacy BLUETOOTH and BLUETOOTH_ADMIN permissions
                    // under request code 1212. That code is also what the annotated-method lookup
                    // below matches against.
                    val kamera = PermissionRequestData(
                        1212,
                        arrayOf(
                            android.Manifest.permission.BLUETOOTH,
                            android.Manifest.permission.BLUETOOTH_ADMIN
                        ),
                        "Aplikasi meminta izin perangkat sekitar untuk mengakses bluetooth.",
                        okText,
                        cancelText
                    )
                    val perms = kamera.perms
                    val requestCode = kamera.code
                    // If a permission is still missing, the rationale dialog is shown when the
                    // system says any permission needs one. Otherwise the system request is made,
                    // and both cases leave this method early.
                    if (!PermissionUtils.hasPermissions(this, *perms)) {
                        if (perms.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
                            PermissionRationaleDialog(this, kamera).show()
                            return
                        }
                        ActivityCompat.requestPermissions(this, perms, requestCode)
                        return
                    }

                    // Already granted: report every permission as granted to this activity.
                    val grantResults = IntArray(perms.size) { PackageManager.PERMISSION_GRANTED }
                    // Groups the permission names by grant result. Since every entry was filled as
                    // granted, denied stays empty on this path.
                    val grouped = grantResults.zip(perms).groupBy({ it.first }, { it.second })
                    val granted = grouped[PackageManager.PERMISSION_GRANTED] ?: emptyList()
                    val denied = grouped[PackageManager.PERMISSION_DENIED] ?: emptyList()
                    // The only receiver is this activity. It gets onAllowed if it implements
                    // PermissionCallback, and its OnPermissionGranted methods are run when all
                    // permissions are granted.
                    for (receiver in arrayOf<Any>(this)) {
                        if (receiver is PermissionUtils.PermissionCallback) {
                            if (granted.isNotEmpty()) {
                                receiver.onAllowed()
                            }
                            if (denied.isNotEmpty()) {
                                receiver.onDenied()
                            }
                        }
                        if (granted.isNotEmpty() && denied.isEmpty()) {
                            // A class whose simple name ends with "_" and that implements the
                            // AndroidAnnotations HasViews interface is treated as a generated
                            // subclass. When that library is absent, the ClassNotFoundException
                            // makes the check false.
                            val isGeneratedSubclass = if (receiver.javaClass.simpleName.endsWith("_")) {
                                try {
                                    Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver)
                                } catch (e: ClassNotFoundException) {
                                    false
                                }
                            } else {
                                false
                            }
                            // Run the annotated methods of the hand-written class and its parents.
                            var clazz: Class<*>? =
                                if (isGeneratedSubclass) receiver.javaClass.superclass else receiver.javaClass
                            // Walks up to Object, so annotated methods declared in parent classes
                            // are found as well.
                            while (clazz != null) {
                                for (method in clazz.declaredMethods) {
                                    val annotation = method.getAnnotation(OnPermissionGranted::class.java)
                                    // Only methods whose annotation carries the same request code
                                    // (1212 here) are invoked, with no arguments.
                                    if (annotation != null && annotation.requestCode == requestCode) {
                                        try {
                                            // Private annotated methods are made accessible first.
                                            // Access or invocation failures are only logged, and
                                            // the walk continues.
                                            if (!method.isAccessible) {
                                                method.isAccessible = true
                                            }
                                            method.invoke(receiver)
                                        } catch (e: IllegalAccessException) {
                                            Log.e("AnnotationsUtils", "runDefaultMethod:IllegalAccessException", e)
                                        } catch (e: InvocationTargetException) {
                                            Log.e("AnnotationsUtils", "runDefaultMethod:InvocationTargetException", e)
                                        }
                                    }
                                }
                                clazz = clazz.superclass
                            }
                        }
                    }
                }
            } else {
                startBluetoothFlow()
            }
        }
    }

    /**
     * Reads the adapter from BluetoothManager each time. A null adapter compares unequal to
     * STATE_ON, so such a device counts as disabled.
     */
    private fun isBluetoothEnabled(): Boolean {
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        return bluetoothAdapter?.state == BluetoothAdapter.STATE_ON
    }

    /**
     * On Android 12 and above, the scan and connect permissions are required in addition to the
     * two legacy ones. Any one missing makes this false.
     */
    private fun hasBluetoothPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtils.hasPermissions(
                this,
                android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.BLUETOOTH_ADMIN,
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT,
            )
        } else {
            PermissionUtils.hasPermissions(
                this,
                android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.BLUETOOTH_ADMIN
            )
        }
    }

    /**
     * Stores the adapter in the lateinit field that connectDevice later uses, so this must run
     * before any device result is handled.
     */
    private fun startBluetoothFlow() {
        bluetoothAdapter = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 no device list is shown. The print uses the connection held by
            // the first paired printer after a 250 ms delay. With no connection the loading dialog is
            // closed and an error snackbar is shown.
            runDelayed(
                Runnable {
                    if (PrinterConnection.selectFirstPaired() != null) {
                        printBluetooth()
                    } else {
                        dismissLoadingDialog()
                        showSnackbar(
                            binding.viewParent,
                            "Gagal menyambungkan ke printer",
                            1500
                        )
                    }
                },
                250L
            )
        } else {
            // Below Android 12 the user picks a device from DeviceListActivity, and the chosen
            // address comes back through enableBluetoothLauncher.
            val intent = Intent(this, DeviceListActivity::class.java)
            enableBluetoothLauncher.launch(intent)
        }
    }

    /**
     * Turns the address returned by the device list into a PrinterConnection and prints with it.
     * Any exception is recorded to Crashlytics instead of crashing, and this includes an
     * uninitialised bluetoothAdapter.
     */
    private fun connectDevice(data: Intent) {
        val bundle = data.extras
        // The device list must put the address under "DeviceAddress". Without it, a toast is shown
        // and nothing is connected.
        val address = bundle!!.getString("DeviceAddress") ?: run {
            Toast.makeText(this, "Device gagal connect", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // printerConnection is stored before the permission check, so the chosen printer stays
            // selected for printBluetooth even if this call returns early.
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(address)
            printerConnection = PrinterConnection.create(bluetoothDevice)

            // Without the legacy BLUETOOTH permission, the method stops silently after creating
            // the connection.
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.BLUETOOTH
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }

            // An IOException from printing only closes bluetoothSocket when one is set. Other
            // exceptions reach the outer catch.
            try {
                printBluetooth()
            } catch (e: IOException) {
                if (bluetoothSocket != null) {
                    closeSocket(bluetoothSocket!!)
                }
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Error("${AppInfo.getPrinterConnectMessage()} ${ex.message} in a file named: ${binding.root.javaClass.name}, in line: ${ex.stackTrace[0].lineNumber}")
            )
        }
    }

    /**
     * Closes the socket and logs the outcome under the "PrintCheck" tag. A close failure is logged
     * and not thrown.
     */
    private fun closeSocket(nOpenSocket: BluetoothSocket) {
        try {
            nOpenSocket.close()
            Log.d("PrintCheck", "SocketClosed")
        } catch (e: IOException) {
            Log.d("PrintCheck", "CouldNotCloseSocket")
        }
    }

    /**
     * Starts an asynchronous print on viewParent. Both callbacks close the loading dialog, so the
     * dialog ends whether the print succeeds or fails.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun printBluetooth() {
        val printTask = AsyncPrint(
            this@ReceiptPreviewActivity,
            object : BaseAsyncPrint.PrintCallback {
                override fun onError(printer: PrinterPayload, code: Int) {
                    dismissLoadingDialog()
                    Log.e(
                        "Async.OnPrintFinished",
                        "AsyncEscPosPrint.OnPrintFinished : An error occurred !"
                    )
                }

                override fun onSuccess(printer: PrinterPayload) {
                    dismissLoadingDialog()
                    Log.i(
                        "Async.OnPrintFinished",
                        "AsyncEscPosPrint.OnPrintFinished : Print is finished !"
                    )
                }
            },
            binding.viewParent,
        )
        // A connection from connectDevice wins over the first paired printer. With neither,
        // nothing is printed.
        val connection = printerConnection
        if (connection != null) {
            printTask.execute(buildPrintData(connection))
            return
        }
        // The first paired printer is looked up again for the payload. If that second lookup
        // returns null, execute receives null.
        if (PrinterConnection.selectFirstPaired() != null) {
            val selectedConnection = PrinterConnection.selectFirstPaired()
            printTask.execute(if (selectedConnection != null) buildPrintData(selectedConnection) else null)
        }
    }

    /**
     * Renders the on-screen receipt as printer image commands. The capture is scaled to the pixel
     * width for paperWidth, cut into strips, and each strip is added as one hex-encoded "<img>"
     * line of text.
     */
    @SuppressLint("SimpleDateFormat")
    fun buildPrintData(printer: PrinterConnectionBase): PrinterPayload {
        val lineWidthMm: Float
        val printablePixelWidth: Int

        // For example, paperWidth 57 gives 57 mm and 383 pixels, and a value such as 60 falls to
        // the else branch with 44 mm and 263 pixels.
        when (paperWidth) {
            80 -> {
                lineWidthMm = 80f
                printablePixelWidth = 567
            }

            58 -> {
                lineWidthMm = 58f
                printablePixelWidth = 391
            }

            57 -> {
                lineWidthMm = 57f
                printablePixelWidth = 383
            }

            48 -> {
                lineWidthMm = 48f
                printablePixelWidth = 319
            }

            else -> {
                lineWidthMm = 44f
                printablePixelWidth = 263
            }
        }

        // The character count is fixed at 32 whatever the paper width, since the whole receipt is
        // sent as an image.
        val maxCharsPerLine = 32
        val payload = PrinterPayload(printer, 203, lineWidthMm, maxCharsPerLine)

        // Typed as Any so that every capture type can be checked against it.
        val target: Any = binding.viewParent
        val capture = when (target) {
            is RecyclerView -> RecyclerViewCapture()
            is ListView -> ListViewCapture()
            is ScrollView -> ScrollViewCapture()
            is HorizontalScrollView -> HorizontalScrollCapture()
            is WebView -> WebViewCapture()
            is Activity -> WindowCapture()
            else -> ViewCapture()
        }

        // The capture covers viewParent, so anything visible in that layout, such as the buttons,
        // ends up in the bitmap that is printed.
        val originalBitmap = capture.capture(binding.viewParent)

        // Keeps the aspect ratio. A 1000 x 3000 capture on 57 mm paper becomes 383 wide and
        // round(3000 * 383 / 1000) = 1149 high.
        val scaledHeight =
            (originalBitmap.height.toFloat() * printablePixelWidth / originalBitmap.width).roundToInt()

        val scaledBitmap =
            Bitmap.createScaledBitmap(originalBitmap, printablePixelWidth, scaledHeight, true)

        // Strips are at most 256 pixels high, so the 1149-pixel example is sent as four 256-pixel
        // strips and a final 125-pixel strip.
        val maxChunkHeight = 256
        var builder = StringBuilder()

        var y = 0
        val width = scaledBitmap.width
        val height = scaledBitmap.height

        while (y < height) {
            // The last strip takes only the remaining rows, so createBitmap never reads past the
            // bottom of the scaled image.
            val chunkHeight = if (y + maxChunkHeight < height) maxChunkHeight else height - y
            val chunk = Bitmap.createBitmap(scaledBitmap, 0, y, width, chunkHeight)
            val bytes = payload.bitmapToBytes(chunk, false)

            val hex = StringBuilder()
            for (b in bytes) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, so it becomes "ff"
                // and not a negative value. Single digits are padded, so 10 becomes "0a".
                val s = Integer.toHexString(b.toInt() and 0xFF)
                if (s.length == 1) hex.append("0")
                hex.append(s)
            }

            // Each strip is left-aligned with "[L]", and the newline keeps one image per print
            // line.
            builder.append("[L]<img>${hex}</img>\n")
            y += chunkHeight
        }

        // All strips are added as one text block to the payload that AsyncPrint executes.
        return payload.addTextToPrint(builder.toString())
    }

    /**
     * Runs the request on the IO scheduler and delivers the result on the main thread to the
     * observer from successGetReceipt. The disposable is added to compositeDisposable so it can be
     * cleared with the others.
     */
    private fun fetchReceiptFlow(token: String, transactionId: String, storeId: String) {
        compositeDisposable.add(
            viewModel.fetchReceipt(token, transactionId, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { result -> result }
                .subscribeWith(viewModel.successGetReceipt())
        )
    }

    /**
     * Each of the four rows (link, Facebook, Instagram, Twitter) is first hidden and then shown
     * with its text only when non-empty. For example, an empty link with a Facebook name "shop"
     * shows only the Facebook row.
     */
    private fun showSocialLinks(link: String, facebook: String, instagram: String, twitter: String) {
        binding.tvLink.visibility = View.GONE
        binding.ivLink.visibility = View.GONE
        if (link.isNotEmpty()) {
            binding.tvLink.text = link
            binding.tvLink.visibility = View.VISIBLE
            binding.ivLink.visibility = View.VISIBLE
        }
        binding.ivFb.visibility = View.GONE
        binding.tvFb.visibility = View.GONE
        if (facebook.isNotEmpty()) {
            binding.tvFb.text = facebook
            binding.ivFb.visibility = View.VISIBLE
            binding.tvFb.visibility = View.VISIBLE
        }
        binding.ivIg.visibility = View.GONE
        binding.tvIg.visibility = View.GONE
        if (instagram.isNotEmpty()) {
            binding.tvIg.text = instagram
            binding.ivIg.visibility = View.VISIBLE
            binding.tvIg.visibility = View.VISIBLE
        }
        binding.ivTwitter.visibility = View.GONE
        binding.tvTwitter.visibility = View.GONE
        if (twitter.isNotEmpty()) {
            binding.tvTwitter.text = twitter
            binding.ivTwitter.visibility = View.VISIBLE
            binding.tvTwitter.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the preview with the current time and six sample items, and derives every amount from
     * those items.
     */
    private fun fillSampleData() {
        // The current time is formatted in UTC in the same shape as a server timestamp, so
        // formatDefaultDate can parse it just as it parses bayarTime.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        binding.tvDate.text =
            DateNumberFormatter.formatDefaultDate(
                dateFormat.format(Date()),
                "dd MMMM yyyy HH:mm"
            )

        // Add sample data to the list first
        productList.addAll(
            listOf(
                DataProductModel().apply {
                    nmBarang = "Sample Item 1"
                    jmlSatuan = 3
                    hargaPrev = BigDecimal.valueOf(20000)
                },
                DataProductModel().apply {
                    nmBarang = "Sample Item 2"
                    jmlSatuan = 20
                    hargaPrev = BigDecimal.valueOf(3000)
                },
                DataProductModel().apply {
                    nmBarang = "Sample Item 3"
                    jmlSatuan = 3
                    hargaPrev = BigDecimal.valueOf(18000)
                },
                DataProductModel().apply {
                    nmBarang = "Sample Item 4"
                    jmlSatuan = 2
                    hargaPrev = BigDecimal.valueOf(18000)
                },
                DataProductModel().apply {
                    nmBarang = "Sample Item 5"
                    jmlSatuan = 1
                    hargaPrev = BigDecimal.valueOf(20000)
                },
                DataProductModel().apply {
                    nmBarang = "Sample Item 6"
                    jmlSatuan = 1
                    hargaPrev = BigDecimal.valueOf(25000)
                }
            )
        )

        // Now calculate the subtotal from the populated list
        val subtotal = productList.fold(BigDecimal.ZERO) { total, item ->
            total.add(BigDecimal.valueOf((item.jmlSatuan ?: 0).toLong()).multiply(item.hargaPrev ?: BigDecimal.ZERO))
        }

        // Define the tax, service, and discount rates
        val taxRate = BigDecimal.valueOf(0.1) // 10%
        // With the sample items, the subtotal is 60000 + 60000 + 54000 + 36000 + 20000 + 25000 =
        // 255000, which gives tax 25500.0, service 12750.00 and discount 38250.00.
        val serviceRate = BigDecimal.valueOf(0.05) // 5%
        val discountRate = BigDecimal.valueOf(0.15) // 15%

        // Calculate the tax, service, and discount amounts
        val taxAmount = subtotal.multiply(taxRate)
        val serviceAmount = subtotal.multiply(serviceRate)
        val discountAmount = subtotal.multiply(discountRate)

        // Service plus tax equals the discount for these rates (5% + 10% = 15%), so the sample
        // total is again 255000.00.
        val total = subtotal
            .add(serviceAmount)
            .add(taxAmount)
            .subtract(discountAmount)

        binding.tvSubtotal.text =
            getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatDecimal(subtotal.toString())
            )
        binding.tvService.text =
            getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatDecimal(serviceAmount.toString())
            )
        binding.tvTax.text =
            getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatDecimal(taxAmount.toString())
            )
        binding.tvDiscount.text =
            getString(
                R.string.placeholder_minus_price,
                DateNumberFormatter.formatDecimal(discountAmount.toString())
            )
        binding.tvTotal.text =
            getString(R.string.placeholder_price, DateNumberFormatter.formatDecimal(total.toString()))
        binding.tvPayment.text =
            getString(
                R.string.placeholder_price,
                DateNumberFormatter.formatDecimal(total.toString())
            )
        // The payment above is set equal to the total, so the change shown is zero.
        binding.tvChange.text = getString(R.string.placeholder_price, "0")
    }
}
