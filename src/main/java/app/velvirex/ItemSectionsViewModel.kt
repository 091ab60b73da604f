/*
 * Drives an item sections screen. Setting an item-sections template builds a "context|id" key,
 * attaches one observer forever to the repository's live data for that key, and then fills each
 * section with items in one of two ways. When the feature flag is on, each section's see-all
 * target is fetched as its own template, and a shared list of pending ids decides when to publish.
 * Otherwise one repository fetch is started, and the observer applies the SectionItemsMap it
 * receives. A delayed runnable turns on the loading flag unless items arrive first. onCleared
 * cancels that runnable and removes the observer.
 */
package app.velvirex

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.chart.ChartReportRepository
import app.chart.EmptyStateCache
import app.di.FeatureFlags
import app.notify.SessionGateway
import app.params.TraceBundleFactory
import app.performance.PerformanceTraceLogger
import app.reportui.DocumentViewModel
import app.support.NetworkMonitor
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.ManagedLinkHandler
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections.ItemSectionsTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.general.Redirection
import crash.CrashReporter
import app.floorlist.EventLiveData
import javax.inject.Provider
import app.schedulers.Schedulers
import schedulers.android.MainThreadSchedulers

/**
 * View model for the item sections report view.
 */
class ItemSectionsViewModel(
    application: Application?,
    repo: DocumentRepository?,
    serviceNow: ServiceNow?,
    private val tracker: OfflineModeController,
    handler: ManagedLinkHandler?,
    private val performanceTraceRepository: PerformanceTraceLogger,
    private val analyticsTracker: Provider<AnalyticsTracker2>?,
    prefs: Provider<ServerPropertiesPreferences>?,
    chartReportLoader: ChartReportRepository?,
    analyticsManager: AnalyticsManager?,
    emptyStateCacheProvider: Provider<EmptyStateCache>?,
    private val connectivityHelper: NetworkMonitor,
    clientRefreshManager: SessionGateway
) : DocumentViewModel(
    application,
    repo,
    serviceNow,
    tracker,
    handler,
    analyticsTracker,
    prefs,
    chartReportLoader,
    null,
    emptyStateCacheProvider,
    clientRefreshManager
) {
    private val sectionsLiveData = MutableLiveData<List<AlpItemSectionModel>>()
    private val errorSignal = EventLiveData<Throwable>()
    /**
     * Stays empty until an item-sections template is set; onCleared checks for empty to skip
     * removing the observer.
     */
    private var currentKey: String = ""
    /**
     * The pending loading runnable and its main-looper handler. The handler is created on the
     * first fetch that returns true and reused afterwards.
     */
    private var refresh: Runnable? = null
    private var handler: Handler? = null
    private var sourceId: String? = null
    /**
     * Kept as one instance so the same reference passed to observeForever can be handed to
     * removeObserver.
     */
    private val observer = Observer<SectionItemsMap> { onItemFeedsLoaded(it) }
    /**
     * When enabled, sections load one by one through their see-all targets instead of through the
     * batched fetch.
     */
    private val featureFlags = FeatureFlags()

    val sections: MutableLiveData<List<AlpItemSectionModel>>
        get() = sectionsLiveData

    /**
     * A `EventLiveData` of errors.
     */
    val errors: EventLiveData<Throwable>
        get() = errorSignal


    /**
     * Logs a trace start, opens the document with change observation off, and stores the title as
     * pending and the report id as redirect title. It also keeps sourceId for
     * runAction(ActionModel), then refreshes or signals an error.
     */
    fun openDocument(
        documentId: String,
        title: String?,
        params: List<ParamValue<*>>?,
        source: String?,
        context: String?,
        reportId: String?,
        sourceId: String?
    ) {
        traceDocumentLoadStart(documentId, source, false)
        setObserveChanges(false)
        super.openDocument(documentId, params, source, context, false)
        setPendingDocument(title, params, null)
        setRedirectTitle(reportId)
        this.sourceId = sourceId
        refreshOrFallback()
    }

    fun openTemplate(
        templateModel: TemplateModel, props: String?, docId: String?, params: List<ParamValue<*>>?,
        source: String?, context: String?, reportId: String?
    ) {
        // props, when non-null, replaces source in the trace and in setDocument, but
        // setPendingDocument still gets the raw source. setTemplate runs last because it starts
        // loading the sections.
        traceDocumentLoadStart(templateModel.id, props ?: source, true)
        setDocument(null, params, props ?: source, context)
        setPendingDocument(docId, params, source)
        setRedirectTitle(reportId)
        setTemplate(templateModel)
    }
    
    fun runAction(action: ActionModel?, actionSource: String?) {
        // Runs the action without the redirect title, context or source id that the override below
        // passes.
        actionManager.executeActionSimple(action, actionSource, null, null)
    }


    override fun openRedirection(redirection: Redirection?) {
        actionManager.redirect(redirection, redirectTitle, null)
    }

    override fun runAction(actionModel: ActionModel) {
        actionManager.executeAction(actionModel, null, redirectTitle, redirectContext, sourceId)
    }

    override fun setTemplate(tmpl: TemplateModel?) {
        super.setTemplate(tmpl)
        // Only item-sections templates start loading. Any other template is stored by super only.
        if (tmpl is ItemSectionsTemplateModel) {
            val context = tmpl.documentContext
            // A template with no context keeps the previous documentContext. If that is null too,
            // the key starts with an empty string.
            if (context != null) {
                documentContext = context.toString()
            }
            currentKey = buildKey(documentContext ?: "", tmpl.id)
            documentRepository
                .getFavoriteLiveData(currentKey)
                .observeForever(observer)
            loadSections(tmpl)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels a pending loading runnable so it cannot fire after the view model is cleared.
        if (handler != null && refresh != null) {
            handler!!.removeCallbacks(refresh!!)
        }
        handler = null
        refresh = null
        if (currentKey.length > 0) {
            val data: LiveData<SectionItemsMap>? = documentRepository!!.getLiveData(currentKey, false)
            data?.removeObserver(observer)
        }
    }

    //type cast
    override fun getCurrentTemplate(): ItemSectionsTemplateModel? {
        val template: TemplateModel? = this.template
        // Returns null for any other template type, which makes onItemFeedsLoaded skip applying
        // items.
        return if (template is ItemSectionsTemplateModel) template else null
    }

    //get sections model
    private fun loadSections(model: ItemSectionsTemplateModel) {
        val sections = model.getSections()
        // With no sections, an empty list is published and busy is set to show the empty state; no
        // request is made.
        if (sections.isEmpty()) {
            publishSections(sections)
            //reflect default sections list as empty state
            setBusy(true)
            return
        }
        // Shared countdown of unfinished sections. Every completion path removes one id, and the
        // sections are published once the list is empty.
        val ids = sections.map { it.id }.toMutableList()
        // Starts one request per section. All of them share the same ids list, and each returns
        // immediately, so publishing happens in onSectionRemoved.
        if (featureFlags.enabled) {
            for (section in sections) {
                loadSeeAllItems(documentRepository!!, model, section, ids)
            }
            return
        }

        // The loading runnable is only scheduled when fetchItemSections returns true.
        if (
            documentRepository!!.fetchItemSections(
                this.documentContext,
                ids,
                currentKey
            )
        ) {
            // Cancels an earlier runnable so only the newest delay is pending; the handler is
            // created only when there was none.
            refresh?.let{
                handler?.removeCallbacks(it)
            } ?: run {
                handler = Handler(Looper.getMainLooper())
            }
            refresh = Runnable { this.showLoading() }
            // If no SectionItemsMap arrives within 1500 ms, the loading flag is turned on.
            // onItemFeedsLoaded removes the runnable and clears the flag.
            handler?.postDelayed(refresh!!, 1500)
        }
    }

    private fun showLoading(){
        loading.value = true
    }

    private fun onSectionRemoved(
        model: ItemSectionsTemplateModel,
        section: AlpItemSectionModel,
        ids: MutableList<String>
    ) {
        // remove drops one occurrence, so duplicate section ids each need their own completion.
        // For example, with ids [a, b, c], nothing is published until c finishes.
        ids.remove(section.id)
        if (ids.isEmpty()) {
            // Busy is true only when every section reports shouldHide after all of them have
            // finished.
            setBusy(
                model.getSections().filter { !(it).shouldHide() }.isEmpty())
            publishSections(model.getSections())
        }
    }

    private fun publishSections(sections: List<AlpItemSectionModel>) {
        this.sections.setValue(sections)
    }

    @SuppressLint("CheckResult")
    private fun loadSeeAllItems(
        repo: DocumentRepository, model: ItemSectionsTemplateModel,
        section: AlpItemSectionModel, remainingIds: MutableList<String>
    ) {
        // A section with no redirection, destination id or cached metadata counts as finished and
        // returns here before any request is made.
        var seeAll = section.seeAllRedirection ?: return onSectionRemoved(model, section, remainingIds)
        val docId = seeAll.destinationDocumentId ?: return onSectionRemoved(model, section, remainingIds)
        val originalDoc = repo.getDocumentMetadata(docId) ?: return onSectionRemoved(model, section, remainingIds)
        // The request uses the redirected document id and parameters built from the destination
        // document's metadata. It runs on a background scheduler, and its callbacks run on the
        // main thread, where they change the shared ids list.
        repo.getTemplateSingle(
            seeAll.redirectedDocumentId,
            seeAll.getParams(originalDoc), seeAll.requestContext
        )
            .subscribeOn(Schedulers.background())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                { m: TemplateModel -> onSeeAllLoaded(model, section, remainingIds, m) },
                { error: Throwable -> onSeeAllError(section, model, remainingIds, error) }
            )
    }

    private fun onSeeAllLoaded(
        model: ItemSectionsTemplateModel, section: AlpItemSectionModel,
        remainingIds: MutableList<String>, tmpl: TemplateModel
    ) {
            populateSectionItems(model, section, tmpl, remainingIds)
    }

    private fun onSeeAllError(
        section: AlpItemSectionModel, model: ItemSectionsTemplateModel,
        remainingIds: MutableList<String>, error: Throwable
    ) {
        CrashReporter.report(error)
        // Clearing the items lets a failed section count as finished with nothing to show.
        section.setItems(ArrayList())
        onSectionRemoved(model, section, remainingIds)
    }

    /**
     * Sets the items of the first group of a list template on the given [AlpItemSectionModel].
     */
    private fun populateSectionItems(
        model: ItemSectionsTemplateModel,
        section: AlpItemSectionModel,
        tmpl: TemplateModel,
        remainingIds: MutableList<String>
    ) {
        // A non-list template, or one with no groups or a null first group's items, leaves the
        // section's items unchanged. The section still counts as finished.
        if (tmpl is ListTemplateModel) {
            val groups = tmpl.groups
            val items = if (groups.isNotEmpty()) groups[0].items else null
            if (items != null) {
                section.setItems(items.map { AlpItemModel(it)}, true)
            }
        }
        onSectionRemoved(model, section, remainingIds)
    }

    companion object {
        /**
         * For example, context "ctx" and id "t1" give "ctx|t1".
         */
        fun buildKey(documentContext: String, id: String): String {
            return "${documentContext}|${id}"
        }
    }

    private fun applyFeedItems(s: AlpItemSectionModel, itemMap: SectionItemsMap) {
        // A null document id is looked up as "" to match the mapper's keys. findItems returns null
        // when no feed matched.
        s.setItems(itemMap.findItems(s.id, s.documentId ?: ""), true)
    }

    /**
     * Applies items to every section, publishes them, cancels the loading runnable and clears
     * loading. Busy is set when no section is visible, which includes the case of a null template.
     */
    private fun onItemFeedsLoaded(itemMap: SectionItemsMap) {
        val tmpl: ItemSectionsTemplateModel? = getCurrentTemplate()
        var anyVisibleSections = false
        if (tmpl != null) {
            val itemSectionModels = tmpl.getSections()
            if (itemSectionModels != null) {
                itemSectionModels.forEach {
                    applyFeedItems(it, itemMap)
                    anyVisibleSections = anyVisibleSections || !it.shouldHide()
                }
                sections.value = itemSectionModels
            }
        }
        if (handler != null && refresh != null) {
            handler?.removeCallbacks(refresh!!)
        }
        loading.value = false
        setBusy(!anyVisibleSections)
    }


    private fun traceDocumentLoadStart(
        id: String, context: String?, isTemplate: Boolean
    ) {
        performanceTraceRepository.logMetadataBundle(
            TraceBundleFactory.customMapDownload(
                id, context, isTemplate
            )
        )
    }

    private fun refreshOrFallback() {
        // Refreshes in offline mode or with internet. Otherwise it triggers errorState without
        // loading.
        if (tracker.isOfflineValue() || connectivityHelper.hasInternet()) {
            refreshDocument()
        } else {
            errorState.trigger()
        }
    }
}
