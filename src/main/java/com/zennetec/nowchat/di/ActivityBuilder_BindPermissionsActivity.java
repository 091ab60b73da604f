package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilder_BindPermissionsActivity {
  private ActivityBuilder_BindPermissionsActivity() {}

  /**
   * Exposes the subcomponent factory as the injector factory for PermissionsActivity.
   */
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PermissionsActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface PermissionsActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
