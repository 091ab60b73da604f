/*
 * Supplies the set-top action handler under the IncomingMessageHandler type. get() pulls a
 * SetTopActionHandler from the injected provider, hands it to
 * ChatServiceModule.provideSetTopActionHandler and returns the result. The static create() and
 * provideSetTopActionHandler() let callers build the factory, or run the same conversion, without
 * an instance.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideSetTopActionHandlerFactory implements Factory<IncomingMessageHandler> {
    private final Provider<SetTopActionHandler> setTopActionHandlerProvider;

    public ChatServiceModule_ProvideSetTopActionHandlerFactory(final Provider<SetTopActionHandler> setTopActionHandlerProvider) {
        this.setTopActionHandlerProvider = setTopActionHandlerProvider;
    }

    public static ChatServiceModule_ProvideSetTopActionHandlerFactory create(final Provider<SetTopActionHandler> setTopActionHandlerProvider) {
        return new ChatServiceModule_ProvideSetTopActionHandlerFactory(setTopActionHandlerProvider);
    }

    public static IncomingMessageHandler provideSetTopActionHandler(final SetTopActionHandler setTopActionHandler) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so a caller never receives null from this method or from get().
        return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideSetTopActionHandler(setTopActionHandler));
    }

    @Override
    public IncomingMessageHandler get() {
        return provideSetTopActionHandler(this.setTopActionHandlerProvider.get());
    }
}
