/*
 * Gives ContactSupportDialogFragment its own FragmentScope subcomponent. create() takes the
 * fragment instance and returns an injector whose inject() fills that fragment's dependencies.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment;
import dagger.android.AndroidInjector;

public abstract class ChatActivityModule_BindContactSupportDialogFragment {
  private ChatActivityModule_BindContactSupportDialogFragment() {}

  /**
   * Widens the concrete subcomponent Factory to the wildcard AndroidInjector.Factory<?> type; the
   * builder is the only input.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ContactSupportDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface ContactSupportDialogFragmentSubcomponent extends AndroidInjector<ContactSupportDialogFragment> {
    @Override
    void inject(ContactSupportDialogFragment instance);

    interface Factory extends AndroidInjector.Factory<ContactSupportDialogFragment> {
      @Override
      AndroidInjector<ContactSupportDialogFragment> create(ContactSupportDialogFragment instance);
    }
  }
}
