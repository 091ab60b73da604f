/*
 * Fills the injectable fields of an existing ChatActivity from seven Dagger Providers. The
 * providers are captured once, either by the constructor or through create. Each call to
 * injectMembers pulls one value from every provider and hands it to the matching static inject
 * method, which writes it straight into the activity's field. Each static inject method can also
 * be called on its own to set just that field. These fields are assigned from this class in the
 * same package, so none of them can be private on ChatActivity.
 */
package com.zennetec.nowchat.ui;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  /**
   * Held unresolved. get() is not called until injectMembers runs, so a failing binding shows up
   * at injection time, not when this injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  /**
   * Stores the providers without checking them. A null provider only surfaces as a
   * NullPointerException when injectMembers calls get() on it.
   */
  public ChatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
  }

  /**
   * Same as the constructor, but the injector is typed as MembersInjector<ChatActivity>, so
   * callers see only injectMembers.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider) {
    return new ChatActivity_MembersInjector(
        dispatchingAndroidInjectorProvider,
        imageLoaderProvider,
        viewModelFactoryProvider,
        themingManagerProvider,
        nowChatProvider,
        uiInteractionHandlerProvider,
        contactSupportManagerProvider);
  }

  /**
   * Plain assignment with no null check. Passing null clears the activity's field, and a null
   * instance throws NullPointerException.
   */
  public static void injectContactSupportManager(ChatActivity instance,
      ContactSupportManager contactSupportManager) {
    instance.contactSupportManager = contactSupportManager;
  }

  public static void injectDispatchingAndroidInjector(ChatActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectImageLoader(ChatActivity instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectNowChat(ChatActivity instance, NowChat nowChat) {
    instance.nowChat = nowChat;
  }

  public static void injectThemingManager(ChatActivity instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(ChatActivity instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  public static void injectViewModelFactory(ChatActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Resolves and assigns the seven dependencies in this fixed order, with one get() per provider
   * per call. If the NowChat provider throws, the first four fields are already set and the last
   * two keep their previous values, leaving the activity partly injected. Calling this again calls
   * every get() again and overwrites all seven fields.
   */
  public void injectMembers(ChatActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectNowChat(instance, nowChatProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectContactSupportManager(instance, contactSupportManagerProvider.get());
  }
}
