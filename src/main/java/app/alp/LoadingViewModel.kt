/*
 * Exposes a loading event stream and a NoOpCallbacks implementation that drives it. reload posts
 * true, and getAuthState posts false and returns an already completed Completable. The other
 * callbacks do nothing.
 */
package app.alp

import app.main.NoOpCallbacks
import io.reactivex.rxjava3.core.Completable
import app.floorlist.EventLiveData

class LoadingViewModel {

    val loading = EventLiveData<Boolean>()

    val listener = object : NoOpCallbacks{
        override fun reload() {
            loading.postValue(true)
        }

        override fun getAuthState(reload: Boolean): Completable {
            loading.postValue(false)
            return Completable.complete()
        }

        override fun onResult(enabled: Boolean) {}

        override fun refresh() {}

        override fun onSessionReset() {}

        override fun saveCredentials(name: String?, flag: Boolean, first: String?, second: String?, third: String?) {}

    }
}
