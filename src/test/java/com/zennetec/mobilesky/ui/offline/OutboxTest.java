package com.zennetec.mobilesky.ui.offline;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zennetec.mobilesky.push.OfflineBackgroundSyncService;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;

import androidx.room.Room;

import com.google.gson.Gson;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.offline.SyncStatus;
import com.zennetec.sdk.offline.WriteBackSyncer;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.responces.OfflineWriteBackActionsSynchronizeResponse;
import com.zennetec.storage.FileStorage;

import app.api.NowApi;
import app.outbox.OfflineWriteBackActionEntity;
import data.items.ItemRepository;
import io.reactivex.rxjava3.core.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import testsupport.Instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signed in, the user downloads the offline data and, without a network, works offline: INC0010023's form opens from
 * the cache and the user edits its short description, which the list then shows marked as modified offline. The
 * outbox lists the edit; back online, the app synchronizes the outbox with the instance, which stores the change, and
 * the outbox is empty again. A new incident queued later from a form whose photo is no longer in the file vault does not
 * leave the outbox sync hanging: the sync ends and reports that it failed.
 */
@RunWith(Instance.Runner.class)
public class OutboxTest {

    @Test
    public void offlineEditIsSynchronizedFromTheOutbox() throws Exception {
        String url = Instance.start();
        Activity main = Instance.signIn(url, "admin", "admin");
        View screen = main.getWindow().getDecorView();
        Application app = RuntimeEnvironment.getApplication();

        BottomNavigationView tabs = Instance.find(screen, BottomNavigationView.class);
        OfflineDownloadTest.tap(tabs, "Settings");
        Instance.waitFor("settings", () -> main.findViewById(R.id.offline_info) != null);
        main.findViewById(R.id.offline_info).performClick();
        Instance.waitFor("offline settings", () -> main.findViewById(R.id.cache_download_or_update) != null);
        main.findViewById(R.id.cache_download_or_update).performClick();
        Instance.waitFor("sync start", () -> shadowOf(app).peekNextStartedService() != null);
        Intent sync = shadowOf(app).getNextStartedService();
        OfflineBackgroundSyncService service = Robolectric.buildService(OfflineBackgroundSyncService.class, sync)
                .create().startCommand(0, 1).get();
        Instance.waitFor("download", () -> shadowOf(service).isStoppedBySelf());

        // No network: the user works offline and edits INC0010023 from the cache.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        Instance.waitFor("offline offer", () -> Instance.hasText(screen, "Switch to offline mode"));
        OfflineDownloadTest.tap(screen, "Switch to offline mode");
        OfflineDownloadTest.tap(tabs, "Applications");
        Instance.waitFor("applications, offline", () -> Instance.hasText(screen, "Incidents"));
        OfflineDownloadTest.tap(screen, "Incidents");
        Instance.waitFor("folders", () -> Instance.hasText(screen, "Open incidents"));
        OfflineDownloadTest.tap(screen, "Open incidents");
        Instance.waitFor("list", () -> Instance.hasText(screen, "INC0010023"));
        OfflineDownloadTest.tap(screen, "INC0010023");
        Instance.waitFor("record form", () -> Instance.hasText(screen, "New hire account setup") && Instance.hasText(screen, "Edit"));
        OfflineDownloadTest.tap(screen, "Edit");
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        while (edit != null && !ParamsActivity.class.getName().equals(edit.intent.getComponent().getClassName())) {
            edit = shadowOf(main).getNextStartedActivityForResult();
        }
        assertNotNull("edit form not started", edit);
        ParamsActivity form = Robolectric.buildActivity(ParamsActivity.class, edit.intent).setup().get();
        View formScreen = form.getWindow().getDecorView();
        Instance.waitFor("edit form", () -> Instance.hasText(formScreen, "New hire account setup"));
        ((EditText) Instance.findText(formScreen, "New hire account setup")).setText("Account set up offline");
        Instance.idle();
        OfflineDownloadTest.tap(formScreen, "Submit");
        shadowOf(main).receiveResult(edit.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Instance.idle();

        // The cached list shows the new short description, its row with the modified-offline badge.
        main.onBackPressed();
        Instance.waitFor("edited row", () -> Instance.hasText(screen, "Account set up offline"));
        View row = Instance.findText(screen, "Account set up offline");
        while (Instance.find(row, CornerOfflineCloudView.class) == null) {
            row = (View) row.getParent();
        }
        assertTrue(Instance.find(row, CornerOfflineCloudView.class).isShown());

        // The outbox lists the edit.
        OfflineDownloadTest.tap(tabs, "Settings");
        Instance.waitFor("settings", () -> main.findViewById(R.id.offline_info) != null);
        main.findViewById(R.id.offline_info).performClick();
        Instance.waitFor("outbox row", () -> main.findViewById(R.id.action_layout) != null);
        main.findViewById(R.id.action_layout).performClick();
        Instance.waitFor("outbox", () -> Instance.hasText(screen, "Edit"));

        // Back online, the app offers to go online and synchronize; the outbox empties and the instance has the change.
        Instance.online(app);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        Instance.waitFor("online offer", () -> Instance.hasText(screen, "Go online and sync"));
        OfflineDownloadTest.tap(screen, "Go online and sync");
        Instance.waitFor("sync", () -> Instance.hasText(screen, "Offline sync complete"));
        main.findViewById(R.id.offline_info).performClick();
        Instance.waitFor("outbox empty", () -> Instance.hasText(screen, "Your outbox is empty"));
        String record = IncrementalSyncTest.post(url + "/api/now/sg/document/incident_record",
                IncrementalSyncTest.token(url, "admin", "admin"), "{\"Context\":{\"RecordId\":\"1c741bd70b2322007518478d83673b06\"}}");
        assertTrue(record.contains("Account set up offline"));

        // A new incident is queued from a form whose photo is no longer in the file vault: syncing the outbox ends,
        // reported as failed, instead of hanging.
        ServiceNow sdk = ServiceNow.getInstance();
        FullDocumentNetworkModel survey = sdk.getGson().fromJson("{\"Content\":{\"Template\":{\"Type\":\"Parameter\","
                + "\"ParameterData\":{\"Attachments\":{\"photo\":[{\"fileKey\":\"photo.png\",\"contentType\":\"image/png\"}]}}}}}",
                FullDocumentNetworkModel.class);
        ParameterData values = sdk.getGson().fromJson(
                "{\"InputValues\":{\"short_description\":\"Printer jam\",\"priority\":\"2 - High\"}}", ParameterData.class);
        sdk.getOfflineActionCoordinator().submitWriteBack(null, new ArrayList<>(), "incidents_open",
                new ActionMetadataModel("create_incident", "New incident", null, null, null, null, true), new ArrayList<>(),
                values, null, new ParameterDocumentProperties(survey, null, false)).blockingGet();
        Instance.waitFor("queued", () -> sdk.getOfflineActionCoordinator().observeCount().blockingGet() == 1);
        main.findViewById(R.id.action_layout).performClick();
        Instance.waitFor("outbox", () -> Instance.hasText(screen, "New incident"));
        shadowOf(main).clickMenuItem(R.id.sync_actions);
        Instance.waitFor("sync failed", () -> ShadowDialog.getLatestDialog() != null
                && Instance.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Offline sync failed"));
    }

    /**
     * Two actions are synced; the instance accepts the first and rejects the second while the user removes the first
     * from the outbox: the rejected action stays, marked failed.
     */
    @Test
    public void resultsPairWithTheActionsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OfflineWriteBackActionsDatabase database = Room.inMemoryDatabaseBuilder(app, OfflineWriteBackActionsDatabase.class)
                .allowMainThreadQueries().build();
        ItemRepository outbox = database.getWriteBackDao();
        for (String action : new String[]{"close_incident", "create_incident"}) {
            outbox.addItem(OfflineWriteBackActionEntity.create(new PostWriteBackActionBody("incident_record",
                    new ArrayList<>(), action, new ArrayList<>(), null), new Date(), SyncStatus.NOT_SYNCED, null,
                    new ArrayList<>(), null, null));
        }
        int first = outbox.observeItems().blockingGet().get(0).localId;
        NowApi api = (NowApi) Proxy.newProxyInstance(NowApi.class.getClassLoader(), new Class<?>[]{NowApi.class},
                (proxy, method, args) -> Single.fromCallable(() -> {
                    outbox.setSelectedIndex(first);
                    return new Gson().fromJson("{\"ExecutionResults\":[{\"Alert\":[]},{\"Alert\":[{\"Type\":\"error\","
                            + "\"Body\":\"Short description is required\"}]}]}", OfflineWriteBackActionsSynchronizeResponse.class);
                }));
        Constructor<?> client = NowApiClient.class.getDeclaredConstructors()[0];
        client.setAccessible(true);
        FileStorage storage = (FileStorage) Proxy.newProxyInstance(FileStorage.class.getClassLoader(),
                new Class<?>[]{FileStorage.class}, (proxy, method, args) -> null);

        new WriteBackSyncer(database, (NowApiClient) client.newInstance(api, app.getResources(), null, null, null, null,
                null, storage, null), storage, new Gson(), () -> null).syncAllOutbox().blockingAwait();

        List<OfflineWriteBackActionEntity> left = outbox.observeItems().blockingGet();
        assertEquals("actions left in the outbox", 1, left.size());
        assertEquals("create_incident", left.get(0).actionId);
        assertEquals(SyncStatus.SYNC_ERROR, left.get(0).state);
    }
}
