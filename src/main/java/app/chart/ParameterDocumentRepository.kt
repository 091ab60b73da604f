/*
 * Produces parameter documents through an RxJava pipeline and caches them as LiveData per
 * DocumentKey. A document comes from the embedded copy in the current ParameterDocumentProperties,
 * from a prefetched or network-fetched document for its redirection, or from a preloaded JSON
 * object matched by parameter data id. It then passes in order through input defaults, a location
 * permission request, variable values, on-load UI rules, ranking conversion and the Quebec model
 * transformation. The properties must be set before fetching, since building reads them. Cached
 * LiveData is cleared on every credential save, and script errors raised by UI rules surface
 * through scriptError.
 */
package app.chart

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.injection.ParameterPerformanceTracker
import app.main.NoOpCallbacks
import app.support.Clock
import app.screen.LocationHelper
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.VariableType
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.scripts.ScriptExecutionException
import referencelist.ParameterLocationPermissionHelper
import referencelist.QuebecModelTransformer
import document.rules.DocumentRulesProcessor
import document.rules.RuleTrigger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider
import timber.log.Timber
import java.util.Date

/**
 * Builds parameter documents and keeps them per document key.
 * Persisted parameter data is merged with the parameter document, then the input values, variable values and UI rules are processed.
 */
class ParameterDocumentRepository internal constructor(
  private val uiRulesRepositoryProvider: Provider<DocumentRulesProcessor>,
  private val serviceNow: ServiceNow,
  private val currentTimeProvider: Clock,
  private val locationUtils: LocationHelper,
  private val parameterDocumentLocationPermissionHelper: ParameterLocationPermissionHelper,
  private val fullDocumentNetworkModelJsonDeserializer: FullDocumentNetworkModelJsonDeserializer,
  private val parameterPerformanceTracker: ParameterPerformanceTracker,
  private val quebecParameterTemplateModelTransformer: QuebecModelTransformer,
  private val offlineModeTracker: OfflineModeController
) {

  /**
   * Registered with the client in init, so every credential save clears the per-key LiveData and
   * the location helper. Prefetched documents, preloaded JSON and document properties survive this
   * reset.
   */
  private val serviceNowListener = object : NoOpCallbacks {
    override fun saveCredentials(instanceId: String?, offlineMode: Boolean, userName: String?, password: String?, oAuthToken: String?) {
      // Reset any cached documents
      reset()
    }
  }

  /**
   * Written only by handleUiRulesError when a ScriptExecutionException occurs, and cleared again
   * by discardDocument.
   */
  private var scriptErrorLiveData = MutableLiveData<ScriptExecutionException>()
  val scriptError: LiveData<ScriptExecutionException> = scriptErrorLiveData

  /**
   * One LiveData per key, created lazily; its current value is what isResumableAndModified
   * inspects when deciding whether a document may be rebuilt or dropped.
   */
  private val documentLiveDataByKey: MutableMap<DocumentKey, MutableLiveData<FullDocumentNetworkModel>> = mutableMapOf()

  /**
   * Shared by every key: whichever properties were set last decide the source that
   * buildParameterDocument uses for all later fetches.
   */
  private var documentProperties: ParameterDocumentProperties? = null

  // Storage of json documents to deserialize when building parameter documents
  private val preloadedJsonDocuments: MutableMap<String, JsonObject> = mutableMapOf()
  /**
   * Filled by prefetchDocuments and looked up by Redirection, so hits depend on Redirection
   * equality; nothing here ever removes an entry.
   */
  private val _prefetchedDocuments = mutableMapOf<Redirection, FullDocumentNetworkModel>()

  init {
    serviceNow.addListener(serviceNowListener)
  }

  /**
   * fromCallable defers the in-place mutation to subscription time on the chain's scheduler, and
   * turns any thrown exception into an error of the Single.
   */
  private fun populateInitialVariableValues(model: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
    return Single.fromCallable {
      populateVariableValues(model, this)
    }
  }

  /**
   * Each call takes a fresh processor from the provider. The rules return a Maybe, so
   * defaultIfEmpty turns an empty result into the unchanged model. Errors never fail the pipeline;
   * they resume with the original model. A null processor lets the model pass through untouched.
   */
  private fun processWithUiRules(model: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
    return uiRulesRepositoryProvider.get()?.processParameterScreenRules(model, RuleTrigger.OnLoad, null)
        ?.doOnSuccess {
          logUiRulesProcessed(model)
        }
        ?.onErrorResumeNext {
          handleUiRulesError(model, this, it)
        }
        ?.defaultIfEmpty(model)
      ?: Single.just(model)
  }

  private fun transformAndPopulateDefaultInputValues(model: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
    return Single.fromCallable {
      populateDefaultInputValues(model, this)
    }
  }

  private fun transformQuebecModelsToRomeOrLaterModelsIfNecessary(model: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> = Single.fromCallable {
    transformQuebecModels(model, this)
  }

  /**
   * Sources are tried in priority order: embedded document, prefetched document for the
   * redirection, network fetch of the redirection, then preloaded JSON keyed by the data id. Only
   * the JSON branch attaches the given ParameterData. The other branches ignore it. With no
   * properties and no matching JSON, including a null data argument, the Single fails with "Unable
   * to get the document".
   */
  @VisibleForTesting
  internal fun buildParameterDocument(data: ParameterData?): Single<FullDocumentNetworkModel> {

    // Return the embedded document if available
    val embeddedDoc = documentProperties?.embeddedParameterDocument
    if (embeddedDoc != null) {
      return Single.just(embeddedDoc)
    }

    val redirection = documentProperties?.parameterDocumentRedirection
    return when {
      redirection != null -> {
        val prefetchedDoc = getPrefetchedDocuments()[redirection]
        if (prefetchedDoc != null) {
          Single.just(prefetchedDoc)
        } else {
          fetchRedirectedDocument(redirection)
        }
      }
      else -> {
        // Otherwise deserialize the preloaded json document of the parameter data and attach the parameter data to it
        val jsonDoc = preloadedJsonDocuments[data?.id] ?: return Single.error(Throwable("Unable to get the document"))
        // A deserializer result of null fails with the same message as a missing JSON entry.
        val document = fullDocumentNetworkModelJsonDeserializer.deserialize(jsonDoc) ?: return Single.error(Throwable("Unable to get the document"))
        // The data is attached only when the template is a ParameterTemplateModel. Otherwise the
        // document is returned bare, and later steps find no parameter data to fill.
        data?.let { (document.content?.template as? ParameterTemplateModel)?.parameterData = it }
        Single.just(document)
      }
    }
  }

  /**
   * Normalizes a persisted value for its input type. For boolean inputs a string goes through
   * String.toBoolean, so "TRUE" gives true and "yes" gives false. For multi-select reference
   * inputs a ReferenceListSelection becomes its multi-select list. Every other combination is
   * returned as is.
   */
  private fun transformInputValue(input: Input, value: Any?): Any? = when (input.type) {
    InputType.BOOLEAN -> {
      when (value) {
        is String -> value.toBoolean()
        else -> value
      }
    }
    InputType.REFERENCE -> {
      if (input.attributes?.multiSelect == true && value is ReferenceListSelection)
        value.asMultiSelectList()
      else
        value
    }
    InputType.NUMBER,
    InputType.STRING,
    InputType.DATE_TIME,
    InputType.CHOICE,
    InputType.RANKING,
    InputType.ATTACHMENT,
    InputType.SIGNATURE,
    InputType.CUSTOM_MAP -> value
    else -> value
  }

  @VisibleForTesting
  internal fun transformRankingInputsIfPresent(model: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
    return Single.fromCallable {
      transformRankingInputs(model)
    }
  }

  /**
   * postValue hands the value to the main thread; if several posts happen before delivery,
   * observers see only the last.
   */
  fun postDocument(documentKey: DocumentKey, fullDocumentNetworkModel: FullDocumentNetworkModel) {
    getOrCreateDocumentLiveData(documentKey).postValue(fullDocumentNetworkModel)
  }

  /**
   * Only JSON objects are kept, while arrays, primitives and JSON nulls are skipped. A repeated id
   * replaces the earlier object, and a null map does nothing.
   */
  fun addPreloadedJsonDocuments(jsonDocuments: Map<String, JsonElement>?) {
    jsonDocuments?.forEach { (id, json) -> if (json.isJsonObject) preloadedJsonDocuments[id] = json.asJsonObject }
  }

  fun reset() {
    documentLiveDataByKey.clear()
    parameterDocumentLocationPermissionHelper.clear()
  }

  fun removeDocument(documentKey: DocumentKey) {
    documentLiveDataByKey.remove(documentKey)
  }

  /**
   * A resumable, modified document stays cached so it can be resumed, and the location helper is
   * cleared in every case. A pending script error overrides that rule. For example, with resume
   * true and modified, the document is kept when there is no script error. With a script error it
   * is removed and the error cleared, so the next fetch rebuilds it.
   */
  fun discardDocument(documentKey: DocumentKey) {
    if (!isResumableAndModified(documentKey)) {
      removeDocument(documentKey)
    }

    parameterDocumentLocationPermissionHelper.clear()

    if (scriptError.value != null) {
      removeDocument(documentKey)
      scriptErrorLiveData.value = null
    }
  }

  /**
   * defer rebuilds the flow for each subscription, so tracking starts and properties are read at
   * subscribe time. The result goes only to the caller and is not stored in the key's LiveData.
   */
  fun fetchParameterDocument(documentKey: DocumentKey, parameterData: ParameterData?): Single<FullDocumentNetworkModel> =
      Single.defer { fetchDocumentFlow(documentKey, parameterData) }

  /**
   * Unlike fetchParameterDocument, this skips building when the cached document is resumable and
   * modified, and otherwise stores the result in the key's LiveData.
   */
  fun fetchParameterDocumentCompletable(documentKey: DocumentKey, parameterData: ParameterData?): Completable =
      Completable.defer { fetchDocumentMaybeFlow(documentKey, parameterData) }

  fun getDocumentLiveData(documentKey: DocumentKey): LiveData<FullDocumentNetworkModel> = getOrCreateDocumentLiveData(documentKey)

  private fun getOrCreateDocumentLiveData(documentKey: DocumentKey): MutableLiveData<FullDocumentNetworkModel> {
    val documentLiveData = documentLiveDataByKey[documentKey]
    if (documentLiveData != null) return documentLiveData
    val newDocumentLiveData = MutableLiveData<FullDocumentNetworkModel>()
    documentLiveDataByKey[documentKey] = newDocumentLiveData
    return newDocumentLiveData
  }

  /**
   * Accepts null, which clears the properties so the next build can only use preloaded JSON.
   */
  fun setParameterDocumentProperties(summary: ParameterDocumentProperties?) {
    documentProperties = summary
  }

  /**
   * Unlike setParameterDocumentProperties, a null argument leaves the current properties in place.
   */
  fun updateParameterDocumentProperties(properties: ParameterDocumentProperties?) {
    if (properties == null) {
      return
    }

    documentProperties = properties
  }

  /**
   * Redirects and documents are paired by position. A null list or differing sizes cause the whole
   * call to be ignored. Documents without an id are skipped, and a repeated redirect replaces its
   * earlier entry. For example, redirects [a, b] with documents [d1 with id "1", d2 without id]
   * store only a -> d1.
   */
  fun prefetchDocuments(redirects: List<Redirection>?, docResultList: List<FullDocumentNetworkModel>?) {
    if (redirects != null && docResultList != null && redirects.size == docResultList.size) {
      for ((index, redirect) in redirects.withIndex()) {
        val docId = docResultList[index]?.id

        if (null != docId) {
          _prefetchedDocuments[redirect] = docResultList[index]
        }
      }
    }
  }

  private fun fetchRedirectedDocument(redirect: Redirection): Single<FullDocumentNetworkModel> {
    // When the client has no REST API client, this fails at once without a network call. Otherwise
    // it searches by the destination's document id and the redirect's request context.
    val client = serviceNow.nowApiClient ?: return Single.error(Throwable("Unable to get rest client"))
    return client.getDocumentFromSearch(redirect.destination?.documentId, null, redirect.requestContext)
  }

  /**
   * Builds a success callback bound to one key, which fetchDocumentMaybeFlow uses to publish its
   * result.
   */
  private fun storeDocument(documentKey: DocumentKey): (FullDocumentNetworkModel) -> Unit = {
    getOrCreateDocumentLiveData(documentKey).postValue(it)
  }

  /**
   * subscribeOn(io) runs the build, including any network fetch, and the fromCallable steps after
   * it on the IO scheduler. The order matters: UI rules see the input defaults and variable values
   * already filled in, and the ranking step converts whatever ranking values remain after the
   * rules, before the Quebec transformation.
   */
  private fun fetchDocumentFlow(documentKey: DocumentKey, parameterData: ParameterData?): Single<FullDocumentNetworkModel> {
    // Start tracking the parameter screen load
    parameterPerformanceTracker.startTrackingFetchParameterScreenContent(documentKey.documentId)

    return buildParameterDocument(parameterData)
        .subscribeOn(Schedulers.io())
        .flatMap {
          transformAndPopulateDefaultInputValues(it)
        }
        .flatMap(parameterDocumentLocationPermissionHelper::requestLocationPermissionIfNeeded)
        .flatMap {
          populateInitialVariableValues(it)
        }
        .flatMap {
          processWithUiRules(it)
        }
        .flatMap {
          transformRankingInputsIfPresent(it)
        }
        .flatMap {
          transformQuebecModelsToRomeOrLaterModelsIfNecessary(it)
        }
  }

  private fun fetchDocumentMaybeFlow(
    documentKey: DocumentKey,
    parameterData: ParameterData?
  ): Completable {
    // Start tracking the parameter screen load
    parameterPerformanceTracker.startTrackingFetchParameterScreenContent(documentKey.documentId)

    // A resumable, modified cached document is left as is so its edits survive. Tracking has still
    // been started in that case.
    return if (isResumableAndModified(documentKey)) {
      Completable.complete()
    } else {
      buildParameterDocument(parameterData)
          .subscribeOn(Schedulers.io())
          .flatMap {
            transformAndPopulateDefaultInputValues(it)
          }
          .flatMap(parameterDocumentLocationPermissionHelper::requestLocationPermissionIfNeeded)
          .flatMap {
            populateInitialVariableValues(it)
          }
          .flatMap {
            processWithUiRules(it)
          }
          .flatMap {
            transformRankingInputsIfPresent(it)
          }
          .flatMap {
            transformQuebecModelsToRomeOrLaterModelsIfNecessary(it)
          }.doOnSuccess(storeDocument(documentKey)).ignoreElement()
    }
  }

  /**
   * Exposes the mutable backing map through a read-only type, without copying it.
   */
  fun getPrefetchedDocuments(): Map<Redirection, FullDocumentNetworkModel> = _prefetchedDocuments

  fun getParameterDocumentProperties(): ParameterDocumentProperties? {
    return documentProperties
  }

  /**
   * True only when the cached value's template is a ParameterTemplateModel with resume equal to
   * true and isModified set. A missing key, a missing value or another template type gives false.
   */
  fun isResumableAndModified(documentKey: DocumentKey): Boolean =
      (documentLiveDataByKey[documentKey]?.value?.template as? ParameterTemplateModel)
          ?.run {
            resume == true && isModified
          } ?: false

  companion object {

    private fun logUiRulesProcessed(fullDocumentNetworkModel: FullDocumentNetworkModel) {
      Timber.i("UI Rules processed %s", fullDocumentNetworkModel.id)
    }

    /**
     * Every rule error is swallowed by resuming with the unprocessed model. Only a
     * ScriptExecutionException is published through scriptError.
     */
    private fun handleUiRulesError(
      fullDocumentNetworkModel: FullDocumentNetworkModel,
      repository: ParameterDocumentRepository,
      error: Throwable
    ): Maybe<FullDocumentNetworkModel> {
      if (error is ScriptExecutionException) {
        repository.scriptErrorLiveData.value = error
      }

      return Maybe.just(fullDocumentNetworkModel)
    }

    /**
     * Use the parameter variables to populate the variable values of the template.
     */
    @VisibleForTesting
    internal fun populateVariableValues(fullDocumentNetworkModel: FullDocumentNetworkModel, repository: ParameterDocumentRepository): FullDocumentNetworkModel {
      val variables = ((fullDocumentNetworkModel.content?.template) as? ParameterTemplateModel)?.variables
      // Without a parameter template or variables, the model is returned unchanged.
      variables ?: return fullDocumentNetworkModel

      // Initialize values object by combining defaults with values from the persisted parameter data
      val variableValues = fullDocumentNetworkModel.getParameterData()?.variableValues?.let { persistedDefaults ->
        ParameterDataValueMap(persistedDefaults)
      } ?: ParameterDataValueMap()

      // Persisted values are copied first, and each named variable of a handled type then
      // overwrites its entry. A constant takes its attribute value, or is skipped when that value
      // is null, keeping the persisted one. A date takes the clock's current time, GPS takes the
      // last location or null, and offline mode takes the controller's flag. Unnamed variables and
      // other types keep their persisted values.
      variables.filterNotNull().forEach {
        val variableName = it.name ?: return@forEach

        when (it.type) {
          VariableType.CONSTANT -> variableValues[variableName] = it.attributes?.value ?: return@forEach
          VariableType.DATE -> variableValues[variableName] = Date(repository.currentTimeProvider.now())
          VariableType.GPS -> {
            val currentLocation = repository.locationUtils.getLastLocation()
            variableValues[variableName] = currentLocation?.run {
              // Longitude is passed first and latitude second, each in its toString form.
              com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Location(
                this.longitude.toString(),
                this.latitude.toString()
              )
            }
          }
          VariableType.OFFLINE_MODE -> variableValues[variableName] = repository.offlineModeTracker.isOfflineValue()
          else -> return@forEach
        }
      }

      // Written back only when the document has parameter data; otherwise the computed map is
      // dropped.
      fullDocumentNetworkModel.getParameterData()?.variableValues = variableValues
      return fullDocumentNetworkModel
    }

    /**
     * Use the parameter inputs to populate defaults.
     *
     * Does not overwrite existing input values.
     */
    @VisibleForTesting
    internal fun populateDefaultInputValues(fullDocumentNetworkModel: FullDocumentNetworkModel, repository: ParameterDocumentRepository): FullDocumentNetworkModel {
      // Initialize values object by combining defaults with values from the persisted parameter data
      val inputValues = fullDocumentNetworkModel.getParameterData()?.inputValues?.let { persistedDefaults ->
        ParameterDataValueMap(persistedDefaults)
      } ?: ParameterDataValueMap()

      ((fullDocumentNetworkModel.content?.template) as? ParameterTemplateModel)?.allInputs?.forEach {
        val inputName = it.name ?: return@forEach

        // If we don't have a value yet, use an appropriate default based on the type
        if (inputValues.containsKey(inputName)) {
          // A persisted entry is kept but normalized. Because the check uses containsKey, an
          // explicit null entry is normalized rather than replaced by a default.
          inputValues[inputName] = repository.transformInputValue(it, inputValues[inputName])
        } else {
          // Missing entries get a type default: false for boolean, an empty string for the
          // text-like types, the ordered choices for ranking, and null for any other type.
          inputValues[inputName?: return@forEach] = when (it.type) {
            InputType.BOOLEAN -> false
            InputType.NUMBER,
            InputType.STRING,
            InputType.DATE_TIME,
            InputType.CHOICE,
            InputType.REFERENCE,
            InputType.ATTACHMENT,
            InputType.SIGNATURE,
            InputType.CUSTOM_MAP -> ""
            // The ranking step later keeps this default only if every item is a Choice or a
            // LinkedTreeMap.
            InputType.RANKING -> it.orderedChoices // Default order for ranked lists
            else -> null
          }
        }
      }

      // As with variable values, the map is written back only when parameter data exists.
      fullDocumentNetworkModel.getParameterData()?.inputValues = inputValues
      return fullDocumentNetworkModel
    }

    /**
     * Converts the values of ranking inputs into lists of [Choice] objects.
     */
    @VisibleForTesting
    internal fun transformRankingInputs(fullDocumentNetworkModel: FullDocumentNetworkModel): FullDocumentNetworkModel {
      // Initialize values object by combining defaults with values from the persisted parameter data
      val inputValues = fullDocumentNetworkModel.getParameterData()?.inputValues?.let { persistedDefaults ->
        ParameterDataValueMap(persistedDefaults)
      } ?: ParameterDataValueMap()

      // This function ensures that, instead of a list of LinkedTreeMap, a list of "Choice" objects is loaded into the
      // input values map:
      //    1. The list of inputValues[inputName] is already a list of "Choice" objects. The "Choice" objects are retained.
      //    2. The list of inputValues[inputName] is a list of LinkedTreeMap. In this case, each item will be converted into "Choice" objects.
      //    Any other list is replaced by an empty list.
      ((fullDocumentNetworkModel.content?.template) as? ParameterTemplateModel)?.allInputs?.forEach {
        val inputName = it.name ?: return@forEach
        // Only ranking inputs that already have an entry are touched. After
        // populateDefaultInputValues has run with parameter data present, every named ranking
        // input has one.
        if (inputValues.containsKey(inputName) && it.type == InputType.RANKING) {
          // A non-list value, including null, becomes an empty list. Both filtered lists then have
          // size 0, so the first branch stores an empty list.
          val inputValue = inputValues[inputName] as? List<*> ?: emptyList<Any?>()
          // Case: list of "Choice" objects
          val validChoicesList = inputValue.filterIsInstance<Choice>()

          // Case: list of LinkedTreeMap
          val linkedTreeMapList = inputValue.filterIsInstance<LinkedTreeMap<*, *>>()

          // The counts must match the whole list. For example, a list with one Choice and one
          // LinkedTreeMap matches neither branch and becomes empty, while a list of two Choice
          // objects is kept.
          inputValues[inputName] = when {
            validChoicesList.size == inputValue.size -> validChoicesList
            linkedTreeMapList.size == inputValue.size -> linkedTreeMapList.map { choiceJsonElement ->
              val jsonObject = ParameterData.gson.toJsonTree(choiceJsonElement).asJsonObject
              ParameterData.gson.fromJson(jsonObject.toString(), Choice::class.java)
            }
            else -> emptyList()
          }
        }
      }

      fullDocumentNetworkModel.getParameterData()?.inputValues = inputValues
      return fullDocumentNetworkModel
    }

    /**
     * Transforms the document with the Quebec model transformer when its parameter template has Quebec models.
     */
    private fun transformQuebecModels(
      fullDocumentNetworkModel: FullDocumentNetworkModel,
      repository: ParameterDocumentRepository
    ): FullDocumentNetworkModel {
      val parameterTemplateModel = fullDocumentNetworkModel.content?.template as? ParameterTemplateModel
      // Only a hasQuebecModels value of true sends the document to the transformer; null or false
      // returns the same model.
      return if (parameterTemplateModel?.hasQuebecModels == true) {
        repository.quebecParameterTemplateModelTransformer.transform(fullDocumentNetworkModel)
      } else {
        fullDocumentNetworkModel
      }
    }
  }
}
