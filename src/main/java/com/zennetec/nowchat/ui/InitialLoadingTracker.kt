package com.zennetec.nowchat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.repo.SessionContextDao
import javax.inject.Inject

/**
 * Provides a LiveData for initial loading screen purposes.
 *
 * The initial loading state stays true until the session context first reports both the
 * AMB and the network connection as connected, and is false from then on.
 */
internal class InitialLoadingTracker @Inject constructor(sessionContextDao: SessionContextDao) {
    /**
     * Once this becomes false it never becomes true again, so a later disconnect does not bring
     * back the loading screen.
     */
    private var isInitialLoading = true

    val isInitialLoadingLiveData: LiveData<Boolean> = Transformations.map(sessionContextDao.liveData) {
        if (!isInitialLoading) {
            return@map false
        }

        // A null session context counts as still loading.
        it?.let {
            if (it.ambState == AMBConnectionState.CONNECTED &&
                it.networkConnectionState == NetworkConnectionState.CONNECTED) {
                // reset the initial loading state when the state reaches CONNECTED
                isInitialLoading = false
                // Both the AMB and network states must be CONNECTED at the same time, and one
                // alone is not enough.
                return@map false
            }
        }

        return@map true
    }
}
