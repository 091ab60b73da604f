/*
 * Sends search analytics to the server through NowApiClient: an autocomplete signal, a refinement
 * update and a clicked-result signal. Each public method builds or forwards the request,
 * subscribes it on the io scheduler, and hands success and failure to static helpers that only log
 * through Timber. Callers therefore return at once and learn nothing of the outcome. The class
 * holds no state beyond the client.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.rest.bodies.AutoCompleteSignal;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Reports analytics data for search operations.
 */
public class SearchAnalyticsReporter {

    /**
     * The class's only dependency; every report goes through it.
     */
    private NowApiClient client;

    public SearchAnalyticsReporter(NowApiClient client) {
        this.client = client;
    }

    public void reportAutoCompleteSignal(String termClicked,
                                         String autoCompleteTerm,
                                         String autoCompleteType,
                                         String configId,
                                         int clickRank) {
        // The constructor argument order differs from the method's parameters: configId comes
        // first, and the last two arguments are passed as null.
        AutoCompleteSignal signal = new AutoCompleteSignal(configId,
                termClicked,
                autoCompleteTerm,
                autoCompleteType,
                clickRank,
                null,
                null);
        // The request is subscribed on the scheduler from Schedulers.io() and its result only logged;
        // failures never reach the caller.
        client.sendAutoCompleteSignal(signal).subscribeOn(Schedulers.io())
                .subscribe(
                        () -> SearchAnalyticsReporter.logAutoCompleteSignal(termClicked, autoCompleteTerm, autoCompleteType, configId, clickRank),
                        throwable -> SearchAnalyticsReporter.logAutoCompleteError(throwable)
                );
    }

    private static void logAutoCompleteSignal(String term, String autoCompleteTerm, String autoCompleteType, String configId, int clickRank) {
        // Logs the clicked term, suggestion, type, config id and rank at debug level; the int
        // clickRank is formatted through %s.
        timber.log.Timber.d("AutoComplete: query term '%s', suggestion '%s', type `%s`, searchConfigId '%s', clickRank '%s'", term, autoCompleteTerm, autoCompleteType, configId, clickRank);
    }

    private static void logAutoCompleteError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Unable to send search analytics track");
    }

    /**
     * This method does not check for null. AnalyticsManager.trackSearchRefined drops a null sysId
     * or term before calling it.
     */
    public void reportSearchRefined(String sysId,
                                    String docClass,
                                    String term) {
        // As with the autocomplete signal, the call is subscribed on Schedulers.io() and its
        // outcome is only logged.
        client.updateRecord(sysId, docClass, term).subscribeOn(Schedulers.io())
                .subscribe(
                        () -> SearchAnalyticsReporter.logRefined(term, sysId),
                        throwable -> SearchAnalyticsReporter.logRefinedError(throwable)
                );
    }

    private static void logRefined(String term, String sysId) {
        timber.log.Timber.d("Search term '%s' refined, applicationID %s", term, sysId);
    }

    private static void logRefinedError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Unable to send search analytics refined");
    }

    /**
     * The arguments reach sendClickedSignal in the order they arrive. When called from
     * AnalyticsManager, pageNumber has already been increased by one.
     */
    public void reportSearchResultClicked(String docClass,
                                          String id,
                                          String term,
                                          Integer pageNumber,
                                          ClickedSignal signal) {
        client.sendClickedSignal(docClass, id, term, pageNumber, signal).subscribeOn(Schedulers.io())
                .subscribe(
                        () -> SearchAnalyticsReporter.logResultClicked(term, docClass, pageNumber),
                        throwable -> SearchAnalyticsReporter.logResultClickedError(throwable)
                );
    }

    private static void logResultClicked(String term, String sysId, Integer pageNumber) {
        // Debug log of the term, the second argument and the page number.
        timber.log.Timber.d("Search term '%s' result clicked, applicationID %s, clickRank %s", term, sysId, pageNumber);
    }

    private static void logResultClickedError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Unable to send search analytics track");
    }
}
