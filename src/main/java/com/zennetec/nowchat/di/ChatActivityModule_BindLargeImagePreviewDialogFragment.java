/*
 * Provides a FragmentScope subcomponent for LargeImagePreviewDialogFragment. The abstract method
 * takes its Factory and returns it typed as AndroidInjector.Factory<?>, and the Factory builds the
 * injector for a given fragment.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment;
import dagger.android.AndroidInjector;

public abstract class ChatActivityModule_BindLargeImagePreviewDialogFragment {
  /**
   * The private constructor keeps this holder of declarations from being instantiated.
   */
  private ChatActivityModule_BindLargeImagePreviewDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LargeImagePreviewDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface LargeImagePreviewDialogFragmentSubcomponent extends AndroidInjector<LargeImagePreviewDialogFragment> {
    @Override
    void inject(LargeImagePreviewDialogFragment instance);

    interface Factory extends AndroidInjector.Factory<LargeImagePreviewDialogFragment> {
      @Override
      AndroidInjector<LargeImagePreviewDialogFragment> create(LargeImagePreviewDialogFragment instance);
    }
  }
}
