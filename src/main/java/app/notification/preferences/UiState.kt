/*
 * States the preferences screen renders: loading, nothing to show, or a list.
 */
package app.notification.preferences

import com.zennetec.sdk.rest.responces.Preference

sealed class UiState {
    object Loading : UiState()
    object Empty : UiState()
    data class ListReady(val list: List<Preference>) : UiState()
}
