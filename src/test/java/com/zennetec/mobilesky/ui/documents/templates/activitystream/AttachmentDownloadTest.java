package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.download.FileDownloader;
import app.download.ResultCallback;
import okhttp3.OkHttpClient;
import secure.storage.StorageGraphTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ui.applist.OpenApplicationTest.tap;

/**
 * Signed in, the user opens INC0010001's Activity page, sees the record's attachment (error-log.txt, in the stand-in's
 * data.json) and taps it: the app holds the file as the server serves it and opens it in the device's text viewer.
 */
@RunWith(Instance.Runner.class)
public class AttachmentDownloadTest {

    @Test
    public void tapAttachmentDownloadsAndOpensIt() throws Exception {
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
        // The attachment follows the work note: the user scrolls down to it.
        RecyclerView stream = streamOf(screen);
        stream.scrollToPosition(stream.getAdapter().getItemCount() - 1);
        Instance.waitFor("attachment", () -> Instance.hasText(screen, "error-log.txt"));
        // An attachment named with a bare "%" (not URL-encoded) shows under its name too.
        Instance.waitFor("attachment named with a bare %", () -> Instance.hasText(screen, "report 100%.txt"));

        // A text viewer is installed on the device.
        ComponentName viewer = new ComponentName("com.example.textviewer", "com.example.textviewer.ViewActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the sign-in's pages, already handled
        }

        DownloadFileView file = Instance.find(screen, DownloadFileView.class);
        file.performClick();
        Instance.waitFor("viewer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        assertEquals("com.zennetec.requestor.mam.blackberry.fileprovider", open.getData().getAuthority());
        try (InputStream in = file.fileStorage.openFile("error-log.txt")) {
            assertEquals("2026-12-01 09:14:02 ERROR Mail server unreachable: connection timed out\n",
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The server refuses the download (401 and its error page, no session here): an error, not the file. */
    @Test
    public void refusedDownloadIsAnError() throws Exception {
        String url = Instance.start();
        AtomicReference<Object> result = new AtomicReference<>();
        new FileDownloader(StorageGraphTest.buildComponent(RuntimeEnvironment.getApplication()).getDatabase(), new OkHttpClient())
                .download(url + "/sys_attachment.do?sys_id=x", new ResultCallback<Map<String, String>>() {
                    public void onProgress(int progress) {
                    }

                    public void onError(Exception e) {
                        result.set(e);
                    }

                    public void onSuccess(Map<String, String> headers) {
                        result.set(headers);
                    }
                }, false, "refused.txt");
        Instance.waitFor("download result", () -> result.get() != null);
        assertTrue("reported as success: " + result.get(), result.get() instanceof IOException);
    }

    /** The activity list showing the work note. */
    static RecyclerView streamOf(View view) {
        if (view instanceof RecyclerView && Instance.hasText(view, "Looking into it now.")) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = streamOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
