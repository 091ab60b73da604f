/*
 * Outcome of a network call: success, or an error with text.
 */
package com.zennetec.nowchat.ui

sealed class NetworkState {
    object NetworkSuccessState : NetworkState()
    data class NetworkErrorState(val errorText: String) : NetworkState()
}
