package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilder_BindOptionSelectView {
  private ActivityBuilder_BindOptionSelectView() {}

  /**
   * Exposes the subcomponent factory as the injector factory for OptionSelectView.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OptionSelectViewSubcomponent.Factory builder);

  /**
   * Carries no scope annotation, so nothing in it is shared per view instance.
   */
  public interface OptionSelectViewSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
