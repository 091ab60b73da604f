/*
 * Drives the chat screen end to end under the instance test runner. It opens the chat from the
 * offices screen and starts a conversation. It then asks for a live agent through the toolbar's
 * Contact support dialog and exchanges one message. Finally it destroys and relaunches the chat to
 * check that a new conversation replaces the agent's. Every step that depends on the instance goes
 * through Instance.waitFor with a condition re-checked against the view tree, and countText walks
 * that tree to count visible matching text.
 */
package com.zennetec.nowchat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zennetec.nowchat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Instance;

import static org.junit.Assert.assertNotNull;

/**
 * In the chat the user opens Contact support, which lists a live agent of the service desk queue with the queue's
 * wait time; the user asks for the agent, is handed over (the instance acknowledges the hand-off and the agent picks
 * up and greets the user), types a question and sees the agent's answer. Opened again later, the chat shows the
 * agent's conversation; "Start new conversation" ends it and the virtual agent greets the user in a new one.
 */
@RunWith(Instance.Runner.class)
@Config(qualifiers = "h1200dp") // the whole conversation fits on the screen
public class LiveAgentTest {

    @Test
    public void userIsHandedToALiveAgentWhoAnswers() throws Exception {
        Activity main = ChatTest.offices();
        ActivityController<ChatActivity> chat = ChatTest.launch(main);
        View chatScreen = chat.get().getWindow().getDecorView();
        ChatTest.startConversation(chatScreen);

        Toolbar toolbar = chatScreen.findViewById(R.id.toolbar);
        // The menu item is fired as if tapped, and the dialog is read only after Instance.idle, so
        // the work queued by the action has run first.
        toolbar.getMenu().performIdentifierAction(R.id.contact_support_menu_item, 0);
        Instance.idle();
        // The latest dialog is cast to the AppCompat AlertDialog to reach its option list. The
        // wait-time text can arrive after the dialog opens, which is why it is waited for rather
        // than asserted at once.
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Instance.waitFor("the queue's wait time", () -> Instance.hasText(options, "About 1 minute"));
        View liveAgent = Instance.findText(options, "Contact a live agent");
        assertNotNull(liveAgent);
        // The row view found by its text is clicked; position and id are passed as 0.
        options.performItemClick(liveAgent, 0, 0);
        Instance.idle();

        Instance.waitFor("the agent's greeting", () -> Instance.hasText(chatScreen,
                "Hi, I'm Beth from the service desk. How can I help?"));
        ChatTest.send(chatScreen, "Can you order a new monitor for me?");
        Instance.waitFor("the agent's answer", () -> Instance.hasText(chatScreen,
                "Items can be ordered from the Requests app with 'New request'."));

        // a later visit: the chat opens on the agent's conversation; "Start new conversation" ends it and the
        // virtual agent greets the user again, with the field to type in
        chat.get().onBackPressed();
        // The first activity is taken through pause, stop and destroy, so the launch below builds
        // a fresh ChatActivity from the same main activity.
        chat.pause().stop().destroy();
        View reopened = ChatTest.launch(main).get().getWindow().getDecorView();
        ChatTest.startConversation(reopened);
        // The condition needs exactly two shown copies of the greeting and a shown input field. A
        // count of 1 or 3 keeps the wait going until it times out.
        Instance.waitFor("a new conversation", () -> countText(reopened,
                "Hi, I'm the virtual agent. I can help with passwords, incidents and orders.") == 2 && reopened.findViewById(R.id.editText).isShown());
    }

    /** How many shown text views under view read text. */
    private static int countText(View view, String text) {
        // A view counts only if it is a TextView, isShown is true (it and every ancestor visible)
        // and its text matches exactly. contentEquals compares any CharSequence, so styled text
        // matches too.
        int n = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            // Each child's count is added recursively, so the result covers the whole subtree
            // below view.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += countText(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }
}
