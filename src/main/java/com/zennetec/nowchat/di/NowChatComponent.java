package com.zennetec.nowchat.di;

import android.app.Application;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.NowChatLogging;
import com.zennetec.nowchat.NowChatScope;

// Component that injects the dependencies of a NowChat instance.
@NowChatScope
public interface NowChatComponent {

    // Builder used to construct the component.
    public interface Builder {

        // Sets the application instance.
        Builder application(Application application);

        // Sets whether server branding should be disabled.
        Builder disableServerBranding(boolean disableServerBranding);

        // Sets the base URL.
        Builder baseUrl(String baseUrl);

        // Sets the logger.
        Builder logger(NowChatLogging logger);

        // Sets the NowChat instance.
        Builder nowChat(NowChat nowChat);

        // Builds the component instance.
        NowChatComponent build();
    }

    // Injects dependencies into the given NowChat instance.
    void inject(NowChat nowChat);

    // Provides the application instance.
    Application provideApplication();

    // Provides the logger instance.
    NowChatLogging provideLogger();
}
