package app.floorlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.rest.RequestResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * A request that runs only when observed. Each observe call runs it again, replacing a request
 * still in flight: the observer gets loading first, then the success or error result, all on the
 * main thread. The latest result is also kept in getLiveData.
 */
open class NetworkSource<T : Any>(private val request: Callable<Single<T>>) {

    private val liveData = MutableLiveData<RequestResult<T>>()
    private var disposable: Disposable? = null

    fun getLiveData(): LiveData<RequestResult<T>> = liveData

    fun observe(observer: Observer<RequestResult<T>>) {
        disposable?.dispose()
        // The data of the last result stays with the loading and error states.
        val previous = liveData.value?.data
        publish(RequestResult.loading(previous), observer)
        disposable = request.call()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { publish(RequestResult.success(it), observer) },
                { publish(RequestResult.error(previous, it), observer) }
            )
    }

    private fun publish(result: RequestResult<T>, observer: Observer<RequestResult<T>>) {
        liveData.value = result
        observer.onChanged(result)
    }
}
