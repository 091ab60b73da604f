/*
 * Adds the favorites flow to the document view model: it decides whether the screen being shown
 * matches a saved favorite and lets the user add or remove it. The matched favorite lives in
 * currentFavorite. applyFavoriteSource, parameter and template changes, and the backend filter
 * callbacks all update it and then call refreshFavoriteState. That method either trusts the stored
 * favorite or looks one up by document id and a FavoriteContext built from the current params.
 * Results go out through live data: favoriteState, favoriteLoading, favoriteEnabled, and one-shot
 * events for the title, the pending screen name and errors. Adding takes two steps: toggleFavorite
 * emits a default name, then addScreenToFavorites sends the chosen title.
 */
package app.binding

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import app.chart.ChartReportRepository
import app.chart.EmptyStateCache
import app.chart.FavoritesManager

import crash.CrashReporter

import app.reportui.DocumentViewModel

import app.error.ErrorClassifier

import javax.inject.Provider

import app.floorlist.BooleanLiveData
import app.floorlist.EventLiveData

import logging.Logger

import schedulers.android.MainThreadSchedulers

import app.notify.SessionGateway

import app.rest.WriteBackActionBuilder

import app.schedulers.Schedulers

import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.AppVariant
import com.zennetec.mobilesky.utils.ManagedLinkHandler
import com.zennetec.mobilesky.utils.toAnalyticsRole
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.bodies.SubmittedForm
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.RecordInfo
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.general.IconModel

/**
 * [DocumentViewModel] with support for the favorites flow.
 * This is view model class with implementation of favorite screens.
 */
