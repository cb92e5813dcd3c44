/*
 * Builds RxJava Observables for FAQ server requests and supplies DisposableObserver factories that
 * write each emission into the matching LiveData field. Every request method creates a fresh
 * Retrofit client, reassigns apiFaqInterface from it and tags the call with an action string plus
 * the current user id. A caller pairs an Observable with the observer of matching type, such as
 * loadCategories with categoriesObserver or loadFreqQuestions with questionsObserver, and handles
 * subscription and threading itself. Every observer sends failures to the inherited handleError
 * and does nothing on completion.
 */
package app.faq

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import app.base.BaseAuthViewModel
import app.network.ApiClientFactory
import com.google.gson.Gson
import com.pelsara.mogi.model.FaqCatModel
import com.pelsara.mogi.model.FaqQuestionModel
import com.pelsara.mogi.model.datacom.BaseResponse
import com.pelsara.mogi.rest.ApiFaqInterface
import com.pelsara.mogi.utils.GsonControl
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.core.Observable

class FaqViewModel : BaseAuthViewModel() {

    /**
     * Reassigned by each request method just before use and only read right after that assignment,
     * so it refers to the service built for the latest call.
     */
    private lateinit var apiFaqInterface: ApiFaqInterface

    var categories = MutableLiveData<ArrayList<FaqCatModel>>()
    var subQuestions = MutableLiveData<ArrayList<FaqQuestionModel>>()
    var freqQuestions = MutableLiveData<ArrayList<FaqQuestionModel>>()
    private var categoryCache = MutableLiveData<ArrayList<FaqCatModel>>()
    var answer = MutableLiveData<String>()
    var mailStatus = MutableLiveData<String>()
    var responseMessage = MutableLiveData<String>()

    /**
     * Sends the mail text as one encrypted JSON body. For txt "hi" and idFaq 3, the map holds
     * a=sendMail, txt=hi and idFaq=3, Gson writes idFaq as the JSON number 3, and that string goes
     * through encrypt before the request.
     */
    fun sendHelpMail(txt : String, idFaq : Int): Observable<BaseResponse<String>> {
        val apiClient = ApiClientFactory.createRetrofit()
        // The !! throws NullPointerException if createRetrofit returns null, so no Observable is
        // returned in that case.
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        val hashMap = hashMapOf<String, Any>(
            "a" to "sendMail",
            "txt" to txt
        )
        hashMap["idFaq"] = idFaq
        val jo = Gson().toJson(hashMap)
        var request = encrypt(jo)
        return apiFaqInterface.doSendMailHelp(request)
    }

    fun sendMailObserver(): DisposableObserver<String> {
        return object : DisposableObserver<String>() {
            override fun onNext(data: String) {
                // viewModelScope is cancelled when the ViewModel is cleared, so an emission
                // arriving afterwards launches an already cancelled coroutine and the LiveData is
                // not updated.
                viewModelScope.launch {
                    // Only an empty string is posted; the received data is not stored.
                    mailStatus.postValue("")
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }

    }

    fun categoriesObserver(): DisposableObserver<ArrayList<FaqCatModel>> {
        return object : DisposableObserver<ArrayList<FaqCatModel>>() {
            override fun onNext(data: ArrayList<FaqCatModel>) {
                viewModelScope.launch {
                    categories.postValue(data)
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }

    }

    /**
     * Takes the single FaqQuestionModel that loadSubCategories emits and publishes only its childs
     * list as subQuestions.
     */
    fun questionObserver(): DisposableObserver<FaqQuestionModel> {
        return object : DisposableObserver<FaqQuestionModel>() {
            override fun onNext(data: FaqQuestionModel) {
                viewModelScope.launch {
                    subQuestions.postValue(data.childs)
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }


    }

    fun questionsObserver(): DisposableObserver<ArrayList<FaqQuestionModel>> {
        return object : DisposableObserver<ArrayList<FaqQuestionModel>>() {
            override fun onNext(data: ArrayList<FaqQuestionModel>) {
                viewModelScope.launch {
                    freqQuestions.postValue(data)
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }
        }
    }

    fun responseObserver(): DisposableObserver<BaseResponse<String>> {
        return object : DisposableObserver<BaseResponse<String>>() {
            /**
             * The response body is ignored; responseMessage receives an empty string on each
             * emission.
             */
            override fun onNext(data: BaseResponse<String>) {
                viewModelScope.launch {
                    responseMessage.postValue("")
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }

    }

    fun loadHelpFaq(idFaq: Int): Observable<String> {
        val apiClient = ApiClientFactory.createRetrofit()
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        // A null user id falls back to an empty string, so the request is still built instead of
        // failing here.
        val idhh = GsonControl.instance().userId ?: ""
        return apiFaqInterface.getFaqHelp(
            "faqHelp", idFaq,
            idhh
        )

    }

    fun loadNotHelpFaq(idFaq: Int): Observable<String> {
        val apiClient = ApiClientFactory.createRetrofit()
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        val idhh = GsonControl.instance().userId ?: ""
        return apiFaqInterface.getFaqNotHelp(
            "faqNotHelp", idFaq,
            idhh
        )

    }

    fun loadCategories(): Observable<ArrayList<FaqCatModel>> {
        val apiClient = ApiClientFactory.createRetrofit()
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        val idhh = GsonControl.instance().userId ?: ""
        return apiFaqInterface.getFaqKategori(
            "kategori",
            idhh
        )

    }

    /**
     * Sent with action faqTreeArray; the result is one model whose childs become subQuestions when
     * paired with questionObserver.
     */
    fun loadSubCategories(idFaq: Int): Observable<FaqQuestionModel> {
        val apiClient = ApiClientFactory.createRetrofit()
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        val idhh = GsonControl.instance().userId ?: ""
        return apiFaqInterface.getFaqSubKategori(
            "faqTreeArray", idFaq,
            idhh
        )

    }

    fun loadFreqQuestions(): Observable<ArrayList<FaqQuestionModel>> {
        val apiClient = ApiClientFactory.createRetrofit()
        apiFaqInterface = apiClient?.create(ApiFaqInterface::class.java)!!
        val idhh = GsonControl.instance().userId ?: ""
        return apiFaqInterface.getFreqKategori(
            "freqGeneral",
            idhh
        )
    }

    /**
     * Clears answer to an empty string on each emission; its String type fits the Observables from
     * loadHelpFaq and loadNotHelpFaq.
     */
    fun clearAnswerObserver(): DisposableObserver<String> {
        return object : DisposableObserver<String>() {
            override fun onNext(data: String) {
                viewModelScope.launch {
                    answer.postValue("")
                }
            }

            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                handleError(e)
            }

        }

    }


}
