/*
 * Models whether an item is shown expanded or collapsed; only collapsed carries a sync status.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

internal sealed class ViewModelPresentationState {
    class Expanded : ViewModelPresentationState()
    class Collapsed(val syncStatus: SyncStatus) : ViewModelPresentationState() {
        enum class SyncStatus { PENDING, FAILED, COMPLETE }
    }
}
