/*
 * Fetches tutorial items from the remote API as an Rx Observable and republishes them through a
 * LiveData that the fragment observes. The observer from createSubscriber links the two.
 */
package tutor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseAuthViewModel
import app.network.ApiClientFactory
import com.pelsara.mogi.model.TutorModel
import com.pelsara.mogi.rest.ApiTutorInterface
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.core.Observable

class TutorViewModel: BaseAuthViewModel() {

    private lateinit var api: ApiTutorInterface

    private val tutorsLiveData = MutableLiveData<ArrayList<TutorModel>>()

    fun getTutors() = tutorsLiveData

    //region fetches from api

    fun fetchTutors(page: Int): Observable<ArrayList<TutorModel>> {
        // Builds a fresh client on every call and replaces api; the !! throws NullPointerException
        // if createRetrofit returns null.
        api = ApiClientFactory
            .createRetrofit()
            ?.create(ApiTutorInterface::class.java)!!
        return api.getTutor("getTut", page)
    }

    //endregion


    fun createSubscriber(): DisposableObserver<ArrayList<TutorModel>> {
        return object : DisposableObserver<ArrayList<TutorModel>>() {
            override fun onNext(trainerHolder: ArrayList<TutorModel>) {
                viewModelScope.launch {
                    // postValue hands the list to LiveData observers on the main thread.
                    tutorsLiveData.postValue(trainerHolder)
                }
            }

            override fun onError(throwable: Throwable) {
                // Errors go to the base view model's handleError, and nothing is posted to the
                // LiveData.
                handleError(throwable)
            }

            override fun onComplete() {
            }
        }
    }
}
