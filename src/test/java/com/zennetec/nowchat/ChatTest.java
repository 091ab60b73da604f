package com.zennetec.nowchat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.zennetec.nowchat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testsupport.Instance;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user opens Service Desk > Offices and taps the list's "Chat with an agent" (a chat launcher action:
 * the app hands its form to the instance's chat hand-off, then opens the chat). In the chat the user starts a new
 * conversation, is greeted by the virtual agent, types a question and sees the agent's answer, both delivered over
 * the instance's AMB channel.
 */
@RunWith(Instance.Runner.class)
public class ChatTest {

    @Test
    public void userChatsWithTheVirtualAgent() throws Exception {
        // the device starts the app's androidx.startup provider with the process (Robolectric starts no providers);
        // the chat follows the app's foreground through it
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennetec.requestor.mam.blackberry.androidx-startup");
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        // the fourth application is below the fold: the user scrolls to it
        RecyclerView apps = Instance.find(screen, RecyclerView.class);
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        Instance.idle();
        tap(screen, "Service Desk");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Offices"));
        tap(screen, "Offices");
        Instance.waitFor("offices", () -> Instance.hasText(screen, "London office"));

        tap(screen, "Chat with an agent");
        Intent[] open = new Intent[1];
        Instance.waitFor("the chat", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && ChatActivity.class.getName().equals(next.getComponent().getClassName())) open[0] = next;
            return open[0] != null;
        });
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open[0]).setup().get();
        View chatScreen = chat.getWindow().getDecorView();

        Instance.waitFor("the chat session", () -> Instance.hasText(chatScreen, "Start new conversation"));
        tap(chatScreen, "Start new conversation");
        Instance.waitFor("the greeting", () -> Instance.hasText(chatScreen,
                "Hi, I'm the virtual agent. I can help with passwords, incidents and orders."));

        EditText input = chatScreen.findViewById(R.id.editText);
        input.setText("I forgot my password");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Instance.waitFor("the agent's answer", () -> Instance.hasText(chatScreen,
                "To reset your password, open the Knowledge app and read 'How to reset your password'."));
        assertNotNull(findText(chatScreen, "I forgot my password"));
    }

    /** Taps the row that shows text: the nearest clickable view around the text. */
    static void tap(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
