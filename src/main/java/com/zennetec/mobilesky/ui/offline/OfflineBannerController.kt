/*
 * Merges the offline flag and, when monitored, the impersonation flag into one (offline,
 * impersonating) pair and renders it on an attached BannerMessageView. Each source change posts a
 * pair that combines its new value with the other flag's current value, and repeated pairs are
 * dropped before rendering. Offline wins over impersonation; if neither holds, no banner is shown.
 * Nothing renders until attachBanner runs, and detachBanner ends the forever-observation.
 */
package com.zennetec.mobilesky.ui.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.sdk.properties.UserRepository
import impersonation2.ImpersonationManager

class OfflineBannerController(val tracker: com.zennetec.mobilesky.OfflineModeController,
                              private val networkMonitor: ImpersonationManager?,
                              private val userRepository: com.zennetec.sdk.properties.UserRepository,
                              private val monitorNetwork: Boolean) {
    // Pairs of (offline, impersonating) that decide which banner is shown
    private val bannerStateLiveData = MediatorLiveData<Pair<Boolean, Boolean>>()
    private val stateObserver = androidx.lifecycle.Observer<Pair<Boolean, Boolean>> { pair: Pair<Boolean, Boolean> -> onPairChanged(pair) }
    private var bannerView: BannerMessageView? = null
    private var distinctBannerState: LiveData<Pair<Boolean, Boolean>>? = null

    private fun onNetworkChanged(isImpersonating: Boolean) {
        // postValue delivers later on the main thread, so several quick changes may render only
        // the last pair.
        bannerStateLiveData.postValue(Pair(tracker.isOfflineValue, isImpersonating))
    }

    private fun onTrackerChanged(isOffline: Boolean) {
        bannerStateLiveData.postValue(Pair(isOffline, isImpersonating()))
    }

    /**
     * False when monitoring is off or no value is known yet.
     */
    private fun isImpersonating(): Boolean {
        return monitorNetwork && networkMonitor?.isImpersonatingLiveData?.value ?: false
    }

    private fun onPairChanged(pair: Pair<Boolean, Boolean>) {
        updateBanner(pair.first, pair.second)
    }

    private fun updateBanner(isOffline: Boolean, isImpersonating: Boolean) {
        if (isOffline) {
            // Offline overrides Impersonation
            bannerView?.updateBanner(BannerState.OfflineBanner)
        } else if (isImpersonating) {
            val currentUser = userRepository.getUserModel()
            // A null display name still shows the user banner, with an empty name.
            val userName = currentUser.displayName ?: ""
            bannerView?.updateBanner(BannerState.UserBanner(userName))
        } else {
            bannerView?.updateBanner(BannerState.NoBanner)
        }
    }

    fun attachBanner(bannerMessageView: BannerMessageView) {
        bannerView = bannerMessageView
        // The mediator observes its sources only while this forever-observer keeps it active, so
        // no pairs flow before attach. The observer stays registered until detachBanner.
        distinctBannerState = androidx.lifecycle.Transformations.distinctUntilChanged(bannerStateLiveData).also { it.observeForever(stateObserver) }
        // Show the current state right away
        updateBanner(tracker.isOfflineValue, isImpersonating())
    }

    fun detachBanner() {
        distinctBannerState?.removeObserver(stateObserver)
        distinctBannerState = null
        bannerView = null
    }

    sealed class BannerState(private val showsBanner: Boolean) {
        object NoBanner : BannerState(false)
        object OfflineBanner : BannerState(true)
        /**
         * UserBanner is the only state carrying data: the name to display.
         */
        class UserBanner(val userDisplayName: String) : BannerState(true)
    }

    init {
        // Without a monitor, or with monitoring off, impersonation never feeds the pair and
        // isImpersonating reads false.
        if (networkMonitor != null && monitorNetwork) {
            bannerStateLiveData.addSource(networkMonitor.isImpersonatingLiveData) { isImpersonating -> onNetworkChanged(isImpersonating) }
        }
        bannerStateLiveData.addSource(tracker.offlineState) { isOffline: Boolean -> onTrackerChanged(isOffline) }
    }
}
