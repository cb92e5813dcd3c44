/*
 * Lists members as cards. Each card shows the member through the binding, a formatted phone line
 * and a vote image that has its own click listener. The card is tinted when selection is enabled
 * and the member is marked selected. Every bind copies the adapter's selectable flag and callback
 * into the holder and attaches a MemberClickListener for that position. The public busy flag is
 * shared with MemberClickListener, which uses it to drop clicks while one is being handled.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import app.converter.DateNumberFormatter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelsara.mogi.R
import com.pelsara.mogi.model.MemberModel
import app.binding.MemberDetailBaseBinding
import app.callback.HomeMainInterface
import app.callback.RecyclerInterface

class MemberAdapter(
        val context: Context?,
        val members: ArrayList<MemberModel>,
        val recyclerInterface: RecyclerInterface<MemberModel>,
        val navigator: HomeMainInterface?,
        val selectable: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class MemberViewHolder(val binding: MemberDetailBaseBinding): RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
        lateinit var recyclerInterface: RecyclerInterface<MemberModel>
        var selectable: Boolean = false
    }

    /**
     * MemberClickListener sets this on a handled click, and while it is true, clicks on every row
     * of this adapter are ignored.
     */
    var busy: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        val inflater = LayoutInflater.from(context)
        val binding: MemberDetailBaseBinding = DataBindingUtil.inflate(
        inflater, R.layout.recycler_member, parent, false, null) as MemberDetailBaseBinding
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as MemberViewHolder

        vHolder.selectable = this.selectable
        vHolder.recyclerInterface = this.recyclerInterface

        val item = members[position]
        vHolder.binding.setVariable(0, item)
        // noHp is turned into a string before formatting, so a null number reaches formatPhone as
        // the text "null".
        vHolder.binding.tvThird.text = vHolder.binding.root.resources.getString(R.string.phone_prefix_arg, DateNumberFormatter.formatPhone(item.noHp.toString()))
        vHolder.binding.imgFirst.setOnClickListener(FaqVoteClickListener(vHolder, item, 1))

        // Item Resolver:
        vHolder.binding.layoutRoot.backgroundTintList = ContextCompat.getColorStateList(vHolder.binding.root.context, R.color.unselected_card)
        // The tint is reset to unselected just above, so a rebind after deselection clears it.
        // Selected only shows when the flag is exactly true and the adapter is selectable.
        if (item.selected == true && vHolder.selectable) {
            vHolder.binding.layoutRoot.backgroundTintList = ContextCompat.getColorStateList(vHolder.binding.root.context, R.color.selected_card)
        }

        vHolder.binding.imgFirst.visibility = View.VISIBLE

        vHolder.itemView.setOnClickListener(MemberClickListener(this, position))
    }

    override fun getItemViewType(position: Int): Int  = position
    override fun getItemCount() = members.size
}
