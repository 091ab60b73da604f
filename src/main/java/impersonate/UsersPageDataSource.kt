/*
 * Loads the impersonation user list page by page for Android Paging, keyed by a start index that
 * the server returns. loadInitial requests start 0, and loadAfter requests the stored next start.
 * Each subscription goes into the shared CompositeDisposable, so its owner can dispose them
 * together. loadBefore does nothing, so paging runs only forward, and request failures go to
 * Logger.e.
 */
package impersonate

import androidx.paging.PageKeyedDataSource
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.impersonate.ImpersonateListResponse
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger

class UsersPageDataSource  constructor(private val compositeDisposable: CompositeDisposable, private val filter: String, private val restClient: NowApiClient) : PageKeyedDataSource<Int, UsersItem>() {

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, UsersItem>) {
    }


    override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, UsersItem>) {
        // A negative start key means there are no further pages
        if (params.key < 0) {
            // Answers with no items and a null next key, which ends forward loading.
            callback.onResult(emptyList<UsersItem>(), null)
            return
        }
        val disposable: Disposable = this.restClient.getImpersonateList(params.key, this.filter)
                        .subscribe(
                { response ->
                    this.onPageLoaded(
                        callback,
                        response
                    )
                }
                , { e1 ->
                    Logger.e(e1)
                })
        this.compositeDisposable.add(disposable)
    }

    private fun onPageLoaded(callback: PageKeyedDataSource.LoadCallback<Int, UsersItem>, response: ImpersonateListResponse?) {
        if(response == null)
            return
        // nextStart becomes the key of the next loadAfter; a negative value is passed on as is and
        // stopped by the check at the start of loadAfter.
        callback.onResult(response.users ?: emptyList<UsersItem>(), response.nextStart)
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, UsersItem>) {
        val disposable: Disposable = this.restClient.getImpersonateList(0, this.filter)
                .subscribe(
                { response ->
                    this.onInitialPageLoaded(
                        callback,
                        response
                    )
                }
                , { e1 ->
                    Logger.e(e1)
                })
        this.compositeDisposable.add(disposable)
    }

    private fun onInitialPageLoaded(callback: PageKeyedDataSource.LoadInitialCallback<Int, UsersItem>, response: ImpersonateListResponse?) {
        if(response == null)
            return
        var nextStart = response.nextStart
        // A negative nextStart becomes null, so paging requests no further page. For example,
        // nextStart 20 leads to loadAfter with key 20, while -1 leaves the first page as the only
        // one.
        if (nextStart != null && nextStart < 0) {
            nextStart = null
        }
        // The previous key is null because no page comes before start 0.
        callback.onResult(response.users ?: emptyList<UsersItem>(), null, nextStart)
    }
}
