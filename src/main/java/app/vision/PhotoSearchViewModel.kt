package app.vision

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zennetec.sdk.analytics.AnalyticsTracker2

import javax.inject.Provider

class PhotoSearchViewModel(appseeAnalyticsTrackerProvider: Provider<AnalyticsTracker2>): ViewModel() {

  init {
    // The start event is tracked once, when the view model is created, not on each screen
    // recreation.
    appseeAnalyticsTrackerProvider.get().trackEvent(AnalyticsTracker2.EventName.PHOTO_SEARCH_START.eventName)
  }

  // accessible LiveData that is collected outside component
  private val _searchActive: MutableLiveData<Boolean> = MutableLiveData(false)
  /**
   * Read-only view, so only setSearchActive can change the state.
   */
  val searchActive: LiveData<Boolean> get() = _searchActive

  /**
   * This sets the value directly, so it must be called on the main thread.
   */
  fun setSearchActive(value: Boolean) {
    // Use the private value to update the state
    _searchActive.value = value
  }
}
