package com.zennetec.nowchat.di;

import dagger.android.AndroidInjector;

public abstract class ActivityBuilder_BindChatActivity {
    private ActivityBuilder_BindChatActivity() {}

    /**
     * Maps the subcomponent factory to the generic injector factory used for ChatActivity.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatActivitySubcomponent.Factory builder);

    @ActivityScope
    public interface ChatActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
