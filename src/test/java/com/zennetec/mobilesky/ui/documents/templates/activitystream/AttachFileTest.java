/*
 * Covers attaching a picked file from the Activity page. After navigating there, the test installs
 * a file picker, writes a temp text file and clicks the footer icon. It answers the recorded
 * ACTION_GET_CONTENT request with the file's URI through main's receiveResult. It then keeps
 * scrolling the stream to its end until the file name shows.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ui.applist.OpenApplicationTest.tap;

/**
 * Signed in, the user opens INC0010001's Activity page and taps its file option: the device's file picker opens, the
 * user picks meeting-notes.txt. The app uploads it to the stream's upload URL, the server keeps it as an attachment of
 * the record, and the reloaded stream lists it.
 */
@RunWith(Instance.Runner.class)
public class AttachFileTest {

    @Test
    public void pickedFileIsUploadedAndListed() throws Exception {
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

        // The device has a file picker; the picked file is a text file of this machine.
        Instance.installFilePicker(RuntimeEnvironment.getApplication());
        // A fresh temp directory keeps the file's name exactly meeting-notes.txt, the name the
        // final wait looks for.
        File notes = new File(Files.createTempDirectory("picked").toFile(), "meeting-notes.txt");
        Files.writeString(notes.toPath(), "Mail server back at 10:30.\n");
        // Draining the for-result queue leaves only the picker request for the wait below, which
        // peeks without removing it.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the sign-in's pages, already handled
        }

        View fileOption = screen.findViewById(R.id.footer_icon);
        fileOption.performClick();
        Instance.waitFor("file picker", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The data is a file: URI of the temp file. receiveResult delivers it to main as the OK
        // result of the recorded picker intent.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));

        Instance.waitFor("attachment listed", () -> {
            RecyclerView stream = AttachmentDownloadTest.streamOf(screen);
            // The stream is looked up again on every check, because it may be null before the
            // reload shows it. Scrolling to the last position brings the newest entry into view.
            if (stream != null) stream.scrollToPosition(stream.getAdapter().getItemCount() - 1);
            return Instance.hasText(screen, "meeting-notes.txt");
        });
    }
}
