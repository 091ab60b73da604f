/*
 * Follows the UI from the main screen into INC0010002's form, scrolls to its last cell, waits for
 * the PDF thumbnail's page label and clicks the page image. It then builds the started
 * PdfViewActivity and checks that it stays open with the document's name as its title. The wait
 * alternates between advancing the main looper's clock and looking for the label, because the
 * thumbnail appears only after delayed work.
 */
package com.zennetec.mobilesky.ui.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static ui.applist.OpenApplicationTest.tap;

/**
 * Signed in, the user opens INC0010002, whose form ends with a Pdf cell for its vpn-guide.pdf (one page, in the
 * stand-in's data.json): the cell shows the document's first page, and its tap opens the PDF in the app's viewer.
 */
@RunWith(Instance.Runner.class)
public class OpenPdfTest {

    @Test
    public void pdfCellOpensInTheViewer() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "All incidents"));
        tap(screen, "All incidents");
        Instance.waitFor("rows", () -> Instance.hasText(screen, "INC0010002"));
        tap(screen, "INC0010002");
        Instance.waitFor("record form", () -> Instance.hasText(screen, "Short description"));
        // Emptying the queue makes the intent read after the page click the viewer's own.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the sign-in's pages, already handled
        }

        // The Pdf cell is the form's last: the user scrolls down to it; it renders the first page as its thumbnail
        // (a second after the page is drawn) and labels it with the document's page count.
        View form = Instance.findText(screen, "Short description");
        while (!(form instanceof RecyclerView)) form = (View) form.getParent();
        ((RecyclerView) form).scrollToPosition(((RecyclerView) form).getAdapter().getItemCount() - 1);
        Instance.waitFor("pdf thumbnail", () -> {
            // Each check advances the main looper's clock by 200 ms, so the one-second thumbnail
            // delay comes due after about five checks. Idling without a duration would not move
            // the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return Instance.hasText(screen, "1 of 1");
        });
        // iv_pdfPage is looked up on the whole screen, and the click must start the viewer, which
        // the next line reads.
        screen.findViewById(R.id.iv_pdfPage).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), open.getComponent().getClassName());

        // The viewer reads the downloaded document from the app's storage (a missing file would close it).
        Activity viewer = Robolectric.buildActivity(PdfViewActivity.class, open).setup().get();
        Instance.idle();
        // The check comes after idling, so a finish triggered while the viewer loads would already
        // show here.
        assertFalse(viewer.isFinishing());
        assertEquals("vpn-guide.pdf", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
    }
}
