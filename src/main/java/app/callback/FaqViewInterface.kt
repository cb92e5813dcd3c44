package app.callback

import com.pelsara.mogi.model.FaqQuestionModel

/** The FAQ screen that an answer's "helpful" and "not helpful" buttons report to. */
interface FaqViewInterface {
    fun onHelpfulClick(position: Int, data: FaqQuestionModel)
    fun onNotHelpfulClick(position: Int, data: FaqQuestionModel)
    fun onHelpClick(position: Int, data: FaqQuestionModel) = onHelpfulClick(position, data)
    fun onNotHelpClick(position: Int, data: FaqQuestionModel) = onNotHelpfulClick(position, data)
}
