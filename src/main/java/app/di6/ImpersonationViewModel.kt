/*
 * Exposes impersonation state to the UI and runs end-impersonation through ImpersonationUtils. The
 * outcome is posted as a Result to impersonationResult. Subscriptions go into a
 * CompositeDisposable that onCleared clears, so a request still running is disposed together with
 * the view model.
 */
package app.di6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import impersonation2.ImpersonationManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ImpersonationViewModel(
    private val impersonationRepository: ImpersonationManager?,
    private val impersonationUtils: ImpersonationUtils
) : ViewModel() {
    val impersonationResult: MutableLiveData<Result<Unit>> =
        MutableLiveData<Result<Unit>>()
    private val disposables = CompositeDisposable()

    fun endImpersonation() {
        impersonationUtils.endImpersonation()
            .subscribeBy(
                onError = { impersonationResult.postValue(Result.failure(it)) },
                onComplete = { impersonationResult.postValue(Result.success(Unit)) }
            )
            .addTo(disposables)
    }

    val isImpersonating: LiveData<Boolean>
        get() {
            // Without a repository, each access returns a new empty LiveData, so observers never
            // get a value.
            return impersonationRepository?.isImpersonatingLiveData ?: MutableLiveData<Boolean>()
        }

    /** Whether the signed-in user may impersonate others (a fresh LiveData without a repository). */
    val canImpersonate: LiveData<Boolean>
        get() = impersonationRepository?.getCanImpersonateLiveData() ?: MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
