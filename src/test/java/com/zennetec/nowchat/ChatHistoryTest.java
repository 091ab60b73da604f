/*
 * Checks that a chat closed and reopened shows its earlier messages. It uses ChatTest's helpers to
 * reach the chat and have one exchange with the agent. It then ends the chat activity through back
 * and a full pause, stop and destroy, and launches it again from the same main screen.
 */
package com.zennetec.nowchat;

import android.app.Activity;
import android.view.View;

import com.zennetec.nowchat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import testsupport.Instance;

/**
 * The user chats with the virtual agent, leaves the chat and opens it again from the chat launcher: the chat
 * hand-off starts the session anew with the conversation so far, and the chat shows the earlier messages.
 */
@RunWith(Instance.Runner.class)
public class ChatHistoryTest {

    @Test
    public void reopenedChatShowsTheEarlierMessages() throws Exception {
        Activity main = ChatTest.offices();
        ActivityController<ChatActivity> chat = ChatTest.launch(main);
        View chatScreen = chat.get().getWindow().getDecorView();
        ChatTest.startConversation(chatScreen);
        ChatTest.send(chatScreen, "I forgot my password");
        String answer = "To reset your password, open the Knowledge app and read 'How to reset your password'.";
        Instance.waitFor("the agent's answer", () -> Instance.hasText(chatScreen, answer));
        // Back first, then the controller drives the rest of the lifecycle, so the first chat
        // activity is fully destroyed before the second one starts.
        chat.get().onBackPressed();
        chat.pause().stop().destroy();

        // Launching again taps the same list action on main and builds a new ChatActivity from the
        // newly started intent.
        View reopened = ChatTest.launch(main).get().getWindow().getDecorView();
        // the chat shows the conversation again, oldest message first, one after another
        Instance.waitFor("the earlier messages", () -> Instance.hasText(reopened, "I forgot my password")
                && Instance.hasText(reopened, answer));
    }
}
