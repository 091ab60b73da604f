package com.zennetec.sdk.offline.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Set;

import logging.Logger;

import io.reactivex.rxjava3.core.Single;

import com.zennetec.sdk.offline.db.entity.PendingOfflineAttachmentEntity;
import com.zennetec.sdk.offline.db.entity.OfflineAttachmentEntity;
import com.zennetec.sdk.offline.db.entity.OfflineAlpFeedEntity;
import com.zennetec.sdk.offline.db.entity.OfflineApplicationListEntity;
import com.zennetec.sdk.offline.db.entity.OfflineUserClientEntity;
import com.zennetec.sdk.offline.db.entity.OfflineSharedScriptEntity;
import com.zennetec.sdk.offline.db.entity.OfflineDocumentEntity;

/**
 * DAO for offline documents.
 */
@Dao
public abstract class OfflineDocumentDao {
    /**
     * Query methods below are implemented by Room; Single and LiveData variants are the
     * asynchronous forms.
     */
    public abstract Single<List<OfflineAlpFeedEntity>> getRecordsSingle(boolean xyz);

    public abstract OfflineUserClientEntity getPendingDocuments(boolean istempid);

    public abstract Single<Integer> countDocuments();

    public abstract Single<List<String>> getAllDocumentIdsSingle();

    public abstract List<String> getAllDocumentIds();

    public abstract OfflineAlpFeedEntity getDocumentRecord(String isTempId, boolean synced);

    /**
     * @return LiveData for the headers
     */
    public abstract LiveData<List<PendingOfflineAttachmentEntity>> observePendingHeaders();

    public abstract Single<List<PendingOfflineAttachmentEntity>> getHeadersSingle();

    public abstract List<String> getPendingIds();

    public abstract Single<List<String>> getPendingIdsSingle(boolean forceSync);

    /**
     * Gets document length for offline storage.
     *
     * @param temTempId         ID of the document
     * @param tempid Whether the document is pending
     * @return Size in characters
     */
    protected abstract Long getDocumentLength(String temTempId, boolean tempid);

    /**
     * Fetches a substring of offline document json by position and length.
     *
     * @param documentId ID of the document
     * @param offset     first substring character position (inclusive).
     * @param number     number of characters to fetch.
     * @param isTempId   Whether the document is pending
     * @return The substring
     */
    private String readDocumentSubstring(
            final String documentId,
            final long offset,
            final long number,
            final boolean isTempId) {
        // Order must follow the placeholders: substr start, substr length, id, pending flag.
        final Object[] args = {offset, number, documentId, isTempId};
        // SQLite substr is 1-based, so offset 1 is the first character; the document is read in
        // slices rather than loaded whole.
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(
                "SELECT substr(documentJson, ?, ?) FROM OfflineDocument WHERE id = ? " +
                        "AND isPending = :isPending", args);
        return queryString(query);
    }

    /**
     * Deserializes an offline document.
     * This can be quite expensive. DO NOT CALL on main thread.
     *
     * @param documentId ID of the document
     * @param <T>        The class into which to deserialize
     * @return the offline document
     */
    private <T> T deserializeDocument(final String documentId,
                                      final Gson gson,
                                      final Class<T> cls,
                                      final boolean isTempId) {
        // Null or zero length means no row or empty JSON, and the result is null without parsing.
        final Long length = getDocumentLength(documentId, isTempId);
        if (length == null || length == 0) {
            // EMPTY DOCUMENT
            return null;
        }
        Logger.info("Fetching document %s with length %d", documentId, length);
        long t = System.currentTimeMillis();
        // Gson reads from a chunked stream, so the whole JSON string is never held in memory at
        // once.
        final T docModel = gson.fromJson(getDocumentJsonReader(documentId, isTempId), cls);
        Logger.info("Document model json deserialization on thread %s took %dms",
                Thread.currentThread().getName(),
                System.currentTimeMillis() - t);
        // The check runs only after deserializing, so it logs a warning and does not prevent
        // main-thread work.
        if(Thread.currentThread().getName().equalsIgnoreCase("main")){
            Logger.warning("Don't deserialize on main thread!!");
        }
        return docModel;
    }

    /**
     * Creates and opens a stream reader for offline document json data.
     *
     * @param documentId ID of the document
     * @return A reader containing the offline json
     */
    private BufferedReader openDocumentReader(final String documentId, final boolean isTempId) {
        // The length is read once; later reads stop after this position, even if the row changes
        // afterwards.
        final Long length = getDocumentLength(documentId, isTempId);
        final Reader r = new Reader() {
            /**
             * 1-based position of the next character to fetch.
             */
            int remaining = 1;

            @Override
            public int read(char[] chars, int offset, int read) throws IOException {
                // Each call fetches at most read characters starting at the current position; for
                // example, position 1 and read 8192 fetch characters 1 to 8192.
                final String json = readDocumentSubstring(documentId, remaining, read, isTempId);
                // End of stream when the row is missing or the position has passed the recorded
                // length; past the end substr returns an empty string.
                if(json != null && remaining <= length) {
                    read = Math.min(read, json.length());
                    json.getChars(0, read, chars, offset);
                    // Advances by the fetched length, so the next call resumes right after the
                    // last character copied.
                    remaining += json.length();
                    return read;
                }
                // -1 signals end of stream to BufferedReader and Gson.
                return -1;
            }

            @Override
            public void close() throws IOException { }
        };

        // A buffer of 6*128*1024 = 786432 characters means each query fetches up to that many
        // characters, cutting round trips for large documents.
        return new BufferedReader(r, 6*128*1024);
    }

