/*
 * Stores chat items in Room and keeps each item's integer localSequence in step with the table,
 * since most ordering queries here sort on it. Single-item insert and update first pass the item
 * through updateSequence, which reads the highest stored row and, when the item quotes an earlier
 * message, that message's row. List insert writes items as given. Reads return lists, a Flowable,
 * LiveData or single rows.
 */
package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zennetec.nowchat.NowChatLog
import io.reactivex.rxjava3.core.Flowable

@Dao
abstract class ConversationItemDao : BaseDao<ConversationItem>
{
    /**
     * Row shape for _getLastFromSequence. Its two fields match the two columns that query selects,
     * so Room can fill it.
     */
    protected data class Sequence(val sequence: String, val localSequence: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun _insert(vararg map: ConversationItem)
    /**
     * Each item goes through the single-item insert one at a time, so the next item's lookup of
     * the highest row already sees the one just written. For example, after a last row of 40, two
     * unsequenced items get 50 and then 60.
     */
    override fun insert(vararg obj: ConversationItem)
    {
        obj.forEach(::insert)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun _insertList(map: List<ConversationItem>)
    /**
     * Writes the whole list without updateSequence, so each item keeps the sequence and
     * localSequence it carries. A clashing key replaces the stored row.
     */
    override fun insertList(list: List<ConversationItem>)
    {
        _insertList(list)
    }

    @Update
    protected abstract fun _update(vararg map: ConversationItem)
    override fun update(vararg obj: ConversationItem)
    {
        obj.forEach(::update)
    }

    private fun updateSequence(item: ConversationItem): ConversationItem
    {
        // This function will update "localSequence" based on information about the item.
        // This should help ensure the item appears in the right place in the list of messages.

        // Try to get the original message to which this one was responding.
        val originalMessageId = item.data?.let {
            // dropLast(1) leaves only "richControl", and fold turns data into the map under that
            // key, or null if it is absent or not a map. The final get reads "originalMessageId"
            // from that map as a String, so any other shape yields null.
            arrayOf("richControl", "originalMessageId").dropLast(1).fold<String, Map<String, Any?>?>(it) {d, k -> d?.get(k) as? Map<String, Any> } ?.get("originalMessageId") as? String
        }
        // The lookup matches either messageId or messageInfoMessageId, so the quoted id may be of
        // either kind. No match leaves original null.
        val original = originalMessageId?.let { getConversationItemFromMessageId(originalMessageId) }

        // Rebases the item when it has no sequence, still has localSequence 0, or answers a stored
        // message. On an empty table _getLastFromSequence is null and nothing changes here.
        if (item.sequence == null || item.localSequence == 0 || original != null)
        {
            // Get the greatest (i.e., most recent) localSequence currently in the database and
            // use that as a basis for this item.
            _getLastFromSequence()?.let {
                val prev = item.localSequence
                item.sequence = it.sequence
                item.localSequence = it.localSequence + 10
                NowChatLog.v("Updating ${item.messageId} localSequence from $prev to ${item.localSequence}")
            }
        }
        if (original != null)
        {
            val prev = item.localSequence
            // Example: a highest row of 40 and an original of 20 give 50 above, then 25 here, so
            // the reply sorts after the message it answers and before one at 30. The sequence
            // copied above is kept.
            item.localSequence = original.localSequence + 5
            NowChatLog.v("Updating ${item.messageId} localSequence from $prev to ${item.localSequence}")
        }
        return item
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun _insert(item: ConversationItem)
    override fun insert(obj: ConversationItem)
    {
        // updateSequence edits obj in place, so the recomputed values are written and the caller's
        // object sees them too.
        updateSequence(obj)
        _insert(obj)
    }

    fun update(obj: ConversationItem)
    {
        // Re-applies the insert rule, so an item with a null sequence moves to last+10 again, and
        // that highest row may be its own stored copy.
        updateSequence(obj)
        _update(obj)
    }

    fun update(obj: ConversationItem, func: (ConversationItem) -> Unit)
    {
        // the func function should modify "obj".
        func(obj)
        // func runs first so that updateSequence sees its changes, such as a newly set data map.
        update(obj)
    }

    @Query("SELECT sequence, localSequence FROM ConversationItem ORDER BY localSequence DESC LIMIT 1")
    protected abstract fun _getLastFromSequence(): Sequence?

    @Query("SELECT * FROM ConversationItem")
    abstract fun getAll(): List<ConversationItem>

    @Query("SELECT * FROM ConversationItem")
    abstract fun getAllFlowable(): Flowable<List<ConversationItem>>

    @Query("SELECT * FROM ConversationItem LIMIT :limit")
    abstract fun getAll(limit: Int): List<ConversationItem>

    @Query("SELECT * FROM ConversationItem WHERE messageId IN (:messageIds)")
    abstract fun loadAllByIds(messageIds: Array<String>): LiveData<List<ConversationItem>>

    @Query("SELECT * FROM ConversationItem WHERE messageId = :messageId")
    abstract fun loadById(messageId: String): ConversationItem?

    @Query("SELECT * FROM ConversationItem ORDER BY localSequence DESC LIMIT 1")
    abstract fun getMostRecent(): ConversationItem?

    @Query("SELECT * FROM ConversationItem ORDER BY localSequence DESC LIMIT 1")
    abstract fun getMostRecentFlowable(): Flowable<ConversationItem>

    @Query("SELECT * FROM ConversationItem ORDER BY localSequence ASC LIMIT 1")
    abstract fun getOldest(): ConversationItem?

    @Query("DELETE FROM ConversationItem WHERE localSequence > (SELECT localSequence FROM ConversationItem WHERE messageId = :messageId)")
    abstract fun deleteAfter(messageId: String)

    /**
     * SQLite's date() reduces the argument to its day string, or to null if it cannot parse it,
     * which matches nothing. That string is compared as text with the stored sequence. Results
     * come highest sequence first and are paged by limit and offset.
     */
    @Query("SELECT * FROM ConversationItem WHERE date(:sequence) < sequence ORDER BY sequence DESC LIMIT :limit OFFSET :offset")
    abstract fun getAfterSequence(sequence: String, limit: Int, offset: Int): List<ConversationItem>

    /**
     * Mirror of getAfterSequence: it returns rows whose sequence text sorts below the argument's
     * day string, with the same order and paging.
     */
    @Query("SELECT * FROM ConversationItem WHERE date(:sequence) > sequence ORDER BY sequence DESC LIMIT :limit OFFSET :offset")
    abstract fun getBeforeSequence(sequence: String, limit: Int, offset: Int): List<ConversationItem>

    /**
     * Matches the stored text 'pending', so results depend on how the status is written to the
     * column. Oldest localSequence comes first.
     */
    @Query("SELECT * FROM ConversationItem WHERE responseDeliveredStatus = 'pending' ORDER BY localSequence ASC")
    abstract fun getPending(): List<ConversationItem>

    @Query("DELETE FROM ConversationItem")
    abstract fun deleteAll()

    /**
     * The UNION collects ids matched on messageId or messageInfoMessageId, and the outer = uses
     * only the first id it yields. At most one row comes back even when several match.
     */
    @Query("SELECT * FROM ConversationItem WHERE messageId = (SELECT messageId FROM ConversationItem WHERE messageId = :messageId UNION SELECT messageId FROM ConversationItem WHERE messageInfoMessageId = :messageId)")
    abstract fun getConversationItemFromMessageId(messageId: String): ConversationItem?

    @Query("SELECT * FROM ConversationItem WHERE responseDeliveredStatus = 'awaiting_user_response' ORDER BY localSequence ASC")
    abstract fun getAwaitingUserResponse(): List<ConversationItem>
}
