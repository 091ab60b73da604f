/*
 * Checks ParcelableCache and the BlobCache under it against a Room database held in memory, which
 * is rebuilt before each test and closed after it. ParcelableCache gets Runnable::run as its
 * executor, so its async puts and removes finish before the call returns and the next assertion
 * can read the result.
 */
package com.zennetec.mobilesky.utils;

import android.app.Application;
import org.robolectric.annotation.Config;

import androidx.room.Room;

import com.zennetec.sdk.rest.models.clp.chart.score.ColorRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The parcel box: screens hand large objects over through a Room-backed byte cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a unit under test, not the app
public class ParcelableCacheTest {

    private BlobDatabase database;
    private BlobCache blobCache;
    private ParcelableCache cache;

    @Before
    public void openDatabase() {
        // Main-thread queries are allowed because the test and the inline executor both run Room
        // calls on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BlobDatabase.class)
                .allowMainThreadQueries()
                .build();
        blobCache = new BlobCache(database.blobDao());
        cache = new ParcelableCache(blobCache, Runnable::run);
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    @Test
    public void storedParcelableComesBackAndCanBeRemoved() {
        ColorRule rule = new ColorRule("#FF0000", "gt", 1.5, 0.0, 2);

        // putAsync returns the key it stored under, and get rebuilds an equal ColorRule from the
        // stored bytes.
        assertEquals("rule", cache.putAsync("rule", rule));
        assertEquals(rule, cache.get("rule"));

        cache.removeAsync("rule");
        assertNull(cache.get("rule"));
    }

    @Test
    public void emptyKeysAreIgnored() {
        // A put under an empty key is dropped, so nothing can be read back under it.
        blobCache.put("", new byte[] {1});
        assertNull(blobCache.get(""));
    }

    @Test
    public void onlyEntriesOlderThanTheCutoffAreRemoved() {
        // Entries are written straight through the DAO with set timestamps, 100 and 200, so their
        // ages are known.
        database.blobDao().put(new CacheEntry("old", new byte[] {1}, 100L));
        database.blobDao().put(new CacheEntry("edge", new byte[] {2}, 200L));

        // The cutoff is strict: the entry at 100 is removed because 100 < 200, while the entry
        // stamped exactly 200 is kept with its byte.
        blobCache.removeOlderThan(200L);

        assertNull(blobCache.get("old"));
        assertEquals(2, blobCache.get("edge")[0]);
    }
}
