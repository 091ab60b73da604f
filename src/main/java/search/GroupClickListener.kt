/*
 * Callback for a group header tap; both the group and its items may be null.
 */
package search

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem

/**
 * Told when the header of a grouped search result is tapped.
 */
interface GroupClickListener {
    fun onGroupClicked(group: SGVGroup<ListTemplateItem?>?)
}
