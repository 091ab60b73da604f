package com.zennetec.mobilesky.ui.params;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import testsupport.Instance;

import static com.zennetec.mobilesky.ui.params.ParamsFormTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user runs "Scan serial numbers" of the inspections list: its one field takes several entries, so
 * the multi-entry screen opens. The barcode scanner reads the first entry, the second is typed and added; the
 * review lists both and submits them, and the server stores the inspection with both serial numbers.
 */
@RunWith(Instance.Runner.class)
public class MultiEntryReviewTest {

    @Test
    public void scanTypeReviewAndSubmitEntries() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        openInspections(screen);
        Instance.waitFor("inspections", () -> Instance.hasText(screen, "Scan serial numbers"));
        tap(screen, "Scan serial numbers");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ParamsActivity.class.getName(), started.intent.getComponent().getClassName());
        ParamsActivity params = Robolectric.buildActivity(ParamsActivity.class, started.intent).setup().get();
        Instance.idle();
        View form = params.getWindow().getDecorView();
        assertTrue(Instance.hasText(form, "0 entries"));

        // The entry row's camera icon opens the barcode scanner, which hands back the code it read.
        form.findViewById(R.id.camera_icon).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(params).getNextStartedActivityForResult();
        assertEquals(BarcodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(params).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("barcode", "SN-001"));
        Instance.idle();
        assertTrue(Instance.hasText(form, "1 entries"));

        // The second entry is typed and added.
        Instance.find(form, EditText.class).setText("SN-002");
        Instance.idle();
        tap(form, "Add");
        assertTrue(Instance.hasText(form, "2 entries"));

        tap(form, "Review");
        assertTrue(Instance.hasText(form, "SN-001") && Instance.hasText(form, "SN-002"));
        tap(form, "Submit");
        Instance.waitFor("submitted", params::isFinishing);

        Map<String, String> stored = ParamsFormTest.listed(url, "inspections", "short_description", "Serial number scan");
        assertNotNull("inspection not stored", stored);
        assertEquals("SN-001,SN-002", stored.get("serial_numbers"));
    }

    /** Applications > Service Desk > Inspections: the application and the report are the last of their lists. */
    public static void openInspections(View screen) throws Exception {
        RecyclerView apps = Instance.find(screen, RecyclerView.class);
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        Instance.idle();
        tap(screen, "Service Desk");
        Instance.waitFor("reports", () -> Instance.hasText(screen, "Offices"));
        View reports = Instance.findText(screen, "Offices");
        while (!(reports instanceof RecyclerView)) reports = (View) reports.getParent();
        ((RecyclerView) reports).scrollToPosition(((RecyclerView) reports).getAdapter().getItemCount() - 1);
        Instance.idle();
        tap(screen, "Inspections");
    }
}
