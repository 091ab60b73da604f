/*
 * Holds the search list's data access and the impersonation request. getUsers hands each filter
 * straight to the repository. impersonate runs ImpersonationUtils' call and posts success or
 * failure to impersonationResult for the fragment to observe. Subscriptions are kept in one
 * CompositeDisposable, which is cleared when the view model is cleared.
 */
package app.di6

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import logging.Logger
import io.reactivex.rxjava3.kotlin.addTo

class ImpersonateSearchListViewModel(
    private val listRepository: UserListRepository,
    private val impersonateUtils: ImpersonationUtils
) : ViewModel() {
    private val disposables = CompositeDisposable()
    var canImpersonate: Boolean = true
        set(enabled) {
            field = enabled
        }

    val impersonationResult = SingleLiveEvent<Result<Unit>>()

    //region Data loading functions
    fun getUsers(filter: String): LiveData<PagedList<UsersItem>> = listRepository.searchUsers(filter)
    //endregion

    //region Impersonation
    fun impersonate(userId: String) {
        // Guards against repeated taps. The flag is lowered before the request and raised again in
        // doFinally, whether the request succeeds, fails or is disposed. A second tap while a
        // request is running is therefore only logged.
        if (canImpersonate) {
            canImpersonate = false
            impersonateUtils.performImpersonation(userId)
                .doFinally { canImpersonate = true }?.subscribe(
                    {
                        val impersonationSuccessful = Result.success(Unit)
                        impersonationResult.postValue(impersonationSuccessful)
                    },
                    {
                        val impersonationUnsuccessful = Result.failure<Unit>(it)
                        impersonationResult.postValue(impersonationUnsuccessful)
                    }
                )?.addTo(disposables);
        } else {
            Logger.log("Impersonation in progress - ignoring click")
        }
    }
    //endregion

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
