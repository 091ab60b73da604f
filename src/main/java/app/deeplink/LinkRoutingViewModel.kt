/*
 * Each open call builds a Maybe of DestinationScreen and passes it to subscribeDestination. That
 * method subscribes on the io scheduler, toggles the loading LiveData around the load and turns
 * its three outcomes into events: success posts the screen, empty posts completion, and an error
 * posts either the DeepLinkError it carries or a generic message. Internal links go through the
 * universal-link lookup or straight to a web view destination, URIs go to the DeepLinkResolver,
 * and notifications are marked read, then routed by redirection or link. Disposables are cleared
 * in onCleared.
 */
package app.deeplink

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import com.zennetec.mobilesky.deeplink.DeepLinkError
import com.zennetec.mobilesky.deeplink.DeepLinkResolver
import com.zennetec.mobilesky.repository.PushNotificationRepository
import com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.RedirectionDestination
import com.zennetec.mobilesky.utils.ManagedLinkHandler
import com.zennetec.mobilesky.utils.ManagedLinkHandler.LinkHandlingResult
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.models.general.UrlModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Turns internal links, URIs and push notifications into a single destination screen, exposing
 * loading state, errors and completion as observable events.
 */
class LinkRoutingViewModel(
    private val mobileDeepLinkRouter: DeepLinkResolver,
    private val pushNotificationsRepository: PushNotificationRepository,
    private val universalLinkRepository: UniversalLinkRepository,
    private val linkManager: ManagedLinkHandler,
    private val apiVersion: ApiVersion,
    private val resources: Resources,
) : ViewModel(), ProgressScreenViewModel {

    /**
     * Receives the localized loading error, posted only for errors that are not a
     * DeepLinkErrorException.
     */
    override val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Exposed read-only as loadingState; it is true from subscription until the load finishes,
     * whatever the outcome.
     */
    val isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val loadingState: LiveData<Boolean> get() = isLoadingLiveData
    /**
     * Set after the first load finishes, whatever its outcome, so later open calls are ignored for
     * the life of this view model.
     */
    private var isDestinationScreenLoaded = false

    private val destinationScreenEvent = SingleLiveEvent<DestinationScreen>()
    val destinationScreen: LiveData<DestinationScreen> = destinationScreenEvent

    private val completionEvent = SingleLiveEvent<Void?>()
    val completion: LiveData<Void?> = completionEvent

    private val linkErrorEvent = SingleLiveEvent<DeepLinkError>()
    val linkError: LiveData<DeepLinkError> = linkErrorEvent

    private val disposables = CompositeDisposable()

    /**
     * Example: a notification whose link the handler already dealt with yields an empty Maybe.
     * Loading goes true, onComplete posts completion so the fragment pops itself, and loading goes
     * false.
     */
    private fun subscribeDestination(destinationScreenLoadingMaybe: Maybe<DestinationScreen>) {
        // Only one destination is ever loaded, which keeps the screen from being pushed again on
        // repeated calls.
        if (isDestinationScreenLoaded) return

        // Nothing here observes on the main thread, so every LiveData update uses postValue.
        destinationScreenLoadingMaybe
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                isLoadingLiveData.postValue(true)
            }
            .doFinally {
                isLoadingLiveData.postValue(false)
                // Set in doFinally so errors and empty results also count as loaded.
                isDestinationScreenLoaded = true
            }
            .subscribeBy(
                onError = {
                    if (it is DeepLinkErrorException) linkErrorEvent.postValue(it.deepLinkError)
                    else errorMessage.postValue(resources.getString(R.string.internal_link_routing_error_loading_url))
                },
                onSuccess = {
                    destinationScreenEvent.postValue(it)
                },
                onComplete = {
                    completionEvent.postValue(null)
                }
            )
            .disposeWith(disposables)
    }

    /**
     * Deferred so the API version check and repository call run on subscription, on the io
     * scheduler.
     */
    private fun loadInternalLink(internalLink: String): Maybe<DestinationScreen> = Maybe.defer {
        resolveInternalLink(internalLink)
    }

    private fun resolveInternalLink(internalLink: String): MaybeSource<DestinationScreen> {
        // Older APIs lack universal-link lookup, so the link opens directly in the web view.
        return if (apiVersion.isQuebecOrEarlier) {
            Maybe.just(createVelvirexDestinationScreen(internalLink))
        } else {
            // An empty lookup falls back to the web view destination, so this path yields a screen
            // or an error and never completes empty. defaultIfEmpty returns a Single, hence the
            // toMaybe.
            universalLinkRepository
                .getUniversalLinkDestinationScreen(internalLink)
                .defaultIfEmpty(createVelvirexDestinationScreen(internalLink))
                .toMaybe()
        }
    }

    /**
     * The resolver is called right away on the caller's thread; only subscription to the Maybe it
     * returns moves to io.
     */
    private fun createMobileDeepLinkLoaderMaybe(uri: Uri?): Maybe<DestinationScreen> {
        return mobileDeepLinkRouter.resolve(uri)
    }

    /**
     * Deferred like loadInternalLink, so markAsRead runs on the io scheduler and only when the
     * Maybe is subscribed.
     */
    private fun loadPushNotification(
        entity: PushNotificationEntity,
        context: Context
    ): Maybe<DestinationScreen> = Maybe.defer {
        resolvePushNotification(entity, context)
    }

    private fun resolvePushNotification(
        entity: PushNotificationEntity,
        context: Context
    ): MaybeSource<DestinationScreen> {
        // The notification is marked read before any routing, even if its link later turns out
        // invalid.
        pushNotificationsRepository.markAsRead(entity)

        val redirection = entity.redirection
        // A redirection takes priority over the notification's link.
        if (redirection != null) {
            return Maybe.just(RedirectionDestination(redirection))
        }

        // Example: a notification with neither a redirection nor a link ends here. Because this
        // plain Throwable is not a DeepLinkErrorException, the generic loading message is posted.
        val link = entity.link ?: return Maybe.error(Throwable("Invalid link"))

        // handleUrl yields a LinkHandlingResult, which flatMapMaybe turns into a screen, nothing,
        // or the resolver's result.
        return linkManager
            .handleUrl(context, link)
            .flatMapMaybe { resolveLinkResult(link, it) }
    }

    private fun resolveLinkResult(
        link: String,
        linkResult: LinkHandlingResult
    ): MaybeSource<DestinationScreen> {
        return when {
            // A link the handler already dealt with produces no screen, leading to the completion
            // event.
            linkResult.isHandled -> Maybe.empty()
            // A mobile deep link with no customSchemeLink passes null on to the resolver.
            linkResult.isMobileDeepLink -> createMobileDeepLinkLoaderMaybe(linkResult.mobileDeepLink?.customSchemeLink)
            else -> Maybe.just(createVelvirexDestinationScreen(link))
        }
    }

    fun openInternalLink(internalLink: String) {
        subscribeDestination(loadInternalLink(internalLink))
    }

    fun openUri(uri: Uri?) {
        subscribeDestination(createMobileDeepLinkLoaderMaybe(uri))
    }

    fun openPushNotification(pushNotificationEntity: PushNotificationEntity, context: Context) {
        subscribeDestination(loadPushNotification(pushNotificationEntity, context))
    }

    override fun onCleared() {
        // Disposes any load still running, so no event is posted after the view model is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Shared by the older-API path, the empty-lookup fallback and ordinary notification links, so
     * all three open the same kind of web view screen.
     */
    fun createVelvirexDestinationScreen(internalLink: String): DestinationScreen {
        return VelvirexWebViewFragment.createDestination(UrlModel(internalLink), null)
    }

}
