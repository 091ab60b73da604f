package com.zennetec.mobilesky.ui.offline;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Parcel;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.push.OfflineBackgroundSyncService;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity;
import com.zennetec.requestor.mam.blackberry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user opens Settings > Offline and downloads the offline data: the app's background sync service
 * fetches the instance's offline cache and stores it, and the screen reports the cached data. When the device then
 * loses its network, the user switches to offline mode and the incidents list opens from the cache.
 */
@RunWith(Instance.Runner.class)
public class OfflineDownloadTest {

    @Test
    public void downloadStoresTheOfflineData() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        Application app = RuntimeEnvironment.getApplication();

        tap(Instance.find(screen, BottomNavigationView.class), "Settings");
        Instance.waitFor("settings", () -> shown(main.findViewById(R.id.offline_info)));
        main.findViewById(R.id.offline_info).performClick();
        Instance.waitFor("offline settings", () -> shown(main.findViewById(R.id.cache_download_or_update)));
        // each switch is labelled, and no spinner is left once the screen has loaded
        assertNotNull(findText(screen, "Wi-Fi only"));
        assertFalse(shown(main.findViewById(R.id.progress_bar)));

        TextView status = main.findViewById(R.id.offlineCacheDescription);
        assertFalse(status.getText().toString().contains(" cached on "));

        // Download: the app starts its background sync service, which loads the cache.
        main.findViewById(R.id.cache_download_or_update).performClick();
        Instance.idle();
        Intent sync = shadowOf(app).getNextStartedService();
        assertNotNull("no sync started", sync);
        assertEquals(OfflineBackgroundSyncService.class.getName(), sync.getComponent().getClassName());
        OfflineBackgroundSyncService service = Robolectric.buildService(OfflineBackgroundSyncService.class, sync)
                .create().startCommand(0, 1).get();
        Instance.waitFor("download", () -> shadowOf(service).isStoppedBySelf());
        service.onDestroy(); // as the device ends a service that stopped itself (the next download may start it again)

        // The screen reports the stored cache: its size and when it was cached (today, not the day it expires).
        String today = DateUtils.formatDateTime(app, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        Instance.waitFor("cache status", () -> status.getText().toString().contains(" cached on " + today));

        // The device loses its network; the app offers offline mode, and the user switches to it.
        loseNetwork(app);
        Instance.waitFor("offline offer", () -> Instance.hasText(screen, "Switch to offline mode"));
        tap(screen, "Switch to offline mode");

        // Offline (the banner says so), the applications and the incidents list open from the stored cache.
        tap(Instance.find(screen, BottomNavigationView.class), "Applications");
        Instance.waitFor("applications, offline", () -> Instance.hasText(screen, "You are offline")
                && Instance.hasText(screen, "Incidents"));
        tap(screen, "Incidents");
        Instance.waitFor("folders", () -> Instance.hasText(screen, "Open incidents"));
        tap(screen, "Open incidents");
        // The list's title and item count come from the document stored in the cache (requests fail offline).
        Instance.waitFor("offline list", () -> Instance.hasText(screen, "Open incidents")
                && main.findViewById(R.id.count_view) != null
                && ((TextView) main.findViewById(R.id.count_view)).getText().toString().matches("[1-9][0-9]* items"));
    }

    /**
     * The user turns on Settings > Work offline (not through the lost-network offer) and then loses the network: the
     * record's activity stream still opens the work note screen instead of reporting no network.
     */
    @Test
    public void workNoteOpensWhenOfflineBySwitch() throws Exception {
        Activity main = Instance.signIn(Instance.start(), "admin", "admin");
        View screen = main.getWindow().getDecorView();
        Application app = RuntimeEnvironment.getApplication();
        BottomNavigationView tabs = Instance.find(screen, BottomNavigationView.class);

        download(main, app);
        main.onBackPressed();
        Instance.waitFor("work offline switch", () -> Instance.hasText(screen, "Work offline"));
        tap(screen, "Work offline");

        loseNetwork(app);
        tap(tabs, "Applications");
        Instance.waitFor("applications, offline", () -> Instance.hasText(screen, "Incidents"));
        tap(screen, "Incidents");
        Instance.waitFor("folders", () -> Instance.hasText(screen, "Open incidents"));
        tap(screen, "Open incidents");
        Instance.waitFor("list", () -> Instance.hasText(screen, "INC0010023"));
        tap(screen, "INC0010023");
        Instance.waitFor("record", () -> Instance.hasText(screen, "Add work notes"));
        tap(screen, "Add work notes");

        Intent note = shadowOf(main).getNextStartedActivity();
        while (note != null && (note.getComponent() == null
                || !AddWorkNotesActivity.class.getName().equals(note.getComponent().getClassName()))) {
            note = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("work note screen not opened", note);
    }

    /**
     * The offline data has expired when the user opens Settings > Offline again, which tells so in a dialog; the system
     * ends the app in the background and the user comes back: the screen is made again from its saved state, the
     * dialog with it, whose OK clears the expired data.
     */
    @Test
    public void expiredDataDialogIsRestored() throws Exception {
        Instance.start();
        Activity main = Instance.signIn(Instance.start(data -> data.getAsJsonObject("offline")
                .addProperty("expiration_minutes", 0)), "admin", "admin");
        Application app = RuntimeEnvironment.getApplication();

        download(main, app);
        main.onBackPressed();
        Instance.waitFor("settings", () -> shown(main.findViewById(R.id.offline_info)));
        main.findViewById(R.id.offline_info).performClick();
        String title = app.getString(R.string.offline_data_expired_title);
        Instance.waitFor("expired dialog", () -> ShadowDialog.getLatestDialog() != null
                && Instance.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title));

        Bundle state = new Bundle();
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle kept = parcel.readBundle(main.getClassLoader());
        parcel.recycle();
        Activity again = Robolectric.buildActivity(TabsActivity.class, main.getIntent()).setup(kept).get();
        Instance.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Instance.hasText(dialog.getWindow().getDecorView(), title));
        // Its OK clears the expired data.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Instance.waitFor("data cleared", () -> Instance.hasText(again.getWindow().getDecorView(), "No offline data"));
    }

    /** From the main screen: Settings > Offline, download, and the sync service runs until it stops itself. */
    private static void download(Activity main, Application app) throws Exception {
        tap(Instance.find(main.getWindow().getDecorView(), BottomNavigationView.class), "Settings");
        Instance.waitFor("settings", () -> shown(main.findViewById(R.id.offline_info)));
        main.findViewById(R.id.offline_info).performClick();
        Instance.waitFor("offline settings", () -> shown(main.findViewById(R.id.cache_download_or_update)));
        main.findViewById(R.id.cache_download_or_update).performClick();
        Instance.waitFor("sync start", () -> shadowOf(app).peekNextStartedService() != null);
        OfflineBackgroundSyncService service = Robolectric.buildService(OfflineBackgroundSyncService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        Instance.waitFor("download", () -> shadowOf(service).isStoppedBySelf());
        service.onDestroy();
    }

    /** The device loses its network: no internet, and the app's network callbacks hear it lost. */
    private static void loseNetwork(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
    }

    private static boolean shown(View v) {
        return v != null && v.isShown();
    }

    /** Taps the nearest clickable view around the text (a tab's label shows only when selected). */
    static void tap(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Instance.idle();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
