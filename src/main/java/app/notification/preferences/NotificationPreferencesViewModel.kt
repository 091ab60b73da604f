/*
 * Loads a category's notification preferences, sets each one's flags for a channel, drops
 * read-only entries, caches the rest in data and publishes Loading, Empty or ListReady through
 * uiState. togglePreference works only after a load, since it finds the tapped item by position in
 * that cache and replaces the cache with the list the update returns. All subscriptions go into
 * one CompositeDisposable, which onCleared clears.
 */
package app.notification.preferences

import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.mobilesky.utils.subscribeIoObserveMain
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.Preference
import favorites.NotificationPreferences
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.toObservable
import logging.Logger
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NotificationPreferencesViewModel(private val settingsManager: NotificationPreferences) : ViewModel() {
    /**
     * A late subscriber still receives the current state at once.
     */
    private val uiState = BehaviorSubject.create<UiState>()
    private val disposables = CompositeDisposable()

    private var data: List<Preference>? = null

    /**
     * hide() exposes only the Observable side, so callers cannot push states.
     */
    fun observeUiState(): Observable<UiState> = uiState.hide()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun loadCategoryPreferences(categoryId: String, channelName: String) {
        uiState.onNext(UiState.Loading)

        val disposable = settingsManager.getNotificationsForCategory(categoryId)
            .filter { it.result != null }
            .map { it.result as NotificationCategoryPreferencesResponse }
            .map { notificationResponse: NotificationCategoryPreferencesResponse ->
                notificationResponse.preferences.forEach {
                    // Runs before the readOnly filter below, so that filter sees values for this
                    // channel.
                    it.setIsActiveForCurrentChannel(channelName)
                    it.setIsReadOnlyForCurrentChannel(channelName)
                }

                notificationResponse.preferences
            }
            .flatMapObservable {
                it.toObservable()
            }
            .filter {
                // Read-only preferences are not shown to the user.
                !it.readOnly
            }
            .toList()
            .map { preferences ->
                data = preferences
                // A null result is filtered out earlier and arrives here as an empty list, as does
                // a category whose preferences are all read-only.
                if (preferences.isEmpty()) {
                    uiState.onNext(UiState.Empty)
                } else {
                    uiState.onNext(UiState.ListReady(preferences))
                }
            }
            .subscribeIoObserveMain()
            .subscribeBy({ error ->
                uiState.onNext(UiState.Empty)
                Logger.error("Couldn't fetch notification preferences for category " + categoryId + " - " + error.message)
            }, {
                Logger.debug("Got notification preferences for category $categoryId")
            })

        disposable.disposeWith(disposables)
    }

    fun togglePreference(isChecked: Boolean, position: Int, channelName: String) {
        // Does nothing until a load has set data; position indexes the filtered list, matching the
        // ListReady list.
        val disposable = data?.let {
            settingsManager.updatePreference(isChecked, it[position], channelName, it)
                .subscribeIoObserveMain()
        }?.subscribeBy({ e ->
            data?.let {
                // Re-emits the unchanged list so the view can redraw the switch in its previous
                // state.
                uiState.onNext(UiState.ListReady(it))
            }
            Logger.exception(e, "Could not toggle pref ${e.message}")
        }, {
            // The returned list replaces the cache, so later positions refer to it.
            data = it
            data?.let {
                uiState.onNext(UiState.ListReady(it))
            }
            Logger.debug("Successfully toggled pref $it")
        })

        disposable?.disposeWith(disposables)
    }
}
