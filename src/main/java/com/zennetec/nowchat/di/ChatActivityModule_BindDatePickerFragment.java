package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Binding holder for the date picker subcomponent; never instantiated.
 */
public abstract class ChatActivityModule_BindDatePickerFragment {
  private ChatActivityModule_BindDatePickerFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DatePickerFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface DatePickerFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
