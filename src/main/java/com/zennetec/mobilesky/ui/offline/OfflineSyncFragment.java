/*
 * Base for the dialog fragments shown around an offline sync, plus the callback contract their
 * host implements. The view model takes this listener when a sync begins and passes it to the
 * progress dialog it opens.
 */
package com.zennetec.mobilesky.ui.offline;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.dialog.AlertDialogFragment;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.List;

import app.floorlist.EventLiveData;

/** Base dialog fragment used during offline sync. */
public abstract class OfflineSyncFragment extends AlertDialogFragment {

  /**
   * Package-private, so only classes in this package can extend it.
   */
  OfflineSyncFragment() {
    //keep the fragment through rotation, etc.
    setRetainInstance(true);
  }

  public interface OfflineSyncListener {
    void showSyncResult(AppCompatActivity activity, OfflineSyncResult result);
    void showAlerts(AppCompatActivity activity, List<AlertModel> alerts);
    void setSyncing(boolean value);
    void onRetry();
    void onDialogConfirmed();
    void onDismiss();
    void refresh();
    EventLiveData<OfflineSyncResult> getSyncResult();
    void showOfflineDialog(AppCompatActivity activity);
  }
}
