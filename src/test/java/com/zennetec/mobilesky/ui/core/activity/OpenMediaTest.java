/*
 * Drives the UI from the main screen to INC0010002's Activity page, scrolls its list to the
 * picture entry and clicks it. It then checks that the started PreviewMediaActivity renders a 64
 * by 64 drawable. Views are found by text and tapped through OpenApplicationTest's tap, and each
 * step waits for the text the next step needs.
 */
package com.zennetec.mobilesky.ui.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ui.applist.OpenApplicationTest.tap;

/**
 * Signed in, the user opens INC0010002's Activity page and taps its picture (vpn-settings.png, in the stand-in's
 * data.json): the app's media viewer opens and shows the picture as the server serves it (a 64 by 64 square).
 */
@RunWith(Instance.Runner.class)
public class OpenMediaTest {

    @Test
    public void tappedPictureOpensInTheViewer() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        tap(screen, "Incidents");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "All incidents"));
        tap(screen, "All incidents");
        Instance.waitFor("rows", () -> Instance.hasText(screen, "INC0010002"));
        tap(screen, "INC0010002");
        Instance.waitFor("record form", () -> Instance.hasText(screen, "Activity"));
        tap(screen, "Activity");
        Instance.waitFor("activity", () -> Instance.hasText(screen, "Mail the network team about the VPN gateway"));
        // Draining the started-activity queue leaves only what the picture click starts, so
        // getNextStartedActivity below returns the viewer's intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the sign-in's pages, already handled
        }

        // The picture follows the three notes: the user scrolls the activity list down to it.
        View stream = Instance.findText(screen, "Mail the network team about the VPN gateway");
        while (!(stream instanceof RecyclerView)) stream = (View) stream.getParent();
        ((RecyclerView) stream).scrollToPosition(3);
        Instance.idle();
        // findViewById searches the list's bound items. The click listener may sit on an ancestor,
        // so the loop climbs until a view has one.
        View picture = stream.findViewById(R.id.imageView);
        while (!picture.hasOnClickListeners()) picture = (View) picture.getParent();
        picture.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewMediaActivity.class.getName(), open.getComponent().getClassName());

        Activity viewer = Robolectric.buildActivity(PreviewMediaActivity.class, open).setup().get();
        ImageView shown = viewer.findViewById(R.id.imageView);
        // The wait checks the drawable's width and the assertion after it checks the height, so
        // both sides must be 64 for the test to pass.
        Instance.waitFor("picture", () -> shown.getDrawable() != null && shown.getDrawable().getIntrinsicWidth() == 64);
        Drawable d = shown.getDrawable();
        assertEquals(64, d.getIntrinsicHeight());
    }
}
