/*
 * Turns an UnknownRichControlHandler into an IncomingMessageHandler binding. Its only state is the
 * provider captured at construction. get() resolves that provider and routes the handler through
 * ChatServiceModule.provideUnknownRichControlHandler; the static create() is the usual way to
 * obtain the factory.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideUnknownRichControlHandlerFactory implements Factory<IncomingMessageHandler> {
    private final Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider;

    public ChatServiceModule_ProvideUnknownRichControlHandlerFactory(final Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider) {
        this.unknownRichControlHandlerProvider = unknownRichControlHandlerProvider;
    }

    public static ChatServiceModule_ProvideUnknownRichControlHandlerFactory create(final Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider) {
        return new ChatServiceModule_ProvideUnknownRichControlHandlerFactory(unknownRichControlHandlerProvider);
    }

    /**
     * Usable without a factory instance when the handler is already at hand. It runs the same null
     * check that get() relies on and throws NullPointerException if the module returns null.
     */
    public static IncomingMessageHandler provideUnknownRichControlHandler(final UnknownRichControlHandler unknownRichControlHandler) {
        return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideUnknownRichControlHandler(unknownRichControlHandler));
    }

    @Override
    public IncomingMessageHandler get() {
        return provideUnknownRichControlHandler(this.unknownRichControlHandlerProvider.get());
    }
}
