/*
 * Stores the current OfflineSyncState in a MutableLiveData, exposes it through a LiveData
 * reference and logs each update request before deciding whether to post it.
 */
package app.offline2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the offline sync state and lets it be set and observed.
 */
public final class OfflineSyncStateHolder {

    private final MutableLiveData<OfflineSyncState> mutableState = new MutableLiveData();

    /**
     * This is the same object as mutableState, but typed as LiveData, so callers of getState() see
     * no setter methods.
     */
    private final LiveData<OfflineSyncState> state = mutableState;

    public final LiveData<OfflineSyncState> getState() {
        return state;
    }

    public final void updateState(OfflineSyncState offlineSyncState) {
        String stateText = offlineSyncState == null ? null : offlineSyncState.toString();
        timber.log.Timber.i("Setting offline sync state to %s", stateText == null
                ? ""
                : stateText
        );
        // The comparison is by reference: posting the same state object again, such as
        // IdleOfflineSyncState.INSTANCE, is skipped, while null is always posted. postValue
        // applies the value asynchronously, so two quick calls may both pass this check.
        if(state.getValue() != offlineSyncState || offlineSyncState == null) {
            mutableState.postValue(offlineSyncState);
        }
    }

}
