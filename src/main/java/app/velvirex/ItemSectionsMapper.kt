/*
 * Turns a sections response into a SectionItemsMap. For each item feed it converts the embedded
 * full document, gives the template's parameter documents to the parameter repository and, if the
 * template is a list template, stores the first group's items under the pair of section id and
 * document id. A feed is skipped when it has no document, no list template or no items in a first
 * group.
 */
package app.velvirex

import androidx.core.util.Pair
import app.chart.ParameterDocumentRepository
import io.reactivex.rxjava3.functions.Function as ValueMapper
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.responces.GetItemSectionsItemsResponse

/**
 * For each ItemFeed, map the sectionId to the respective list of AlpItemModels.
 */

class ItemSectionsMapper(
    val documentRepository: DocumentRepository,
    val parameterDocumentRepository: ParameterDocumentRepository
) : ValueMapper<GetItemSectionsItemsResponse, SectionItemsMap> {
    override fun apply( response: GetItemSectionsItemsResponse): SectionItemsMap {
        val seriesMap = mutableMapOf<Pair<String?,String?>,List<AlpItemModel>>()
        response.itemFeeds?.forEach { feed ->
            val doc = feed.fullDocumentNetworkModel?.let {
                // blockingGet holds the thread running apply until the conversion finishes.
                documentRepository.convertNetworkModel(it).blockingGet()
            }
            parameterDocumentRepository.addPreloadedJsonDocuments(doc?.content?.template?.parameterDocuments)
            val listTemplate = doc?.content?.template as? ListTemplateModel ?: return@forEach
            val items =( if (listTemplate.groups.isNotEmpty()) listTemplate.groups[0].items else null) ?: return@forEach

            // A null document id is stored as an empty string, matching the empty-string lookup in
            // applyFeedItems. A later feed with the same pair overwrites an earlier one.
            seriesMap[Pair(feed.getSectionId(), feed.documentId ?: "")] =
                items.map { AlpItemModel(it) }
        }
        return SectionItemsMap(seriesMap)
    }
}
