/*
 * Fills five dependency fields of an already-built ContactSupportDialogFragment from Providers
 * held by this injector. injectMembers takes one value from each Provider in a fixed order and
 * passes it to the matching static setter, which assigns it straight to the fragment's field.
 * Other code can call the static setters on their own to set a single field without building an
 * injector. No value is checked for null, so whatever a Provider returns, null included, is stored
 * as is.
 */
package com.zennetec.nowchat.ui.views;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactSupportDialogFragment_MembersInjector implements MembersInjector<ContactSupportDialogFragment> {
  /**
   * Each Provider field is assigned once in the constructor and read only inside injectMembers, so
   * every Provider is asked for a value once per injected fragment rather than once per injector.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FragmentActivity> fragmentActivityProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  public ContactSupportDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FragmentActivity> fragmentActivityProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentActivityProvider = fragmentActivityProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the argument order must match the
   * constructor's exactly, since all five parameters share the Provider type and a swap would still
   * compile if the type arguments were erased.
   */
  public static MembersInjector<ContactSupportDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FragmentActivity> fragmentActivityProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider) {
    // Every call returns a new injector that holds the same five Provider references it was given.
    return new ContactSupportDialogFragment_MembersInjector(viewModelFactoryProvider, fragmentActivityProvider, uiInteractionHandlerProvider, themingManagerProvider, contactSupportManagerProvider);
  }

  @Override
  public void injectMembers(ContactSupportDialogFragment instance) {
    // Values are fetched and stored one at a time in this order, so if a Provider's get() throws,
    // the fields set before it keep their values and the later fields are left unset on the
    // instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFragmentActivity(instance, fragmentActivityProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectContactSupportManager(instance, contactSupportManagerProvider.get());
  }

  /**
   * The setter writes the field directly, so viewModelFactory cannot be private in
   * ContactSupportDialogFragment, and the same holds for the four setters below.
   */
  public static void injectViewModelFactory(ContactSupportDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentActivity(ContactSupportDialogFragment instance,
      FragmentActivity fragmentActivity) {
    instance.fragmentActivity = fragmentActivity;
  }

  public static void injectUiInteractionHandler(ContactSupportDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  public static void injectThemingManager(ContactSupportDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectContactSupportManager(ContactSupportDialogFragment instance,
      ContactSupportManager contactSupportManager) {
    instance.contactSupportManager = contactSupportManager;
  }
}
