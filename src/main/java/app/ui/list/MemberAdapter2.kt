/*
 * Shows MemberModel rows in a RecyclerView and highlights each row whose selected flag is true.
 * Clicks go to MemberSelectListener together with the model, the holder and the position from
 * binding time. The adapter's ItemListener is stored on each holder as it is bound.
 */
package app.ui.list

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.MemberDetailBaseBinding
import app.callback.ItemListener
import com.pelsara.mogi.R
import com.pelsara.mogi.model.MemberModel

class MemberAdapter2(val context: Context?, val items : ArrayList<MemberModel>, val viewInterface: ItemListener<MemberModel>) : RecyclerView.Adapter<MemberAdapter2.MemberViewHolder>() {

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // viewInterface is lateinit, so it has to be assigned here before any click reads it.
        holder.viewInterface = viewInterface
        val model = items[position]
        holder.binding.setVariable(0, model)
        // The tint and the icon visibility are reset on every bind, so a reused holder does not
        // keep the previous row's look. A null selected counts as unselected.
        holder.binding.layoutRoot.backgroundTintList = ContextCompat.getColorStateList(holder.binding.root.context, R.color.unselected_card)
        holder.binding.imgFirst.visibility = View.GONE
        if(model.selected == true) holder.binding.layoutRoot.backgroundTintList = ContextCompat.getColorStateList(holder.binding.root.context, R.color.selected_card)
        holder.itemView.setOnClickListener(MemberSelectListener(model, holder, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        System.gc()
        val binding: MemberDetailBaseBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recycler_member, parent, false)
        return MemberViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position
    }

    class MemberViewHolder(val binding: MemberDetailBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var viewInterface: ItemListener<MemberModel>
    }
}
