/*
 * Backs a favorites screen: each list delivered by the favorites repository gets a relative
 * creation label per item, is sorted by the current sort type and is published through favorites,
 * while refreshTrigger tells the view to redraw. Sort changes, opening a favorite and repository
 * update signals re-sort or redraw only when the chosen sort type depends on them. Deletes and
 * renames go through dataManager as one-shot subscriptions whose failures are reported and may
 * surface through errorMessage. The two repository observers are attached in init, and onCleared
 * removes both from dataManager's matching live data.
 */
package favorites

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.chart.ChartReportRepository
import app.chart.EmptyStateCache
import app.chart.FavoritesManager
import app.notify.SessionGateway
import app.performance.PerformanceTraceLogger
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.ManagedLinkHandler
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModelCreatedDateComparator
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModelLastUsedComparator
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModelNameComparator
import repository.ElementRepository
import app.floorlist.EventLiveData
import app.reportui.DocumentViewModel
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Provider
import crash.CrashReporter
import logging.Logger
import callbacks.Callbacks
import app.params.PerformanceTrace
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class FavoritesViewModel(application: Application, documentRepository: DocumentRepository, serviceNow: ServiceNow, offlineModeTracker: OfflineModeController, linkManager: ManagedLinkHandler, serverPropertiesRepo: Provider<ServerPropertiesPreferences>,
                         performanceTraceRepository: PerformanceTraceLogger, chartReportRepository: ChartReportRepository, favoritesRepository: FavoritesManager,
                         appseeAnalyticsTracker: Provider<AnalyticsTracker2>, emptyStateRepositoryProvider: Provider<EmptyStateCache>,
                         clientRefreshManager: SessionGateway)
    : DocumentViewModel(application, documentRepository, serviceNow, offlineModeTracker, linkManager, appseeAnalyticsTracker,
    serverPropertiesRepo, chartReportRepository, favoritesRepository, emptyStateRepositoryProvider, clientRefreshManager) {

    /**
     * One-shot error text for the view, set through setErrorMessage from the delete and rename
     * failure callbacks.
     */
    val errorMessage = EventLiveData<String?>()

    /**
     * Carries no meaningful value; an emission only tells the view to redraw the list after a
     * re-sort or a repository update.
     */
    val refreshTrigger: EventLiveData<Any?> = EventLiveData()
    /**
     * Starts as RECENTLY_VIEWED, and getSortType falls back to the same value if this ever holds
     * null.
     */
    private val sortType = MutableLiveData(SortType.RECENTLY_VIEWED)
    private var appseeAnalyticsTracker: Provider<AnalyticsTracker2>
    private var subscription: Disposable? = null
    private var performanceTraceRepository: PerformanceTraceLogger

    val favorites = MutableLiveData<List<FavoriteModel>?>()
    private val applicationContext = application.applicationContext
    /**
     * Kept as fields so the exact instances passed to observeForever can be handed to
     * removeObserver in onCleared.
     */
    private val favoritesObserver = Observer<List<FavoriteModel>?> { onFavoritesChanged(it) }
    private val screenFetchedObserver = Observer<Any?> { onScreenFetched(it) }

    val loading: LiveData<Boolean>
        get() = dataManager.loadingLiveData

    fun getEmptyState(): LiveData<Boolean> {
        return dataManager.getPendingLiveData()
    }

    init {
        this.performanceTraceRepository = performanceTraceRepository
        this.appseeAnalyticsTracker = appseeAnalyticsTracker
        // observeForever is not bound to any lifecycle, so these observers stay active until
        // removeObserver is called for them.
        favoritesRepository.favoritesLiveData.observeForever(favoritesObserver)
        favoritesRepository.favoritesUpdatedLiveData.observeForever(screenFetchedObserver)
    }

    /**
     * A null list is ignored and leaves the last published list in place; otherwise every model is
     * labelled in place before a sorted copy is published.
     */
    private fun onFavoritesChanged(favoriteList: List<FavoriteModel>?) {
        favoriteList?.also {
            Logger.log("Favorites Flow: listObserver: was triggered. favoriteList.size = ${it.size}")
            for (favorite in it) {
                // The label is computed from the creation date, against the current clock at the
                // moment the list arrives.
                favorite.creationDateAsString = formatLastUsed(favorite.getCreationDate())
            }
            favorites.value = sortList(it)
        }
    }

    private fun formatDate(lastUsedDate: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = lastUsedDate
        val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.DEFAULT)
        dateFormat.timeZone = cal.timeZone
        return dateFormat.format(cal.time)
    }

    /**
     * Picks the largest unit that reaches one: 25 hours ago gives days = 1 and the dated
     * saved_on_x text; 3 h 20 min gives days = 0, hours = 3; 40 s gives the just_saved text, as
     * does a creation time in the future.
     */
    private fun formatLastUsed(creationDate: Long): String {
        val milliseconds = Calendar.getInstance().timeInMillis - creationDate
        val days = TimeUnit.MILLISECONDS.toDays(milliseconds)
        val hours = TimeUnit.MILLISECONDS.toHours(milliseconds)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)

        val formattedString = if (days > 0) {
            applicationContext.getString(R.string.saved_on_x, formatDate(creationDate))
        } else if (hours > 0) {
            applicationContext.getString(R.string.last_used_hours, hours)
        } else if (minutes > 0) {
            applicationContext.getString(R.string.last_used_minutes, minutes)
        } else {
            applicationContext.getString(R.string.just_saved)
        }
        return formattedString
    }

    /**
     * Only the recently-viewed order depends on fresh usage data, so other sort types ignore
     * update signals; postValue is used because it may be called from a background thread.
     */
    private fun onScreenFetched(it: Any?) {
        Logger.log("Favorites Flow: onFavoriteScreenFetchedObserver: was triggered.")
        if (getSortType() == SortType.RECENTLY_VIEWED) {
            refreshTrigger.postValue(null)
        }
    }

    fun getDocumentMetadata(favoriteModel: FavoriteModel): DocumentMetadata {
        return documentRepository.getDocumentMetadata(favoriteModel.getDocumentId())
    }

    // Position of the favorite being renamed; only looked up in alphabetical order
    fun findFavoritePosition(): Int {
        // Stays -1 when the order is not alphabetical, no list is loaded, no renaming id is set or
        // no favorite matches it.
        var pos = -1
        if (getSortType() == SortType.ALPHABETICAL) {
            favorites.value?.let {
                if (!dataManager.getRenamingId().isNullOrEmpty()) {
                    it.find { favorite -> favorite.getFavoriteId() == dataManager.getRenamingId() }?.let { favorite ->
                        pos = it.indexOf(favorite)
                    }
                }
            }
        }

        // Cleared on every path, including the -1 ones, so each rename is looked up at most once.
        dataManager.clearRenamingId()

        return pos
    }

    private fun getSortedFavorites(): List<FavoriteModel> {
        return sortList(favorites.value ?: ArrayList())
    }

    @SuppressLint("BinaryOperationInTimber")
    private fun sortList(favoriteList: List<FavoriteModel>): List<FavoriteModel> {
        Logger.log("Favorites Flow: sortList: was called. favoriteList.size = ${favoriteList.size} | sortType = ${getSortType().name}")
        // Lists of zero or one item are returned as the same instance, without a copy.
        if (favoriteList.size < 2) {
            return favoriteList
        } else {
            // The when is exhaustive over SortType, so a new enum value needs its own branch here.
            return when (getSortType()) {
                SortType.RECENTLY_VIEWED -> {
                    favoriteList.sortedWith(FavoriteModelLastUsedComparator())
                }
                SortType.CREATED_DATE_ASCENDING -> {
                    favoriteList.sortedWith(FavoriteModelCreatedDateComparator(false))
                }
                SortType.CREATED_DATE_DESCENDING -> {
                    favoriteList.sortedWith(FavoriteModelCreatedDateComparator(true))
                }
                SortType.ALPHABETICAL -> {
                    favoriteList.sortedWith(FavoriteModelNameComparator())
                }
            }.toList()
        }
    }

    /**
     * The timestamp is written into the model object itself, which is what lets the following
     * re-sort move it to its new place.
     */
    fun onFavoriteOpened(favoriteModel: FavoriteModel) {
        setDescription(favoriteModel.id)
        favoriteModel.setLastUsedDate(System.currentTimeMillis())
        // The other sort types order by creation date or name, which opening does not change, so
        // they skip the re-sort and redraw.
        if (getSortType() == SortType.RECENTLY_VIEWED) {
            favorites.value = getSortedFavorites()
            refreshTrigger.value = Any()
        }
    }

    fun setSortType(sortType: SortType) {
        // Selecting the current type again does nothing, avoiding a needless re-sort and redraw.
        if (getSortType() != sortType) {
            this.sortType.value = sortType
            favorites.value = getSortedFavorites()
            refreshTrigger.value = Any()
        }
    }

    @SuppressLint("CheckResult")
    fun deleteFavorite(favoriteModel: FavoriteModel) {
        dataManager.removeScreenFromFavorites(favoriteModel)
            .subscribe({ onRemoveSuccess() }, { onRemoveError(it) })
    }

    private fun onRemoveSuccess() {
        Callbacks.noOp()
    }

    private fun onRemoveError(it: Throwable?) {
        CrashReporter.report(it)
        // Every failure reaches the crash reporter, but the user sees a message only when the
        // failure is not classed as permanent.
        if(!ElementRepository.run { it.isPermanentFailure() }){
            setErrorMessage("Error removing screen from favorites")
        }
    }

    @SuppressLint("CheckResult")
    fun renameFavorite(favoriteId: String, newTitle: String) {
        dataManager.renameFavoriteTitle(favoriteId, newTitle)
            .subscribe({ onRenameSuccess(it) }, { onRenameError(it) })
    }

    private fun onRenameSuccess(it: FavoriteModel?) {
        Callbacks.noOp()
    }

    /**
     * Unlike removal, every rename failure is shown to the user.
     */
    private fun onRenameError(it: Throwable?) {
        CrashReporter.report(it)
        setErrorMessage("Error renaming a favorite screen")
    }

    fun getSortType(): SortType {
        return sortType.value ?: SortType.RECENTLY_VIEWED
    }

    fun getSortTypeLiveData(): MutableLiveData<SortType> {
        return sortType
    }

    fun onPullToRefresh() {
        Logger.log("Favorites Flow: screenPulledToRefresh: was called.")
        // The refresh result is not observed here; the fetched list arrives through
        // favoritesObserver.
        dataManager.fetchFavorites( true).subscribe()
    }

    fun setErrorMessage(errorMessage: String) {
        this.errorMessage.value = errorMessage
    }

    fun stopScreenTrace() {
        performanceTraceRepository.logTrace(PerformanceTrace.FavoritesScreen)
    }

    /**
     * stringRes is the label resource shown for each sort option.
     */
    enum class SortType(val stringRes: Int) {
        RECENTLY_VIEWED(R.string.recently_viewed),
        CREATED_DATE_DESCENDING(R.string.date_new_to_old),
        CREATED_DATE_ASCENDING(R.string.date_old_to_new),
        ALPHABETICAL(R.string.alphabetical_ascending)
    }

    override fun onCleared() {
        super.onCleared()
        subscription?.takeIf { !it.isDisposed }?.dispose()
        // Removing the observers stops the repository from calling back into this cleared view
        // model.
        this.dataManager.favoritesLiveData.removeObserver(favoritesObserver)
        this.dataManager.favoritesUpdatedLiveData.removeObserver(screenFetchedObserver)
    }
}
