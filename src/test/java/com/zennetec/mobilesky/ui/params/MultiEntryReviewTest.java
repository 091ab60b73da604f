/*
 * Exercises ParamsActivity's multi-entry mode and a date-only field against an instance whose data
 * is changed before start. The test signs in, reaches Inspections through openInspections, builds
 * each form activity from its recorded intent, hands a scanner result back by hand, types a second
 * entry, reviews and submits, then reads the stored inspection through ParamsFormTest.listed.
 * openInspections is public and static so other tests can reach the same report; it scrolls both
 * lists to their end because their targets are last.
 */
package com.zennetec.mobilesky.ui.params;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
 * review lists both and submits them, and the server stores the inspection with both serial numbers. "New inspection"
 * then opens its form, whose date-only field comes with no value: its row shows no date.
 */
@RunWith(Instance.Runner.class)
public class MultiEntryReviewTest {

    @Test
    public void scanTypeReviewAndSubmitEntries() throws Exception {
        Instance.start();
        // This instance types the inspections' date-only "Inspected on" field as GlideDate, for which the app makes no
        // default value: the field comes to the "New inspection" form with none.
        String url = Instance.start(data -> {
            for (JsonElement field : data.getAsJsonObject("tables").getAsJsonObject("u_inspection").getAsJsonArray("fields")) {
                if (field.getAsJsonObject().get("name").getAsString().equals("inspected_on")) {
                    field.getAsJsonObject().addProperty("type", "GlideDate");
                    field.getAsJsonObject().addProperty("input", "InlineDatePicker");
                }
            }
        });
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        openInspections(screen);
        Instance.waitFor("inspections", () -> Instance.hasText(screen, "Scan serial numbers"));
        tap(screen, "Scan serial numbers");
        // Tapping the action only records the start for a result, so the form is built from the
        // intent here and checked to be ParamsActivity.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ParamsActivity.class.getName(), started.intent.getComponent().getClassName());
        ParamsActivity params = Robolectric.buildActivity(ParamsActivity.class, started.intent).setup().get();
        Instance.idle();
        View form = params.getWindow().getDecorView();
        // The counter reads the entry count followed by " entries", with no singular form, so one
        // entry reads "1 entries".
        assertTrue(Instance.hasText(form, "0 entries"));

        // The entry row's camera icon opens the barcode scanner, which hands back the code it read.
        form.findViewById(R.id.camera_icon).performClick();
        // The camera icon must have started BarcodeActivity for a result; an OK result with the
        // "barcode" extra stands for the scanned code.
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

        // Review must list both codes before Submit, whatever way each one was entered.
        tap(form, "Review");
        assertTrue(Instance.hasText(form, "SN-001") && Instance.hasText(form, "SN-002"));
        tap(form, "Submit");
        // The form finishing is taken as the submission being done, after which the server is
        // queried.
        Instance.waitFor("submitted", params::isFinishing);

        // listed finds the inspection whose short_description cell is "Serial number scan"; its
        // serial_numbers cell must join the entries with a comma and no space, in the order they
        // were added.
        Map<String, String> stored = ParamsFormTest.listed(url, "inspections", "short_description", "Serial number scan");
        assertNotNull("inspection not stored", stored);
        assertEquals("SN-001,SN-002", stored.get("serial_numbers"));

        // "New inspection" (the device allows its current-location field) opens its form; the "Inspected on" row
        // shows no date.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(screen, "New inspection");
        ShadowActivity.IntentForResult create = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ParamsActivity.class.getName(), create.intent.getComponent().getClassName());
        View newForm = Robolectric.buildActivity(ParamsActivity.class, create.intent).setup().get().getWindow().getDecorView();
        Instance.idle();
        // The label's parent is taken as the row. Among its children, the date view is the
        // TextView whose hint is "Inspected on"; String.valueOf turns a null hint into "null", so
        // such views never match.
        ViewGroup row = (ViewGroup) Instance.findText(newForm, "Inspected on").getParent();
        TextView date = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView
                    && "Inspected on".equals(String.valueOf(((TextView) row.getChildAt(i)).getHint()))) {
                date = (TextView) row.getChildAt(i);
            }
        }
        // An empty text means the row shows no date. If no sibling had the hint, date stays null
        // and this line throws.
        assertEquals("", date.getText().toString());
    }

    /** Applications > Service Desk > Inspections: the application and the report are the last of their lists. */
    public static void openInspections(View screen) throws Exception {
        // The first RecyclerView in the tree is the applications list. Scrolling to its last
        // position binds Service Desk's view, which findText could not reach while it was off
        // screen.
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
