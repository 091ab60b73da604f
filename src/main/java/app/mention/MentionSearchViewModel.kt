/*
 * Drives @-mention lookup for a message editor and exposes its state as LiveData. Requests
 * accepted by requestMentionSearch go into a subject, are debounced, and run against the mention
 * cache on the io scheduler; results and flags come back through postValue. The searchAllowed flag
 * gates searches both before queuing and after the debounce. addMention turns it off, and
 * removeMention or a newly typed '@' turns it back on. All subscriptions share one
 * CompositeDisposable, which onLineBreak clears and rebuilds and onCleared disposes.
 */
package app.mention

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chart.MentionSearchCache
import io.reactivex.rxjava3.subjects.PublishSubject
import app.support.LogDispatcher
import logging.Logger
import app.ui.binding.SearchUsersForMentionQuery
import app.ui.swipe.MentionEditor
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.models.general.Mention
import com.zennetec.sdk.rest.responces.MentionResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MentionSearchViewModel(
    private val mentionsRepository: MentionSearchCache,
    private val offlineModeTracker: OfflineModeController,
    private val apiVersion: ApiVersion
) : ViewModel() {

    /**
     * Receives each accepted request; only the last one in any 300 ms quiet period reaches
     * handleDebouncedQuery.
     */
    private val querysubject: PublishSubject<SearchUsersForMentionQuery> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    /**
     * This flag is written with setValue, so its setters must run on the main thread, unlike the
     * flags updated through postValue.
     */
    private val searchAllowed: MutableLiveData<Boolean> = MutableLiveData(true)
    private val atMentionActive: MutableLiveData<Boolean> = MutableLiveData()
    private val hasText: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * This is a plain list, not LiveData, and is read only through getSelectedMentions, which
     * hands out a copy.
     */
    private val selectedMentions: MutableList<Mention> = mutableListOf()
    private val mentionResults: MutableLiveData<Pair<String, List<Mention>>> = MutableLiveData()
    private val popupVisible: MutableLiveData<Boolean> = MutableLiveData()
    private val hasResults: MutableLiveData<Boolean> = MutableLiveData()


    init {
        subscribeToQueries()
    }

    private fun handleDebouncedQuery(query: SearchUsersForMentionQuery) {
        searchMentions(query)
    }

    private fun searchMentions(query: SearchUsersForMentionQuery) {
        if (query.searchTerm.isEmpty()) {
            Logger.debug("Not performing mention search query. Empty or null search query.")
            hasResults.postValue(false)
            return
        }

        // The flag is checked again here because a mention may be picked during the debounce
        // window. For example, addMention 100 ms after typing drops the search queued for 200 ms
        // later.
        if (searchAllowed.value == false) return

        // Each search's subscription joins the shared set, so onLineBreak or onCleared can cancel
        // it while it is running.
        val disposable = mentionsRepository.searchUsersForMention(query.atMentionRedirectUrl, query.searchTerm, query.limit)
            .subscribeOn(Schedulers.io())
            .subscribe({ onSearchSuccess(query, it) }, { onSearchError(it) })

        disposables.add(disposable)
    }

    private fun onSearchSuccess(query: SearchUsersForMentionQuery, response: MentionResponse) {
        Logger.debug("Mention Search Query success. Query: $query")

        // The term travels with the list so observers can tell which query produced it. An empty
        // response only lowers hasResults and leaves the previously posted results in place.
        if (response.mentions.isEmpty().not()) {
            mentionResults.postValue(Pair(query.searchTerm, response.mentions))
            hasResults.postValue(true)
        } else {
            hasResults.postValue(false)
        }
    }

    private fun onSearchError(e: Throwable) {
        LogDispatcher.logError(e, "Unable to retrieve mentions")
        hasResults.postValue(false)
    }

    private fun emitQuery(atMentionRedirectUrl: String, searchTerm: String, cursorPosition: Int) {
        querysubject.onNext(SearchUsersForMentionQuery(atMentionRedirectUrl, searchTerm, cursorPosition))
    }

    private fun subscribeToQueries() {
        // With no scheduler given, debounce emits on RxJava's computation scheduler, so the search
        // starts off the main thread.
        val disposable = querysubject
            .debounce(MENTION_DEBOUNCER_THRESHOLD_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe { handleDebouncedQuery(it) }
        disposables.add(disposable)
    }

    fun removeMention(mention: Mention, editor: MentionEditor<in Mention>) {
        searchAllowed.value = true
        selectedMentions.remove(mention)
        editor.refreshMentionDisplay()
    }

    fun addMention(mention: Mention, editor: MentionEditor<in Mention>) {
        // This blocks further searches until a mention is removed or another '@' is typed.
        searchAllowed.value = false
        editor.insertMention(mention)
        editor.clearAtMentionText()
        selectedMentions.add(mention)
        hasResults.postValue(false)
    }

    fun requestMentionSearch(atMentionRedirectUrl: String, searchTerm: String, cursorPosition: Int) {
        // For example, "a  b" is not blank after trimming but contains a double space, so it is
        // rejected and hasResults drops.
        if (offlineModeTracker.isOfflineValue() || apiVersion.isLegacyVersion() || atMentionRedirectUrl.isEmpty() || searchTerm.trim().isEmpty() || searchTerm.contains("  ") || searchTerm.contains("\n")) {
            // No search while offline, on a legacy API version, without a redirect URL or for a blank, double-spaced or multi-line term
            hasResults.postValue(false)
            return
        }

        if (searchAllowed.value == false) {
            return
        }

        emitQuery(atMentionRedirectUrl, searchTerm, cursorPosition)
    }

    fun setPopupVisible(visible: Boolean) {
        popupVisible.postValue(visible)
    }

    fun setSearchAllowed(allowed: Boolean) {
        searchAllowed.value = allowed
    }

    fun onTextChanged(text: String, cursorPosition: Int, editor: MentionEditor<in Mention>) {
        if (text.isEmpty() || offlineModeTracker.isOfflineValue() || apiVersion.isLegacyVersion()) {
            atMentionActive.postValue(false)
            hasResults.postValue(false)
            return
        }

        // The length check guards the index. With text "hi @" and cursor 4, text[3] is '@', so the
        // mention state turns on and searching is enabled again.
        if (cursorPosition > 0 && text.length > cursorPosition - 1 && text[cursorPosition - 1] == '@') {

            searchAllowed.value = true
            atMentionActive.postValue(true)
            hasResults.postValue(false)

            editor.refreshMentionDisplay()
            // This moves the selection to its end position, so the caret sits after the typed '@'.
            editor.setEditTextSelection(editor.getEditTextSelectionEnd())

            return
        }

        atMentionActive.postValue(false)
    }

    fun updateHasText(text: String) {
        if (text.isEmpty())
            hasText.postValue(false)
        else
            hasText.postValue(true)
    }

    fun onLineBreak(text: String, cursorPosition: Int, enterPressed: Boolean, editor: MentionEditor<in Mention>) {
        if (offlineModeTracker.isOfflineValue() || apiVersion.isLegacyVersion()) {
            editor.clearAtMentionText()
            hasResults.postValue(false)
            return
        }

        // Clearing the disposables cancels a running search and drops any query still waiting in
        // the debounce. A new subscription is needed right away, or later requests would reach
        // nothing.
        if (enterPressed || (cursorPosition > 0 && text.length > cursorPosition - 1 && text[cursorPosition - 1] == '\n')) {
            editor.clearAtMentionText()
            hasResults.postValue(false)
            disposables.clear()
            subscribeToQueries()
        }
    }

    fun clearCache() {
        mentionsRepository.clear()
    }

    /**
     * Unlike clear, dispose also disposes anything added later, so no search can start after the
     * model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun getPopupVisible(): LiveData<Boolean> {
        return popupVisible
    }

    fun getAtMentionActive(): LiveData<Boolean> {
        return atMentionActive
    }

    fun getHasResults(): LiveData<Boolean> {
        return hasResults
    }

    fun getHasText(): LiveData<Boolean> {
        return hasText
    }

    fun getSelectedMentions(): ArrayList<Mention> {
        return ArrayList(selectedMentions)
    }

    fun getMentionResults(): LiveData<Pair<String, List<Mention>>> {
        return mentionResults
    }

    companion object {
        private const val MENTION_DEBOUNCER_THRESHOLD_MILLIS = 300L
    }
}
