/*
 * Holds the selected performance trace for a debug list screen and turns its transaction details
 * into a summary string. selectTrace swaps the current trace, posts it through traceLiveData, asks
 * it to fetch details and attaches a forever-observer to its details LiveData. Each list emitted
 * there goes to onTransactionsChanged, which posts the SQL total to summaryLiveData.
 */
package prilavio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.performance.PerformanceTrace
import app.performance.PerformanceTracker
import com.zennetec.mobilesky.performance.TransactionDetail

class ListState(
    private val debugDrawerRepository: PerformanceTracker
) : ViewModel() {

    private var currentTrace: PerformanceTrace? = null

    val traceLiveData = MutableLiveData<PerformanceTrace>()
    /**
     * Reads whichever trace is current at access time, so a LiveData fetched before a reselection
     * keeps following the old trace; it is null while no trace is selected.
     */
    val transactions: LiveData<List<TransactionDetail>>?
        get() {
            return currentTrace?.details
        }

    val summaryLiveData = MutableLiveData<String>()

    private fun setCurrentTrace(trace: PerformanceTrace?) {
        // A null trace clears currentTrace but posts nothing, so traceLiveData keeps holding the
        // previous trace.
        currentTrace = trace
        trace?.let {
            traceLiveData.postValue(it)
        }
    }

    /**
     * A null id returns early and leaves the current trace and its observer untouched.
     */
    fun selectTrace(traceId: Int?) {
        if (traceId == null) {
            return
        }

        // The observer must be detached before currentTrace is replaced, because afterwards the
        // old details LiveData can no longer be reached from here.
        currentTrace?.details?.removeObserver(transactionObserver)
        setCurrentTrace(debugDrawerRepository.getTrace(traceId))
        currentTrace?.fetchDetails()
        // observeForever is not tied to a lifecycle, so the removals on reselection and in
        // onCleared are what stop these updates.
        currentTrace?.details?.observeForever(transactionObserver)
    }

    override fun onCleared() {
        currentTrace?.details?.removeObserver(transactionObserver)

        super.onCleared()
    }

    private val transactionObserver = Observer<List<TransactionDetail>> { transactionDetailList ->
        onTransactionsChanged(this, transactionDetailList)
    }
}

// Posts the summed SQL count, or "-" when no transaction reports one
private fun onTransactionsChanged(listState: ListState, transactions: List<TransactionDetail>) {
    val hasSqlMetrics = transactions.any { transaction ->
        transaction.transactionInformation?.transactionMetrics?.sqlCount != null
    }

    val executedSqlCount = if (!hasSqlMetrics) {
        "-"
    } else {
        // Entries without a count add 0; for example counts 3, null and 4 give "7".
        transactions.fold(0) { total, item ->
            total + (item.transactionInformation
                ?.transactionMetrics
                ?.sqlCount ?: 0)
        }.toString()
    }

    listState.summaryLiveData.postValue(executedSqlCount)
}
