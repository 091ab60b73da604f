package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Binding holder for the time picker subcomponent; never instantiated.
 */
public abstract class ChatActivityModule_BindTimePickerFragment {
  private ChatActivityModule_BindTimePickerFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimePickerFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface TimePickerFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