abstract class FavoritesViewModel(
    application: Application,
    documentRepository: DocumentRepository,
    serviceNow: ServiceNow,
    private val offlineModeTracker: OfflineModeController,
    linkManager: ManagedLinkHandler,
    appseeAnalyticsTracker: Provider<AnalyticsTracker2>,
    serverPropertiesRepo: Provider<ServerPropertiesPreferences>,
    chartReportRepository: ChartReportRepository,
    private val favoritesRepository: FavoritesManager,
    private val documentRequestUtils: WriteBackActionBuilder,
    emptyStateRepositoryProvider: Provider<EmptyStateCache>,
    clientRefreshManager: SessionGateway
) : DocumentViewModel(
    application,
    documentRepository,
    serviceNow,
    offlineModeTracker,
    linkManager,
    appseeAnalyticsTracker,
    serverPropertiesRepo,
    chartReportRepository,
    favoritesRepository,
    emptyStateRepositoryProvider,
    clientRefreshManager
) {
    /**
     * Read once at construction, so later changes in the repository are not seen by
     * refreshFavoriteState.
     */
    private val favoritesEnabled: Boolean = favoritesRepository.isFavoritesEnabled()

    /**
     * Subclasses supply the current params; buildFavoriteContext converts them and keeps only the
     * first converted value.
     */
    abstract fun getParamValues(): List<@JvmWildcard ParamValue<*>>?

    /**
     * Favorite state.
     * When true = favorite screen, false otherwise.
     */
    val favoriteState: BooleanLiveData = BooleanLiveData()
    /**
     * Set to true whenever refreshFavoriteState starts a lookup or applies a stored favorite.
     */
    val favoriteLoading: BooleanLiveData = BooleanLiveData()

    /**
     * Follows the inverse of the offline state (see observeFavorites), and is also switched off
     * while an add request is in flight.
     */
    val favoriteEnabled: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Carries string resource ids passed to showError.
     */
    val errorMessage = EventLiveData<Int>()
    /**
     * Emitted after a successful add, but only while the repository's first-save hint flag is
     * true.
     */
    val favoriteTitle: EventLiveData<String> = EventLiveData()

    /**
     * Emits the default title when the screen is about to be added to favorites.
     */
    val pendingScreenName: EventLiveData<String> = EventLiveData()
    /**
     * Set by the template in onTemplateChanged or by setShowFavorite; together with
     * favoritesEnabled it gates the lookup in refreshFavoriteState.
     */
    private var showFavorite: Boolean = false

    /**
     * When true, refreshFavoriteState skips the lookup for a screen that has no current favorite;
     * a stored favorite is still applied.
     */
    private var favoriteSuppressed: Boolean = false

    /**
     * Favorite matching the current screen, if any.
     */
    private var currentFavorite: FavoriteModel? = null

    /**
     * Document id the favorite is saved under: taken from currentFavorite when there is one,
     * otherwise from documentId or the template id.
     */
    private var favoriteDocumentId: String? = null
    /**
     * Id of the favorite the screen was opened from; loadFavoriteDocument does nothing while it is
     * null.
     */
    protected var favoriteSourceId: String? = null
        private set

    // Server params taken from the current favorite, or converted from the document params
    protected var serverParams: List<ServerParamValue<*>>? = null
        private set

    /**
     * Clears [currentFavorite] once it is no longer among the favorites.
     */
    private val favoritesObserver = Observer<List<FavoriteModel>> {
        // Runs on every change to the favorites list, but only acts when a favorite is held. It
        // re-finds that favorite by id, so a favorite removed elsewhere flips favoriteState to
        // false and is dropped.
        currentFavorite?.let { model ->
            val favoriteById = favoritesRepository.findFavoriteById(model.getFavoriteId())
            favoriteState.setValue(favoriteById != null)
            if (favoriteById == null) {
                currentFavorite = null
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this must stay below favoritesObserver and
     * favoriteEnabled, or observeFavorites would see them uninitialized.
     */
    init {
        observeFavorites()
    }

    fun applyParamValues(
        documentName: String?,
        paramValues: List<ParamValue<*>>?,
        title: String?,
        context: String?,
        showNavbar: Boolean,
        favoriteSourceId: String?
    ) {
        // Runs before the base class opens the document, so currentFavorite and serverParams are
        // already set for it.
        applyFavoriteSource(paramValues, favoriteSourceId)
        super.openDocument(documentName, paramValues, title, context, showNavbar)
    }

    fun setFavoriteSuppressed(suppressed: Boolean) {
        this.favoriteSuppressed = suppressed
    }

    fun applyFavoriteSource(
        paramValues: List<ParamValue<*>>?,
        favoriteSourceId: String?
    ) {
        // A non-null id replaces currentFavorite with the lookup result, which is null if the id
        // is unknown; a null id keeps the previous favorite.
        favoriteSourceId?.let { id ->
            currentFavorite = favoritesRepository.findFavoriteById(id)
        }
        this.favoriteSourceId = favoriteSourceId
        // With a known favorite its UI params are reused; otherwise the passed values are
        // converted. For example, an unknown id leads to convertAll(paramValues).
        serverParams = if (currentFavorite == null) {
            documentRequestUtils.convertAll(paramValues)
        } else {
            currentFavorite?.getUiParams()
        }

        refreshFavoriteState()
    }

    fun setShowFavorite(showFavorite: Boolean?) {
        // A null argument leaves the current flag unchanged.
        showFavorite?.also { this.showFavorite = it }
    }

    @SuppressLint("CheckResult")
    fun loadFavoriteDocument() {
        // The local copy gives a non-null id for the request below.
        val favoriteSourceId = this.favoriteSourceId ?: return

        // Offline, the favorite request is skipped and the base document is refreshed instead.
        // Online, the favorite document is fetched on the io scheduler and delivered on the main
        // thread, and errors are ignored by the empty handler.
        if (offlineModeTracker.isOfflineValue()) {
            super.refreshDocument()
        } else {
            documentRepository
                .createFavoriteSingle(favoriteSourceId, documentId, params, documentContext)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(this::onFavoriteDocumentLoaded) {}
        }
    }

    /**
     * Subclasses override this to attach record info to the FavoriteContext.
     */
    protected open val favoriteRecordInfo: RecordInfo?
        get() = null

    /**
     * Sent as the screen name in the FavoriteContext; it defaults to the document context.
     */
    protected open val screenName: String?
        get() = documentContext

    fun observeFavorites() {
        // Null offline values are ignored; an offline value of true sets favoriteEnabled to false.
        favoriteEnabled.addSource(offlineModeTracker.offlineState) { isOffline ->
            if (isOffline != null) {
                Logger.info("Favorites Flow: isOffline? $isOffline")
                favoriteEnabled.setValue(!isOffline)
            }
        }
        // observeForever has no lifecycle owner, so onCleared has to remove this observer.
        favoritesRepository.favoritesLiveData.observeForever(favoritesObserver)
    }

    fun onBackendFiltersApplied() {
        Logger.info("Favorites Flow: onBackendFiltersApplied was called.")
        // Dropping the stored favorite makes refreshFavoriteState look up a match for the document
        // and params now on screen.
        currentFavorite = null
        refreshFavoriteState()
    }

    fun onBackendFiltersReset(isRefreshAllowedAfterParamsReset: Boolean) {
        Logger.info("Favorites Flow: onBackendFiltersReset was called.")
        // When refresh is not allowed, the stored favorite and state are left as they are.
        if (isRefreshAllowedAfterParamsReset) {
            currentFavorite = null
            refreshFavoriteState()
        }
    }

    fun toggleFavorite() {
        // A favorite screen is removed at once; otherwise only the template title is emitted as
        // the default name, and nothing is saved until addScreenToFavorites is called.
        if (isFavorite) {
            removeScreenFromFavorites()
        } else {
            pendingScreenName.setValue(getTemplateTitle())
        }
    }

    private val isFavorite: Boolean
        get() = favoriteState.isTrue()

    @SuppressLint("CheckResult")
    fun addScreenToFavorites(title: String) {
        // Optimistic update: the state shows favorite and the control is disabled before the
        // request starts. doFinally re-enables it on both success and error, and an error reverts
        // the state and shows a message.
        favoriteState.setValue(true)
        favoriteEnabled.setValue(false)
        // An unknown document id is sent as an empty string.
        favoritesRepository.addFavorite(favoriteDocumentId.orEmpty(), title, buildFavoriteContext())
            .subscribeOn(Schedulers.io()).observeOn(MainThreadSchedulers.mainThread())
            .doFinally {
                favoriteEnabled.setValue(true)
            }
            .subscribe({ favoriteModel: FavoriteModel ->
                currentFavorite = favoriteModel
                // The favorite is stored first so later removal can use it, then the save is
                // tracked and the first-save hint is considered.
                trackFavoriteSave(favoriteModel); onFavoriteAddedToBackend(
                title
            )
            }, { e: Throwable ->
                CrashReporter.report(e)
                favoriteState.postValue(false)
                showError(R.string.error_adding_screen_to_favorites)
            })
    }

    @SuppressLint("CheckResult")
    private fun removeScreenFromFavorites() {
        // Optimistically unmarked. With no current favorite nothing is sent, only a warning is
        // logged, and the state stays false.
        favoriteState.setValue(false)
        val disposable = currentFavorite?.let {
            favoritesRepository.removeScreenFromFavorites(it)
                .subscribe(
                    {
                        currentFavorite = null
                    }, { e: Throwable ->
                        CrashReporter.report(e)
                        // Errors the classifier treats as ignorable leave the screen unmarked with
                        // no message; any other error restores the favorite state.
                        if (!ErrorClassifier.isIgnorable(e)) {
                            favoriteState.postValue(true)
                            showError(R.string.error_removing_screen_from_favorites)
                        }
                    })
        }
        if (disposable == null) {
            Logger.warn("Favorites Flow: removeScreenFromFavorites: favoriteModel is null !!")
        }
    }

    override fun onDocumentParamsChanged(
        documentId: String?, documentParams: List<ParamValue<*>>?,
        documentInfo: String?, documentContext: String?
    ) {
        super.onDocumentParamsChanged(documentId, documentParams, documentInfo, documentContext)
        // Runs after the base class has stored the new id and params, so the lookup uses the
        // updated values.
        refreshFavoriteState()
    }

    override fun onTemplateChanged(templateModel: TemplateModel) {
        // The template's flag overrides any value given earlier through setShowFavorite.
        showFavorite = templateModel.shouldShowFavorite()
        refreshFavoriteState()
    }

    open fun onFavoriteDocumentLoaded(favoriteDocumentModel: FullDocumentNetworkModel) {
        val newTemplate = favoriteDocumentModel.template
        // A response without a template leaves the current template in place.
        if (newTemplate != null) {
            setTemplate(newTemplate)
        }
    }

    fun onFavoriteRefresh() {
        refreshFavoriteState()
    }

    /**
     * Updates favorite state of the screen (is it favorite or not) and whether favorites
     * apply to it at all.
     */
    private fun refreshFavoriteState() {
        // Without a stored favorite, the id comes from documentId or, failing that, the template
        // id, and a lookup runs only when favorites are enabled and shown, an id exists, and
        // nothing is suppressed. With a stored favorite, no lookup runs and the screen is marked
        // as favorite directly.
        if (currentFavorite == null) {
            favoriteDocumentId = documentId ?: template?.id

            if (favoritesEnabled && showFavorite) {
                // The lambda parameter shadows the property; only the non-null check matters here.
                favoriteDocumentId?.let { favoriteDocumentId ->
                    if (!favoriteSuppressed) {
                        favoriteLoading.setValue(true)
                        checkIfScreenFavorite()
                    }
                }
            }
        } else {
            favoriteDocumentId = currentFavorite?.getDocumentId()
            favoriteLoading.setValue(true)
            favoriteEnabled.setValue(true)
            favoriteState.setValue(true)
        }
    }

    @SuppressLint("CheckResult")
    private fun checkIfScreenFavorite() {
        Logger.info("Favorites Flow: checkIfScreenFavorite was called.")
        // The lookup is synchronous. Its result, possibly null, becomes currentFavorite, which
        // removal later relies on.
        val context = buildFavoriteContext()
        val favoriteModel = favoritesRepository.findFavoriteByDocument(
            favoriteDocumentId.orEmpty(), context
        )
        currentFavorite = favoriteModel
        favoriteState.setValue(favoriteModel != null)
    }

    private fun buildFavoriteContext(): FavoriteContext {
        // Only the first converted filter param goes into the context; a document without params
        // has no submitted filter.
        val params = documentRequestUtils.convertAll(getParamValues()).firstOrNull()
        // A submitted form is only sent when there are server params
        val inParams = serverParams?.takeIf { it.isNotEmpty() }?.run { SubmittedForm(this) }

        // Params, submitted form, record info and screen name together identify the screen for
        // both lookup and add.
        return FavoriteContext(params, inParams, favoriteRecordInfo, screenName)
    }

    private fun trackFavoriteSave(favoriteModel: FavoriteModel?) {
        val tracker = analyticsProvider.get()
        val map = HashMap<String, String>()
        map[AnalyticsTracker2.EventKey.APPLICATION_NAME.key] =
            AppVariant.getCurrent().toAnalyticsRole().value
        // A null favorite or id is recorded as the text "null".
        map[AnalyticsTracker2.EventKey.APPLET_ID.key] = favoriteModel?.getFavoriteId().toString()
        map[AnalyticsTracker2.EventKey.APPLET_TYPE.key] =
            IconModel.getFavoriteType(favoriteModel?.icon?.value).toString()
        map[AnalyticsTracker2.EventKey.INSTANCE_ID.key] = tracker.getInstanceAndUser().toString()
        tracker.logEvent(AnalyticsTracker2.EventName.FAVORITE_SCREEN_SAVE.eventName, map)
    }

    private fun onFavoriteAddedToBackend(title: String) {
        Logger.info("Favorites Flow : onFavoriteAddedToBE: was called.")
        // The title event is sent only while the repository flag is set, and publishing it then
        // marks the first save as shown.
        if (isFavoriteShownOrNot()) {
            publishFavoriteTitle(title)
        }
    }

    private fun isFavoriteShownOrNot(): Boolean {
        return favoritesRepository.shouldShowFirstSavedHint
    }

    private fun publishFavoriteTitle(title: String) {
        favoriteTitle.setValue(title)
        favoritesRepository.markFirstSaveShown()
    }

    private fun showError(messageId: Int) {
        errorMessage.setValue(messageId)
    }

    override fun onCleared() {
        Logger.info("Favorites Flow: onCleared was called.")
        // Both registrations made in observeFavorites are undone before the base class clears.
        favoritesRepository.favoritesLiveData.removeObserver(favoritesObserver)
        favoriteEnabled.removeSource(offlineModeTracker.offlineState)
        super.onCleared()
    }
}
