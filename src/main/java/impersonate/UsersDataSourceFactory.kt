/*
 * Gives paging a new UsersPageDataSource each time create is called, each one sharing the same
 * disposable container, filter text and API client.
 */
package impersonate

import androidx.paging.DataSource
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.rxjava3.disposables.CompositeDisposable

class UsersDataSourceFactory  constructor(private val compositeDisposable: CompositeDisposable, private val filter: String, private val restClient: NowApiClient) : DataSource.Factory<Int, UsersItem>() {
    override fun create(): DataSource<Int, UsersItem> {
        return UsersPageDataSource(this.compositeDisposable, this.filter, this.restClient)
    }
}
