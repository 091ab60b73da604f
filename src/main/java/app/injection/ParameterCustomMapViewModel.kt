/*
 * Merges the error streams of the input value repository and the document repository into one
 * MediatorLiveData, where the source that emitted last sets the current error.
 */
package app.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.chart.ParameterDocumentRepository
import app.chart.ParameterScreenViewModel
import com.zennetec.sdk.scripts.ScriptExecutionException

/**
 * The UI rules errors of the parameter screen in one LiveData: those raised while the document
 * loads and those raised by input changes. An error counts as being handled until [clear].
 */
class ParameterCustomMapViewModel(
    inputValueRepository: ParameterScreenViewModel,
    documentRepository: ParameterDocumentRepository
) {
    private val errors = MediatorLiveData<ScriptExecutionException?>().apply {
        addSource(inputValueRepository.errors) { value = it }
        addSource(documentRepository.scriptError) { value = it }
    }

    val errorLiveData: LiveData<ScriptExecutionException?> = errors

    /**
     * Reads the merged value, which a source updates only while errorLiveData has an active
     * observer.
     */
    fun isHandlingError(): Boolean = errors.value != null

    /**
     * This uses setValue, so it must be called on the main thread; a later emission from either
     * source replaces the cleared error again.
     */
    fun clear() {
        errors.value = null
    }
}
