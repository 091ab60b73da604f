/*
 * Exposes a SystemErrorHandler under the IncomingMessageHandler type by passing it through
 * ChatServiceModule.provideSystemErrorHandler. Each get() asks the provider again and calls the
 * module method again. The factory keeps no instance of its own, so any reuse depends on how the
 * provider is scoped.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideSystemErrorHandlerFactory implements Factory<IncomingMessageHandler> {
    private final Provider<SystemErrorHandler> systemErrorHandlerProvider;

    public ChatServiceModule_ProvideSystemErrorHandlerFactory(final Provider<SystemErrorHandler> systemErrorHandlerProvider) {
        this.systemErrorHandlerProvider = systemErrorHandlerProvider;
    }

    public static ChatServiceModule_ProvideSystemErrorHandlerFactory create(final Provider<SystemErrorHandler> systemErrorHandlerProvider) {
        return new ChatServiceModule_ProvideSystemErrorHandlerFactory(systemErrorHandlerProvider);
    }

    public static IncomingMessageHandler provideSystemErrorHandler(final SystemErrorHandler systemErrorHandler) {
        // A null from the module method fails here with NullPointerException instead of reaching
        // the caller.
        return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideSystemErrorHandler(systemErrorHandler));
    }

    @Override
    public IncomingMessageHandler get() {
        return provideSystemErrorHandler(this.systemErrorHandlerProvider.get());
    }
}
