/*
 * View model over the SDK outbox that refreshes it, removes failed items, and exposes its pending
 * count and item list as LiveData. It falls back to empty LiveData when no outbox was supplied. It
 * shares its simple name with the SDK type it wraps, which is why the field uses the fully
 * qualified name.
 */
package com.zennetec.mobilesky.ui.offline;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.offline.OfflineActionCoordinator;
import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.SyncStatus;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

public class OutboxViewModel extends ViewModel {
    private com.zennetec.sdk.offline.OutboxViewModel outbox;
    private CompositeDisposable disposables = new CompositeDisposable();

    private OfflineSyncViewModel clearHandler;

    OutboxViewModel(com.zennetec.sdk.offline.OutboxViewModel outbox,
                    OfflineActionCoordinator actionCoordinator,
                    OfflineModeController offlineController,
                    OfflineSyncViewModel clearHandler) {
        this.outbox = outbox;
        this.clearHandler = clearHandler;
    }

    public void refresh() {
        if (outbox != null) {
            outbox.refresh();
        }
    }

    /**
     * Only items in SYNC_ERROR are handled, by removing them from the outbox; items in any other
     * state are returned from without change.
     */
    public void retryItem(OutboxItem item) {
        if (item.getSyncState() != SyncStatus.SYNC_ERROR) {
            return;
        }

        if (outbox != null) {
            outbox.remove(item);
        }
    }

    public LiveData<Integer> getPendingCount() {
        // A new MediatorLiveData with no sources never emits, so observers get no count or items
        // when the outbox is absent.
        return outbox != null ? outbox.getItemCount() : new MediatorLiveData<>();
    }

    public LiveData<List<OutboxItem>> getOutboxItems() {
        return outbox != null ? outbox.getOutboxItems() : new MediatorLiveData<>();
    }

    @Override
    protected void onCleared() {
        // Disposes the shared clear handler as well as this model's own subscriptions.
        super.onCleared();
        clearHandler.dispose();
        disposables.dispose();
    }
}
