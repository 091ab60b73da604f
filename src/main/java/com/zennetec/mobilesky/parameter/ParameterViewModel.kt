package com.zennetec.mobilesky.parameter

import android.app.Application
import android.content.res.Resources

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.PagedList

import app.chart.LivePagedListFactory
import app.chart.ParameterAttachmentManager
import app.chart.ParameterDocumentRepository
import app.chart.ParameterScreenViewModel
import app.chart.ReferenceListItem

import app.injection.AllFilter
import app.injection.NoOpFilter
import app.injection.ParamDisplayMode
import app.injection.ParamErrorState
import app.injection.ParameterCustomMapViewModel
import app.injection.ParameterPerformanceTracker

import app.api.SdkEventListener

import com.google.gson.Gson
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.parameter.ParameterFragmentType.PARAMETER_ATTACHMENT_MODAL_FRAGMENT
import com.zennetec.mobilesky.parameter.ParameterFragmentType.PARAMETER_CHOICE_MODAL_FRAGMENT
import com.zennetec.mobilesky.parameter.ParameterFragmentType.PARAMETER_CUSTOM_MAP_MODAL_FRAGMENT
import com.zennetec.mobilesky.parameter.ParameterFragmentType.PARAMETER_RANKING_MODAL_FRAGMENT
import com.zennetec.mobilesky.parameter.ParameterFragmentType.PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT
import com.zennetec.mobilesky.parameter.ParameterFragmentType.PARAMETER_STRING_MODAL_FRAGMENT
import com.zennetec.mobilesky.parameter.ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.mobilesky.utils.DocumentKeyFactory
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.offline.OutboxViewModel
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType.ATTACHMENT
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType.CHOICE
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType.CUSTOM_MAP
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType.NUMBER
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType.REFERENCE
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UploadAttachmentContext
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.rest.UploadAttachmentResponse
import com.zennetec.sdk.rest.serializers.UTCDateTypeAdapter

import io.reactivex.rxjava3.kotlin.subscribeBy

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.UUID

import javax.inject.Provider

import app.floorlist.EventLiveData
import referencelist.ParameterLocationPermissionHelper
import logging.Logger
import app.outbox.OfflineWriteBackActionEntity
import prompt.SyncHandler

