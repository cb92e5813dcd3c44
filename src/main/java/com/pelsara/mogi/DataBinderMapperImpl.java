/*
 * Maps Android layout resource ids to the data-binding classes that wrap an inflated view of each
 * layout, and maps a root-view tag back to its layout id. A static table gives each of the 155
 * handled layouts a dense index from 1 to 155. getDataBinder looks up that index, checks the root
 * view's tag, and splits the index into groups of fifty: groups 0, 1 and 3 are handled inline and
 * group 2 goes to bindRecyclerLayout. Within a case, the exact tag string picks the class, so the
 * default and sw480dp variants of one layout can get different bindings.
 */
package com.pelsara.mogi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.ErrorMessageBuilder;

import java.util.ArrayList;
import java.util.List;

import app.binding.AboutBinding;
import app.binding.AccountFormBinding2;
import app.binding.AccountItemBinding;
import app.binding.ActivityEmailHelpBinding;
import app.binding.BankFormBinding;
import app.binding.BillDetailBinding;
import app.binding.BillMemberBinding;
import app.binding.BrandItemBinding;
import app.binding.BusinessFormBinding2;
import app.binding.BusinessFormBinding3;
import app.binding.BusinessFormBinding;
import app.binding.BusinessFormBindingImpl;
import app.binding.CategoryFilterBinding;
import app.binding.ChangePasswordBinding;
import app.binding.CropImageBinding;
import app.binding.CustomerFormBinding;
import app.binding.DataBundleItemBinding;
import app.binding.DateFilterBinding;
import app.binding.DeleteItemBinding;
import app.binding.DetailBillBinding;
import app.binding.DetailListBinding;
import app.binding.DetailTutorBinding;
import app.binding.EmployeeFormBindingImpl;
import app.binding.EmptyDataBinding;
import app.binding.ExpandableHelpCardBinding;
import app.binding.FaqItemBinding;
import app.binding.ForgotPasswordBindingImpl;
import app.binding.FotoItemBinding;
import app.binding.FragmentDashboardPenjualanBinding;
import app.binding.FragmentLaporanOnlineBinding;
import app.binding.FragmentProductCategoryBinding;
import app.binding.FrameLayoutBinding;
import app.binding.HeaderBinding;
import app.binding.HeaderNotifBinding;
import app.binding.HelpDetailBinding;
import app.binding.HomeBinding;
import app.binding.HomeMenuBinding;
import app.binding.ImageCropBinding;
import app.binding.ImageNameItemBinding;
import app.binding.ImageOnlyBinding;
import app.binding.ItemNameBindingImpl;
import app.binding.KaryawanItemBinding2;
import app.binding.ListDataBinding;
import app.binding.LoginBinding2;
import app.binding.LoginBinding3;
import app.binding.LoginBinding;
import app.binding.LogoNameBinding;
import app.binding.MainActivityBinding;
import app.binding.MainActivityBindingImpl;
import app.binding.MainBinding;
import app.binding.MainBindingImpl;
import app.binding.MainStoreBinding;
import app.binding.MemberCardBinding;
import app.binding.MemberItemBindingImpl;
import app.binding.MenuItemBindingImpl;
import app.binding.MenuPagerBinding;
import app.binding.NotificationItemBindingImpl;
import app.binding.OnboardingBinding2;
import app.binding.OnboardingBinding4;
import app.binding.OnboardingBinding;
import app.binding.OrderDetailBindingImpl;
import app.binding.OrderFormBinding;
import app.binding.OrderItemBinding;
import app.binding.OrderSummaryBindingImpl;
import app.binding.OtpVerifyBindingImpl;
import app.binding.PaymentCashBinding;
import app.binding.PaymentFormBinding2;
import app.binding.PaymentFormBinding;
import app.binding.PeriodChartBinding;
import app.binding.PhotoPagerBinding;
import app.binding.PhotoViewerBindingImpl;
import app.binding.PosActivityBinding;
import app.binding.PremiumBinding2;
import app.binding.PremiumBinding;
import app.binding.ProductCardBinding;
import app.binding.ProductCategoryItemBinding2;
import app.binding.ProductCategoryItemBinding4;
import app.binding.ProductDetailBinding;
import app.binding.ProductEditBinding;
import app.binding.ProductFormBinding5;
import app.binding.ProductFormBinding6;
import app.binding.ProductFormBindingImpl2;
import app.binding.ProductFormBindingImpl;
import app.binding.ProductItemBinding2;
import app.binding.ProductItemBinding3;
import app.binding.ProductItemBinding5;
import app.binding.ProductItemBinding6;
import app.binding.ProductItemBinding7;
import app.binding.ProductItemBinding8;
import app.binding.ProductItemBindingImpl;
import app.binding.ProductListBinding3;
import app.binding.ProductListBinding4;
import app.binding.ProductListBinding5;
import app.binding.ProductListBinding6;
import app.binding.ProductListBinding7;
import app.binding.ProductListBindingImpl2;
import app.binding.ProductListBindingImpl;
import app.binding.ProductListFragmentBinding;
import app.binding.ProductSearchBinding2;
import app.binding.ProductSearchBinding3;
import app.binding.ProductSearchBinding4;
import app.binding.ProductSearchBinding;
import app.binding.ProductSearchScrollBinding;
import app.binding.ProfileBinding2;
import app.binding.ProfileBindingImpl;
import app.binding.ProfileHeaderBinding;
import app.binding.ProfileItemBinding;
import app.binding.ProfileMenuBinding;
import app.binding.PromoFormBinding;
import app.binding.PromoFormBindingImpl;
import app.binding.PromoItemBinding2;
import app.binding.PromoTrxItemBinding;
import app.binding.PurchaseItemBinding2;
import app.binding.PurchaseItemBinding3;
import app.binding.PurchaseListBinding;
import app.binding.QuestionItemBinding;
import app.binding.ReceiptBinding;
import app.binding.ReceiptDetailBinding;
import app.binding.RecyclerBarangTransaksiBinding;
import app.binding.RecyclerInventorySupplierBinding;
import app.binding.RecyclerListBinding;
import app.binding.RecyclerPickMethodePembayaranNewBinding;
import app.binding.RecyclerSatuanListProductBinding;
import app.binding.RefreshListBinding4;
import app.binding.RegisterBinding2;
import app.binding.RegisterBindingImpl;
import app.binding.ReportChartBinding2;
import app.binding.ReportChartBinding;
import app.binding.ReportFilterBindingImpl;
import app.binding.SalesItemBindingImpl;
import app.binding.SatuanItemBinding2;
import app.binding.SearchListBinding2;
import app.binding.SearchListBinding4;
import app.binding.SearchListBindingImpl;
import app.binding.ShopFormBinding;
import app.binding.ShopRegisterBinding;
import app.binding.SplashBinding;
import app.binding.StaffItemBinding;
import app.binding.StockItemBinding2;
import app.binding.StockItemBinding;
import app.binding.StoreBinding;
import app.binding.StoreDetailBindingImpl2;
import app.binding.StoreDetailBindingImpl;
import app.binding.StoreFormBindingImpl;
import app.binding.StoreHeaderBinding;
import app.binding.StoreHomeBinding;
import app.binding.StoreHomeBindingImpl;
import app.binding.StoreItemBinding3;
import app.binding.StoreItemBinding5;
import app.binding.StoreItemBinding;
import app.binding.StoreListBinding2;
import app.binding.StoreListBinding;
import app.binding.StoreListBindingImpl;
import app.binding.StoreSwitcherBinding;
import app.binding.StoreTabBinding;
import app.binding.SubmitListBindingImpl;
import app.binding.SupplierFormBinding2;
import app.binding.SupplierFormBinding;
import app.binding.SupplierItemBindingImpl;
import app.binding.TabPagerBinding;
import app.binding.TaxServiceSettingsBinding;
import app.binding.TokoDataBinding;
import app.binding.TokoFragmentBinding;
import app.binding.TokoHeaderBinding2;
import app.binding.TokoHeaderBinding;
import app.binding.TokoPagerBinding;
import app.binding.TokoPaymentBinding;
import app.binding.TokoSelectBinding;
import app.binding.ToolbarDetailBindingImpl;
import app.binding.TransactionCardBinding;
import app.binding.TransactionDetailBinding2;
import app.binding.TransactionDetailBinding;
import app.binding.TransactionItemBinding;
import app.binding.UnitDetailBinding;
import app.binding.WebViewDetailBinding;

