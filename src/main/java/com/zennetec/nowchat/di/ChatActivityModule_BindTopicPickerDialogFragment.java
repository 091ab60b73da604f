package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

/**
 * The topic-picker binding maps to CategoryTopicPickerDialogFragmentSubcomponent, the reverse of
 * what the names suggest; keep the pairing when renaming.
 */
public abstract class ChatActivityModule_BindTopicPickerDialogFragment {
  private ChatActivityModule_BindTopicPickerDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryTopicPickerDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface CategoryTopicPickerDialogFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
