/*
 * Wires DatePickerFragment into dagger.android. The abstract method hands out the subcomponent
 * Factory, and each create(fragment) yields an injector for that one DatePickerFragment.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.DatePickerFragment;
import dagger.android.AndroidInjector;

public abstract class ChatActivityModule_BindDatePickerFragment {
  private ChatActivityModule_BindDatePickerFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DatePickerFragmentSubcomponent.Factory builder);

  /**
   * Bindings scoped to FragmentScope live as long as one such subcomponent.
   */
  @FragmentScope
  public interface DatePickerFragmentSubcomponent extends AndroidInjector<DatePickerFragment> {
    @Override
    void inject(DatePickerFragment instance);

    interface Factory extends AndroidInjector.Factory<DatePickerFragment> {
      @Override
      AndroidInjector<DatePickerFragment> create(DatePickerFragment instance);
    }
  }
}