class ParameterViewModel(
    application: Application,
    private val parameterReferenceListRepository: LivePagedListFactory,
    private val parameterDocumentRepository: ParameterDocumentRepository,
    private val parameterDocumentInputValueRepository: ParameterScreenViewModel,
    private val parameterDocumentAttachmentRepository: ParameterAttachmentManager,
    private val documentKeyBuilder: DocumentKeyFactory,
    private val calendarProvider: Provider<Calendar>,
    private val parameterDocumentLocationPermissionHelper: ParameterLocationPermissionHelper,
    private val uiRulesErrorHandlerLiveDataWrapper: ParameterCustomMapViewModel,
    private val resources: Resources,
    private val parameterPerformanceTracker: ParameterPerformanceTracker,
    private val apiVersionProvider: Provider<ApiVersion>,
    appseeAnalyticsTrackerProvider: Provider<AnalyticsTracker2>,
    private val outboxItemRepository: Provider<OutboxViewModel>,
    private val gson: Gson,
    private val offlineModeTracker: OfflineModeController
) : AttachmentViewModel(application) {

    init {
        appseeAnalyticsTrackerProvider.get()?.trackEvent(AnalyticsTracker2.EventName.PARAMETER_SCREEN_OPENED.eventName)
    }

    enum class ModalType { ALL, SELECTED }

    private var apiMode = 1
    private var pendingInput: Input? = null
    private var selectedInputId: String? = null
    private var multiSelect: Boolean = false
    private var inputs: List<Input>? = null
    private var pageId: String? = null
    private var attachItemName: String? = null
    private var customMapResult: Pair<Input, List<CustomMapTemplateItem>>? = null
    var searchText = ""
    private var refreshing = false
    private val dateInputs = mutableMapOf<String, Calendar>()

    private val screenState = MutableLiveData(PARAMETER_TEMPLATE_FRAGMENT)
    val screenStateLive: LiveData<ParameterFragmentType> = screenState

    private val labelOverrides = mutableMapOf<String, String>()

    private val navigateBack = EventLiveData<Boolean?>()
    val navigateBackLive: LiveData<Boolean?> = navigateBack

    private val attachmentsData = MediatorLiveData<Map<String, List<AttachedFile>>>()
    val attachmentsDataLive: LiveData<Map<String, List<AttachedFile>>> = attachmentsData

    private val parameterTemplateData = MediatorLiveData<ParameterTemplateModel?>()
    val parameterTemplateLive: LiveData<ParameterTemplateModel?> = parameterTemplateData

    private val resultState = MutableLiveData<ParamDisplayMode>(AllFilter.INSTANCE)
    val resultStateLive: LiveData<ParamDisplayMode> = resultState

    private lateinit var actionManager: ActionManager

    private val uploadMessage = MediatorLiveData<String?>()
    val uploadMessageLive: LiveData<String?> = uploadMessage
    private val submitEnabled = MediatorLiveData<Boolean?>()
    val submitEnabledLive: LiveData<Boolean?> = submitEnabled
    private val validForSubmit = MediatorLiveData<Boolean?>()
    val validForSubmitLive: LiveData<Boolean?> = validForSubmit

    private val focusedPageId = MutableLiveData<String?>()
    val focusedPageIdLive: LiveData<String?> = focusedPageId

    private val reloadRequest = EventLiveData<Boolean?>()
    val reloadRequestLive: LiveData<Boolean?> = reloadRequest

    private val focusedInput = MutableLiveData<Input?>()
    val focusedInputLive: LiveData<Input?> = focusedInput

    private val loadingVisible = MutableLiveData(false)
    val loadingVisibleLive: LiveData<Boolean> = loadingVisible

    private val errorMessage = EventLiveData<String?>()
    val errorMessageLive: LiveData<String?> = errorMessage

    private val focusLocationSettingsLive = parameterDocumentLocationPermissionHelper.locationSettingsEvents

    val uiRulesLoadErrorLive: LiveData<Boolean> =
        Transformations.map(parameterDocumentRepository.scriptError) { it != null }

    val uiRulesErrorLive = uiRulesErrorHandlerLiveDataWrapper.errorLiveData

    /** Key of the document this screen was initialized with */
    private var documentKey: DocumentKey? = null
    private var redirection: Redirection? = null
    private var requestContext: String? = null

    /** Tracks the current page selected to allow us to do visibility checks */
    private val selectedPage = MutableLiveData<Page?>()

    /** Tracks events to allow us to trigger UI updates from other changes */
    private val reloadTrigger = MutableLiveData<Void?>()

    // Staged values of inputs on the screen, keyed by input name.
    private val attributeValues = mutableMapOf<String, Any?>()

    /**
     * Map of the selection mode on fields that open a modal to select from many options.
     */
    private val selectionModes = mutableMapOf<String, ModalType>()

    /**
     * Map of reference list input IDs to their data.
     */
    private val referenceListData = mutableMapOf<String, LiveData<PagedList<ReferenceListItem>>?>()

    /**
     * Map of reference list input IDs to their observers.
     */
    private val referenceListObservers = mutableMapOf<String, Observer<PagedList<ReferenceListItem>>>()

    /**
     * Map of reference list input IDs to their error observers.
     */
    private val errorObservers = mutableMapOf<String, Observer<Throwable>>()

    /**
     * Validity of inputs, keyed by input name.
     */
    private val validityMap = parameterDocumentInputValueRepository.inputValidity
    private val inputStrings = parameterDocumentInputValueRepository.inputErrors

    /**
     * Clears or refreshes reference inputs that depend on the changed input.
     */
    private fun refreshReferenceLists(input: Input) {
        // Dependents are matched differently by API version. Version 2 and later link a reference
        // list through its dependentFieldName, matched against this input's sourceFieldName. Older
        // versions use dependentInputId, matched against this input's id. In both cases only the
        // first matching dependent input is handled.
        if (apiVersionProvider.get().isAtLeastVersion2) {
            val referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater = inputs?.firstOrNull {
                it.type == REFERENCE && it.attributes?.dependentFieldName != null &&
                    it.attributes?.dependentFieldName == input.attributes?.sourceFieldName
            } ?: return
            val value = getInputValue(referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater) as? ReferenceListSelection
            val selectedValue = value?.value
            // With nothing selected on the dependent list there is no value that could go stale,
            // so no refetch is made.
            if (selectedValue.isNullOrBlank()) return
            // The refetch passes the current selection, so the result shows whether that selection
            // is still offered now that the parent value has changed.
            val data = fetchReferenceList(referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater, null, false, selectedValue)
            // Clear the dependent value when the refetched list no longer offers it
            val observer = Observer<PagedList<ReferenceListItem>> { list ->
                if (list.size == 0) {
                    documentKey?.let {
                        parameterDocumentInputValueRepository.applyInputChange(it, referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater, null, inputs)
                    }
                }
                removeObservers(referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater)
            }
            // A failed refetch clears the dependent value, just as an empty result does, and
            // detaches both observers.
            val errorObserver = Observer<Throwable> {
                documentKey?.let {
                    parameterDocumentInputValueRepository.applyInputChange(it, referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater, null, inputs)
                }
                removeObservers(referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater)
            }
            // The LiveData and both observers are stored under the dependent input's id so that
            // removeObservers can detach them later. Observers stored earlier for the same input
            // are detached first. A dependent input without an id is neither observed nor stored.
            referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater.id?.let {
                removeObservers(referenceListThatDependsOnReferenceListWhoseValueIsChangingRomeOrLater)
                referenceListData[it] = data
                referenceListObservers[it] = observer
                errorObservers[it] = errorObserver
            } ?: return
            data?.observeForever(observer)
            // The error stream is shared by all reference lists. Each dependent therefore
            // registers its own observer, and that observer is removed by id once this dependent
            // is settled.
            getReferenceListErrors().observeForever(errorObserver)
        } else {
            val childInput = inputs?.firstOrNull {
                it.type == REFERENCE && it.attributes?.dependentInputId != null &&
                    it.attributes?.dependentInputId == input.id
            } ?: return
            // Clear the dependent value
            documentKey?.let { parameterDocumentInputValueRepository.applyInputChange(it, childInput, null, inputs) }
        }
    }
    /**
     * Detaches the data and error observers registered for this input and forgets its LiveData. An
     * input without an id has nothing registered, so the method returns at once.
     */
    private fun removeObservers(childInput: Input) {
        val childId = childInput.id ?: return
        val existingObserver = referenceListObservers[childId]
        existingObserver?.let { referenceListData[childId]?.removeObserver(it) }
        referenceListData.remove(childId)
        val existingError = errorObservers[childId]
        existingError?.let { getReferenceListErrors().removeObserver(it) }
        errorObservers.remove(childId)
    }

    private fun updateFocusedPage(input: Input) {
        // Only choice inputs with an id can move the focused page, and only on API version 2 or
        // later.
        if (input.type != CHOICE || input.id == null) {
            return
        }
        if (!apiVersionProvider.get().isAtLeastVersion2) {
            return
        }
        val child = inputs?.firstOrNull {
            it.type == CHOICE && it.attributes?.dependentFieldName != null &&
                it.attributes?.dependentFieldName == input.attributes?.field
        } ?: return
        val value = parameterTemplateLive.value
        // The pager is moved only when the dependent choice input is the only input on its page.
        // Otherwise the current page stays in view.
        if (value?.isInputAloneInPage(child) != true) {
            return
        }
        val page = parameterTemplateData.value?.getPageFromInput(child)
        page?.id?.let { focusedPageId.value = it }
    }

    fun getInputValue(input: Input): Any? = documentKey?.let { parameterDocumentInputValueRepository.getInputValue(it, input) }

    class AttachmentUploadCallback(
        private val context: UploadAttachmentContext,
        private val viewModel: ParameterViewModel,
        private val queue: Queue<UploadAttachmentContext>,
        private val failures: MutableList<String>,
        private val alerts: MutableList<AlertModel>,
        private val callback: (List<AlertModel>) -> Unit
    ) : SdkEventListener {
        /**
         * A failed upload is recorded by file key, and the queue continues with the next file. One
         * failure never stops the remaining uploads.
         */
        override fun onError(absolutePath: String, message: String?, exception: Exception?) {
            Logger.debug("Parameter Screen attachment ${context.fileKey} upload failed.")
            failures.add(context.fileKey)
            viewModel.uploadAttachments(queue, failures, alerts, callback)
        }

        override fun onCode(progress: Int) {
            Logger.debug("Parameter Screen attachment ${context.fileKey} upload in progress $progress%")
        }

        /**
         * The response body may carry server alerts. These are collected and shown together once
         * the whole queue has finished.
         */
        override fun onInfo(success: String?, json: String?) {
            json?.let {
                val uploadResult = viewModel.gson.fromJson(json, UploadAttachmentResponse::class.java)
                val alertList = uploadResult.toAlerts()
                if (alertList.isNotEmpty()) {
                    alerts.addAll(alertList)
                }
            }
            Logger.debug("Parameter Screen attachment ${context.fileKey} upload success.")
            viewModel.uploadAttachments(queue, failures, alerts, callback)
        }
    }

    /**
     * Uploads run one at a time. Each upload's callback calls back into this method, which takes
     * the next context off the queue. When the queue is empty, the collected alerts are delivered
     * exactly once through callback.
     */
    private fun uploadAttachments(queue: Queue<UploadAttachmentContext>, failures: MutableList<String>, alerts: MutableList<AlertModel>, callback: (List<AlertModel>) -> Unit) {
        if (queue.isNotEmpty()) {
            // While uploads run, the results are reset to the full filter and submit is disabled.
            resultState.postValue(AllFilter.INSTANCE)
            uploadMessage.setValue(resources.getString(R.string.uploading_attachments))
            submitEnabled.setValue(false)
            val context = queue.remove()
            attachmentUploader.upload(context.fileKey, context.contentType, context.urlModel, null, AttachmentUploadCallback(context, this, queue, failures, alerts, callback), true)
        } else {
            if (failures.isNotEmpty()) {
                // All failed file keys are reported in a single error alert, for example "a.png,
                // b.pdf" when two files fail. The alert has an empty title.
                alerts.add(AlertModel("", resources.getString(R.string.attachment_upload_failed, failures.joinToString()), AlertModel.AlertType.error))
            }
            val seenMessages = HashSet<String?>()
            // HashSet.add returns false for a body it has already seen. Only the first alert with
            // each body is kept, in order, and all alerts with a null body count as one.
            val filteredAlerts = alerts.filter { alert -> seenMessages.add(alert.body) }
            callback(filteredAlerts)
        }
    }


    fun getDateInputs(): MutableMap<String, Calendar> = dateInputs

    /**
     * Initializes the screen for the parameter document of the redirection and starts fetching it.
     *
     * @param redirection - redirection to the parameter document
     * @param initialParameterData - parameter data known before the fetch
     * @param writebackActions - write back actions
     * @param actionManager - action manager that handles the write back actions
     * @param requestContext - optional request context of the parent record
     */
    fun initialize(redirection: Redirection, initialParameterData: ParameterData?, writebackActions: List<ParamValue<*>>?, actionManager: ActionManager, requestContext: String?) {
        // A second call on the same view model is ignored once a document key exists. This keeps a
        // reinitialized screen from replacing the live sources and the fetch that are already
        // running.
        if (documentKey != null) {
            Logger.info("ParameterViewModel already initialized - skipping reinitialization")
            return
        }
        apiMode = if (apiVersionProvider.get().isAtLeastVersion2) 2 else 1

        // Without a document id nothing is set up. The document key stays null, so a later
        // initialize call can still succeed.
        val documentId = resolveParameterDocumentId(initialParameterData) ?: run {
            Logger.warn("Null parameter document id")
            return
        }

        this.redirection = redirection
        this.requestContext = requestContext

        // The key is built from the redirection's request context, not the requestContext
        // argument. That argument is only stored for later reference list requests.
        val key = documentKeyBuilder.createDocumentKeyWithContext(documentId, redirection.requestContext)
        documentKey = key
        actionManager.setActionContext(documentId, writebackActions, redirection.requestContext)
        this.actionManager = actionManager

        // All LiveData sources are wired before the fetch starts, so the first emission of the
        // fetched document is not missed.
        setupTemplateLiveData(key)
        setupAttachmentsLiveData(key)
        setupSubmitEnabledLiveData(key)
        setupValidForSubmitLiveData()
        fetchParameterDocument(key, initialParameterData)
    }

    /**
     * The id is looked up in order: the passed parameter data, then the embedded document in the
     * stored properties, then the destination of the stored redirection.
     */
    private fun resolveParameterDocumentId(template: ParameterData?): String? {
        return template?.id
            ?: parameterDocumentRepository.getParameterDocumentProperties()?.embeddedParameterDocument?.id
            ?: parameterDocumentRepository.getParameterDocumentProperties()?.parameterDocumentRedirection?.destination?.documentId
    }

    private fun setupTemplateLiveData(key: DocumentKey) {
        val templateLiveData = Transformations.map(parameterDocumentRepository.getDocumentLiveData(key)) {
            it?.content?.template as? ParameterTemplateModel
        }
        parameterTemplateData.addSource(templateLiveData) {
            // Missing page ids are filled in before the template is published. Observers can then
            // rely on every page having an id for focusedPageId and setSelectedPage.
            it?.pages?.filterNotNull()?.let { pages -> assignPageIds(pages) }
            parameterTemplateData.value = it
            // Each new template switches the result state to NoOpFilter. postValue is used, so the
            // change arrives asynchronously on the main thread.
            resultState.postValue(NoOpFilter.INSTANCE)
        }
    }

    private fun setupAttachmentsLiveData(key: DocumentKey) {
        val attachmentsLiveData = parameterDocumentRepository.getDocumentLiveData(key)
        // The attachments are read from the attachment repository each time the document changes.
        // The emitted document value itself is ignored.
        attachmentsData.addSource(attachmentsLiveData) {
            attachmentsData.value = parameterDocumentAttachmentRepository.getAttachments(key)
        }
    }

    private fun setupSubmitEnabledLiveData(key: DocumentKey) {
        // A UI rules load error disables submit immediately. Clearing the error does not enable
        // submit here; that happens on the next reloadTrigger.
        submitEnabled.addSource(parameterDocumentRepository.scriptError) {
            if (it != null) {
                submitEnabled.value = false
            }
        }
        submitEnabled.addSource(reloadTrigger) {
            // Submit is enabled only when three things hold: all mandatory inputs are filled, no
            // UI rules load error exists, and every input passes validation.
            submitEnabled.value = ParameterScreenViewModel.areMandatoryInputsFilled(
                parameterDocumentRepository.getDocumentLiveData(key).value,
                inputs ?: emptyList()
            ) &&
                parameterDocumentRepository.scriptError.value == null &&
                parameterDocumentInputValueRepository.allInputsValid()
        }
    }

    private fun setupValidForSubmitLiveData() {
        validForSubmit.addSource(selectedPage) {
            // Validity is recomputed both when the selected page changes and on every
            // reloadTrigger, so edits on the same page are reflected.
            validForSubmit.value = isPageValid(it) && arePageNumbersValid(it)
        }
        validForSubmit.addSource(reloadTrigger) {
            validForSubmit.value = isPageValid(selectedPage.value) && arePageNumbersValid(selectedPage.value)
        }
    }

    private fun fetchParameterDocument(key: DocumentKey, initialParameterData: ParameterData?) {
        val fetchCompletable = parameterDocumentRepository.fetchParameterDocumentCompletable(key, initialParameterData)
        // A fetch failure is shown as an error result state. The performance tracker is stopped
        // only when the fetch completes successfully.
        val fetchDisposable = fetchCompletable.subscribeBy(
            onError = { throwable ->
                Logger.error(throwable)
                resultState.postValue(ParamErrorState(throwable))
            },
            onComplete = { parameterPerformanceTracker.stopTracking() }
        )
        disposables.add(fetchDisposable)
    }

    /**
     * Check if a page is valid with the current information available in the screen.
     *
     * @param page - The current viewed page
     * @return - True iff there are no mandatory fields not filled in
     */
    private fun isPageValid(page: Page?): Boolean {
        // Collect the elements inside page
        val mandatoryFields = page?.sections
            ?.filterNotNull()
            ?.mapNotNull { section -> section.inputs?.filterNotNull()?.filterNot { it.hidden } }
            ?.flatten()
            ?.filter { it.mandatory }
            ?: return true
        // A page without mandatory visible inputs, or with no page at all, counts as valid.
        if (mandatoryFields.isEmpty()) return true
        // Collect the names which have values
        val filledInputIds = parameterTemplateData.value?.parameterData?.inputValues
            ?.filterValues {
                // A string value counts as filled only when it is not blank. Any other value
                // counts as filled when it is non-null.
                if (it is String?) {
                    !it.isNullOrBlank()
                } else {
                    it != null
                }
            }
            ?.keys
            .orEmpty()
        // Every mandatory field needs a value
        return mandatoryFields.all {
            // A mandatory input without a name can never be matched to a value, so it makes the
            // page invalid.
            val name = it.name ?: return false
            when (it.type) {
                CHOICE -> {
                        val value = parameterTemplateLive.value?.parameterData?.inputValues?.get(name)
                        val isMultiSelect = it.attributes?.multiSelect == true
                        // A multi-select choice needs a non-empty list. A single choice needs a
                        // non-blank string.
                        val pageValid = if (isMultiSelect) (value as? List<*>)?.isNotEmpty() ?: false else value is String && value.isNotBlank()
                        // Input names are compared ignoring case against the keys of the filled
                        // values.
                        pageValid && filledInputIds.any { inputId -> inputId.equals(name, true)}
                    }
                REFERENCE -> {
                        val value = parameterTemplateLive.value?.parameterData?.inputValues?.get(name)
                        val isMultiSelect = it.attributes?.multiSelect == true
                        val pageValid =  if (isMultiSelect) value?.asReferenceListSelectionList()?.isNotEmpty() ?: false
                        else value is ReferenceListSelection
                        pageValid && filledInputIds.any { inputId -> inputId.equals(name, true)}
                    }
                // A custom map input is judged by the stored custom map result, not by the
                // template values. With no result stored, it counts as empty.
                CUSTOM_MAP -> customMapResult?.second?.isNotEmpty() ?: false
                ATTACHMENT -> {
                    // An attachment input is filled only when at least one file is attached under
                    // its name.
                    val attachments = parameterTemplateLive.value?.parameterData?.attachments?.get(name)
                    attachments != null && attachments.isNotEmpty()
                }
                else -> {
                    filledInputIds.any { inputId ->  inputId.equals(name, true)}
                }
            }
        }
    }

    fun assignPageIds(pages: List<Page>) {
        pages.forEach { page ->
            if (page.id == null) {
                // Only pages without an id get a random one. Pages that already have an id keep
                // it, so republishing the same page objects leaves their ids stable.
                page.id = UUID.randomUUID().toString()
            }
        }
    }

    fun uploadAllAttachments(attachments: Map<String, AlertResponse.AttachmentResponse>, finishedCallback: (List<AlertModel>) -> Unit) {
        val queue: Queue<UploadAttachmentContext> = LinkedList()
        val key = documentKey ?: return
        for ((id, attachment) in parameterDocumentAttachmentRepository.getAttachments(key)) {
            // Upload URLs are looked up by attachment input id. Files whose input has no URL, and
            // files without a content type, are left out of the queue.
            val url = attachments[id]?.attachmentUploadUrl
            attachment.forEach {
                val contentType = it.contentType
                if (url != null && contentType != null) {
                    queue.offer(UploadAttachmentContext(it.fileKey, contentType, url))
                }
            }
        }
        // Fresh lists are passed in, so failures and alerts from an earlier upload run never carry
        // over.
        uploadAttachments(queue, ArrayList(), ArrayList(), finishedCallback)
    }

    /**
     * Hand a write back action to the action manager.
     *
     * @param writeback - write back action to perform
     */
    fun writeBack(writeback: ActionManager.WriteBackAction?) {
        actionManager.performWriteBack(writeback, true)
    }

    /**
     * Check the selected page number inputs are valid.
     * If there is no page selected, or the page has no number inputs, return true.
     *
     * @param page - The selected page
     * @return true iff all number inputs are valid
     */
    fun arePageNumbersValid(page: Page?): Boolean {
        val sections = page?.sections ?: return true
        // Find all visible number fields
        val numberFields = sections
            .filterNotNull()
            .mapNotNull { section -> section.inputs?.filterNotNull()?.filterNot { it.hidden } }
            .flatten()
            .filter { it.type == NUMBER }
            .takeUnless { it.isEmpty() } ?: return true
        // A number field without a name ends the check as valid
        return numberFields.all { field ->
            val name = field.name ?: return true
            // A number input with no validity entry yet counts as valid.
            parameterDocumentInputValueRepository.inputValidity[name] ?: true
        }
    }

    fun handleBack() {
        val state = screenState.value ?: return
        when (state) {
            PARAMETER_TEMPLATE_FRAGMENT -> {
                val key = documentKey
                // The value is null when the screen was never initialized. Otherwise it tells the
                // observer whether leaving would discard resumable changes.
                navigateBack.setValue(key?.let { parameterDocumentRepository.isResumableAndModified(it) })
            }
            PARAMETER_CHOICE_MODAL_FRAGMENT,
            PARAMETER_RANKING_MODAL_FRAGMENT,
            PARAMETER_CUSTOM_MAP_MODAL_FRAGMENT,
            PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT,
            PARAMETER_ATTACHMENT_MODAL_FRAGMENT -> screenState.setValue(PARAMETER_TEMPLATE_FRAGMENT)
            PARAMETER_STRING_MODAL_FRAGMENT -> {
                // Backing out of the string modal still saves the staged value through cancelInput
                // before the modal closes.
                cancelInput()
                screenState.setValue(PARAMETER_TEMPLATE_FRAGMENT)
            }
        }
    }

    /**
     * Apply the staged value to the pending input.
     */
    fun saveCurrentInput() {
        pendingInput?.let { input ->
            documentKey?.let { key ->
                parameterDocumentInputValueRepository.applyInputChange(key, input, getPendingValue(), inputs)
                // Reference lists that depend on this input are refreshed only after the new value
                // has been applied, so the refetch sees the new value.
                refreshReferenceLists(input)
            }
        }
    }

    /**
     * Show a string input modal with a specified input. Assumes modal is closed and the input is valid.
     *
     * @param input - String modal input
     */
    fun showStringModal(input: Input) {
        pendingInput = input
        selectedInputId = input.id
        screenState.setValue(PARAMETER_STRING_MODAL_FRAGMENT)
    }

    /**
     * Show a custom map input modal with a specified input. Assumes modal is closed and the input is valid.
     *
     * @param input - custom map modal input
     */
    fun showCustomMapModal(input: Input) {
        pendingInput = input
        pageId = parameterTemplateLive.value?.getPageFromInput(input)?.id
        selectedInputId = input.id
        screenState.setValue(PARAMETER_CUSTOM_MAP_MODAL_FRAGMENT)
    }

    /**
     * Show a choice input modal with a specified input. Assumes modal is closed and the input is valid.
     *
     * @param input - choice modal input
     * @param isMulti - Should this use a multi selection input
     */
    fun showChoiceModal(input: Input, isMulti: Boolean) {
        pendingInput = input
        selectedInputId = input.id
        multiSelect = isMulti
        screenState.setValue(PARAMETER_CHOICE_MODAL_FRAGMENT)
    }

    /**
     * Show a ranking input modal with a specified input. Assumes modal is closed and the input is valid.
     *
     * @param input - ranking modal input
     */
    fun showRankingModal(input: Input) {
        pendingInput = input
        selectedInputId = input.id
        screenState.setValue(PARAMETER_RANKING_MODAL_FRAGMENT)
    }

    /**
     * Show a reference list input modal with a specified input. Assumes modal is closed and the input is valid.
     *
     * @param input - reference list modal input
     * @param multi - Should this use a multi selection input
     */
    fun showReferenceListModal(input: Input, multi: Boolean) {
        pendingInput = input
        selectedInputId = input.id
        multiSelect = multi
        screenState.setValue(PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT)
    }

    /**
     * Show a text prompt for a specified input.
     *
     * @param activity - activity hosting the prompt
     * @param input - input to edit
     */
    fun showTextPrompt(activity: FragmentActivity?, input: Input) {
        if (activity == null) return
        pendingInput = input
        // Only a string value is prefilled in the prompt. Any other value type opens the prompt
        // empty.
        SyncHandler.show(activity.supportFragmentManager, input.label, getInputValue(input) as? String)
    }

    fun getParameterTemplateData(): MediatorLiveData<ParameterTemplateModel?> {
        return parameterTemplateData
    }

    fun setErrorMessageRes(resId: Int) {
        errorMessage.setValue(resources.getString(resId))
    }

    /**
     * Assign the pending input value. There isn't always a pending input.
     *
     * @param value - value to assign to the pending input
     */
    fun setPendingInputValue(value: Any?) {
        // Staged values are keyed by input name. Without a pending input, or with an unnamed one,
        // the value is dropped.
        pendingInput?.name?.let { attributeValues[it] = value }
    }

    /**
     * Set pending input.
     *
     * @param input - input to set as pending
     */
    fun setPendingInput(input: Input?) {
        this.pendingInput = input
    }

    fun getPendingInput(): Input? {
        return pendingInput
    }

    /**
     * Get the staged value of the pending input.
     *
     * @return The staged value, or null without a pending input
     */
    fun getPendingValue(): Any? {
        // Returns null, without indexing the map, when there is no pending input or it has no
        // name.
        return attributeValues[pendingInput?.name ?: return null]
    }

    /**
     * Trigger recalculation of [submitEnabledLive] and [validForSubmitLive].
     */
    fun triggerReload() {
        // Setting null still notifies observers, which is all this trigger needs; a Void LiveData
        // carries no data.
        reloadTrigger.value = null
    }

    /**
     * Removes the current document from the repository.
     */
    fun cancelDocument() {
        documentKey?.let{ parameterDocumentRepository.removeDocument(it) }
    }

    /**
     * Set the date of the pending input and apply it.
     *
     * @param year - year of the date
     * @param month - month of the date
     * @param day - day of the date
     * @param hour - optional hour of the time
     * @param minute - optional minute of the time
     */
    fun applyDate(year: Int, month: Int, day: Int, hour: Int? = null, minute: Int? = null) {
        val input = pendingInput
        // The pending input is cleared before the null check, so a date can be applied at most
        // once per pending input.
        pendingInput = null
        if (input == null) {
            Logger.warn("No pendingDateInput to apply date to")
            return
        }
        val calendar = calendarProvider.get()
        // Time is set only when both hour and minute are given. Otherwise the hour, minute and
        // second fields keep whatever the provided calendar held. As usual for Calendar, month is
        // zero-based.
        if (hour != null && minute != null) {
            calendar.set(year, month, day, hour, minute)
        }
        else {
            calendar.set(year, month, day)
        }
        // An unnamed input is stored under the empty-string key.
        dateInputs[input.name ?: ""] = calendar
        setInputValue(input, calendar.time)
    }

    /**
     * Save the pending input value, then clear the pending input.
     */
    fun cancelInput() {
        saveCurrentInput()
        pendingInput?.id?.let { attributeValues.remove(it) }
        pendingInput = null
    }

    /**
     * Apply the value of a single input and refresh the inputs that depend on it.
     *
     * @param input - input whose value has changed
     * @param value - new value of the input
     */
    fun setInputValue(input: Input, value: Any?) {
        // The focused page is updated before the value is applied.
        updateFocusedPage(input)
        documentKey?.let {
            parameterDocumentInputValueRepository.applyInputChange(it, input, value, inputs)
            refreshReferenceLists(input)
        }
    }

    /**
     * Parse a date value, which is either a date, a date-only string or a server date string.
     *
     * @param value - value to parse
     * @param serverToLocalDateFormat - format of server date strings
     * @return the parsed date, or null if it can't be parsed
     */
    fun parseDate(value: Any?, serverToLocalDateFormat: DateFormat = UTCDateTypeAdapter.createUtcDateFormat()): Date? {
        if (value is Date) {
            return value
        }
        val dateString = value as? String ?: return null
        // This matches a date-only string: a four-digit year, then month 1 to 12 and day 1 to 31,
        // with the leading zero optional. Such a string is read as midnight in the default time
        // zone.
        if (Regex("^\\d{4}-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])$").matches(dateString)) {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("$dateString 00:00:00")
        }
        // Any other string is parsed with the server date format. Text that cannot be parsed
        // yields null instead of throwing.
        return try {
            serverToLocalDateFormat.parse(dateString)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Fetch values for a reference list input
     *
     * @param referenceListInput - reference list input to fetch values for
     * @param keywords - User typed keywords to filter
     * @param valuesOnly - whether only values are requested
     * @param selection - current selection of the input
     */
    fun fetchReferenceList(referenceListInput: Input, keywords: String?, valuesOnly: Boolean, selection: String?): LiveData<PagedList<ReferenceListItem>>? {
        val currentInputs = inputs
        // The parent value is found through dependentInputId, the older style of dependency.
        // Inputs without such a parent send a null before-value.
        val beforeInput = currentInputs?.firstOrNull { input -> input.id == referenceListInput.attributes?.dependentInputId }
        val beforeValue = beforeInput?.let { getInputValue(beforeInput) as? ReferenceListSelection }
        val beforeInputValue = beforeValue?.value
        val key = documentKey
        // Reference list requests carry the current parameter data, prepared as it would be for a
        // write back, so the server can filter on the other inputs.
        val parameterData = key?.let { parameterDocumentRepository.getDocumentLiveData(it).value }?.getParameterData()
            ?.prepareForWritebackAction(currentInputs)
        val result = referenceListInput.id?.let {
            parameterReferenceListRepository.getReferenceList(it, valuesOnly, keywords, referenceListInput.attributes, beforeInputValue, redirection?.requestContext, parameterData, requestContext, selection)
        }
        return result
    }

    /**
     * Fetch values for a reference list input with the given selected sys ids
     *
     * @param referenceListInput - reference list input to fetch values for
     * @param keywords - User typed keywords to filter
     * @param valuesOnly - whether only values are requested
     * @param commaSeparatedSysIds - selected sys ids
     */
    fun fetchReferenceListForSysIds(referenceListInput: Input, keywords: String?, valuesOnly: Boolean, commaSeparatedSysIds: String): LiveData<PagedList<ReferenceListItem>>? {
        return fetchReferenceList(referenceListInput, keywords, valuesOnly, commaSeparatedSysIds)
    }

    /** Set current page and trigger focusing it from pager. Show loading animation.
     *
     * @param page - page to focus
     */
    fun focusPageIfCustomMap(page: Page) {
        if (isSingleCustomMapPage(page)) {
            focusedPageId.value = page.id
            showLoading()
        }
    }

    /**
     * Check that a page is a single custom map page.
     *
     * @param page - page to check
     */
    private fun isSingleCustomMapPage(page: Page): Boolean {
        return page.findCustomMapInput() != null
    }

    /**
     * Find the only visible input of a page if it is a custom map input.
     */
    private fun Page.findCustomMapInput(): Input? {
        // A page qualifies only when it has exactly one section and that section has exactly one
        // visible input, of custom map type.
        return this.sections?.filterNotNull()?.singleOrNull()?.inputs?.filterNotNull()?.filterNot { it.hidden }?.singleOrNull()?.takeIf { it.type == CUSTOM_MAP }
    }

    fun focusCustomMapInput(page: Page?) {
        if (page == null) return
        page.findCustomMapInput()?.let { focusedInput.value = it }
    }

    fun focusReferencePage(page: Page) {
        // This uses the same single-section, single-visible-input rule as the custom map check,
        // but for reference inputs.
        page.sections?.filterNotNull()?.singleOrNull()
            ?.inputs?.filterNotNull()?.filterNot { it.hidden }
            ?.singleOrNull()
            ?.takeIf { it.type == REFERENCE }
            ?.let { focusedPageId.value = page.id }
    }

    /**
     * Store the custom map selection.
     */
    fun setCustomMapResult(item: Pair<Input, List<CustomMapTemplateItem>>) {
        this.customMapResult = item
    }

    fun setRefreshing(refreshing: Boolean) { this.refreshing = refreshing }
    fun hideLoading() { loadingVisible.setValue(false) }
    fun isRefreshing(): Boolean { return refreshing }
    fun setPageId(id: String?) { this.pageId = id }
    fun getPageId(): String? { return pageId }
    fun setSelectedPage(page: Page?) {
        if (page == null) return
        selectedPage.setValue(page)
    }
    fun isMultiSelect(): Boolean { return multiSelect }
    fun setInputs(inputs: List<Input>?) { this.inputs = inputs }
    fun getInputs(): List<Input>? { return inputs }
    fun getDocumentKey(): DocumentKey? { return documentKey }

    fun getValidityMap(): MutableMap<String, Boolean> { return validityMap }
    fun getInputStrings(): Map<String, String> { return inputStrings }

    fun removeAttachmentFromItem(attachedFile: AttachedFile) {
        val key = documentKey
        val itemName = attachItemName
        if (key != null && itemName != null) {
            parameterDocumentAttachmentRepository.removeAttachment(key, itemName, attachedFile)
        } else {
            Logger.warn("DocumentKey or attachItemName null")

        }
    }

    fun attachFile(fileKey: String, contentType: String?, fileSize: Long) {
        val attachedFile = AttachedFile(fileKey, contentType, fileSize)
        val key = documentKey
        val itemName = attachItemName
        if (key != null && itemName != null) {
            parameterDocumentAttachmentRepository.addAttachment(key, itemName, attachedFile)
        } else {
            Logger.warn("DocumentKey or attachItemName null")

        }
    }

    fun getReferenceListData(): MutableMap<String, LiveData<PagedList<ReferenceListItem>>?> { return referenceListData }
    fun getReferenceListObservers(): MutableMap<String, Observer<PagedList<ReferenceListItem>>> { return referenceListObservers }
    fun getErrorObservers(): MutableMap<String, Observer<Throwable>> { return errorObservers }
    fun getAttachItemName(): String? { return attachItemName }
    fun setAttachItemName(popupName: String?) { this.attachItemName = popupName }
    fun getBeforeInputId(): String? { return selectedInputId }
    fun setSelectedInputId(inputId: String?) { this.selectedInputId = inputId }
    fun getCustomMapResult(): Pair<Input, List<CustomMapTemplateItem>>? { return customMapResult }
    fun getApiMode(): Int { return apiMode }
    fun getReferenceListErrors(): LiveData<Throwable> = parameterReferenceListRepository.getErrors()
    fun getModalSelectionModes(): MutableMap<String, ModalType> { return selectionModes }
    fun getLabelOverrides(): MutableMap<String, String> { return labelOverrides }
    fun getAttributeValues(): MutableMap<String, Any?> { return attributeValues }
    fun getOnRequestPermissionsResultLive(): LiveData<Unit> { return focusLocationSettingsLive }
    fun getRequestContext(): String? { return requestContext }

    /**
     * Request the location permission.
     */
    fun requestLocationPermission() { parameterDocumentLocationPermissionHelper.requestLocation() }

    /**
     * Request a reload of the screen.
     */
    fun requestReload() { reloadRequest.postValue(true) }

    /**
     * Show the loading animation. This is only used for custom map requests.
     */
    fun showLoading() { loadingVisible.setValue(true) }
    fun getRedirection(): Redirection? { return redirection }

    /**
     * Show the attachment modal. Does not set pendingInput
     */
    fun showAttachmentModal() { screenState.setValue(PARAMETER_ATTACHMENT_MODAL_FRAGMENT) }

    fun retryOutboxItem(index: Int, actionManager: ActionManager) {
        val outboxItem = outboxItemRepository.get().findById(index)
        // Outbox items of any other type are ignored.
        if (outboxItem !is OfflineWriteBackActionEntity) return
        val entityInputs = outboxItem.params
        val meta = outboxItem.document
        val parameterData = meta.getParameterData()
        val entityRedirection = outboxItem.redirection
        // Store parameter document properties to be used on initialization
        parameterDocumentRepository.setParameterDocumentProperties(
            ParameterDocumentProperties(outboxItem.document))
        // The request context argument is null here, so later reference list requests from a
        // retried item carry no parent context.
        initialize(entityRedirection, parameterData, entityInputs, actionManager, null)
    }

    fun submitSelectedFormData(actionManager: ActionManager, index: Int){
        documentKey?.let {
            val parameterData = parameterDocumentRepository.getDocumentLiveData(it).value?.getParameterData()
            val parameterDataForSubmit = parameterData?.prepareForWritebackAction(getInputs())
            actionManager.submitFormData(index, null, parameterDataForSubmit)
        }
    }

    fun submitParameters(actionManager: ActionManager, displayType: String?) {
        // Submission is blocked while a UI rules error is being handled.
        if (uiRulesErrorHandlerLiveDataWrapper.isHandlingError()) return
        documentKey?.let {
            val parameterDocument = parameterDocumentRepository.getDocumentLiveData(it).value
            val parameterData = parameterDocument?.getParameterData()
            val redirection = getRedirection()
            if (parameterData == null || redirection == null) {
                Logger.warn("Null parameter screen data or redirection!")
                return
            }
            // Provide parameterData document properties for offline writebacks
            val isOffline = offlineModeTracker.isOfflineValue
            // Document properties are passed only when offline, so that the write back can be
            // queued with them. Online submissions pass null.
            val offlineDocumentProperties = if (isOffline) ParameterDocumentProperties(parameterDocument, null, isOffline) else null
            actionManager.submitParameterData(redirection, parameterData, displayType, getInputs(), offlineDocumentProperties)
        }
    }

    /**
     * Resolve the choice list of a choice input from the value of the input it depends on. Choice
     * input are structured as a map of dependency value to a choice list tied to that dependency.
     *
     * @param choiceInput The choice input to resolve
     * @return The choice input with the choice list for the current dependency value
     */
    fun resolveChoiceInput(choiceInput: Input): Input {
        val dependentFieldName = choiceInput.attributes?.dependentFieldName
        // An input with a null or empty dependency name is returned unchanged, as is one whose
        // dependency input cannot be found.
        if ((dependentFieldName ?: "").isEmpty()) return choiceInput
        val dependency = inputs?.firstOrNull { it.attributes?.field == dependentFieldName } ?: return choiceInput
        val dependencyValue = parameterTemplateLive.value?.parameterData?.inputValues?.get(dependency.name)
        val choiceLists = choiceInput.choiceLists
        // The choice list is looked up by the dependency's raw value. A missing value, or a value
        // with no list, yields a copy with null choices.
        val resolvedChoiceList = choiceLists?.get(dependencyValue)
        return choiceInput.copy(choices = resolvedChoiceList)
    }

    /**
     * Releases this document's entries in the shared repositories. The stored document properties
     * are also reset so that the next screen does not resolve its document id from this one's.
     */
    override fun onCleared() {
        super.onCleared()
        documentKey?.let {
            parameterDocumentRepository.discardDocument(it)
            parameterDocumentInputValueRepository.clearDocument(it)
        }
        referenceListObservers.forEach { (id, observer) -> referenceListData[id]?.removeObserver(observer) }
        errorObservers.values.forEach { getReferenceListErrors().removeObserver(it) }
        parameterReferenceListRepository.clear()
        uiRulesErrorHandlerLiveDataWrapper.clear()
        parameterDocumentRepository.setParameterDocumentProperties(null)
    }
}
