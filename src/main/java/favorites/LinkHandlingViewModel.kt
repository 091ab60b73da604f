/*
 * Resolves a UrlModel through ManagedLinkHandler and passes the result to LinkRouter, along with
 * the caller's DestinationStack and the model's full URL. The lookup is subscribed on the IO
 * scheduler and observed on the Android main thread, so routing runs on the UI thread. Errors go
 * to Logger.e and nothing is routed.
 */
package favorites

import android.content.Context

import androidx.lifecycle.ViewModel

import app.deeplink.LinkRouter

import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.ManagedLinkHandler
import com.zennetec.sdk.rest.models.general.UrlModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import logging.Logger

class LinkHandlingViewModel(
    private val linkManager: ManagedLinkHandler,
    private val linkHandlingResultRouter: LinkRouter
) : ViewModel() {

    /**
     * Holds every handleLink subscription so that onCleared can cancel lookups still running once
     * the ViewModel is cleared.
     */
    private val disposables = CompositeDisposable()

    fun handleLink(urlModel: UrlModel, fragmentStackManager: DestinationStack, context: Context) {
        linkManager.handleUrlModel(context, urlModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Logger::e,
                onSuccess = { result ->
                    // Handle the link result
                    linkHandlingResultRouter.routeToListener(result, fragmentStackManager, urlModel.fullUrl)
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
