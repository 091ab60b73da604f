/*
 * Binds CategoryTopicPickerDialogFragment, not TopicPickerDialogFragment, to its own FragmentScope
 * subcomponent; the abstract method returns the subcomponent Factory as
 * AndroidInjector.Factory<?>.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment;
import dagger.android.AndroidInjector;

public abstract class ChatActivityModule_BindTopicPickerDialogFragment {
  private ChatActivityModule_BindTopicPickerDialogFragment() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategoryTopicPickerDialogFragmentSubcomponent.Factory builder);

  @FragmentScope
  public interface CategoryTopicPickerDialogFragmentSubcomponent extends AndroidInjector<CategoryTopicPickerDialogFragment> {
    @Override
    void inject(CategoryTopicPickerDialogFragment instance);

    /**
     * The Factory receives the fragment instance and returns the injector for that same instance.
     */
    interface Factory extends AndroidInjector.Factory<CategoryTopicPickerDialogFragment> {
      @Override
      AndroidInjector<CategoryTopicPickerDialogFragment> create(CategoryTopicPickerDialogFragment instance);
    }
  }
}