/**
 * Holds no instance state, because every method reads only the shared static layoutIds table, so
 * separate instances behave the same. Three things fix which layouts can be bound and which class
 * each one yields: the table, the case labels in getDataBinder and the case labels in
 * bindRecyclerLayout. All three must agree on every index. If an index has no case, the method
 * returns null, and if a case has no table entry, it is never reached.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids, and values are this mapper's own indices from 1 to 155, one
   * for each put in the static block below. SparseIntArray.get returns 0 for a key that was never
   * put, so 0 means "not handled here", and every lookup tests for it with > 0. This is why no
   * layout is given index 0. The initial capacity of 155 equals the number of puts, so filling the
   * table needs no growth.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(155);

  static {
    // Indices follow the order of these puts and must match the case labels further down. For
    // example, activity_account_setting gets 1, so getDataBinder computes (1 - 1) / 50 = 0 and
    // reaches case 1 of the first group. To add a layout, give it the next free index and add a
    // case with that label in the group that (index - 1) / 50 selects. The capacity given to the
    // SparseIntArray should be raised to match.
    layoutIds.put(com.pelsara.mogi.R.layout.activity_account_setting, 1);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_account_setting_tab, 2);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_add_toko, 3);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_add_toko2, 4);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_add_usaha, 5);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_branding_apps, 6);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_change_password, 7);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_croppy, 8);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_customer_add, 9);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_detail_toko, 10);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_device_terhubung, 11);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_edit_profile, 12);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_email_help, 13);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_faq, 14);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_faq_detail, 15);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_forgot_pass, 16);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_group_methode_pembayaran, 17);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_karyawan_add, 18);
    // activity_login is one of the layouts with both a default variant and an sw480dp variant. Its
    // single index 19 serves both, and getDataBinder tells them apart by the root view's tag, not
    // by this table. The same holds for every other layout that appears under two folder prefixes
    // in the cases below.
    layoutIds.put(com.pelsara.mogi.R.layout.activity_login, 19);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_login_tab, 20);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_main_kasir, 21);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_main_new, 22);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_main_stock, 23);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_methode_add, 24);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_methode_pembayaran, 25);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_mogi_premium, 26);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_notification, 27);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_onboarding, 28);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_pembelian_add, 29);
    // Names that differ only by a trailing digit, such as activity_pembelian_add and
    // activity_pembelian_add1, are separate layouts with separate indices (29 and 30) and separate
    // cases. Nothing in the mapper relates them, and each must match its own exact tag string.
    layoutIds.put(com.pelsara.mogi.R.layout.activity_pembelian_add1, 30);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_penjualan_add, 31);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_penjualan_add1, 32);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_penjualan_detail, 33);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_penjualan_rincian, 34);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_product_add, 35);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_product_assign, 36);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_product_bundle_add, 37);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_product_category_add, 38);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_product_promo_add, 39);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_product_promo_add2, 40);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_product_satuan_add, 41);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_receipt_add, 42);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_receipt_preview, 43);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_register, 44);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_setting_tab, 45);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_stock_detail, 46);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_supplier_add, 47);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_test_printer, 48);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_toko, 49);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_toko_assign, 50);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_verification, 51);
    layoutIds.put(com.pelsara.mogi.R.layout.activity_webview, 52);
    // From index 51 onward, entries land in the second group, because (51 - 1) / 50 = 1.
    // getDataBinder handles indices 51 to 100 in its second inner switch, and this entry is the
    // first one there after activity_verification and activity_webview.
    layoutIds.put(com.pelsara.mogi.R.layout.cropper_image_custom, 53);
    layoutIds.put(com.pelsara.mogi.R.layout.device_list, 54);
    layoutIds.put(com.pelsara.mogi.R.layout.extended_activity, 55);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_account_setting, 56);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_account_setting_kasir, 57);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_dashboard, 58);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_dashboard_favorit, 59);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_dashboard_pembelian, 60);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_dashboard_penjualan, 61);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_dashboard_stock_banyak, 62);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_dashboard_stock_sedikit, 63);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_data_diri, 64);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_data_usaha, 65);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_detail_toko, 66);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_inventory, 67);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_inventory_po, 68);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_inventory_stock, 69);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_inventory_supplier, 70);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_karyawan, 71);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_karyawan_bytoko, 72);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_laporan, 73);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_laporan_kasir, 74);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_laporan_online, 75);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_laporan_pembelian, 76);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_laporan_pembelian_stock, 77);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_laporan_penjualan, 78);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_laporan_penjualan_kasir, 79);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_laporan_produk, 80);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_laporan_transaksi, 81);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_member, 82);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_pembelian_tab_add, 83);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_penjualan, 84);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_penjualan_tab_add, 85);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_product, 86);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_product_bundle, 87);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_product_category, 88);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_product_list, 89);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_product_promo, 90);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_receipt_add, 91);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_satuan_list, 92);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_stock, 93);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_supplier, 94);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_tax_service, 95);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_tentang, 96);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_tutor, 97);
    layoutIds.put(com.pelsara.mogi.R.layout.fragment_tutor_screen, 98);
    // The table is grouped by index, not by name prefix. This entry (99) and recycler_bank (100)
    // are recycler layouts, but they fall in group 1, so their cases are in getDataBinder itself.
    // recycler_barang_transaksi (101) is the first layout whose case is in bindRecyclerLayout.
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_assign_category_product_list, 99);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_bank, 100);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_barang_transaksi, 101);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_bundle_list, 102);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_category_product_list, 103);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_child_faq, 104);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_dashboard_favorit, 105);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_dashboard_stock_banyak, 106);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_dashboard_stock_sedikit, 107);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_device, 108);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_device_bt_list, 109);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_faq, 110);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_faq_cat, 111);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_faq_menu, 112);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_faq_sub_menu, 113);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_image_only, 114);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_inventory_po, 115);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_inventory_supplier, 116);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_karyawan, 117);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_karyawan_vertical, 118);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_laporan_online, 119);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_laporan_penjualan, 120);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_laporan_transaksi, 121);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_member, 122);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_menu, 123);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_methode, 124);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_methode_pembayaran, 125);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_multi_select, 126);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_notif, 127);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_pick_methode_pembayaran, 128);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_pick_methode_pembayaran_list, 129);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_pick_methode_pembayaran_new, 130);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_product_assign, 131);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_product_assign_pembelian, 132);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_product_assign_penjualan, 133);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_product_assign_penjualan2, 134);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_product_list, 135);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_product_pembelian, 136);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_product_pembelian2, 137);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_product_penjualan, 138);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_product_penjualan2, 139);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_product_receipt_penjualan, 140);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_promo_list, 141);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_promotrx_list, 142);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_satuan_list_product, 143);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_satuan_product_list, 144);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_setting_account, 145);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_stock_list, 146);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_stock_toko_ava, 147);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_supplier, 148);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_toko_list, 149);
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_toko_list2, 150);
    // Indices 151 to 155 form the last, partial group. Both (151 - 1) / 50 = 3 and (155 - 1) / 50
    // = 3, so all five are handled in getDataBinder's fourth group rather than in
    // bindRecyclerLayout.
    layoutIds.put(com.pelsara.mogi.R.layout.recycler_toko_pick, 151);
    layoutIds.put(com.pelsara.mogi.R.layout.tab_menu, 152);
    layoutIds.put(com.pelsara.mogi.R.layout.toolbar_detail, 153);
    layoutIds.put(com.pelsara.mogi.R.layout.toolbar_menu, 154);
    // view_empty holds the highest index, 155, which equals the initial capacity above. A 156th
    // layout would also compute (156 - 1) / 50 = 3 and land in the same group. It would then need
    // a case added to that group's inner switch as well as a table entry here.
    layoutIds.put(com.pelsara.mogi.R.layout.view_empty, 155);
  }

  /**
   * Turns an inflated root view into its binding object. It returns null when layoutId is not in
   * layoutIds. It throws RuntimeException when a registered layout's view has no tag. It throws
   * IllegalArgumentException when the tag is not one of the strings expected for that layout.
   * Otherwise, it constructs a new binding from the given component and view and returns it.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For unregistered layouts, the lookup yields 0, so the id > 0 test skips straight to the
    // final return null without reading the view at all.
    int id = layoutIds.get(layoutId);
    if(id > 0) {
      // The tag is read only after the layout is known to be registered. A registered layout whose
      // root has no tag fails here with a RuntimeException. Without this check, a null tag would
      // match none of the strings and surface as IllegalArgumentException with a less direct
      // message.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 ids.
      switch((id - 1) / 50) {
        // Group 0 holds indices 1 to 50, and the boundary is exact: (50 - 1) / 50 = 0 but (51 - 1)
        // / 50 = 1. The inner switch then dispatches on the index itself, not on the offset within
        // the group, so the case labels are the same numbers the table uses.
        case  0: {
          switch(id) {
            case  1: {
              // Each case compares the tag with the literal string for its layout. The literal is
              // the receiver of equals, so a tag of any type is compared without a cast, and a
              // non-String tag simply fails to match. The expected form is the resource folder, a
              // slash, the layout name and the suffix _0.
              if ("layout/activity_account_setting_0".equals(tag)) {
                return new TokoFragmentBinding(component, view);
              }
              // A tag that matches none of the strings for a registered layout is treated as an
              // error, not as a "not mine" answer, so the method throws instead of returning null.
              // The message comes from ErrorMessageBuilder.build, given the fixed text naming the
              // layout and the tag actually received.
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_account_setting is invalid. Received: ",  tag));
            }
            case  2: {
              if ("layout/activity_account_setting_tab_0".equals(tag)) {
                return new MainActivityBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_account_setting_tab is invalid. Received: ",  tag));
            }
            case  3: {
              if ("layout/activity_add_toko_0".equals(tag)) {
                return new ShopRegisterBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_add_toko is invalid. Received: ",  tag));
            }
            case  4: {
              if ("layout/activity_add_toko2_0".equals(tag)) {
                return new ShopFormBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_add_toko2 is invalid. Received: ",  tag));
            }
            case  5: {
              if ("layout/activity_add_usaha_0".equals(tag)) {
                return new BusinessFormBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_add_usaha is invalid. Received: ",  tag));
            }
            case  6: {
              if ("layout/activity_branding_apps_0".equals(tag)) {
                return new SplashBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_branding_apps is invalid. Received: ",  tag));
            }
            case  7: {
              if ("layout/activity_change_password_0".equals(tag)) {
                return new ChangePasswordBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_change_password is invalid. Received: ",  tag));
            }
            case  8: {
              if ("layout/activity_croppy_0".equals(tag)) {
                return new FrameLayoutBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_croppy is invalid. Received: ",  tag));
            }
            case  9: {
              if ("layout/activity_customer_add_0".equals(tag)) {
                return new CustomerFormBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_customer_add is invalid. Received: ",  tag));
            }
            case  10: {
              if ("layout/activity_detail_toko_0".equals(tag)) {
                return new StoreDetailBindingImpl2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_detail_toko is invalid. Received: ",  tag));
            }
            case  11: {
              if ("layout/activity_device_terhubung_0".equals(tag)) {
                return new RefreshListBinding4(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_device_terhubung is invalid. Received: ",  tag));
            }
            case  12: {
              if ("layout/activity_edit_profile_0".equals(tag)) {
                return new TabPagerBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_edit_profile is invalid. Received: ",  tag));
            }
            case  13: {
              if ("layout/activity_email_help_0".equals(tag)) {
                return new ActivityEmailHelpBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_email_help is invalid. Received: ",  tag));
            }
            case  14: {
              if ("layout/activity_faq_0".equals(tag)) {
                return new DetailTutorBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_faq is invalid. Received: ",  tag));
            }
            case  15: {
              if ("layout/activity_faq_detail_0".equals(tag)) {
                return new HelpDetailBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_faq_detail is invalid. Received: ",  tag));
            }
            case  16: {
              if ("layout/activity_forgot_pass_0".equals(tag)) {
                return new ForgotPasswordBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_forgot_pass is invalid. Received: ",  tag));
            }
            case  17: {
              if ("layout/activity_group_methode_pembayaran_0".equals(tag)) {
                return new PaymentFormBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_group_methode_pembayaran is invalid. Received: ",  tag));
            }
            case  18: {
              if ("layout/activity_karyawan_add_0".equals(tag)) {
                return new EmployeeFormBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_karyawan_add is invalid. Received: ",  tag));
            }
            case  19: {
              // activity_login is resolved from two tags: the sw480dp string yields LoginBinding2,
              // and the default string yields LoginBinding. The two strings differ, so at most one
              // test can succeed, and their order does not change the result. Any other tag
              // reaches the throw.
              if ("layout-sw480dp/activity_login_0".equals(tag)) {
                return new LoginBinding2(component, view);
              }
              if ("layout/activity_login_0".equals(tag)) {
                return new LoginBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_login is invalid. Received: ",  tag));
            }
            case  20: {
              if ("layout/activity_login_tab_0".equals(tag)) {
                return new LoginBinding3(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_login_tab is invalid. Received: ",  tag));
            }
            case  21: {
              // Here the default tag is tested before the sw480dp one, the reverse of case 19.
              // Because the strings are distinct, this ordering has no effect on which class is
              // returned.
              if ("layout/activity_main_kasir_0".equals(tag)) {
                return new MainBinding(component, view);
              }
              if ("layout-sw480dp/activity_main_kasir_0".equals(tag)) {
                return new HomeBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_main_kasir is invalid. Received: ",  tag));
            }
            case  22: {
              if ("layout-sw480dp/activity_main_new_0".equals(tag)) {
                return new MainBindingImpl(component, view);
              }
              if ("layout/activity_main_new_0".equals(tag)) {
                return new ProfileBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_main_new is invalid. Received: ",  tag));
            }
            case  23: {
              if ("layout-sw480dp/activity_main_stock_0".equals(tag)) {
                return new MainActivityBinding(component, view);
              }
              if ("layout/activity_main_stock_0".equals(tag)) {
                return new HomeMenuBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_main_stock is invalid. Received: ",  tag));
            }
            case  24: {
              if ("layout/activity_methode_add_0".equals(tag)) {
                return new AccountFormBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_methode_add is invalid. Received: ",  tag));
            }
            case  25: {
              if ("layout/activity_methode_pembayaran_0".equals(tag)) {
                return new TokoPaymentBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_methode_pembayaran is invalid. Received: ",  tag));
            }
            case  26: {
              if ("layout/activity_mogi_premium_0".equals(tag)) {
                return new PremiumBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_mogi_premium is invalid. Received: ",  tag));
            }
            case  27: {
              if ("layout/activity_notification_0".equals(tag)) {
                return new ProductListBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_notification is invalid. Received: ",  tag));
            }
            case  28: {
              if ("layout-sw480dp/activity_onboarding_0".equals(tag)) {
                return new OnboardingBinding2(component, view);
              }
              if ("layout/activity_onboarding_0".equals(tag)) {
                return new OnboardingBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_onboarding is invalid. Received: ",  tag));
            }
            case  29: {
              // activity_pembelian_add maps its default variant to OrderFormBinding and its
              // sw480dp variant to TransactionDetailBinding. Both are returned as ViewDataBinding,
              // so code receiving the result for this one layout can get either class, depending
              // on the tag the inflated root carries.
              if ("layout/activity_pembelian_add_0".equals(tag)) {
                return new OrderFormBinding(component, view);
              }
              if ("layout-sw480dp/activity_pembelian_add_0".equals(tag)) {
                return new TransactionDetailBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_pembelian_add is invalid. Received: ",  tag));
            }
            case  30: {
              if ("layout/activity_pembelian_add1_0".equals(tag)) {
                return new SupplierFormBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_pembelian_add1 is invalid. Received: ",  tag));
            }
            case  31: {
              if ("layout/activity_penjualan_add_0".equals(tag)) {
                return new BillDetailBinding(component, view);
              }
              if ("layout-sw480dp/activity_penjualan_add_0".equals(tag)) {
                return new DetailBillBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_penjualan_add is invalid. Received: ",  tag));
            }
            case  32: {
              if ("layout/activity_penjualan_add1_0".equals(tag)) {
                return new BillMemberBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_penjualan_add1 is invalid. Received: ",  tag));
            }
            case  33: {
              if ("layout-sw480dp/activity_penjualan_detail_0".equals(tag)) {
                return new ReceiptDetailBinding(component, view);
              }
              if ("layout/activity_penjualan_detail_0".equals(tag)) {
                return new OrderDetailBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_penjualan_detail is invalid. Received: ",  tag));
            }
            case  34: {
              if ("layout/activity_penjualan_rincian_0".equals(tag)) {
                return new TransactionDetailBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_penjualan_rincian is invalid. Received: ",  tag));
            }
            case  35: {
              if ("layout/activity_product_add_0".equals(tag)) {
                return new ProductFormBinding6(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_product_add is invalid. Received: ",  tag));
            }
            case  36: {
              if ("layout/activity_product_assign_0".equals(tag)) {
                return new ProductSearchBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_product_assign is invalid. Received: ",  tag));
            }
            case  37: {
              if ("layout/activity_product_bundle_add_0".equals(tag)) {
                return new ProductEditBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_product_bundle_add is invalid. Received: ",  tag));
            }
            case  38: {
              if ("layout/activity_product_category_add_0".equals(tag)) {
                return new ProductFormBindingImpl2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_product_category_add is invalid. Received: ",  tag));
            }
            case  39: {
              if ("layout/activity_product_promo_add_0".equals(tag)) {
                return new PromoFormBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_product_promo_add is invalid. Received: ",  tag));
            }
            case  40: {
              if ("layout/activity_product_promo_add2_0".equals(tag)) {
                return new PromoFormBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_product_promo_add2 is invalid. Received: ",  tag));
            }
            case  41: {
              if ("layout/activity_product_satuan_add_0".equals(tag)) {
                return new UnitDetailBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_product_satuan_add is invalid. Received: ",  tag));
            }
            case  42: {
              if ("layout/activity_receipt_add_0".equals(tag)) {
                return new BusinessFormBinding3(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_receipt_add is invalid. Received: ",  tag));
            }
            case  43: {
              if ("layout/activity_receipt_preview_0".equals(tag)) {
                return new ReceiptBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_receipt_preview is invalid. Received: ",  tag));
            }
            case  44: {
              if ("layout/activity_register_0".equals(tag)) {
                return new RegisterBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_register is invalid. Received: ",  tag));
            }
            case  45: {
              if ("layout/activity_setting_tab_0".equals(tag)) {
                return new StoreHomeBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_setting_tab is invalid. Received: ",  tag));
            }
            case  46: {
              if ("layout/activity_stock_detail_0".equals(tag)) {
                return new ProductFormBinding5(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_stock_detail is invalid. Received: ",  tag));
            }
            case  47: {
              if ("layout/activity_supplier_add_0".equals(tag)) {
                return new SupplierFormBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_supplier_add is invalid. Received: ",  tag));
            }
            case  48: {
              if ("layout/activity_test_printer_0".equals(tag)) {
                return new PremiumBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_test_printer is invalid. Received: ",  tag));
            }
            case  49: {
              if ("layout/activity_toko_0".equals(tag)) {
                return new ProductListFragmentBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_toko is invalid. Received: ",  tag));
            }
            case  50: {
              if ("layout/activity_toko_assign_0".equals(tag)) {
                return new ProductSearchBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_toko_assign is invalid. Received: ",  tag));
            }
          }
          // Reached only if an index from 1 to 50 had no case in the switch above. Every index
          // from 1 to 50 has one, and each case returns or throws, so with the current table
          // control does not get here. If it did, the break would lead out to the final return
          // null.
          break;
        }
        // Group 1 covers indices 51 to 100. For example, fragment_dashboard has index 58, and (58
        // - 1) / 50 = 1, so its case is in the inner switch below.
        case  1: {
          switch(id) {
            case  51: {
              if ("layout/activity_verification_0".equals(tag)) {
                return new OtpVerifyBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_verification is invalid. Received: ",  tag));
            }
            case  52: {
              if ("layout/activity_webview_0".equals(tag)) {
                return new WebViewDetailBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for activity_webview is invalid. Received: ",  tag));
            }
            case  53: {
              if ("layout/cropper_image_custom_0".equals(tag)) {
                return new CropImageBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for cropper_image_custom is invalid. Received: ",  tag));
            }
            case  54: {
              if ("layout/device_list_0".equals(tag)) {
                return new DetailListBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for device_list is invalid. Received: ",  tag));
            }
            case  55: {
              if ("layout/extended_activity_0".equals(tag)) {
                return new ImageCropBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for extended_activity is invalid. Received: ",  tag));
            }
            case  56: {
              if ("layout/fragment_account_setting_0".equals(tag)) {
                return new StoreListBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_account_setting is invalid. Received: ",  tag));
            }
            case  57: {
              if ("layout/fragment_account_setting_kasir_0".equals(tag)) {
                return new TokoDataBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_account_setting_kasir is invalid. Received: ",  tag));
            }
            case  58: {
              // fragment_dashboard is one of several layouts in this group with an sw480dp
              // variant. MenuPagerBinding is returned for that folder's tag, and TokoSelectBinding
              // for the default folder's tag. Any third tag throws.
              if ("layout-sw480dp/fragment_dashboard_0".equals(tag)) {
                return new MenuPagerBinding(component, view);
              }
              if ("layout/fragment_dashboard_0".equals(tag)) {
                return new TokoSelectBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_dashboard is invalid. Received: ",  tag));
            }
            case  59: {
              if ("layout/fragment_dashboard_favorit_0".equals(tag)) {
                return new ReportFilterBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_dashboard_favorit is invalid. Received: ",  tag));
            }
            case  60: {
              if ("layout-sw480dp/fragment_dashboard_pembelian_0".equals(tag)) {
                return new ReportChartBinding2(component, view);
              }
              if ("layout/fragment_dashboard_pembelian_0".equals(tag)) {
                return new PeriodChartBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_dashboard_pembelian is invalid. Received: ",  tag));
            }
            case  61: {
              if ("layout-sw480dp/fragment_dashboard_penjualan_0".equals(tag)) {
                return new ReportChartBinding(component, view);
              }
              if ("layout/fragment_dashboard_penjualan_0".equals(tag)) {
                return new FragmentDashboardPenjualanBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_dashboard_penjualan is invalid. Received: ",  tag));
            }
            case  62: {
              if ("layout/fragment_dashboard_stock_banyak_0".equals(tag)) {
                return new RecyclerListBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_dashboard_stock_banyak is invalid. Received: ",  tag));
            }
            case  63: {
              if ("layout/fragment_dashboard_stock_sedikit_0".equals(tag)) {
                return new ListDataBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_dashboard_stock_sedikit is invalid. Received: ",  tag));
            }
            case  64: {
              if ("layout/fragment_data_diri_0".equals(tag)) {
                return new RegisterBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_data_diri is invalid. Received: ",  tag));
            }
            case  65: {
              if ("layout/fragment_data_usaha_0".equals(tag)) {
                return new BusinessFormBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_data_usaha is invalid. Received: ",  tag));
            }
            case  66: {
              if ("layout/fragment_detail_toko_0".equals(tag)) {
                return new StoreFormBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_detail_toko is invalid. Received: ",  tag));
            }
            case  67: {
              if ("layout-sw480dp/fragment_inventory_0".equals(tag)) {
                return new StoreTabBinding(component, view);
              }
              if ("layout/fragment_inventory_0".equals(tag)) {
                return new StoreHomeBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_inventory is invalid. Received: ",  tag));
            }
            case  68: {
              if ("layout/fragment_inventory_po_0".equals(tag)) {
                return new ProductListBinding6(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_inventory_po is invalid. Received: ",  tag));
            }
            case  69: {
              if ("layout/fragment_inventory_stock_0".equals(tag)) {
                return new TokoPagerBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_inventory_stock is invalid. Received: ",  tag));
            }
            case  70: {
              if ("layout/fragment_inventory_supplier_0".equals(tag)) {
                return new SearchListBinding4(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_inventory_supplier is invalid. Received: ",  tag));
            }
            case  71: {
              if ("layout/fragment_karyawan_0".equals(tag)) {
                return new StoreListBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_karyawan is invalid. Received: ",  tag));
            }
            case  72: {
              if ("layout/fragment_karyawan_bytoko_0".equals(tag)) {
                return new SubmitListBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_karyawan_bytoko is invalid. Received: ",  tag));
            }
            case  73: {
              if ("layout/fragment_laporan_0".equals(tag)) {
                return new StoreBinding(component, view);
              }
              // fragment_laporan lists the default tag first and the sw480dp tag second, giving
              // StoreBinding and StoreSwitcherBinding respectively. The choice rests only on the
              // folder prefix in the tag string the root view carries.
              if ("layout-sw480dp/fragment_laporan_0".equals(tag)) {
                return new StoreSwitcherBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_laporan is invalid. Received: ",  tag));
            }
            case  74: {
              if ("layout/fragment_laporan_kasir_0".equals(tag)) {
                return new TokoHeaderBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_laporan_kasir is invalid. Received: ",  tag));
            }
            case  75: {
              if ("layout/fragment_laporan_online_0".equals(tag)) {
                return new FragmentLaporanOnlineBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_laporan_online is invalid. Received: ",  tag));
            }
            case  76: {
              if ("layout/fragment_laporan_pembelian_0".equals(tag)) {
                return new DateFilterBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_laporan_pembelian is invalid. Received: ",  tag));
            }
            case  77: {
              if ("layout/fragment_laporan_pembelian_stock_0".equals(tag)) {
                return new ProductListBinding3(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_laporan_pembelian_stock is invalid. Received: ",  tag));
            }
            case  78: {
              if ("layout/fragment_laporan_penjualan_0".equals(tag)) {
                return new SearchListBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_laporan_penjualan is invalid. Received: ",  tag));
            }
            case  79: {
              if ("layout/fragment_laporan_penjualan_kasir_0".equals(tag)) {
                return new ProductListBinding7(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_laporan_penjualan_kasir is invalid. Received: ",  tag));
            }
            case  80: {
              if ("layout/fragment_laporan_produk_0".equals(tag)) {
                return new ProductListBindingImpl2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_laporan_produk is invalid. Received: ",  tag));
            }
            case  81: {
              if ("layout/fragment_laporan_transaksi_0".equals(tag)) {
                return new ProductListBinding4(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_laporan_transaksi is invalid. Received: ",  tag));
            }
            case  82: {
              if ("layout/fragment_member_0".equals(tag)) {
                return new ProductSearchBinding4(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_member is invalid. Received: ",  tag));
            }
            case  83: {
              if ("layout/fragment_pembelian_tab_add_0".equals(tag)) {
                return new PurchaseListBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_pembelian_tab_add is invalid. Received: ",  tag));
            }
            case  84: {
              if ("layout-sw480dp/fragment_penjualan_0".equals(tag)) {
                return new StoreHeaderBinding(component, view);
              }
              if ("layout/fragment_penjualan_0".equals(tag)) {
                return new TokoHeaderBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_penjualan is invalid. Received: ",  tag));
            }
            case  85: {
              if ("layout/fragment_penjualan_tab_add_0".equals(tag)) {
                return new PosActivityBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_penjualan_tab_add is invalid. Received: ",  tag));
            }
            case  86: {
              if ("layout/fragment_product_0".equals(tag)) {
                return new MainStoreBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_product is invalid. Received: ",  tag));
            }
            case  87: {
              if ("layout/fragment_product_bundle_0".equals(tag)) {
                return new ProductSearchBinding3(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_product_bundle is invalid. Received: ",  tag));
            }
            case  88: {
              if ("layout/fragment_product_category_0".equals(tag)) {
                return new FragmentProductCategoryBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_product_category is invalid. Received: ",  tag));
            }
            case  89: {
              if ("layout/fragment_product_list_0".equals(tag)) {
                return new CategoryFilterBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_product_list is invalid. Received: ",  tag));
            }
            case  90: {
              if ("layout/fragment_product_promo_0".equals(tag)) {
                return new ProductSearchScrollBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_product_promo is invalid. Received: ",  tag));
            }
            case  91: {
              if ("layout/fragment_receipt_add_0".equals(tag)) {
                return new BusinessFormBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_receipt_add is invalid. Received: ",  tag));
            }
            case  92: {
              if ("layout/fragment_satuan_list_0".equals(tag)) {
                return new SearchListBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_satuan_list is invalid. Received: ",  tag));
            }
            case  93: {
              // fragment_stock, index 93, binds StoreListBinding for the sw480dp tag and
              // StoreDetailBindingImpl for the default tag. Both tags name the same layout, so
              // getLayoutId maps either of them back to the same R.layout id, even though
              // getDataBinder builds different classes from them.
              if ("layout-sw480dp/fragment_stock_0".equals(tag)) {
                return new StoreListBinding(component, view);
              }
              if ("layout/fragment_stock_0".equals(tag)) {
                return new StoreDetailBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_stock is invalid. Received: ",  tag));
            }
            case  94: {
              if ("layout/fragment_supplier_0".equals(tag)) {
                return new ProductListBinding5(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_supplier is invalid. Received: ",  tag));
            }
            case  95: {
              if ("layout/fragment_tax_service_0".equals(tag)) {
                return new TaxServiceSettingsBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_tax_service is invalid. Received: ",  tag));
            }
            case  96: {
              if ("layout/fragment_tentang_0".equals(tag)) {
                return new AboutBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_tentang is invalid. Received: ",  tag));
            }
            case  97: {
              if ("layout/fragment_tutor_0".equals(tag)) {
                return new OnboardingBinding4(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_tutor is invalid. Received: ",  tag));
            }
            case  98: {
              if ("layout-sw480dp/fragment_tutor_screen_0".equals(tag)) {
                return new PhotoViewerBindingImpl(component, view);
              }
              if ("layout/fragment_tutor_screen_0".equals(tag)) {
                return new PhotoPagerBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for fragment_tutor_screen is invalid. Received: ",  tag));
            }
            case  99: {
              if ("layout/recycler_assign_category_product_list_0".equals(tag)) {
                return new ProductCategoryItemBinding4(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_assign_category_product_list is invalid. Received: ",  tag));
            }
            case  100: {
              if ("layout/recycler_bank_0".equals(tag)) {
                return new PaymentFormBinding2(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_bank is invalid. Received: ",  tag));
            }
          }
          // As in the first group, every index from 51 to 100 has a case that returns or throws,
          // so this break is not reached with the current table. If it were, it would lead to the
          // final return null.
          break;
        }
        // Indices 101 to 150 give (id - 1) / 50 = 2 and are handed to bindRecyclerLayout. For
        // example, recycler_menu, index 123, gives 122 / 50 = 2. The value passed as layoutId is
        // the index from layoutIds, not the R.layout id, and the tag has already been checked for
        // null. The result, whether a binding, null or an exception, is passed back unchanged.
        case  2: {
          return bindRecyclerLayout(component, view, id, tag);
        }
        // Group 3 holds indices 151 to 155, and each of the five has a case here. This inner
        // switch has no break after it, but falling out of it would lead to the same final return
        // null as the other groups.
        case  3: {
          switch(id) {
            case  151: {
              if ("layout/recycler_toko_pick_0".equals(tag)) {
                return new StoreItemBinding5(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_toko_pick is invalid. Received: ",  tag));
            }
            case  152: {
              if ("layout/tab_menu_0".equals(tag)) {
                return new ProfileMenuBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for tab_menu is invalid. Received: ",  tag));
            }
            case  153: {
              if ("layout/toolbar_detail_0".equals(tag)) {
                return new ToolbarDetailBindingImpl(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for toolbar_detail is invalid. Received: ",  tag));
            }
            case  154: {
              // toolbar_menu, index 154, is the highest-indexed layout with an sw480dp variant,
              // and (154 - 1) / 50 = 3 brings it here. HeaderBinding is returned for the sw480dp
              // tag and HeaderNotifBinding for the default tag.
              if ("layout-sw480dp/toolbar_menu_0".equals(tag)) {
                return new HeaderBinding(component, view);
              }
              if ("layout/toolbar_menu_0".equals(tag)) {
                return new HeaderNotifBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for toolbar_menu is invalid. Received: ",  tag));
            }
            case  155: {
              // view_empty, index 155, is the last case. If a table entry were added above 155
              // without a matching case here, getDataBinder would fall out of this switch and
              // return null for a layout it had just found registered.
              if ("layout/view_empty_0".equals(tag)) {
                return new EmptyDataBinding(component, view);
              }
              throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for view_empty is invalid. Received: ",  tag));
            }
          }
        }
      }
    }
    // Reached for any layout id absent from layoutIds. A null result tells the caller that this
    // mapper has no binding for the layout; it is not an error here.
    return null;
  }

  /**
   * Handles indices 101 to 150 for getDataBinder, which calls it with an index from layoutIds and
   * the root view's tag. Despite the parameter name, layoutId must be such an index, and any value
   * outside 101 to 150 matches no case and returns null. Being public and static, it can also be
   * called directly. In that case nothing has checked the tag, and a null tag matches none of the
   * strings, so it ends in IllegalArgumentException.
   */
  public static ViewDataBinding bindRecyclerLayout(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // The switch is on the index directly, with one case for each index from 101 to 150. No
    // further grouping is needed because the caller has already narrowed the range.
    switch(layoutId) {
      case  101: {
        // Tag tests here follow the same rule as in getDataBinder. The exact string for the
        // layout's folder and name, with the suffix _0, selects the class, and any other tag
        // throws IllegalArgumentException.
        if ("layout/recycler_barang_transaksi_0".equals(tag)) {
          return new RecyclerBarangTransaksiBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_barang_transaksi is invalid. Received: ",  tag));
      }
      case  102: {
        if ("layout/recycler_bundle_list_0".equals(tag)) {
          return new DataBundleItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_bundle_list is invalid. Received: ",  tag));
      }
      case  103: {
        if ("layout/recycler_category_product_list_0".equals(tag)) {
          return new ProductCategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_category_product_list is invalid. Received: ",  tag));
      }
      case  104: {
        if ("layout/recycler_child_faq_0".equals(tag)) {
          return new ItemNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_child_faq is invalid. Received: ",  tag));
      }
      case  105: {
        if ("layout/recycler_dashboard_favorit_0".equals(tag)) {
          return new ProductCardBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_dashboard_favorit is invalid. Received: ",  tag));
      }
      case  106: {
        if ("layout/recycler_dashboard_stock_banyak_0".equals(tag)) {
          return new StaffItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_dashboard_stock_banyak is invalid. Received: ",  tag));
      }
      case  107: {
        if ("layout/recycler_dashboard_stock_sedikit_0".equals(tag)) {
          return new MemberCardBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_dashboard_stock_sedikit is invalid. Received: ",  tag));
      }
      case  108: {
        if ("layout/recycler_device_0".equals(tag)) {
          return new ProfileBinding2(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_device is invalid. Received: ",  tag));
      }
      case  109: {
        if ("layout/recycler_device_bt_list_0".equals(tag)) {
          return new ProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_device_bt_list is invalid. Received: ",  tag));
      }
      case  110: {
        if ("layout/recycler_faq_0".equals(tag)) {
          return new QuestionItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_faq is invalid. Received: ",  tag));
      }
      case  111: {
        if ("layout/recycler_faq_cat_0".equals(tag)) {
          return new FaqItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_faq_cat is invalid. Received: ",  tag));
      }
      case  112: {
        if ("layout/recycler_faq_menu_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_faq_menu is invalid. Received: ",  tag));
      }
      case  113: {
        if ("layout/recycler_faq_sub_menu_0".equals(tag)) {
          return new ExpandableHelpCardBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_faq_sub_menu is invalid. Received: ",  tag));
      }
      case  114: {
        if ("layout/recycler_image_only_0".equals(tag)) {
          return new ImageOnlyBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_image_only is invalid. Received: ",  tag));
      }
      case  115: {
        // recycler_inventory_po, index 115, is bound to PurchaseItemBinding3 for its sw480dp tag
        // and to PurchaseItemBinding2 for its default tag. The sw480dp test comes first, but since
        // the two strings cannot both equal the tag, the order has no effect.
        if ("layout-sw480dp/recycler_inventory_po_0".equals(tag)) {
          return new PurchaseItemBinding3(component, view);
        }
        if ("layout/recycler_inventory_po_0".equals(tag)) {
          return new PurchaseItemBinding2(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_inventory_po is invalid. Received: ",  tag));
      }
      case  116: {
        if ("layout/recycler_inventory_supplier_0".equals(tag)) {
          return new RecyclerInventorySupplierBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_inventory_supplier is invalid. Received: ",  tag));
      }
      case  117: {
        if ("layout/recycler_karyawan_0".equals(tag)) {
          return new KaryawanItemBinding2(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_karyawan is invalid. Received: ",  tag));
      }
      case  118: {
        if ("layout/recycler_karyawan_vertical_0".equals(tag)) {
          return new FotoItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_karyawan_vertical is invalid. Received: ",  tag));
      }
      case  119: {
        if ("layout/recycler_laporan_online_0".equals(tag)) {
          return new SalesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_laporan_online is invalid. Received: ",  tag));
      }
      case  120: {
        // Here the default tag is tested first and the sw480dp tag second. The two results are
        // different classes, OrderItemBinding and TransactionCardBinding, so a caller binding this
        // row can receive either, depending on which resource variant produced the view.
        if ("layout/recycler_laporan_penjualan_0".equals(tag)) {
          return new OrderItemBinding(component, view);
        }
        if ("layout-sw480dp/recycler_laporan_penjualan_0".equals(tag)) {
          return new TransactionCardBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_laporan_penjualan is invalid. Received: ",  tag));
      }
      case  121: {
        if ("layout/recycler_laporan_transaksi_0".equals(tag)) {
          return new TransactionItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_laporan_transaksi is invalid. Received: ",  tag));
      }
      case  122: {
        if ("layout/recycler_member_0".equals(tag)) {
          return new MemberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_member is invalid. Received: ",  tag));
      }
      case  123: {
        // recycler_menu, index 123, is the worked example for group 2. getDataBinder computes (123
        // - 1) / 50 = 2 and passes 123 here, where the sw480dp tag yields BrandItemBinding and the
        // default tag yields LogoNameBinding.
        if ("layout-sw480dp/recycler_menu_0".equals(tag)) {
          return new BrandItemBinding(component, view);
        }
        if ("layout/recycler_menu_0".equals(tag)) {
          return new LogoNameBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_menu is invalid. Received: ",  tag));
      }
      case  124: {
        if ("layout/recycler_methode_0".equals(tag)) {
          return new PaymentCashBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_methode is invalid. Received: ",  tag));
      }
      case  125: {
        if ("layout/recycler_methode_pembayaran_0".equals(tag)) {
          return new BankFormBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_methode_pembayaran is invalid. Received: ",  tag));
      }
      case  126: {
        if ("layout/recycler_multi_select_0".equals(tag)) {
          return new DeleteItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_multi_select is invalid. Received: ",  tag));
      }
      case  127: {
        if ("layout/recycler_notif_0".equals(tag)) {
          return new NotificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_notif is invalid. Received: ",  tag));
      }
      case  128: {
        if ("layout/recycler_pick_methode_pembayaran_0".equals(tag)) {
          return new ImageNameItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_pick_methode_pembayaran is invalid. Received: ",  tag));
      }
      case  129: {
        if ("layout/recycler_pick_methode_pembayaran_list_0".equals(tag)) {
          return new AccountItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_pick_methode_pembayaran_list is invalid. Received: ",  tag));
      }
      case  130: {
        if ("layout/recycler_pick_methode_pembayaran_new_0".equals(tag)) {
          return new RecyclerPickMethodePembayaranNewBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_pick_methode_pembayaran_new is invalid. Received: ",  tag));
      }
      case  131: {
        if ("layout/recycler_product_assign_0".equals(tag)) {
          return new ProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_product_assign is invalid. Received: ",  tag));
      }
      case  132: {
        if ("layout/recycler_product_assign_pembelian_0".equals(tag)) {
          return new ProductFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_product_assign_pembelian is invalid. Received: ",  tag));
      }
      case  133: {
        if ("layout/recycler_product_assign_penjualan_0".equals(tag)) {
          return new ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_product_assign_penjualan is invalid. Received: ",  tag));
      }
      case  134: {
        if ("layout/recycler_product_assign_penjualan2_0".equals(tag)) {
          return new ProductItemBinding3(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_product_assign_penjualan2 is invalid. Received: ",  tag));
      }
      case  135: {
        if ("layout/recycler_product_list_0".equals(tag)) {
          return new ProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_product_list is invalid. Received: ",  tag));
      }
      case  136: {
        if ("layout/recycler_product_pembelian_0".equals(tag)) {
          return new ProductItemBinding6(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_product_pembelian is invalid. Received: ",  tag));
      }
      case  137: {
        if ("layout/recycler_product_pembelian2_0".equals(tag)) {
          return new ProductItemBinding5(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_product_pembelian2 is invalid. Received: ",  tag));
      }
      case  138: {
        if ("layout/recycler_product_penjualan_0".equals(tag)) {
          return new ProductItemBinding8(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_product_penjualan is invalid. Received: ",  tag));
      }
      case  139: {
        if ("layout/recycler_product_penjualan2_0".equals(tag)) {
          return new ProductItemBinding7(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_product_penjualan2 is invalid. Received: ",  tag));
      }
      case  140: {
        if ("layout/recycler_product_receipt_penjualan_0".equals(tag)) {
          return new OrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_product_receipt_penjualan is invalid. Received: ",  tag));
      }
      case  141: {
        if ("layout/recycler_promo_list_0".equals(tag)) {
          return new PromoItemBinding2(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_promo_list is invalid. Received: ",  tag));
      }
      case  142: {
        if ("layout/recycler_promotrx_list_0".equals(tag)) {
          return new PromoTrxItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_promotrx_list is invalid. Received: ",  tag));
      }
      case  143: {
        if ("layout/recycler_satuan_list_product_0".equals(tag)) {
          return new RecyclerSatuanListProductBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_satuan_list_product is invalid. Received: ",  tag));
      }
      case  144: {
        if ("layout/recycler_satuan_product_list_0".equals(tag)) {
          return new SatuanItemBinding2(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_satuan_product_list is invalid. Received: ",  tag));
      }
      case  145: {
        if ("layout/recycler_setting_account_0".equals(tag)) {
          return new MenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_setting_account is invalid. Received: ",  tag));
      }
      case  146: {
        if ("layout/recycler_stock_list_0".equals(tag)) {
          return new StockItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_stock_list is invalid. Received: ",  tag));
      }
      case  147: {
        if ("layout/recycler_stock_toko_ava_0".equals(tag)) {
          return new StockItemBinding2(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_stock_toko_ava is invalid. Received: ",  tag));
      }
      case  148: {
        if ("layout/recycler_supplier_0".equals(tag)) {
          return new SupplierItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_supplier is invalid. Received: ",  tag));
      }
      case  149: {
        if ("layout/recycler_toko_list_0".equals(tag)) {
          return new StoreItemBinding3(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_toko_list is invalid. Received: ",  tag));
      }
      // Index 150 is the upper end of this method's range: (150 - 1) / 50 = 2, whereas 151 gives
      // 150 / 50 = 3 and is handled in getDataBinder's last group.
      case  150: {
        if ("layout/recycler_toko_list2_0".equals(tag)) {
          return new StoreItemBinding(component, view);
        }
        throw new IllegalArgumentException(ErrorMessageBuilder.build("The tag for recycler_toko_list2 is invalid. Received: ",  tag));
      }
    }
    // Reached only for an index that has no case here, which means an index outside 101 to 150.
    // getDataBinder calls this method only for group 2, so that happens only when the method is
    // called directly.
    return null;
  }

  /**
   * Overload for a binding built from several root views. For a registered layout, it checks only
   * the first view's tag and throws the same RuntimeException as the single-view method when that
   * tag is null. Every other path, including a successful check, returns null, so this mapper
   * never builds a binding from an array of views.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // The conditions are tested left to right. An empty array never reaches view[0], so it causes
    // no index error, and an unregistered layout never has its views inspected. Only the first
    // element's tag is examined, whatever the array's length.
    if(view.length != 0 && layoutIds.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Reads a root tag such as "layout-sw480dp/toolbar_menu_0" back to its R.layout id. Returns 0 for
   * a layout this mapper does not register.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects obvious non-matches before any reflection. A null tag, a tag with no slash, or a tag
    // not ending in _0 returns 0. For example, "layout/view_empty" fails the suffix test and
    // "view_empty_0" fails the slash test.
    if (tag == null || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Takes the text between the first slash and the two-character _0 suffix as a field name of
      // R.layout. In "layout-sw480dp/toolbar_menu_0" the slash is at position 14, so the substring
      // runs from 15 to length - 2 and gives "toolbar_menu". The folder part is discarded, so both
      // variants of a layout map to one id. getInt(null) reads the field as a static int.
      int layoutId = com.pelsara.mogi.R.layout.class
          .getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // A field that exists in R.layout but has no entry in layoutIds still yields 0, so this
      // method reports only layouts this mapper can bind. That keeps it consistent with
      // getDataBinder, which returns null for those same ids.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * The layouts declare no variables, so the only BR id is 0, "_all".
   */
  @Override
  public String convertBrIdToString(int brId) {
    // brId 0 gives the fixed name _all, and every other value, negative ones included, gives null,
    // so the conversion needs no table.
    return brId == 0 ? "_all" : null;
  }

  /**
   * Tells the data-binding library which other mappers go with this one. The list holds one entry,
   * the mapper from androidx.databinding.library.baseAdapters. A new list and a new mapper
   * instance are created on each call, so a caller that keeps or changes the returned list does
   * not affect later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
