/*
 * Drives the customer screens ("Pelanggan") on the phone's store settings against the test server:
 * adding a customer with a join date picked in a date dialog, editing, deleting from the form and
 * from a row's icon, and refusing an empty name. Each step waits for the screen that follows it to
 * come back on top, and the checks read settings-member from the server.
 */
package com.pelsara.mogi.feature.setting_toko.customer

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import app.ui.list.MemberAdapter
import com.pelsara.mogi.R
import com.pelsara.mogi.ServerRule
import com.pelsara.mogi.feature.setting_toko.*
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomerTest {
    @get:Rule val server = ServerRule()

    /**
     * Every customer record of the business as a JSON array, so size() counts them.
     */
    private fun members(tkn: String) = server.call("settings-member", mapOf("a" to "getMember"), tkn).getAsJsonArray("data")

    @Test
    fun anOwnerAddsACustomerWithHerBirthDateThenDeletesIt() {
        val tkn = server.ownerWithStore()
        val home = server.openOnPhone("Pelanggan")
        (home.top() as CustomerFragment).binding.fabAdd.performClick()
        server.idle(1500)
        val form = home.top() as CustomerAddFragment
        form.binding.etNamaMember.setText("Siti Aminah")
        form.binding.etPhoneMember.setText("081298765432")
        form.binding.etAlamatMember.setText("Jl. Kenanga 3")
        form.binding.tvJoinDate.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 3, 12) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        server.idle(300)
        form.binding.saveButton.performClick()
        // The save is done once the list is back on top.
        server.idle(5000) { home.top() is CustomerFragment }

        val saved = members(tkn)
        assertEquals(1, saved.size())
        assertEquals("Siti Aminah", saved[0].asJsonObject.get("nmMember").asString)
        // The server returns the date with a midnight time part, while the edit form below shows
        // only the date.
        assertEquals("1990-04-12T00:00:00.000", saved[0].asJsonObject.get("joinDate").asString)
        // The form leaves the list as it was; the owner pulls it to refresh.
        val list = home.top() as CustomerFragment
        list.binding.pullToRefresh.pull()
        server.idle(3000) { list.binding.veilRecyclerView.getRecyclerView().adapter?.itemCount == 1 }
        list.binding.veilRecyclerView.getRecyclerView().row(0).itemView.performClick()
        server.idle(3000) { home.top() is CustomerAddFragment }
        val edit = home.top() as CustomerAddFragment
        // An extra idle after the form shows lets its loaded record fill the fields before they
        // are read.
        server.idle(2000)
        assertEquals("Siti Aminah", edit.binding.etNamaMember.text.toString())
        assertEquals("1990-04-12", edit.binding.tvJoinDate.text.toString())
        edit.binding.deleteButton.performClick()
        // Deleting from the form asks for confirmation before any request is sent.
        server.confirm()
        server.idle(5000) { home.top() is CustomerFragment }
        assertEquals(0, members(tkn).size())
    }

    @Test
    fun anOwnerRenamesACustomerAndDeletesAnotherFromTheList() {
        val tkn = server.ownerWithStore()
        // Two customers are seeded over the API, so the list has a row to rename and another to
        // delete.
        for (name in listOf("Siti Aminah", "Budi Santoso")) server.call("settings-member", mapOf("a" to "saveMember", "nmMember" to name, "noHp" to "81298765432"), tkn)
        val home = server.openOnPhone("Pelanggan")
        val rows = (home.top() as CustomerFragment).binding.veilRecyclerView.getRecyclerView()
        server.idle(3000) { rows.adapter?.itemCount == 2 }
        // index reads the adapter's items on every call, so its second use, after the rename and
        // the return to the list, finds the row where it is at that moment.
        val index = { name: String -> (rows.adapter as MemberAdapter).members.indexOfFirst { it.nmMember == name } }
        rows.row(index("Siti Aminah")).itemView.performClick()
        server.idle(3000) { home.top() is CustomerAddFragment }
        server.idle(2000)
        (home.top() as CustomerAddFragment).binding.etNamaMember.setText("Siti Rahma")
        (home.top() as CustomerAddFragment).binding.saveButton.performClick()
        // Saving an existing customer raises a confirmation, which the add in the first test does
        // not.
        server.confirm()
        server.idle(5000) { home.top() is CustomerFragment }
        // An extra idle lets the list rebind before a row is taken from it.
        server.idle(2000)
        // The row's delete icon.
        (rows.row(index("Budi Santoso")) as MemberAdapter.MemberViewHolder).binding.imgFirst.performClick()
        server.confirm()
        // The wait polls the server until the delete has landed.
        server.idle(3000) { members(tkn).size() == 1 }
        assertEquals(listOf("Siti Rahma"), members(tkn).map { it.asJsonObject.get("nmMember").asString })
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        val tkn = server.ownerWithStore()
        val home = server.openOnPhone("Pelanggan")
        (home.top() as CustomerFragment).binding.fabAdd.performClick()
        server.idle(1500)
        val form = home.top() as CustomerAddFragment
        // Only the name is left empty, so the name warning is the one under test.
        form.binding.etPhoneMember.setText("081298765432")
        form.binding.saveButton.performClick()
        server.idle(1500)

        assertEquals(View.VISIBLE, form.binding.tvWarnNamaMember.visibility)
        assertEquals(form.getString(R.string.warn_empty_name_cust), form.binding.tvWarnNamaMember.text.toString())
        // The refused form sent nothing, so the server holds no customer.
        assertEquals(0, members(tkn).size())
    }
}
