/*
 * Builds AppContextManager instances for Dagger: create() stores five providers, and each get()
 * resolves them and hands the results to newInstance, which calls the constructor. Four
 * dependencies are fetched eagerly on every get(). NowChat is passed as a Lazy, so it is only
 * resolved when AppContextManager first asks for it. newInstance also lets a caller that already
 * holds the values skip the providers.
 */
package com.zennetec.nowchat.network;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.utilities.DeviceInfo;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppContextManager_Factory implements Factory<AppContextManager> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  public AppContextManager_Factory(Provider<DeviceInfo> deviceInfoProvider,
      Provider<NowChat> nowChatProvider, Provider<Context> contextProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.nowChatProvider = nowChatProvider;
    this.contextProvider = contextProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public AppContextManager get() {
    // DoubleCheck.lazy wraps the NowChat provider so the first Lazy.get() calls the provider once
    // and later calls return that same instance; each call to this get() still makes a new
    // AppContextManager with its own new Lazy.
    return newInstance(deviceInfoProvider.get(), DoubleCheck.lazy(nowChatProvider), contextProvider.get(), localBroadcastManagerProvider.get(), permissionHelperProvider.get());
  }

  public static AppContextManager_Factory create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<NowChat> nowChatProvider, Provider<Context> contextProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    return new AppContextManager_Factory(deviceInfoProvider, nowChatProvider, contextProvider, localBroadcastManagerProvider, permissionHelperProvider);
  }

  public static AppContextManager newInstance(DeviceInfo deviceInfo, Lazy<NowChat> nowChat,
      Context context, LocalBroadcastManager localBroadcastManager,
      PermissionHelper permissionHelper) {
    return new AppContextManager(deviceInfo, nowChat, context, localBroadcastManager, permissionHelper);
  }
}
