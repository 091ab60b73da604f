/*
 * Rewrites the pages of a parameter template from its categories, mutating the template and
 * returning the same document object.
 */
package referencelist

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PaginationType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section

/**
 * Gives a parameter template of the older kind (categories and a pagination type) the pages the
 * screen shows: with category pagination each category is a page of its own, otherwise all
 * categories are the sections of one page. The document is changed in place and returned.
 */
class QuebecModelTransformer {

    fun transform(document: FullDocumentNetworkModel): FullDocumentNetworkModel {
        // Documents without a parameter template, or without categories, come back unchanged and
        // keep any pages they already had.
        val template = document.content?.template as? ParameterTemplateModel ?: return document
        val categories = template.categories ?: return document
        // Section order follows list position, so three categories give sections 0, 1 and 2, each
        // carrying its category's inputs.
        val sections = categories.mapIndexed { index, category -> Section(order = index, inputs = category.inputs) }
        // With category pagination, those three sections become pages 0, 1 and 2 of one section
        // each; otherwise a single page 0 holds all three. An empty category list gives no pages
        // in the first case and one empty page in the second.
        template.pages = if (template.paginationType == PaginationType.CATEGORY) {
            sections.mapIndexed { index, section -> Page(order = index, sections = listOf(section)) }
        } else {
            listOf(Page(order = 0, sections = sections))
        }
        return document
    }
}
