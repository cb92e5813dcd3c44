package com.pelsara.mogi.feature.setting_toko

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.main.master.MainNewActivity
import com.pelsara.mogi.feature.setting_account.SettingTabActivity
import com.pelsara.mogi.feature.setting_toko.product.ProductAssignFragment
import org.robolectric.Robolectric

/** The owner's home on a phone, with the store settings opened from its menu and then the named entry. */
fun ServerRule.openOnPhone(entry: String): MainNewActivity {
    val home = Robolectric.buildActivity(MainNewActivity::class.java).setup().get()
    idle(2000)
    clickRow(home.binding.menuList!!, "Pengaturan Toko")
    idle(2000)
    clickRow((home.top() as SettingTokoFragment).binding.rvData, entry)
    idle(3000)
    return home
}

/** The tablet's store settings (SettingTabActivity "toko") with the named entry chosen. */
fun ServerRule.openOnTablet(entry: String): SettingTabActivity {
    val intent = Intent(ApplicationProvider.getApplicationContext(), SettingTabActivity::class.java).putExtra("type", "toko")
    val host = Robolectric.buildActivity(SettingTabActivity::class.java, intent).setup().get()
    idle(2000)
    clickRow(host.binding.listView, entry)
    idle(3000)
    return host
}

/** Taps the row of a list that shows the given text, once the list is laid out so its rows exist. */
fun clickRow(list: RecyclerView, text: String) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1080, 4000)
    list.tapRow(text)
}

/** The fragment on top of the activity's stack. */
fun FragmentActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull()

/** Lays a list out so its rows exist, and gives the view holder at a position. */
fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(position) ?: error("No row $position of ${adapter?.itemCount}")
}

/** The owner pulls the list down to refresh it. */
fun androidx.swiperefreshlayout.widget.SwipeRefreshLayout.pull() {
    val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(this) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    listener.onRefresh()
}

/** In the product picker (ProductAssignFragment) that opens on top, picks its one product and saves back to the form. */
fun ServerRule.pickTheOneProduct(home: FragmentActivity) {
    idle(3000) { home.top() is ProductAssignFragment }
    val picker = home.top() as ProductAssignFragment
    idle(3000) { picker.binding.veilList.getRecyclerView().adapter?.itemCount == 1 }
    picker.binding.veilList.getRecyclerView().row(0).itemView.performClick()
    picker.binding.buttonSave.performClick()
    idle(2000) { home.top() !is ProductAssignFragment }
}

/** The phone's product screen (store settings, "Barang") on the given tab: 0 categories, 1 units, 2 products. */
fun ServerRule.openProductTab(tab: Int): com.pelsara.mogi.feature.main.master.MainNewActivity {
    val home = openOnPhone("Barang")
    (home.supportFragmentManager.fragments.first { it is com.pelsara.mogi.feature.setting_toko.product.ProductFragment }
        as com.pelsara.mogi.feature.setting_toko.product.ProductFragment).binding.viewPager.currentItem = tab
    idle(2500)
    return home
}

/** The tablet's product screen (store settings, "Barang") on the given tab: 0 categories, 1 units, 2 products. */
fun ServerRule.openProductTabOnTablet(tab: Int): SettingTabActivity {
    val host = openOnTablet("Barang")
    (host.supportFragmentManager.fragments.last { it is com.pelsara.mogi.feature.setting_toko.product.ProductFragment }
        as com.pelsara.mogi.feature.setting_toko.product.ProductFragment).binding.viewPager.currentItem = tab
    idle(2500)
    return host
}

/** Opens the product add form from the products tab. */
fun ServerRule.openProductForm(home: FragmentActivity): com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAddFragment {
    (home.supportFragmentManager.fragments.first { it is com.pelsara.mogi.feature.setting_toko.product.productlist.ProductListFragment }
        as com.pelsara.mogi.feature.setting_toko.product.productlist.ProductListFragment).binding.fab.performClick()
    idle(3000)
    return home.top() as com.pelsara.mogi.feature.setting_toko.product.productlist.ProductAddFragment
}
