/*
 * Reacts to typing in the search bar of one reference-list row. A non-blank query is saved in the
 * row view model's referenceListData under the input's id, and the list reloads filtered by that
 * text. A blank query removes the saved entry and reloads with null. When the input id or view
 * model is null, storage is skipped but the list still reloads.
 */
package com.zennetec.mobilesky.parameter.adapter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import search.OnSearchQueryListener
import app.text.StringUtils

class InputQueryListener internal constructor(
    private val input: Input,
    private val holder: ParameterAdapter.ReferenceListViewHolder
) : OnSearchQueryListener {
    override fun onQueryChanged(query: CharSequence): Boolean {
        val queryText = query.toString()
        if (!StringUtils.isBlank(queryText)) {
            input.id?.let {
                holder.viewModel?.run {
                    referenceListData?.put(it, queryText)
                }
            }
            holder.loadReferenceList(input, queryText)
        } else {
            input.id?.let {
                holder.viewModel?.run {
                    referenceListData?.remove(it)
                }
            }
            holder.loadReferenceList(input, null)
        }
        // The search bar refreshes after every change, blank or not, and true is returned in both
        // cases.
        holder.binding.searchBar.refresh()
        return true
    }

    override fun onQuerySubmitted(query: CharSequence) {
        // no-op
    }
}
