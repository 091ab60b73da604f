/*
 * Fills the ten injectable fields of an existing ChatFragment, ranging from its adapters and input
 * controls to services and its hosting activity. One Dagger Provider is kept per field. On
 * injectMembers, each provider's get() is called once and the result is passed to that field's
 * static inject method, which assigns it directly. Nothing is cached here, so whether two injected
 * fragments share an adapter or a controller depends entirely on how each provider is bound.
 * Because the fields are written from this class in the same package, none of them can be private
 * on ChatFragment.
 */
package com.zennetec.nowchat.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.controls.AnchoredButtonControl;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl;
import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The injector holds the means to get an adapter, not an adapter. A fresh or shared
   * ConversationAdapter is whatever this provider returns when injectMembers runs.
   */
  private final Provider<ConversationAdapter> adapterProvider;

  private final Provider<InlineTopicPickerListAdapter> suggestionsAdapterProvider;

  private final Provider<AnchoredTextInputControl> textInputControlProvider;

  private final Provider<AnchoredButtonControl> anchoredButtonControlProvider;

  private final Provider<NewMessagesViewController> newMessagesViewControllerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<ChatService> chatServiceProvider;

  /**
   * The fragment's activity reference comes from this binding at injection time, not from the
   * fragment itself.
   */
  private final Provider<FragmentActivity> fragmentActivityProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Only stores the providers and calls none of them. A null provider leads to a
   * NullPointerException later, in injectMembers, not here.
   */
  public ChatFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConversationAdapter> adapterProvider,
      Provider<InlineTopicPickerListAdapter> suggestionsAdapterProvider,
      Provider<AnchoredTextInputControl> textInputControlProvider,
      Provider<AnchoredButtonControl> anchoredButtonControlProvider,
      Provider<NewMessagesViewController> newMessagesViewControllerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<ChatService> chatServiceProvider,
      Provider<FragmentActivity> fragmentActivityProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.suggestionsAdapterProvider = suggestionsAdapterProvider;
    this.textInputControlProvider = textInputControlProvider;
    this.anchoredButtonControlProvider = anchoredButtonControlProvider;
    this.newMessagesViewControllerProvider = newMessagesViewControllerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.fragmentActivityProvider = fragmentActivityProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Same as the constructor, but the result is typed as MembersInjector<ChatFragment>, so callers
   * see only injectMembers.
   */
  public static MembersInjector<ChatFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConversationAdapter> adapterProvider,
      Provider<InlineTopicPickerListAdapter> suggestionsAdapterProvider,
      Provider<AnchoredTextInputControl> textInputControlProvider,
      Provider<AnchoredButtonControl> anchoredButtonControlProvider,
      Provider<NewMessagesViewController> newMessagesViewControllerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<ChatService> chatServiceProvider,
      Provider<FragmentActivity> fragmentActivityProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new ChatFragment_MembersInjector(
        viewModelFactoryProvider,
        adapterProvider,
        suggestionsAdapterProvider,
        textInputControlProvider,
        anchoredButtonControlProvider,
        newMessagesViewControllerProvider,
        themingManagerProvider,
        chatServiceProvider,
        fragmentActivityProvider,
        imageLoaderProvider);
  }

  /**
   * Direct assignment that replaces any adapter the fragment already held. A null argument clears
   * the field, and a null instance throws NullPointerException.
   */
  public static void injectAdapter(ChatFragment instance, ConversationAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectAnchoredButtonControl(ChatFragment instance,
      AnchoredButtonControl anchoredButtonControl) {
    instance.anchoredButtonControl = anchoredButtonControl;
  }

  public static void injectChatService(ChatFragment instance, ChatService chatService) {
    instance.chatService = chatService;
  }

  /**
   * Overwrites whatever activity reference the fragment held before, with no check that it matches
   * the activity the fragment is attached to.
   */
  public static void injectFragmentActivity(ChatFragment instance,
      FragmentActivity fragmentActivity) {
    instance.fragmentActivity = fragmentActivity;
  }

  public static void injectImageLoader(ChatFragment instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectNewMessagesViewController(ChatFragment instance,
      NewMessagesViewController newMessagesViewController) {
    instance.newMessagesViewController = newMessagesViewController;
  }

  public static void injectSuggestionsAdapter(ChatFragment instance,
      InlineTopicPickerListAdapter suggestionsAdapter) {
    instance.suggestionsAdapter = suggestionsAdapter;
  }

  public static void injectTextInputControl(ChatFragment instance,
      AnchoredTextInputControl textInputControl) {
    instance.textInputControl = textInputControl;
  }

  public static void injectThemingManager(ChatFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectViewModelFactory(ChatFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Resolves and assigns all ten fields in this fixed order, calling each provider's get() exactly
   * once per call. If chatServiceProvider.get() throws, the first seven fields are already set,
   * while fragmentActivity and imageLoader keep their earlier values. A second call repeats every
   * get() and overwrites all ten fields.
   */
  public void injectMembers(ChatFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectSuggestionsAdapter(instance, suggestionsAdapterProvider.get());
    injectTextInputControl(instance, textInputControlProvider.get());
    injectAnchoredButtonControl(instance, anchoredButtonControlProvider.get());
    injectNewMessagesViewController(instance, newMessagesViewControllerProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectChatService(instance, chatServiceProvider.get());
    injectFragmentActivity(instance, fragmentActivityProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }
}
