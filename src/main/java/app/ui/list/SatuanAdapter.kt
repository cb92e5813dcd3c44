/*
 * Binds each unit row to a spinner of unit names and a multiplier input. The names come from the
 * listener's loadSatuanNames, and the row's current unit is preselected. Spinner choices go to
 * SatuanSelectionListener, multiplier edits to MultiplierTextWatcher and icon taps to
 * SelectionClickListener. The first row hides the multiplier field and its label.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.FormSpinnerBinding
import app.callback.SatuanClickListener
import com.pelsara.mogi.R
import com.pelsara.mogi.model.SatuanModel

class SatuanAdapter(
    private val context: Context,
    val items: ArrayList<SatuanModel>,
    private val recyclerInterface: SatuanClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        System.gc()
        return SatuanViewHolder(FormSpinnerBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SatuanViewHolder).apply{
            this.recyclerInterface = this@SatuanAdapter.recyclerInterface
            val model = items[position]
            binding.model = model

            val label = binding.label

            val list = ArrayList<SatuanModel>()

            // The returned list backs the spinner's ArrayAdapter, so its order sets the spinner
            // indices used below.
            val satuans = recyclerInterface.loadSatuanNames(this.bindingAdapterPosition, model)

            for (dataSatuanModel in list){
                if(dataSatuanModel.nmSatuan.orEmpty().isNotEmpty()) satuans.add(dataSatuanModel.nmSatuan.orEmpty())
            }

            // A failure while reading satuanTitle is only printed, and the label keeps its
            // previous text.
            try{
                label.text = this.recyclerInterface.satuanTitle
            } catch(e: Exception){
                e.printStackTrace()
            }

            val adapter =
                ArrayAdapter(binding.root.context, R.layout.simple_spinner_item, satuans)
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)

            val spinner = binding.dropdown
            spinner.adapter = adapter

            // An empty unit name skips preselection. A name that is not among the spinner entries
            // leaves the spinner's default selection.
            if (model.nmSatuan != "") {
                val itemIndex = satuans.indices.firstOrNull { model.nmSatuan == satuans[it] } ?: -1
                if (itemIndex != -1) spinner.setSelection(itemIndex, false)
            }

            spinner.onItemSelectedListener = SatuanSelectionListener(this, satuans, model)


            val  priceTextWatcher = MultiplierTextWatcher(this, model)
            val inputField = binding.inputField
            // The watcher from an earlier bind is removed before the new one is added, so a
            // rebound holder does not run two watchers on one field.
            priceWatcher?.let { inputField.removeTextChangedListener(it) }
            priceWatcher = priceTextWatcher
            inputField.addTextChangedListener(priceTextWatcher)

            // INVISIBLE keeps the row's layout space. Only rows after position 0 show the field
            // and label.
            inputField.visibility = View.INVISIBLE
            label.visibility = View.INVISIBLE

            if (this.bindingAdapterPosition > SatuanViewHolder.DEFAULT_POSITION){
                // Because the new watcher is already attached, this setText also triggers it.
                inputField.setText(model.multiplier.toString())
                inputField.visibility = View.VISIBLE
                label.visibility = View.VISIBLE
            }

            binding.icon.setOnClickListener(SelectionClickListener(this, model, 1))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    class SatuanViewHolder(val binding: FormSpinnerBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var recyclerInterface: SatuanClickListener
        var selectable = false
        /**
         * Kept so that the next bind can detach the watcher it replaces.
         */
        var priceWatcher: MultiplierTextWatcher? = null

        companion object{
            const val DEFAULT_POSITION = 0
        }
    }
}
