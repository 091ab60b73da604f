/*
 * Defines the ActivityScope subcomponent that injects a PermissionsActivity. Its Factory turns a
 * given activity instance into an AndroidInjector, and bindAndroidInjectorFactory publishes that
 * Factory as a wildcard AndroidInjector.Factory. The private constructor prevents instances.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.PermissionsActivity;
import dagger.android.AndroidInjector;

public abstract class ActivityBuilder_BindPermissionsActivity {
  private ActivityBuilder_BindPermissionsActivity() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PermissionsActivitySubcomponent.Factory builder);

  @ActivityScope
  public interface PermissionsActivitySubcomponent extends AndroidInjector<PermissionsActivity> {
    @Override
    void inject(PermissionsActivity instance);

    interface Factory extends AndroidInjector.Factory<PermissionsActivity> {
      @Override
      AndroidInjector<PermissionsActivity> create(PermissionsActivity instance);
    }
  }
}
