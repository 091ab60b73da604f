package com.zennetec.nowchat;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Instance;

import static org.junit.Assert.assertNotNull;

/**
 * In the chat the user opens Contact support, which lists a live agent of the service desk queue with the queue's
 * wait time; the user asks for the agent, is handed over (the instance acknowledges the hand-off and the agent picks
 * up and greets the user), types a question and sees the agent's answer.
 */
@RunWith(Instance.Runner.class)
@Config(qualifiers = "h1200dp") // the whole conversation fits on the screen
public class LiveAgentTest {

    @Test
    public void userIsHandedToALiveAgentWhoAnswers() throws Exception {
        View chatScreen = ChatTest.launch(ChatTest.offices()).get().getWindow().getDecorView();
        ChatTest.startConversation(chatScreen);

        Toolbar toolbar = chatScreen.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.contact_support_menu_item, 0);
        Instance.idle();
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Instance.waitFor("the queue's wait time", () -> Instance.hasText(options, "About 1 minute"));
        View liveAgent = Instance.findText(options, "Contact a live agent");
        assertNotNull(liveAgent);
        options.performItemClick(liveAgent, 0, 0);
        Instance.idle();

        Instance.waitFor("the agent's greeting", () -> Instance.hasText(chatScreen,
                "Hi, I'm Beth from the service desk. How can I help?"));
        ChatTest.send(chatScreen, "Can you order a new monitor for me?");
        Instance.waitFor("the agent's answer", () -> Instance.hasText(chatScreen,
                "Items can be ordered from the Requests app with 'New request'."));
    }
}
