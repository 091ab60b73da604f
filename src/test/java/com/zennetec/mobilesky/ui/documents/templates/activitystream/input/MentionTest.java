/*
 * Covers @mentions in a work note. From INC0010001's Activity page, the test builds
 * AddWorkNotesActivity from main's recorded for-result intent, types a note one character at a
 * time, picks a suggestion and submits. The outcome is read from the activity's result intent: the
 * input_text extra and the mentioned_users list, unwrapped with Parceler.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.Mention;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;

import java.util.List;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ui.applist.OpenApplicationTest.tap;

/**
 * Signed in, the user opens INC0010001's Activity page and starts a work note; typing "@Bet" looks the users up at
 * the stream's @mention URL (a path on the stand-in), the user picks Beth Anglin from the suggestions and submits:
 * the note's text names her and she goes back as the note's mentioned user.
 */
@RunWith(Instance.Runner.class)
public class MentionTest {

    @Test
    public void typedMentionIsLookedUpAndPicked() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "All incidents"));
        tap(screen, "All incidents");
        Instance.waitFor("rows", () -> Instance.hasText(screen, "INC0010001"));
        tap(screen, "INC0010001");
        Instance.waitFor("record form", () -> Instance.hasText(screen, "Activity"));
        tap(screen, "Activity");
        Instance.waitFor("activity", () -> Instance.hasText(screen, "Looking into it now."));
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the sign-in's pages, already handled
        }

        tap(screen, "Add work notes");
        // The compose screen is started for a result. Because the queue was drained above, this is
        // its intent.
        Intent compose = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity notes = Robolectric.buildActivity(AddWorkNotesActivity.class, compose).setup().get();
        View form = notes.getWindow().getDecorView();
        EditText input = notes.findViewById(R.id.et_input);
        for (char c : "Please check @Bet".toCharArray()) {
            // Each character is inserted at the cursor, and the main looper is idled after it, so
            // work posted for each change runs before the next character, as with real typing.
            input.getText().insert(input.getSelectionEnd(), String.valueOf(c));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Instance.waitFor("suggestions", () -> Instance.hasText(form, "Beth Anglin"));
        tap(form, "Beth Anglin");
        tap(form, "Submit");

        Intent result = shadowOf(notes).getResultIntent();
        // The picked name replaces "@Bet" and is followed by a space: "Please check @Beth Anglin
        // ".
        assertEquals("Please check @Beth Anglin ", result.getStringExtra("input_text"));
        // Parcels.unwrap reads the list wrapped under mentioned_users; only its first entry is
        // checked.
        List<Mention> mentioned = Parcels.unwrap(result.getParcelableExtra("mentioned_users"));
        assertEquals("Beth Anglin", mentioned.get(0).getName());
    }
}