    /**
     * Fetches an offline document as a JsonElement.
     *
     * @param documentId ID of the document
     * @return the offline document, or null if it is empty
     */
    public JsonElement getDocumentObject(final String documentId, final Gson gson, final boolean isTempId) {
        return deserializeDocument(documentId, gson, JsonElement.class, isTempId);
    }

    /**
     * Creates and opens a JsonReader for offline document json data.
     *
     * @param documentId ID of the document
     * @return A JsonReader containing the offline document json
     */
    public JsonReader getDocumentJsonReader(final String documentId, final boolean isTempId) {
        return new JsonReader(openDocumentReader(documentId, isTempId));
    }

    /**
     * Fetches an offline document as a json string.
     *
     * @param documentId ID of the document
     * @return String containing the offline document
     */
    public String getDocumentJson(final String documentId, final boolean isTempId) throws IOException {
        final BufferedReader reader = openDocumentReader(documentId, isTempId);
        final StringBuilder s = new StringBuilder();
        String line;
        // readLine drops line terminators, so the rebuilt JSON has its newlines removed; JSON
        // stays valid as newlines occur only between tokens.
        while ((line = reader.readLine()) != null) {
            s.append(line);
        }
        final String str = s.toString();
        // An empty document becomes null, matching getDocumentObject.
        return str.isEmpty() ? null : str;
    }

    public abstract OfflineAttachmentEntity findDocument(String documentId);

    protected abstract String queryString(SupportSQLiteQuery query);

    public abstract OfflineAttachmentEntity findDocumentEntry(String documentId);

    public abstract String getDocumentJsonById(String documentId);

    public void saveDocument(String documentId, String json) {
        insertAndPublish(new OfflineSharedScriptEntity(documentId, json, true));
    }

    abstract void insertAndPublish(OfflineSharedScriptEntity reportJson);

    public abstract void insertDocument(OfflineAttachmentEntity document);

    public abstract void insertEntry(OfflineAlpFeedEntity header);

    public abstract void insertStats(OfflineApplicationListEntity document);

    public abstract void insertRecord(OfflineDocumentEntity connectJson);

    public abstract void updateRecord(OfflineUserClientEntity header);

    public abstract void updateHeader(PendingOfflineAttachmentEntity header);

    /**
     * A row is removed only when its text is found, so ids with no stored text are skipped.
     */
    public void purgeDocuments(Set<String> cachedIds, Set<String> pendingIds) {
        for (String id : cachedIds) {
            final String doc = findOfflineText(id, false);
            if (doc != null) {
                removeDocument(id, false);
            }
        }
        for (String id : pendingIds) {
            final String doc = findPendingText(id, false);
            if (doc != null) {
                removeFile(id, false);
            }
        }
        // Both refreshes run without purging, so only orphaned entries and the cache are cleaned
        // afterwards.
        refreshDocuments(false);
        refreshHeaders(false);
    }

    protected abstract String findOfflineText(String offlineId, boolean true_false) ;

    protected abstract String findPendingText(String id, boolean offline) ;

    /**
     * The order clears caches and payloads before documents, then header caches before headers.
     */
    public void resetAll() {
        clearAllCaches();
        clearAllPayloads();
        refreshDocuments(true);
        clearHeaderCaches();
        refreshHeaders(true);
    }

    public abstract boolean hasPendingDocuments();

    /**
     * Optionally deletes documents, then removes orphaned entries.
     */
    public void refreshDocuments(final boolean purge) {
        // Purging deletes non-pending documents only; pending ones are kept.
        if (purge) {
            deleteDocuments(false);
        }

        removeOrphans();
    }

    public void clearAllCaches() {
        removeExpiredHeaders(false);
        removeExpiredPayloads();
    }

    public void clearAllPayloads() {
        deleteMarks(false);
        purgeRecords();
    }

    /**
     * Optionally deletes records, then clears the cache.
     */
    public void refreshHeaders(final boolean purge) {
        if (purge) {
            deleteRecords(false);
        }
        clearCache();
    }

    public void clearHeaderCaches() {
        deleteCache(false);
        compact();
    }

    public abstract void updateStatus(String readId, String status, boolean id) ;

    /**
     * Runs each delete with the pending flag set, covering the pending side that resetAll leaves
     * alone.
     */
    public void syncAll() {
        removeExpiredHeaders(true);
        deleteMarks(true);
        deleteDocuments(true);
        deleteCache(true);
        deleteRecords(true);
    }

    abstract void deleteDocuments(boolean isPending);

    public abstract void clearDocuments() ;

    abstract void purgeRecords();

    abstract void reset();

    abstract void removeOrphans();

    abstract void removeExpiredHeaders(boolean isPending);

    public abstract void deleteById(String id);

    abstract void deleteRecords(boolean isPending);

    abstract void clearCache();

    abstract void removeExpiredPayloads();

    public abstract void truncate();

    public abstract void optimize();

    abstract void deleteCache(boolean isPending);

    abstract void compact();

    public abstract void rollback();

    abstract void deleteMarks(boolean isPending);

    /**
     * Deletes the entries matching the header's count.
     */
    public void removeHeader(PendingOfflineAttachmentEntity header) {
        // Deletion is by count, so every entry sharing this header's count is removed, not just
        // this header.
        deleteByCount(header.localId);
    }

    public abstract void deleteByCount(int count);

    public abstract void vacuum() ;

    public abstract void flush();

    public abstract OfflineApplicationListEntity getSyncDao();

    abstract void removeDocument(String id, boolean isPending);

    abstract void removeFile(String id, boolean isPending);
}
