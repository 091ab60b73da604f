/*
 * Defines the subcomponent that injects an OptionSelectView; unlike the activity subcomponents, it
 * carries no scope annotation. Its Factory builds an AndroidInjector for each view instance, and
 * bindAndroidInjectorFactory exposes that Factory under the wildcard AndroidInjector.Factory type.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.views.OptionSelectView;
import dagger.android.AndroidInjector;

public abstract class ActivityBuilder_BindOptionSelectView {
  private ActivityBuilder_BindOptionSelectView() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OptionSelectViewSubcomponent.Factory builder);

  public interface OptionSelectViewSubcomponent extends AndroidInjector<OptionSelectView> {
    @Override
    void inject(OptionSelectView instance);

    interface Factory extends AndroidInjector.Factory<OptionSelectView> {
      @Override
      AndroidInjector<OptionSelectView> create(OptionSelectView instance);
    }
  }
}
