/*
 * Builds the list of screen sections by combining a layout (AlpModel) with live data (AlpData)
 * held in a shared AlpScreenData. updateAlpModel and updateAlpData each switch to the Main
 * dispatcher, merge their input into screenData, and then call setSections. setSections clones
 * every section of the stored body and fills each clone by its type. Item sections may also load a
 * list template through DocumentRepository on the IO dispatcher. Sections stay empty until
 * updateAlpModel has stored a model that has a body.
 */
package app.alp

import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.clp.AlpBodyModel
import com.zennetec.sdk.rest.models.clp.AlpCardModel
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import com.zennetec.sdk.rest.models.clp.IconFeed
import com.zennetec.sdk.rest.models.clp.ItemFeed
import com.zennetec.sdk.rest.models.clp.chart.ChartItem
import com.zennetec.sdk.rest.models.clp.sections.AlpCardSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionType
import com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.responces.AlpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull
import kotlinx.coroutines.withContext

class AlpScreenModel(
    private val documentRepository: DocumentRepository) {

    /**
     * Last body accepted by updateAlpModel. While it is null, setSections produces an empty list.
     */
    private var alpBodyModel: AlpBodyModel? = null
    /**
     * Rebuilt clones. Each setSections call replaces the whole list.
     */
    private var sections: List<AlpSectionModel> = emptyList()
    /**
     * Lookup maps mutated in place by both update methods and read by every apply function.
     */
    private val screenData = AlpScreenData()

    /**
     * Filling clones leaves the stored body's sections untouched, so every rebuild starts from the
     * plain layout. The suspend lambda in map handles sections one after another, so document
     * loads for item sections are awaited in order.
     */
    private suspend fun applySectionsData(sections: List<AlpSectionModel>): List<AlpSectionModel> {
        return sections.map { section ->
            val sectionData = section.clone()
            applySection(sectionData, screenData)
            sectionData
        }
    }

    /**
     * An embedded full document is converted through the repository and its template is used;
     * otherwise the template is loaded through the see-all redirection. The result is null unless
     * the template is a ListTemplateModel.
     */
    private suspend fun getDocument(section: AlpItemSectionModel): ListTemplateModel? {
        val templateModel = section.getFullDocumentNetworkModel()?.let { fullDocumentNetworkModel ->
            (documentRepository.convertNetworkModel(fullDocumentNetworkModel).await() as FullDocumentNetworkModel).content?.template
        } ?: run {
            getTemplateModel(documentRepository, section.seeAllRedirection)
        }
        return templateModel as? ListTemplateModel
    }

    /**
     * Runs on IO and returns null at the first missing piece: no redirection, no destination id,
     * or no metadata. The metadata feeds getParams, and an empty source also ends as null.
     */
    private suspend fun getTemplateModel(documentRepository: DocumentRepository,
                                         redirection: Redirection?): TemplateModel? {
        return withContext(Dispatchers.IO) {
            redirection ?: return@withContext null
            val documentId = redirection.destinationDocumentId ?: return@withContext null
            val metadata = documentRepository.getDocumentMetadata(documentId)
                ?: return@withContext null

            documentRepository.getTemplateSingle(
                redirection.destinationDocumentId,
                redirection.getParams(metadata),
                redirection.requestContext
            ).awaitSingleOrNull()
        }
    }

    /**
     * Example: with maxItemsDisplayCount 3 and a document of 10 items, the first 3 are wrapped.
     * With 0 or a negative count, all 10 are kept.
     */
    private suspend fun buildItemsFromDocument(section: AlpItemSectionModel): List<AlpItemModel> {
        val items = getDocument(section)?.items ?: return emptyList()
        return takeItems(items, section.maxItemsDisplayCount).map(::AlpItemModel)
    }

    /**
     * Runs only once item feeds exist, that is, after an updateAlpData call. Before that, the
     * section keeps its cloned items. A missing feed sets itemFeed to null, so resolveItems falls
     * back to the document.
     */
    private suspend fun setData(section: AlpItemSectionModel, screenData: AlpScreenData) {
        screenData.getItemFeeds()?.let { itemFeeds ->
            section.itemFeed = itemFeeds[section.id]
            // If there are items in the feed, use those; else try to get the document and use there items
            section.setItems(resolveItems(section))
        }
    }

    /**
     * The casts rely on each type value matching its section subclass. ICON and NAVIGATION differ
     * only in the withIds flag. Other types stay as cloned.
     */
    private suspend fun applySection(section: AlpSectionModel, screenData: AlpScreenData) {
        when (section.type) {
            AlpSectionType.CARD -> applyCards(section as AlpCardSectionModel, screenData)
            AlpSectionType.ICON -> applyNavigations(section as AlpNavigationSectionModel, screenData, withIds = false)
            AlpSectionType.NAVIGATION -> applyNavigations(section as AlpNavigationSectionModel, screenData, withIds = true)
            AlpSectionType.ITEM -> setData(section as AlpItemSectionModel, screenData)
            AlpSectionType.CHART -> applyCharts(section as ChartsSectionModel, screenData)
            AlpSectionType.CONTENT -> applyCarousel(section as AlpCarouselSectionModel, screenData)
            AlpSectionType.MEDIA -> applyMedia(section as AlpMediaSectionModel, screenData)
            else -> Unit
        }
     }

    /**
     * Cards follow the order of the section's ids, and ids with no card are dropped.
     */
    private fun applyCards(sectionModel: AlpCardSectionModel, screenData: AlpScreenData) {
        val cards = sectionModel.getCardIds().mapNotNull { screenData.getCards()[it] }
        sectionModel.cards = cards
    }

    /**
     * Once feeds exist, a carousel with no feed for its id gets an empty list. Before any data
     * arrives, its items are left as cloned.
     */
    private fun applyCarousel(sectionModel: AlpCarouselSectionModel, screenData: AlpScreenData) {
        screenData.getItemFeeds()?.let { itemFeeds ->
            val carouselItems = itemFeeds[sectionModel.id]?.items
            sectionModel.items = carouselItems?:emptyList()
        }
    }

    /**
     * Null when the media id has no entry.
     */
    private fun applyMedia(sectionModel: AlpMediaSectionModel, screenData: AlpScreenData) {
        val media = screenData.getMedia()
        sectionModel.media = media[sectionModel.mediaId]
    }


    /**
     * Both branches copy each navigation, so writing count and imageUrl never changes the shared
     * entries that persist across rebuilds. Only the withIds branch passes the hidden ids to the
     * section and resolves imageUrl through the media map. The icon branch sets only the count.
     */
    private fun applyNavigations(
        sectionModel: AlpNavigationSectionModel,
        screenData: AlpScreenData,
        withIds: Boolean
    ) {
        val navigations : ArrayList<AlpNavigationModel> = arrayListOf()
        if(withIds) {
            navigations.addAll(sectionModel.getNavigationIds(screenData.getHiddenNavigationIds()).mapNotNull { id ->
                screenData.getNavigations()[id]?.copy()?.also { navigation ->
                    screenData.getIconFeeds()[id]?.let { feed -> navigation.count = feed.count }
                    navigation.imageUrl = screenData.getMedia()[navigation.imageModel?.mediaId]?.url
                }
            })
        } else {
            navigations.addAll(sectionModel.iconIds.mapNotNull { id ->
                screenData.getNavigations()[id]?.copy()?.also { navigation ->
                    screenData.getIconFeeds()[id]?.let { feed -> navigation.count = feed.count }
                }
            })
        }
        sectionModel.navigations = navigations
    }

    /**
     * chartItems becomes null, not empty, until the first updateAlpData creates the charts map.
     */
    private fun applyCharts(sectionModel: ChartsSectionModel, screenData: AlpScreenData) {
        val chartItems = screenData.getCharts()?.let { chartsMap ->
            sectionModel.getChartIds().mapNotNull(chartsMap::get)
        }
        sectionModel.chartItems = chartItems
    }

    private fun takeItems(items: List<ListTemplateItem>, maxItemsDisplayCount: Int) =
        if (maxItemsDisplayCount > 0) items.take(maxItemsDisplayCount) else items

    /**
     * Feed items win only when non-empty; an empty or missing feed falls back to the document.
     */
    private suspend fun resolveItems(section: AlpItemSectionModel) =
        section.itemFeed?.items?.takeIf(List<AlpItemModel>::isNotEmpty)
            ?: buildItemsFromDocument(section)

    /**
     * Value from the last updateAlpData, and 0 before one.
     */
    fun getHeaderBadgeCount(): Int {
        return screenData.getHeaderBadgeCount()
    }

    /**
     * Filtered on each call with no caching.
     */
    fun getVisibleSections(): List<AlpSectionModel> {
        return sections.filterNot { it.shouldHide() }
    }

    suspend fun setSections(){
        sections =  applySectionsData(alpBodyModel?.sections?: emptyList())
    }

    /**
     * A null alpData is ignored. Otherwise every section is rebuilt, repeating document loads for
     * item sections whose feed has no items.
     */
    suspend fun updateAlpData(alpData: AlpData?) {
        withContext(Dispatchers.Main) {
            alpData?: return@withContext
            screenData.updateFromAlpData(alpData)
            setSections()
        }
    }


    /**
     * A model without a body is ignored, so the previous body stays in use.
     */
    suspend fun updateAlpModel(alpModel: AlpModel?) {
        withContext(Dispatchers.Main) {
            alpModel ?: return@withContext
            val bodyModel = alpModel.alpBodyModel ?: return@withContext
            alpBodyModel = bodyModel
            screenData.updateFromAlpModel(alpModel)
            setSections()
        }
    }

    /**
     * Equality covers sections and screenData only; the repository is left out, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AlpScreenModel

        if (sections != other.sections) return false
        if (screenData != other.screenData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sections.hashCode()
        result = 31 * result + screenData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlpScreenModel(documentRepository=$documentRepository)"
    }

    /**
     * Being a data class, its equality compares all maps. charts and itemFeeds are null until the
     * first updateAlpData, which lets callers tell "no data yet" from "empty".
     */
    private data class AlpScreenData(
        private val cards: MutableMap<String, AlpCardModel> = mutableMapOf(),
        private val navigations : MutableMap<String, AlpNavigationModel> = mutableMapOf(),
        private val media: MutableMap<String, MediaModel> = mutableMapOf(),
        private var charts: MutableMap<String, ChartItem>? = null,
        private var itemFeeds : MutableMap<String, ItemFeed>? = null,
        private val iconFeeds : MutableMap<String, IconFeed> = mutableMapOf(),
        private var headerBadgeCount: Int = 0,
        private var hiddenNavigationIds : MutableList<String> = mutableListOf()
    ) {
        fun getCards() = cards
        fun getNavigations() = navigations
        fun getMedia() = media
        fun getCharts() = charts
        fun getItemFeeds() = itemFeeds
        fun getIconFeeds() = iconFeeds
        fun getHeaderBadgeCount() = headerBadgeCount
        fun getHiddenNavigationIds() = hiddenNavigationIds
        fun updateFromAlpData(alpData: AlpData){
            // Cards only accumulate; a later card with the same id replaces the earlier one.
            cards.putAll(alpData.cards.associateBy { it.id })
            // Chart entries also accumulate once the map exists.
            charts = charts ?: mutableMapOf()
            alpData.chartItemsByChartId?.let { chartItemsByChartId -> getCharts()?.putAll(chartItemsByChartId) }
            itemFeeds = itemFeeds ?: mutableMapOf()
            // Item feeds are replaced on each update and keyed by section id. With duplicate ids,
            // the last feed wins.
            itemFeeds?.clear()
            itemFeeds?.putAll(alpData.itemFeeds.associateBy { it.getSectionId() })
            iconFeeds.putAll(alpData.iconFeeds.associateBy { it.getId() })
            // Taken from the first feed whose location is "header_function", else 0.
            headerBadgeCount = alpData.badgeCountFeeds.find{model -> model.location  == "header_function" }?.count ?: 0
            hiddenNavigationIds.clear()
            hiddenNavigationIds.addAll(alpData.hiddenNavigationIds)
        }
        fun updateFromAlpModel(alpModel: AlpModel, ){
            val alpBodyModel = alpModel.alpBodyModel?: return
            // Navigations are rebuilt on each layout update, with icons first and then
            // navigations, so a navigation overwrites an icon that has the same id. Cards and
            // media are never cleared.
            navigations.clear()
            cards.putAll(alpBodyModel.cards.associateBy{it.id})
            navigations.putAll(alpBodyModel.icons.associateBy { it.id })
            navigations.putAll(alpBodyModel.navigations.associateBy { it.id })
            media.putAll(alpBodyModel.media.associateBy { it.getId() })
        }
    }
}
