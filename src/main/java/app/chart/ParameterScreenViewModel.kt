package app.chart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.NoOpCallbacks
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isModified
import com.zennetec.sdk.scripts.ScriptExecutionException
import document.rules.DocumentRulesProcessor
import document.rules.RuleTrigger
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import referencelist.QuebecModelTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Provider

class ParameterScreenViewModel(
    private val parameterDocumentRepository: ParameterDocumentRepository,
    private val uiRulesRepositoryProvider: Provider<DocumentRulesProcessor>,
    private val serviceNow: ServiceNow,
    private val quebecParameterTemplateModelTransformer: QuebecModelTransformer
) {

    private val mutableErrors: MutableLiveData<ScriptExecutionException> = MutableLiveData()
    val errors: LiveData<ScriptExecutionException> = mutableErrors

    private val listener = object : NoOpCallbacks {
        override fun saveCredentials(
            username: String?,
            remember: Boolean,
            host: String?,
            domain: String?,
            token: String?
        ) {
            // On new credentials, pending rule runs are cancelled, so results from the previous
            // session are never posted.
            compositeDisposable.clear()
        }
    }

    init {
        serviceNow.addListener(listener)
    }

    /**
     * Declared after the init block; that is fine because the listener reads it only when
     * saveCredentials is called, after construction.
     */
    private val compositeDisposable = CompositeDisposable()
    val inputValidity = mutableMapOf<String, Boolean>()
    val inputErrors = mutableMapOf<String, String>()


    private fun updateInputValue(
        model: FullDocumentNetworkModel,
        input: Input,
        value: Any?
    ): Boolean {
        val inputName = input.name
        if (inputName == null) {
            Logger.debug("Input name is null")
            return false
        }
        val parameterData = model.getParameterData()
        if (parameterData == null) {
            Logger.debug("ParameterScreenData missing or null")
            return false
        }

        // no update is needed if the value is unchanged
        if (parameterData.inputValues?.get(inputName) == value) {
            return false
        }
        // A new ParameterDataValueMap is built from the old values before the put, rather than
        // editing the map in place; when inputValues is null an empty map is started.
        parameterData.inputValues = (parameterData.inputValues?.let(::ParameterDataValueMap) ?: ParameterDataValueMap())
            .apply { put(inputName, value) }
        model.isModified(true)
        return true
    }

    fun clearDocument(documentKey: DocumentKey) {
        if (mutableErrors.value != null) {
            parameterDocumentRepository.removeDocument(documentKey)
            mutableErrors.value = null
        }
    }

    fun getInputValue(documentKey: DocumentKey, input: Input): Any? {
        return getInputValues(documentKey)[input.name]
    }

    fun getInputValues(documentKey: DocumentKey): Map<String, Any?> {
        val document = parameterDocumentRepository.getDocumentLiveData(documentKey).value
        return document?.getParameterData()?.inputValues ?: mapOf()
    }

    /**
     * True when no validity has been recorded yet, because all on an empty collection is true.
     */
    fun allInputsValid() = inputValidity.values.all { it }

    fun applyInputChange(
        documentKey: DocumentKey,
        input: Input,
        value: Any?,
        inputs: List<Input>?
    ) {
        // The document is read from the repository on every call, so a recursive call for a
        // dependant input sees the values written by earlier calls in the same pass.
        val parameterDocument =
            parameterDocumentRepository.getDocumentLiveData(documentKey).value
        if (parameterDocument == null) {
            // The document may already have been cleared, e.g. after leaving a non-resumable screen
            Logger.info("Updating document that doesn't currently exist. This should only happen if leaving a non-resumable screen")
            return
        }

        // Propagate the change to the inputs that depend on the changed input
        if (inputs != null) {
            val dependantInputs = inputs
                .filter {
                    // An input depends on the changed input when its dependent input id matches the
                    // changed input's id, or its dependent field name matches the changed input's field
                    val dependentInputId = it.attributes?.dependentInputId
                    val dependentFieldName = it.attributes?.dependentFieldName
                    (dependentInputId != null && dependentInputId == input.id)
                            || (dependentFieldName != null && dependentFieldName == input.attributes?.field)
                }

            // Dependants are cleared before the changed input itself is written, so each cleared
            // dependant runs its own OnChange rules first; a chain A to B to C clears C, then B,
            // then writes A.
            dependantInputs.forEach { dependantInput ->
                if (input.type == InputType.CHOICE) {
                    val choiceDependantInputs =
                        dependantInput.choiceLists?.get(value as? String)?.mapNotNull { it?.value }
                    // if the value is not inside any of the choices, set the input value to null
                    if (choiceDependantInputs?.contains(getInputValue(documentKey, dependantInput)) != true) {
                        applyInputChange(documentKey, dependantInput, null, inputs)
                    }
                } else {
                    // for non choice dependant inputs, always set values to null
                    applyInputChange(documentKey, dependantInput, null, inputs)
                }
            }
        }

        // current value, logged below when the change is applied
        val previousValue = getInputValue(documentKey, input)

        // update the document input value
        if (!updateInputValue(parameterDocument, input, value)) {
            // no update is required, because the values match,
            // so the UI rules are not run
            Logger.info("Input ${input.name}, value '$value' unchanged; not updating document")
            return
        }
        Logger.info("Applying ${input.name} from '$previousValue' to '$value' on ${parameterDocument.id}")
        // Declared before assignment so doFinally can remove this same subscription from
        // compositeDisposable once it ends, which keeps the set from growing with each change.
        // The rules may finish on the io thread before the assignment, so it may still be null there.
        var disposable: Disposable? = null
        disposable =
            uiRulesRepositoryProvider.get()
                .processParameterScreenRules(
                    parameterDocument,
                    RuleTrigger.OnChange,
                    input.name
                )
                .defaultIfEmpty(parameterDocument)
                .subscribeOn(Schedulers.io())
                .doFinally {
                    disposable?.let { compositeDisposable.remove(it) }
                }
                .subscribeBy(
                    onError = { scriptExecutionError ->
                        Logger.error(scriptExecutionError, "Error with document sent to UI rules")
                        // processing could not complete, so post the document again
                        parameterDocumentRepository.postDocument(documentKey, parameterDocument)
                        if (scriptExecutionError is ScriptExecutionException) {
                            // Only script failures are exposed through errors; any other error is
                            // just logged. A non-null error is what clearDocument checks before
                            // removing the document.
                            mutableErrors.value = scriptExecutionError
                        }
                    },
                    onSuccess = {
                        Logger.info("Parameter rules run on %s", documentKey.documentId)

                        val model = it.content?.template as? ParameterTemplateModel

                        // Prepare the document before any Quebec transform and before posting it
                        parameterDocumentRepository
                            .transformRankingInputsIfPresent(it)
                            .subscribe().dispose()

                        if (model?.hasQuebecModels == true) {
                            quebecParameterTemplateModelTransformer.transform(it)
                        }

                        parameterDocumentRepository
                            .postDocument(documentKey, it)
                    }
                )
                .addTo(compositeDisposable)
    }

    companion object {
        fun areMandatoryInputsFilled(
            model: FullDocumentNetworkModel?,
            allInputs: List<Input>
        ): Boolean {
            // Collects the keys whose values count as filled: null and blank strings are left out,
            // any other type counts even if empty.
            val parameterDataKeys = model?.getParameterData()?.inputValues?.map { parameterKey ->
                // Verify that the value is not null or blank
                when (val value = parameterKey.value) {
                    null -> null
                    is String -> {
                        if (value.isBlank()) {
                            null
                        } else {
                            parameterKey.key
                        }
                    }
                    else -> parameterKey.key
                }
            }?.filterNotNull() ?: listOf()

            // Hidden inputs never block completion, even if marked mandatory.
            val mandatoryInputs = allInputs.filter { it.mandatory && !it.hidden }
            // If there are no mandatory inputs, then they are considered filled
            if (mandatoryInputs.isEmpty()) {
                return true
            }
            return mandatoryInputs.all { mandatoryInput ->
                val mandatoryInputName = mandatoryInput.name ?: return@all false
                when (mandatoryInput.type) {
                    // Attachments are stored apart from inputValues, so they need at least one
                    // entry in the attachments map under the input's name.
                    InputType.ATTACHMENT -> {
                        // model may be null here
                        model?.getParameterData()?.attachments?.get(mandatoryInputName)
                            ?.isNotEmpty() == true
                    }
                    else -> {
                        parameterDataKeys.any {
                            // Names are matched without regard to case, so a key "Region"
                            // satisfies an input named "region".
                            it.equals(mandatoryInputName, ignoreCase = true)
                        }
                    }
                }
            }
        }
    }
}
