/*
 * Records one client-side trace, whose state moves NOT_STARTED to IN_PROGRESS to COMPLETE once
 * each, stamping wall-clock times for durationMillis. While in progress, details are appended, and
 * every change publishes a list of copies through details. fetchDetails asks the REST client on an
 * io thread for server records of the details' transaction ids and attaches each to the detail
 * with the matching id before republishing. dispose cancels any pending fetch.
 */
package app.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.mobilesky.performance.ProgressState
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.TransactionInformation
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger

/**
 * Corresponds to a "trace" event sent from the client to the server,
 * which is mapped to a server-side transaction.
 */
class PerformanceTrace(
    val index: Int,
    val traceName: String,
    private val additionalAttributes: Map<String, String>,
    val displayName: String,
    private val restClient: NowApiClient?
) {

    private var startTime: Long? = null
    private var endTime: Long? = null
    /**
     * A copy-on-write list lets the io-thread callback and the caller's thread iterate and append
     * without ConcurrentModificationException.
     */
    private val transactionDetails = CopyOnWriteArrayList<TransactionDetail>()
    private val detailsMutable = MutableLiveData<List<TransactionDetail>>()
    private val detailsLiveDataView: LiveData<List<TransactionDetail>> = detailsMutable

    private var isFetchingDetails = false

    var state = ProgressState.NOT_STARTED
        private set

    val details get() = detailsLiveDataView
    val detailCount: Int get() = transactionDetails.size

    val durationMillis: Long?
        get() {
            val start = startTime
            val end = endTime
            // Null until both start and complete have run; start 1000 and end 1350 give 350.
            return if (start == null || end == null) null else end - start
        }

    private val disposables = CompositeDisposable()

    private fun addDetail(detail: TransactionDetail) {
        // Details that arrive before start or after complete are dropped.
        if (state != ProgressState.IN_PROGRESS) return
        transactionDetails.add(detail)
        postDetails()
    }

    private fun clearFetchingFlag() {
        isFetchingDetails = false
    }

    private fun applyTransactionInfo(list: List<TransactionInformation>) {
        // Server records with no matching id are ignored, and if two details share an id only the
        // first is updated.
        list.forEach { info ->
            transactionDetails
                .firstOrNull { it.transactionId == info.transactionId }
                ?.transactionInformation = info
        }
        postDetails()
    }

    private fun postDetails() {
        // Posts copies, not the live objects, which applyTransactionInfo mutates later.
        detailsMutable.postValue(transactionDetails.map(TransactionDetail::copy))
    }

    fun addErrorDetail(path: String, timestamp: Long, value: String?) =
        addDetail(TransactionDetail(path, timestamp, false, value))

    fun addCompletedDetail(path: String, timestamp: Long) =
        addDetail(TransactionDetail(path, timestamp, true))

    fun dispose() {
        disposables.dispose()
    }

    /**
     * Fetch a list of completed transaction-information for the current trace and map each server
     * transaction-information back to each client-detail (matching by transaction-id).
     */
    fun fetchDetails() {
        // True only when some detail still lacks server info, so with no details, or all filled,
        // nothing is requested.
        val shouldFetchDetails = transactionDetails.any { it.transactionInformation == null }

        // The flag stops overlapping requests, and with no client this trace never fetches.
        if (shouldFetchDetails && !isFetchingDetails && restClient != null) {
            // Details without a transaction id are left out of the request.
            val transactionIds = transactionDetails.mapNotNull { detail -> detail.transactionId }

            isFetchingDetails = true
            // doFinally clears the flag after success, error or disposal, so a later call can
            // retry; errors go to Logger.e.
            val detailsDisposable = restClient
                .getTransactionInformation(transactionIds)
                .subscribeOn(Schedulers.io())
                .doFinally(this::clearFetchingFlag)
                .subscribe(this::applyTransactionInfo, Logger::e)

            disposables.add(detailsDisposable)
        }
    }

    fun start() {
        // Repeated calls do nothing, so the start time is set once.
        if (state != ProgressState.NOT_STARTED) return
        state = ProgressState.IN_PROGRESS
        startTime = Date().time
    }

    fun complete() {
        if (state != ProgressState.IN_PROGRESS) return
        state = ProgressState.COMPLETE
        endTime = Date().time
    }
}
