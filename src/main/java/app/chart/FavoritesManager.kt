/*
 * Keeps the user's favorites in a persisted repository and syncs them with the REST client,
 * updating the local list optimistically before each server call. Add, rename and remove each
 * change the repository first on the io scheduler, then call the backend, then confirm the change
 * or roll it back from success and error callbacks. fetchFavorites replaces the whole cached list
 * with the server's copy. Loading, pending and update signals go out through LiveData. A
 * first-save hint flag lives in a dedicated preferences file. Both the cache and that file are
 * cleared whenever saveCredentials is called.
 */
package app.chart

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.NoOpCallbacks
import app.params.PerformanceTrace
import app.performance.PerformanceTraceLogger
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValueModelizer
import crash.CrashReporter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import app.floorlist.BooleanLiveData
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import logging.Logger
import secure.storage.PreferenceProvider
import repository.ElementRepository
import repository.PendingQueue
import repository.PersistentCache
import java.util.UUID

class FavoritesManager(
    private val serviceNow: ServiceNow,
    private val preferenceProvider: PreferenceProvider,
    private val performanceTraceRepository: PerformanceTraceLogger
    ) : NoOpCallbacks {

    /**
     * Written only by setLoading with postValue, so it can be set from any thread.
     */
    private val pendingLiveData = MutableLiveData<Boolean>()

    /**
     * A null REST client gives an immediate error Single. Mapping and the cache replace run on the
     * io thread; observeOn comes before doOnError and doFinally, so the terminal event reaches
     * them on the main thread, where loading is set with setValue. Passing true also sets the
     * pending flag.
     */
    fun fetchFavorites(refreshing: Boolean): Single<List<FavoriteModel>> {
        Logger.debug("Favorites Flow: fetchFavorites: was called")
        performanceTraceRepository.logTrace(PerformanceTrace.FavoritesFetch)

        if (refreshing) setLoading(true)
        return serviceNow.nowApiClient?.favorites
            ?.doOnSubscribe { loading.postValue(true) }
            ?.map(::toModels)
            ?.doOnSuccess {
                favoritesCacheManager.replaceAll(it.toMutableList())
                performanceTraceRepository.stopTrace(PerformanceTrace.FavoritesFetch)
            }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnError { Logger.error(it, "fetchFavorites: Favorites Flow: fetchFavorites failed") }
            ?.doFinally { loading.setValue(false) }
            ?: Single.error(IllegalStateException("fetchFavorites: REST client is not available"))
    }

    @SuppressLint("CheckResult")
    fun refreshFavorites() {
        // Fire-and-forget: the result is dropped, any error goes to the crash reporter, and the
        // subscription is not kept, so it cannot be disposed.
        fetchFavorites(false).subscribe( Functions.emptyConsumer()  ) { CrashReporter.report(it) }
    }

    val favoritesLiveData: MutableLiveData<MutableList<FavoriteModel>>
        get() = favoritesCacheManager.elementsLiveData
    /**
     * Starts true, so observers see loading until the first fetch finishes.
     */
    private val loading = BooleanLiveData(true)
    val loadingLiveData: LiveData<Boolean>
        get() = loading
    /**
     * Posted with null purely as a signal from markFavoriteUsed; the payload carries nothing.
     */
    private val favoritesUpdated = SingleLiveEvent<Any?>()
    val favoritesUpdatedLiveData: LiveData<Any?>
        get() = favoritesUpdated
    /**
     * Linear search over the repository's current elements; the first match wins if ids repeat.
     */
    fun findFavoriteById(favoriteId: String): FavoriteModel? {
        return favoritesCacheManager.currentElements().firstOrNull {it.getFavoriteId() == favoriteId}
    }

    /**
     * Both the document id and the context must match, so one document saved under two contexts
     * yields two separate favorites; a null context only matches a null context.
     */
    fun findFavoriteByDocument(documentId: String, context: FavoriteContext?): FavoriteModel? {
        return favoritesCacheManager.currentElements().firstOrNull {
            it.getDocumentId() == documentId
                    && it.favoriteContext == context
        }
    }

    /**
     * Set by renameFavoriteTitle and cleared only by clearRenamingId, so it stays set after the
     * rename succeeds or fails until a caller clears it.
     */
    private var renamingId: String? = null
    fun getRenamingId(): String? {
        return renamingId
    }

    fun clearRenamingId() {
        renamingId = null
    }

    /**
     * Only stored and read back through isSuppressed and setSuppressed; nothing else here reads
     * it.
     */
    private var shouldSuppress = false
    fun getPendingLiveData(): LiveData<Boolean> {
        return pendingLiveData
    }

    val isSuppressed: Boolean
        get() = shouldSuppress

    fun setSuppressed(suppressed: Boolean) {
        shouldSuppress = suppressed
    }

    /**
     * Only local: the copy gets the current time as last-used date and replaces the entry in the
     * UI list, with no backend call. Unknown ids return quietly.
     */
    fun markFavoriteUsed(favoriteId: String) {
        val current = findFavoriteById(favoriteId) ?: return
        val favoriteModel = current.copy()
        favoriteModel?.let {
            it.setLastUsedDate(System.currentTimeMillis())
            favoritesUpdated.postValue(null)
            favoritesCacheManager.updateElementInUiList(it)
        }
    }

    /**
     * The entry leaves the repository before the server call starts. If that call fails,
     * onRemoveFavoriteFailed passes the model back to the repository.
     */
    fun removeScreenFromFavorites(favoriteModel: FavoriteModel): Completable {
        Logger.debug("Favorites Flow : removeScreenFromFavorites: was called.")
        return favoritesCacheManager.removeElement(favoriteModel)
            .subscribeOn(Schedulers.io())
            .andThen(removeFavoriteFromBE(favoriteModel))
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Optimistic rename: a copy with the new title goes into the repository first. The old title
     * is kept so onRenameFavoriteFailed can build a reverted copy. An unknown id fails at once
     * without touching renamingId.
     */
    fun renameFavoriteTitle(favoriteId: String, newTitle: String): Single<FavoriteModel> {
        Logger.debug("Favorites Flow : renameFavoriteTitle: was called.")
        val favoriteModel = favoritesCacheManager.findById(favoriteId)
        if (favoriteModel == null) {
            val errorMessage = "Could not find a favorite model with favoriteId $favoriteId"
            Logger.info("Favorites Flow : renameFavoriteTitle: $errorMessage")
            return Single.error(Throwable(errorMessage))
        }
        val copyOfFavoriteModelToRename = favoriteModel.copy()
        val oldTitle = favoriteModel.getTitle()
        copyOfFavoriteModelToRename.setTitle(newTitle) // set the optimistic title change
        renamingId = favoriteId
        return favoritesCacheManager.updateElement(copyOfFavoriteModelToRename)
            .subscribeOn(Schedulers.io())
            .andThen(renameFavoriteTitleInBE(copyOfFavoriteModelToRename, newTitle, oldTitle))
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addFavorite(
        documentId: String,
        title: String,
        favoriteContext: FavoriteContext?
    ): Single<FavoriteModel> {
        // The temporary id is the prefix followed by a random UUID, so it cannot clash with a
        // server id. confirmPending later swaps it for the server's model, or discardPendingAdd
        // drops it on failure.
        val tempFavoriteId = PENDING_PREFIX + UUID.randomUUID()
        val tempFavoriteModel = FavoriteModel(tempFavoriteId, documentId, title, favoriteContext)

        return favoritesCacheManager.addElement(tempFavoriteModel)
            .subscribeOn(Schedulers.io())
            .andThen(addFavoriteToBE(tempFavoriteId, documentId, title, favoriteContext))
    }

    /**
     * Returns true only while the stored flag is still true and at most one favorite exists.
     */
    val shouldShowFirstSavedHint: Boolean
        get() {
            val favoritesPrefs = preferenceProvider.getPreferences(PREFS_FILE)
            val base = favoritesPrefs.getBoolean(SHOULD_SHOW_FIRST_SAVED_KEY, true)
            if (!base) return false

            // once more than one favorite exists, the hint is turned off for good
            val isFirstScreen = favoritesCacheManager.currentElements().size > 1
            if (!isFirstScreen) {
                return !isFirstScreen
            } else {
                favoritesPrefs.edit().putBoolean(SHOULD_SHOW_FIRST_SAVED_KEY, false).apply()
                return !isFirstScreen
            }
        }

    /** Favorites work only with a rest client; the other calls here fail without one. */
    fun isFavoritesEnabled(): Boolean = serviceNow.nowApiClient != null

    /**
     * toModels also calls this when the server returns a non-empty list, so the hint never shows
     * to a user who already has favorites.
     */
    fun markFirstSaveShown() {
        preferenceProvider.getPreferences(PREFS_FILE)
            .edit().putBoolean(SHOULD_SHOW_FIRST_SAVED_KEY, false).apply()
    }

    /**
     * Assigned in the init block at the end of the class.
     */
    private val favoritesCacheManager: ElementRepository<FavoriteModel>

    /**
     * Despite its name, this writes the pending LiveData, not the loading one.
     */
    fun setLoading(isPending: Boolean) {
        pendingLiveData.postValue(isPending)
    }

    /**
     * Listener callback from ServiceNow: every call drops all cached favorites and clears the
     * preferences file, so the first-save hint can show again.
     */
    override fun saveCredentials(userName: String?, isREmember: Boolean, password: String?, token: String?, host: String?) {
        favoritesCacheManager.clearAll()
        // clears all favorites prefs, including SHOULD_SHOW_FIRST_SAVED_KEY
        preferenceProvider.getPreferences(PREFS_FILE).edit().clear().apply()
    }

    /**
     * Mutates the model in place, replacing each submitted-form param with its modelized form
     * through the client's Gson. A null param list becomes empty. The same instance is returned so
     * it fits into map.
     */
    private fun modelizeParams(model: FavoriteModel): FavoriteModel {
        model.favoriteContext?.submittedForm?.let { form ->
            form.params = form.params?.map { param ->
                ServerParamValueModelizer.modelize(serviceNow.gson, param)
            } ?: emptyList()
        }
        return model
    }

    /**
     * The forEach mutates the server's own objects; toList then hands back a separate list holding
     * those same objects.
     */
    private fun toModels(list: FavoriteList): List<FavoriteModel> {
        val favorites = list.getFavoriteList()
        if (favorites.isNotEmpty()) markFirstSaveShown()
        favorites.forEach { f -> modelizeParams(f) }
        return favorites.toList()
    }

    private fun onAddFavoriteFailed(throwable: Throwable, favoriteId: String) {
        Logger.error(throwable, "Favorites Flow : onAddFavoriteFailed: was called.")
        favoritesCacheManager.discardPendingAdd(favoriteId)
    }

    private fun onFavoriteAddedToBE(
        favoriteModel: FavoriteModel,
        tempFavoriteId: String
    ) {
        Logger.debug("Favorites Flow : onFavoriteAddedToBE: was called.")
        // Raises the pending flag after a successful add; nothing in this class lowers it.
        setLoading(true)
        favoritesCacheManager.confirmPending(favoriteModel, tempFavoriteId)
    }

    private fun onFavoriteRemovedFromBE(favoriteId: String) {
        Logger.debug("Favorites Flow : onFavoriteRemovedFromBE: was called.")
        favoritesCacheManager.confirmRemoved(favoriteId)
    }

    private fun onFavoriteRenamedInBE(favoriteModel: FavoriteModel) {
        Logger.debug("Favorites Flow : onFavoriteRenamedInBE: was called.")
        favoritesCacheManager.confirmUpdated(favoriteModel)
    }

    private fun onRemoveFavoriteFailed(
        favoriteModel: FavoriteModel,
        throwable: Throwable
    ) {
        Logger.error(throwable, "Favorites Flow : onRemoveFavoriteFailed: was called.")
        // Gives the repository the removed model and the error, which serve as its way to restore
        // the entry.
        favoritesCacheManager.handleAddFailure(favoriteModel, throwable)
    }

    private fun onRenameFavoriteFailed(
        favoriteModel: FavoriteModel,
        oldTitle: String,
        throwable: Throwable
    ) {
        Logger.error(throwable, "Favorites Flow : onRenameFavoriteFailed: was called.")
        // Reverts a copy, so the optimistic model that was passed in stays unchanged.
        val reverted = favoriteModel.copy()
        reverted.setTitle(oldTitle)
        favoritesCacheManager.handleUpdateFailure(reverted, throwable)
    }

    private fun removeFavoriteFromBE(favoriteModel: FavoriteModel): Completable {
        Logger.debug("Favorites Flow : removeFavoriteFromBE: was called.")

        // Success and failure callbacks run before observeOn, so the repository is updated on the
        // io thread. A null client fails without restoring the removed entry.
        return serviceNow.nowApiClient?.removeSubscription(favoriteModel.getFavoriteId())
            ?.doOnComplete { onFavoriteRemovedFromBE(favoriteModel.getFavoriteId()) }
            ?.doOnError { throwable -> onRemoveFavoriteFailed(favoriteModel, throwable) }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?: Completable.error(Throwable("Rest client is null"))
    }

    private fun renameFavoriteTitleInBE(
        favoriteModelToRename: FavoriteModel,
        newTitle: String,
        oldTitle: String
    ): Single<FavoriteModel> {
        Logger.debug("Favorites Flow : renameFavoriteTitle: was called.")
        // The server's returned model, after param modelizing, is what gets confirmed in the
        // repository, not the local optimistic copy.
        return serviceNow.nowApiClient?.renameFavorite(favoriteModelToRename.id, newTitle)
            ?.map(::modelizeParams)
            ?.doOnSuccess { model -> onFavoriteRenamedInBE(model) }
            ?.doOnError { throwable -> onRenameFavoriteFailed(favoriteModelToRename, oldTitle, throwable)}
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?: Single.error(Throwable("Rest client is null"))
    }

    private fun addFavoriteToBE(
        tempFavoriteId: String,
        documentId: String,
        title: String,
        context: FavoriteContext?
    ): Single<FavoriteModel> {
        Logger.debug("Favorites Flow : addFavoriteToBE: was called.")
        // A null client returns an error without calling discardPendingAdd, so the temporary entry
        // stays in the repository.
        return serviceNow.nowApiClient?.createFavorite(title, documentId, context)
            ?.map(::modelizeParams)
            ?.doOnSuccess { model -> onFavoriteAddedToBE(model, tempFavoriteId) }
            ?.doOnError { throwable -> onAddFavoriteFailed(throwable, tempFavoriteId) }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?: Single.error(Throwable("Rest client is null"))
    }

    override fun onResult(success: Boolean) {
        // do nothing
    }

    override fun refresh() {
        // do nothing
    }

    fun onCancel() {
        // do nothing
    }

    companion object {
        /**
         * Prefix that marks temporary ids of adds the server has not yet confirmed.
         */
        const val PENDING_PREFIX = "PENDING_"
        const val PREFS_FILE = "Favorites_prefs"
        const val SHOULD_SHOW_FIRST_SAVED_KEY = "SHOULD_SHOW_FIRST_SAVED_KEY"
    }

    init {
        // Registers through ServiceNow.getInstance() rather than the injected serviceNow, and does
        // so before the repository is assigned on the next line.
        ServiceNow.getInstance().addListener(this)
        favoritesCacheManager = ElementRepository(
            PersistentCache(preferenceProvider, "Favorites", FavoriteModel::class.java),
            PendingQueue()
        )
    }
}
