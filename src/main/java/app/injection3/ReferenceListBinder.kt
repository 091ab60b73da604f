/*
 * Restores a parameter's saved reference-list selections on first load by fetching only the saved
 * ids. The results are fed to an adapter and a mediator. When nothing is to be restored, the
 * mediator instead gets a posted null, so anything waiting on it still learns that the initial
 * requests are over. Later emissions of the fetch are checked against the saved count; a mismatch
 * overwrites the saved value and raises an error message.
 */
package app.injection3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.chart.ReferenceListItem
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList

/**
 * Handles binding of reference list data and initial selections for a parameter view.
 */
class ReferenceListBinder {

    fun bindReferenceList(
        initialLoad: Boolean,
        input: Input,
        multiSelect: Boolean,
        lifecycleOwner: LifecycleOwner,
        restoreSelections: Boolean,
        viewModel: ParameterViewModel?,
        selectedItemWithItemviewsAdapter: ReferenceListAdapter2,
        initialRequestsHaveFinishedMediatorLiveData: MediatorLiveData<PagedList<ReferenceListItem>>
    ) {

        // Restoration happens only on the first load and only when asked for; every other call
        // just signals completion.
        if (initialLoad && restoreSelections) {
            var existingSelections = viewModel?.getInputValue(input)?.asReferenceListSelectionList()

            // Non-null saved values are joined with commas, e.g. values a and b give "a,b". The
            // result is null when there is no view model or no saved value.
            val sysIdFilter = existingSelections?.mapNotNull { it.value }?.joinToString(",")

            val initialLoadSourceLiveData =
                sysIdFilter?.let {
                    viewModel?.fetchReferenceListForSysIds(
                        referenceListInput = input,
                        keywords = null,
                        valuesOnly = multiSelect,
                        commaSeparatedSysIds = sysIdFilter
                    )
                }

            if (initialLoadSourceLiveData != null) {
                // Each fetched list is forwarded so observers of the mediator receive the restored
                // items.
                initialRequestsHaveFinishedMediatorLiveData.addSource(initialLoadSourceLiveData) {
                    initialRequestsHaveFinishedMediatorLiveData.value = it
                }

                // The first emission is passed through unchecked; only later ones are compared
                // with the saved selection count.
                var firstEmissionSeen = false
                initialLoadSourceLiveData.observe(lifecycleOwner, Observer {

                    if (firstEmissionSeen) {

                        val expectedSize = existingSelections?.size ?: 0

                        // E.g. three saved selections but a later list of two: the input is
                        // rewritten to those two and the error is shown. The next check then
                        // compares against two.
                        if (it.size != expectedSize) {
                            val items = it.map { it.toReferenceListSelection() }
                            viewModel?.setInputValue(input, items)
                            existingSelections = items
                            viewModel?.setErrorMessageRes(R.string.previously_selected_item_no_longer_available)
                        }
                    }

                    firstEmissionSeen = true

                    // Every emission, including the first, is handed to the adapter.
                    selectedItemWithItemviewsAdapter.submitFilteredList(it)
                })
            } else {
                // With no fetch (no saved ids or no view model), the mediator is still completed,
                // through an asynchronous post.
                initialRequestsHaveFinishedMediatorLiveData.postValue(null)
            }
        } else {
            initialRequestsHaveFinishedMediatorLiveData.postValue(null)
        }



    }
}
