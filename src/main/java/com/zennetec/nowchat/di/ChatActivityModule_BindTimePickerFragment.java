/*
 * Lets dagger.android inject TimePickerFragment through a FragmentScope subcomponent whose Factory
 * is exposed by the abstract method.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.TimePickerFragment;
import dagger.android.AndroidInjector;

public abstract class ChatActivityModule_BindTimePickerFragment {
  private ChatActivityModule_BindTimePickerFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TimePickerFragmentSubcomponent.Factory builder);

  /**
   * FragmentScope bindings are kept for the life of one subcomponent, and each create() call makes
   * a new subcomponent.
   */
  @FragmentScope
  public interface TimePickerFragmentSubcomponent extends AndroidInjector<TimePickerFragment> {
    @Override
    void inject(TimePickerFragment instance);

    interface Factory extends AndroidInjector.Factory<TimePickerFragment> {
      @Override
      AndroidInjector<TimePickerFragment> create(TimePickerFragment instance);
    }
  }
}
