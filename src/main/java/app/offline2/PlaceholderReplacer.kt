package app.offline2

import androidx.core.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.offline.db.OfflineDatabase

/**
 * This class is used to replace the "_EntityId_" objects in json items stored in the offline
 * database with the actual entity as parsed and stored in [offlineEntityRepository].  Database
 * items replaced are user client, ALP feeds and documents.  It is a no-op if the offline
 * entity repository is empty so care should be taken when calling this class since it will
 * be replaced in the database even if called "just in case".
 */
class PlaceholderReplacer(offlineDatabase: OfflineDatabase,
                          private val gson: Gson,
                          private val entityProcessor: EntityProcessor,
                          private val offlineEntityRepository: EntityStoreRepository
) {

    val offlineDao = offlineDatabase.getOfflineDao()

    fun replacePlaceholders() {
        //If there aren't any entities then we are good.
        if (offlineEntityRepository.isEmpty()) {
            return
        }

        //Replace entities in user client
        timber.log.Timber.d("Replacing entity placeholders for UserClient")
        replaceUserClientPlaceholders()

        //Replace entities in ALP feeds
        timber.log.Timber.d("Replacing entity placeholders for ALP feeds")
        replaceFeedPlaceholders()

        //Replace entities in documents
        timber.log.Timber.d("Replacing entity placeholders for Documents")
        replaceDocumentPlaceholders()

    }

    /**
     * Emits (id, parsed document) pairs one by one instead of loading every document at once.
     */
    private fun streamDocumentJsons() = offlineDao.getPendingIdsSingle(true)
            .flattenAsFlowable { it }
            .map { Pair(it, offlineDao.getDocumentObject(it, gson, true)) }

    private fun replaceFeedPlaceholders() {

        // Blocks for the feed records; if the result is null, no feed is changed.
        offlineDao.getRecordsSingle(true).blockingGet()?.forEach { feedRecord ->
            val jsonObject = gson.fromJson(feedRecord.json, JsonElement::class.java)
            val replacedJson = entityProcessor.processJsonElement(jsonObject, offlineEntityRepository).toString()
            feedRecord.json = replacedJson
            // Each record is written back even when no placeholder was found in it.
            offlineDao.insertEntry(feedRecord)
        }

    }

    private fun replaceDocumentPlaceholders() {
        /*
            * Fetch all pending (active) documents from the OfflineDatabase and replace their entities
            * with actual values from the preceding entity store call
            */
        streamDocumentJsons()
                .subscribe { (id, docObject) ->
                    if (id != null && docObject != null) {
                        val replacedJson = entityProcessor.processJsonElement(docObject, offlineEntityRepository).toString()
                        offlineDao.updateStatus(id, replacedJson, true)
                    }
                }
    }

    private fun replaceUserClientPlaceholders() {
        // Only a single pending user client record is handled; a null record or null JSON does
        // nothing.
        offlineDao.getPendingDocuments(true)?.let { userClient ->
            gson.fromJson(userClient.json, JsonElement::class.java)?.let { jsonObject ->
                val replacedJson = entityProcessor.processJsonElement(jsonObject, offlineEntityRepository).toString()
                userClient.json = replacedJson
                offlineDao.updateRecord(userClient)
            }
        }
    }

}
