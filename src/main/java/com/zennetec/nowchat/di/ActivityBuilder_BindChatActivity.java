/*
 * Defines the ActivityScope subcomponent that injects a ChatActivity. Its Factory creates an
 * AndroidInjector for a given instance, and bindAndroidInjectorFactory exposes that Factory as a
 * wildcard AndroidInjector.Factory. The private constructor keeps the class from being
 * instantiated.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.ui.ChatActivity;
import dagger.android.AndroidInjector;

public abstract class ActivityBuilder_BindChatActivity {
    private ActivityBuilder_BindChatActivity() {}

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatActivitySubcomponent.Factory builder);

    @ActivityScope
    public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
        @Override
        void inject(ChatActivity instance);

        interface Factory extends AndroidInjector.Factory<ChatActivity> {
            @Override
            AndroidInjector<ChatActivity> create(ChatActivity instance);
        }
    }
}
