/*
 * Binds TopicPickerDialogFragment from the topicpicker package to a FragmentScope subcomponent;
 * the abstract method returns that subcomponent's Factory as a wildcard AndroidInjector.Factory.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment;
import dagger.android.AndroidInjector;

public abstract class ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment {
  private ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TopicPickerDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface TopicPickerDialogFragmentSubcomponent extends AndroidInjector<TopicPickerDialogFragment> {
    @Override
    void inject(TopicPickerDialogFragment instance);

    /**
     * create() takes one TopicPickerDialogFragment and returns the injector whose inject() fills
     * it.
     */
    interface Factory extends AndroidInjector.Factory<TopicPickerDialogFragment> {
      @Override
      AndroidInjector<TopicPickerDialogFragment> create(TopicPickerDialogFragment instance);
    }
  }
}
