/*
 * Callback for a result tap; the item may be null, but an index is always passed.
 */
package search

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem

/**
 * Told when a search result row is tapped, with its index in its group.
 */
interface ResultListener {
    fun onResultClicked(item: SGVItem?, itemIndex: Int)
}
