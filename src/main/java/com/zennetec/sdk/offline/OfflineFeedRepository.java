/*
 * Downloads scripts for a list of feed keys and records each returned id in the offline document
 * store, vacuuming the store before each save. It also joins every pending id into one key string.
 */
package com.zennetec.sdk.offline;

import java.util.List;

import com.zennetec.sdk.offline.db.OfflineDocumentDao;

import app.script.ScriptDownloader;
import io.reactivex.rxjava3.core.Completable;

public class OfflineFeedRepository {
	private OfflineDocumentDao database;
	private ScriptDownloader feedLoader;

	public OfflineFeedRepository(OfflineDocumentDao database, ScriptDownloader feedLoader) {
		this.database = database;
		this.feedLoader = feedLoader;
	}

	/**
	 * This runs lazily when the returned completable is subscribed.
	 */
	private Completable saveFeedLocally(String bundleId) {
		return Completable.fromAction(() -> clearAndSaveFeed(bundleId));
	}

	private void clearAndSaveFeed(String bundleId) throws Throwable {
		// This runs once per downloaded id, because loadFeeds calls saveFeedLocally for each
		// emitted item, so the vacuum always comes just before that id's save.
		database.vacuum();
		database.saveDocument("offline", bundleId);
	}

	public String getCombinedKey() {
		String key = "";
		for (String id : database.getPendingIds()) {
			// Ids are joined with no separator, so the lists ab, c and a, bc both give the key
			// abc.
			key = key.concat(id);
		}
		return key;
	}

	/**
	 * Each downloaded script id is recorded in turn through saveFeedLocally.
	 */
	public Completable loadFeeds(List<String> feedKeys) {
		return feedLoader.downloadScripts(feedKeys)
				.flatMapCompletable(this::saveFeedLocally);
	}
}
