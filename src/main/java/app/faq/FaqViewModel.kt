package app.faq

import androidx.lifecycle.v_2
import app.base.BaseAuthViewModel
import app.network.ApiClientFactory
import com.google.gson.Gson
import com.pelsara.mogi.model.FaqCatModel
import com.pelsara.mogi.model.FaqQuestionModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiFaqInterface
import com.pelsara.mogi.utils.GsonControl
import hh.f_2
import mg.c_2
import sf.n_2

/**
 * Each load method rebuilds the API interface before its request, so apiFaqInterface holds the one
 * from the latest call.
 */
class FaqViewModel : BaseAuthViewModel() {

    private lateinit var apiFaqInterface: ApiFaqInterface

    var categories = v_2<ArrayList<FaqCatModel>>()
    var subQuestions = v_2<ArrayList<FaqQuestionModel>>()
    var freqQuestions = v_2<ArrayList<FaqQuestionModel>>()
    private var categoryCache = v_2<ArrayList<FaqCatModel>>()
    var answer = v_2<String>()
    var mailStatus = v_2<String>()
    var responseMessage = v_2<String>()

    fun sendHelpMail(txt : String, idFaq : Int): n_2<BaseResponse<String>> {
        val apiClient = ApiClientFactory.createRetrofit()
        // The !! throws NullPointerException if createRetrofit returns null, before any request is
        // built.
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        val hashMap = hashMapOf<String, Any>(
            "a" to "sendMail",
            "txt" to txt
        )
        // The map is typed Any so the Int idFaq can sit beside the string fields.
        hashMap["idFaq"] = idFaq
        // The whole map is serialized to JSON and passed through encrypt, so the request carries
        // only the encrypted string.
        val jo = Gson().toJson(hashMap)
        var request = encrypt(jo)
        return apiFaqInterface.doSendMailHelp(request)
    }

    fun sendMailObserver(): c_2<String> {
        return object : c_2<String>() {
            /**
             * The response text is discarded; each emission sets mailStatus to an empty string, so
             * watchers react to the emission itself.
             */
            override fun onNext(data: String) {
                f_2.r(androidx.lifecycle.n_2.k(this@FaqViewModel), null, {
                    mailStatus.j("")
                }, 3)
            }

            override fun onComplete() {

            }

            /**
             * Errors from every observer here go to the shared handleError.
             */
            override fun onError(e: Throwable) {
                handleError(e)
            }

        }

    }

    fun categoriesObserver(): c_2<ArrayList<FaqCatModel>> {
        return object : c_2<ArrayList<FaqCatModel>>() {
            override fun onNext(data: ArrayList<FaqCatModel>) {
                f_2.r(androidx.lifecycle.n_2.k(this@FaqViewModel), null, {
                    categories.j(data)
                }, 3)
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }

    }

    fun questionObserver(): c_2<FaqQuestionModel> {
        return object : c_2<FaqQuestionModel>() {
            override fun onNext(data: FaqQuestionModel) {
                f_2.r(androidx.lifecycle.n_2.k(this@FaqViewModel), null, {
                    // Only the childs list of the returned question is published, not the question
                    // itself.
                    subQuestions.j(data.childs)
                }, 3)
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }


    }

    fun questionsObserver(): c_2<ArrayList<FaqQuestionModel>> {
        return object : c_2<ArrayList<FaqQuestionModel>>() {
            override fun onNext(data: ArrayList<FaqQuestionModel>) {
                f_2.r(androidx.lifecycle.n_2.k(this@FaqViewModel), null, {
                    freqQuestions.j(data)
                }, 3)
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    fun responseObserver(): c_2<BaseResponse<String>> {
        return object : c_2<BaseResponse<String>>() {
            /**
             * The response body is not read; responseMessage always receives an empty string.
             */
            override fun onNext(data: BaseResponse<String>) {
                f_2.r(androidx.lifecycle.n_2.k(this@FaqViewModel), null, {
                    responseMessage.j("")
                }, 3)
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }

    }

    fun loadHelpFaq(idFaq: Int): n_2<String> {
        val apiClient = ApiClientFactory.createRetrofit()
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        // A missing userId is sent as an empty string rather than stopping the request.
        val idhh = GsonControl.instance().userId ?: ""
        // The first argument is the action name; each loader passes its own.
        return apiFaqInterface.getFaqHelp(
            "faqHelp", idFaq,
            idhh
        )

    }

    fun loadNotHelpFaq(idFaq: Int): n_2<String> {
        val apiClient = ApiClientFactory.createRetrofit()
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        val idhh = GsonControl.instance().userId ?: ""
        return apiFaqInterface.getFaqNotHelp(
            "faqNotHelp", idFaq,
            idhh
        )

    }

    fun loadCategories(): n_2<ArrayList<FaqCatModel>> {
        val apiClient = ApiClientFactory.createRetrofit()
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        val idhh = GsonControl.instance().userId ?: ""
        return apiFaqInterface.getFaqKategori(
            "kategori",
            idhh
        )

    }

    fun loadSubCategories(idFaq: Int): n_2<FaqQuestionModel> {
        val apiClient = ApiClientFactory.createRetrofit()
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        val idhh = GsonControl.instance().userId ?: ""
        return apiFaqInterface.getFaqSubKategori(
            "faqTreeArray", idFaq,
            idhh
        )

    }

    fun loadFreqQuestions(): n_2<ArrayList<FaqQuestionModel>> {
        val apiClient = ApiClientFactory.createRetrofit()
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        val idhh = GsonControl.instance().userId ?: ""
        return apiFaqInterface.getFreqKategori(
            "freqGeneral",
            idhh
        )
    }

    fun clearAnswerObserver(): c_2<String> {
        return object : c_2<String>() {
            override fun onNext(data: String) {
                f_2.r(androidx.lifecycle.n_2.k(this@FaqViewModel), null, {
                    answer.j("")
                }, 3)
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }

    }


}
