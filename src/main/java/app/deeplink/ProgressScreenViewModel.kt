/*
 * The two live values a progress screen binds to: an error message and whether loading is
 * underway.
 */
package app.deeplink

import androidx.lifecycle.LiveData

/**
 * What a progress screen shows: a spinner while loading, and an error message once one exists.
 */
interface ProgressScreenViewModel {
    val errorMessage: LiveData<String>
    val loadingState: LiveData<Boolean>
}
