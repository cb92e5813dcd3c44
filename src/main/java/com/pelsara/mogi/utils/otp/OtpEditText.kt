/*
 * A numeric edit field whose init block sets a length cap, a tap handler and a text watcher. The
 * watcher reads the listener field on each change, so setOnCompleteListener may be called before
 * or after typing starts.
 */
package com.pelsara.mogi.utils.otp

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * The verification code field: up to six digits. The listener gets the code once all six are in,
 * and a tap puts the cursor after the last digit.
 */
class OtpEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    fun interface OnCompleteListener {
        fun onComplete(otp: String)
    }

    private var onCompleteListener: OnCompleteListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Input past LENGTH is cut off, so a pasted longer code keeps only its first six
        // characters.
        filters = arrayOf(InputFilter.LengthFilter(LENGTH))
        setOnClickListener { handleClick(this, it) }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires on every change that ends at exactly six characters, so editing a full
                // code reports it again.
                if (s?.length == LENGTH) onCompleteListener?.onComplete(s.toString())
            }
        })
    }

    fun setOnCompleteListener(listener: OnCompleteListener?) {
        onCompleteListener = listener
    }

    companion object {
        const val LENGTH = 6

        @JvmStatic
        fun handleClick(otp: OtpEditText, view: View) {
            // A null text counts as length 0, which puts the cursor at the start.
            otp.setSelection(otp.text?.length ?: 0)
        }
    }
}
