package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * The single-category binding maps to TopicPickerDialogFragmentSubcomponent; keep the two names
 * paired when renaming.
 */
public abstract class ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment {
  private ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TopicPickerDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface TopicPickerDialogFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
