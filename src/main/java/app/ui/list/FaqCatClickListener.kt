/*
 * Toggles one FAQ category row between expanded and collapsed on each click. The open or closed
 * state is kept on the view holder, so it carries over from one click to the next.
 */
package app.ui.list

import android.view.View
import app.binding.WebViewBinding2
import com.pelsara.mogi.model.FaqCatModel

class FaqCatClickListener(private val mView: FaqCategoryAdapter2.FaqCategoryViewHolder, private val faqData: FaqCatModel) : View.OnClickListener {

    override fun onClick(v: View) {
        mView.isExpanded = !mView.isExpanded

        val binding = mView.binding
        if (mView.isExpanded) {
            binding.layoutAnswer.setVisibility(View.VISIBLE)
            // The answer is HTML loaded with no base URL. A null answer loads an empty page.
            binding.webAnswer.loadDataWithBaseURL(
                null,
                faqData.jawaban ?: "",
                "text/html",
                "UTF-8",
                null
            )

        } else {
            binding.layoutAnswer.setVisibility(View.GONE)
            // Collapsing also empties the WebView, so the hidden row holds no page.
            binding.webAnswer.loadData("", "text/html", "UTF-8")
        }

    }
}

/* The names this listener gives the row binding's answer views */
private val WebViewBinding2.layoutAnswer get() = container
private val WebViewBinding2.webAnswer get() = webView
