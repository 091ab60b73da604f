/*
 * Builds a paged, filtered user list from the REST client. Each searchUsers call takes a fresh
 * NowApiClient from the provider and makes a new UsersDataSourceFactory and LiveData. It loads 50
 * users per page with placeholders off, so the list grows only as pages arrive.
 */
package app.di6

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.rxjava3.disposables.CompositeDisposable
import impersonate.UsersDataSourceFactory
import javax.inject.Provider

class UserListRepository(
    private val serviceRest: Provider<NowApiClient>
) {
    private val dataSourceFactory = CompositeDisposable()

    fun searchUsers(filter: String): LiveData<PagedList<UsersItem>> {
        val restClient = serviceRest.get()
        val factory = UsersDataSourceFactory(dataSourceFactory, filter, restClient)

        val config = PagedList.Config.Builder()
            .setPageSize(50)
            .setEnablePlaceholders(false)
            .build()

        return LivePagedListBuilder(factory, config).build()
    }
}
