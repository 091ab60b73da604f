/*
 * Builds ConversationAdapter instances for Dagger. Seven providers are stored at construction.
 * Each get() resolves all seven in constructor-argument order and passes them to newInstance,
 * which calls the ConversationAdapter constructor directly. No adapter is cached, so every get()
 * returns a new one, while the objects inside it are whatever the providers return. The static
 * newInstance lets code that already holds the dependencies build an adapter without any
 * providers.
 */
package com.zennetec.nowchat.ui;

import android.content.res.Resources;

import com.zennetec.nowchat.network.MessageSyncMonitor;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.controls.inline.InlineControl;
import com.zennetec.nowchat.utilities.ImageLoader;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ConversationAdapter_Factory implements Factory<ConversationAdapter> {
  /**
   * A map keyed by InlineControl subclass whose values are Providers, not controls. The adapter
   * receives a way to obtain each control type, and getting a control means calling get() on the
   * entry for its class.
   */
  private final Provider<Map<Class<? extends InlineControl>, Provider<InlineControl>>> inlineControlMapProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<MessageSyncMonitor> messageSyncMonitorProvider;

  private final Provider<MarkdownUtils> markdownUtilsProvider;

  private final Provider<Resources> resourcesProvider;

  public ConversationAdapter_Factory(
      Provider<Map<Class<? extends InlineControl>, Provider<InlineControl>>> inlineControlMapProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<MessageSyncMonitor> messageSyncMonitorProvider,
      Provider<MarkdownUtils> markdownUtilsProvider, Provider<Resources> resourcesProvider) {
    this.inlineControlMapProvider = inlineControlMapProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.linkLauncherProvider = linkLauncherProvider;
    this.messageSyncMonitorProvider = messageSyncMonitorProvider;
    this.markdownUtilsProvider = markdownUtilsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Wraps the seven providers in a new factory on every call. Unlike the dependency-free
   * factories, there is no shared instance.
   */
  public static ConversationAdapter_Factory create(
      Provider<Map<Class<? extends InlineControl>, Provider<InlineControl>>> inlineControlMapProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<MessageSyncMonitor> messageSyncMonitorProvider,
      Provider<MarkdownUtils> markdownUtilsProvider, Provider<Resources> resourcesProvider) {
    return new ConversationAdapter_Factory(
        inlineControlMapProvider,
        imageLoaderProvider,
        themingManagerProvider,
        linkLauncherProvider,
        messageSyncMonitorProvider,
        markdownUtilsProvider,
        resourcesProvider);
  }

  /**
   * No validation: the arguments go straight to the constructor in the same order, so a null is
   * only caught if ConversationAdapter checks for it.
   */
  public static ConversationAdapter newInstance(
      Map<Class<? extends InlineControl>, Provider<InlineControl>> inlineControlMap,
      ImageLoader imageLoader, ThemingManager themingManager, LinkLauncher linkLauncher,
      MessageSyncMonitor messageSyncMonitor, MarkdownUtils markdownUtils, Resources resources) {
    return new ConversationAdapter(
        inlineControlMap,
        imageLoader,
        themingManager,
        linkLauncher,
        messageSyncMonitor,
        markdownUtils,
        resources);
  }

  /**
   * Java evaluates the arguments left to right, so the map provider is asked first. An exception
   * from any provider aborts the call before the adapter is constructed.
   */
  @Override
  public ConversationAdapter get() {
    return newInstance(
        inlineControlMapProvider.get(),
        imageLoaderProvider.get(),
        themingManagerProvider.get(),
        linkLauncherProvider.get(),
        messageSyncMonitorProvider.get(),
        markdownUtilsProvider.get(),
        resourcesProvider.get());
  }
}
