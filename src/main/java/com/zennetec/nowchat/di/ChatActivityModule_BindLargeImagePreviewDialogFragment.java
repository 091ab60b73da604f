package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * Binding holder only; the private constructor blocks instances.
 */
public abstract class ChatActivityModule_BindLargeImagePreviewDialogFragment {
  private ChatActivityModule_BindLargeImagePreviewDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LargeImagePreviewDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface LargeImagePreviewDialogFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
