/*
 * Static factory that builds a CacheManagementLifecycleObserver from an activity and a cache
 * manager by calling its package-private constructor.
 */
package com.zennetec.mobilesky.ui.offline;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetec.sdk.offline.OfflineCacheManager;

import dagger.internal.Factory;

public abstract class CacheManagementLifecycleObserverFactory implements Factory<CacheManagementLifecycleObserver> {

	public static CacheManagementLifecycleObserver newInstance(AppCompatActivity lifecycleOwner, OfflineCacheManager offlineCache) {
		return new CacheManagementLifecycleObserver(lifecycleOwner, offlineCache);
	}
}
