package app.callback

import android.widget.EditText
import com.pelsara.mogi.model.DataProductModel

/** The purchase form told about a product row's quantity or price field. */
interface EditTextInterface {
    /** The field lost focus or its Done action ran, so its value is final. */
    fun onEditTextDone(data: DataProductModel, editText: EditText)
    fun onEditTextTouched(data: DataProductModel, editText: EditText)
    fun onEditText(data: DataProductModel, editText: EditText) = onEditTextDone(data, editText)
    fun onTotalProductEdit(data: DataProductModel, editText: EditText) = onEditTextDone(data, editText)
}
