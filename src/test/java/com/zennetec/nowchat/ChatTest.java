/*
 * Runs the virtual-agent chat end to end against the test instance and holds the helpers that
 * ChatHistoryTest shares. offices signs in and reaches the Offices list, launch taps its chat
 * action and builds the ChatActivity from the intent the main screen started, startConversation
 * waits for the greeting, and send submits typed text with the send editor action. The main test
 * then covers the typed answer, topic suggestions, and a screenshot reply with its preview. Each
 * step waits on visible text or views because the replies arrive asynchronously.
 */
package com.zennetec.nowchat;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.zennetec.nowchat.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import testsupport.Instance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user opens Service Desk > Offices and taps the list's "Chat with an agent" (a chat launcher action:
 * the app hands its form to the instance's chat hand-off, then opens the chat). In the chat the user starts a new
 * conversation, is greeted by the virtual agent, types a question and sees the agent's answer, both delivered over
 * the instance's AMB channel. Typing without sending, the user is offered the matching topic, picks it and is offered
 * it again for the same text later. The user then shares a screenshot (a PNG picked with the device's image picker),
 * sees it as their reply and taps it to see it large.
 */
@RunWith(Instance.Runner.class)
public class ChatTest {

    @Test
    public void userChatsWithTheVirtualAgent() throws Exception {
        ChatActivity chat = launch(offices()).get();
        View chatScreen = chat.getWindow().getDecorView();
        startConversation(chatScreen);
        send(chatScreen, "I forgot my password");
        Instance.waitFor("the agent's answer", () -> Instance.hasText(chatScreen,
                "To reset your password, open the Knowledge app and read 'How to reset your password'."));
        // The user's own message stays in the chat alongside the answer.
        assertNotNull(Instance.findText(chatScreen, "I forgot my password"));

        // the user looks for a topic by typing (without sending): the chat suggests the matching topic, the user
        // picks it and gets its answer; typed again later, the same text suggests the topic again
        RecyclerView suggestions = chatScreen.findViewById(R.id.suggestionssRecyclerView);
        // The suggestion list is its own RecyclerView; checking inside it keeps a matching chat
        // message from counting as a suggestion.
        EditText input = chatScreen.findViewById(R.id.editText);
        input.setText("password");
        Instance.waitFor("the suggestion", () -> Instance.hasText(suggestions, "Reset my password"));
        tap(suggestions, "Reset my password");
        // The same answer now shows twice, once for the typed question and once for the picked
        // topic, so a count of 2 proves the topic answered.
        Instance.waitFor("the topic's answer", () -> countText(chatScreen,
                "To reset your password, open the Knowledge app and read 'How to reset your password'.") == 2);
        // Picking the suggestion removes it from the list.
        assertFalse(Instance.hasText(suggestions, "Reset my password"));
        // The same text brings the suggestion back, so a picked topic stays available later.
        input.setText("password");
        Instance.waitFor("the suggestion again", () -> Instance.hasText(suggestions, "Reset my password"));

        // the user shares a screenshot: picks a PNG with the device's image picker, the chat shows it as their
        // reply, and tapping the reply opens the image large
        tap(chatScreen, "See all topics");
        tap(chatScreen, "Share a screenshot");
        Instance.waitFor("the file prompt", () -> Instance.hasText(chatScreen, "Choose an image"));
        Instance.installFilePicker(RuntimeEnvironment.getApplication());
        // A blank 40 by 30 PNG in a fresh temporary folder; its width of 40 later identifies it in
        // the preview.
        File png = new File(Files.createTempDirectory("picked").toFile(), "screenshot.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        tap(chatScreen, "Choose an image");
        // Tapping the prompt starts the image picker for a result, which Robolectric records
        // instead of launching.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull("no image picker", pick);
        // Answers the picker as the device would: RESULT_OK with the file's URI as the data.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        View list = chatScreen.findViewById(R.id.recyclerView);
        Instance.waitFor("the image reply", () -> list.findViewById(R.id.imageView) != null);
        View reply = list.findViewById(R.id.imageView);
        while (!reply.hasOnClickListeners()) reply = (View) reply.getParent();
        reply.performClick();
        Instance.idle();
        // The preview is a dialog, and Robolectric keeps the latest one created.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue("no preview shown", preview != null && preview.isShowing());
        ImageView large = preview.findViewById(R.id.imageView);
        // The large view's bitmap must be 40 pixels wide, the picked file's width, so a
        // placeholder image of another size does not end the wait.
        Instance.waitFor("the image, large", () -> large.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) large.getDrawable()).getBitmap().getWidth() == 40);
    }

    /** How many shown text views under view read text. */
    static int countText(View view, String text) {
        // Counts this view when it is a shown TextView reading exactly text, then adds the counts
        // of all its children, so hidden copies are never counted.
        int n = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += countText(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    /** Signs in as admin and opens Service Desk > Offices; returns the main screen. */
    static Activity offices() throws Exception {
        // the device starts the app's androidx.startup provider with the process (Robolectric starts no providers);
        // the chat follows the app's foreground through it
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zennetec.requestor.mam.blackberry.androidx-startup");
        // animations off, as on a test device: Robolectric runs frames while it idles, and the chat's typing dots
        // bounce for as long as they show
        ValueAnimator.setDurationScale(0f);
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        // the fourth application is below the fold: the user scrolls to it
        RecyclerView apps = Instance.find(screen, RecyclerView.class);
        // Service Desk is the last application; scrolling to the last item lays it out for the
        // tap.
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        Instance.idle();
        tap(screen, "Service Desk");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Offices"));
        tap(screen, "Offices");
        // Returns once the Offices list shows its London office row, so launch can find the list's
        // chat action.
        Instance.waitFor("offices", () -> Instance.hasText(screen, "London office"));
        return main;
    }

    /** Taps the list's "Chat with an agent" and returns the chat screen it opens, shown. */
    static ActivityController<ChatActivity> launch(Activity main) throws Exception {
        tap(main.getWindow().getDecorView(), "Chat with an agent");
        // A one-element array lets the wait's lambda hand out the intent it finds, since captured
        // locals must be effectively final.
        Intent[] open = new Intent[1];
        Instance.waitFor("the chat", () -> {
            // Each poll takes the next recorded start; starts that are not ChatActivity are
            // consumed and passed over until the chat's intent appears.
            Intent next = shadowOf(main).getNextStartedActivity();
            // (the location permission prompt the main screen asks for is skipped: it names no component)
            if (next != null && next.getComponent() != null
                    && ChatActivity.class.getName().equals(next.getComponent().getClassName())) open[0] = next;
            return open[0] != null;
        });
        // setup takes the chat activity through create, start and resume to visible, using the
        // main screen's intent.
        return Robolectric.buildActivity(ChatActivity.class, open[0]).setup();
    }

    /** Starts a new conversation and waits for the virtual agent's greeting. */
    static void startConversation(View chatScreen) throws Exception {
        // The start button shows only once the chat session is ready.
        Instance.waitFor("the chat session", () -> Instance.hasText(chatScreen, "Start new conversation"));
        tap(chatScreen, "Start new conversation");
        Instance.waitFor("the greeting", () -> Instance.hasText(chatScreen,
                "Hi, I'm the virtual agent. I can help with passwords, incidents and orders."));
    }

    /** Types text into the chat's input and sends it with the keyboard's send key. */
    static void send(View chatScreen, String text) {
        EditText input = chatScreen.findViewById(R.id.editText);
        input.setText(text);
        // The send editor action submits the text as the keyboard's send key would, and idle then
        // lets the send run.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Instance.idle();
    }

    /** Taps the row that shows text: the nearest clickable view around the text. */
    static void tap(View root, String text) {
        // Same climb and click as WebPortalTest.tap, with idle afterwards so the click's effects
        // have run before the next wait.
        View view = Instance.findText(root, text);
        assertNotNull("no " + text + " shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }
}
