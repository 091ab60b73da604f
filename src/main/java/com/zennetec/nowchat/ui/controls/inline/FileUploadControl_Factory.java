/*
 * Creates FileUploadControl objects from six providers: the UIInteractionHandler, the
 * ChatActivity, a PermissionHelper, the Android Application, the NowChat object and a
 * ThemingManager. Providers are stored at construction and resolved only in get. There they are
 * read in that order and passed to newInstance, which calls the control's constructor in the same
 * order. Because the activity comes from a provider at get time, each control receives whichever
 * ChatActivity that provider returns then, not one captured when the factory was built.
 */
package com.zennetec.nowchat.ui.controls.inline;

import android.app.Application;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.PermissionHelper;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUploadControl_Factory implements Factory<FileUploadControl> {
  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  /**
   * Holding a provider instead of the activity itself means this factory keeps no direct reference
   * to a ChatActivity between calls.
   */
  private final Provider<ChatActivity> activityProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public FileUploadControl_Factory(Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<ChatActivity> activityProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<Application> applicationProvider, Provider<NowChat> nowChatProvider,
      Provider<ThemingManager> themingManagerProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.activityProvider = activityProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.applicationProvider = applicationProvider;
    this.nowChatProvider = nowChatProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public FileUploadControl get() {
    // A provider that throws aborts the call before later providers are queried and before any
    // control exists.
    return newInstance(interactionHandlerProvider.get(), activityProvider.get(), permissionHelperProvider.get(), applicationProvider.get(), nowChatProvider.get(), themingManagerProvider.get());
  }

  public static FileUploadControl_Factory create(
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<ChatActivity> activityProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<Application> applicationProvider, Provider<NowChat> nowChatProvider,
      Provider<ThemingManager> themingManagerProvider) {
    return new FileUploadControl_Factory(interactionHandlerProvider, activityProvider, permissionHelperProvider, applicationProvider, nowChatProvider, themingManagerProvider);
  }

  public static FileUploadControl newInstance(UIInteractionHandler interactionHandler,
      ChatActivity activity, PermissionHelper permissionHelper, Application application,
      NowChat nowChat, ThemingManager themingManager) {
    return new FileUploadControl(interactionHandler, activity, permissionHelper, application, nowChat, themingManager);
  }
}
