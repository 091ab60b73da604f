package app.velvirex

import androidx.core.util.Pair
import com.zennetec.sdk.rest.models.clp.AlpItemModel

class SectionItemsMap(val map: Map<Pair<String?, String?>, List<AlpItemModel>>) {
    /**
     * @return the list of items belonging to an item feed by the section ID if found, else null.
     */
    fun findItems(sectionId: String, sectionDocumentId: String): List<AlpItemModel>? {
        // The lookup needs an exact match on both ids. It returns null when no feed matches, which
        // is different from an empty list.
        return map[Pair.create(sectionId, sectionDocumentId)]
    }
}
