/*
 * Emulates the device and system behaviour that Robolectric leaves to the test. setUp installs the
 * other apps, the camera, the speech service, the signing info and the location providers, and
 * creates the app's content providers plus the picker's Files provider. runBackground is then
 * polled, and each pass drives started and bound services, stop requests, jobs and due alarms
 * once. State between passes lives in the maps: running services by class name, each connection's
 * bound component, the jobs seen and their due times, the running jobs, and the last start id of
 * each service.
 */
package start;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.speech.RecognitionService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import testsupport.Instance;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's and the host's part of the start command besides the activities (StartDriver keeps those): the
 * other apps a phone has (a browser, a file picker, a camera app, a speech recognizer, a camera), the app's own
 * content providers, and what Android runs for the app in the background: started and bound services, JobScheduler
 * jobs and due alarms (Robolectric itself delivers broadcasts to the manifest's receivers, which it registers at
 * start). No app logic.
 */
final class Device {

    /** The file picker's documents (files copied onto the device by the pick command). */
    static final String FILES_AUTHORITY = "device.files";
    /**
     * Set in setUp; it is static because Robolectric constructs the Files provider itself, and the
     * provider reads the directory from here.
     */
    static File files;

    private final Application app;
    /**
     * Running services keyed by class name, so there is at most one controller per service class.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Keyed by identity, so connections match by object and not by equals.
     */
    private final Map<ServiceConnection, ComponentName> bindings = new IdentityHashMap<>();
    /**
     * The JobInfo object last seen for each job id; a different object under the same id means the
     * job was scheduled again.
     */
    private final Map<Integer, JobInfo> jobsSeen = new HashMap<>();
    /**
     * The due time of each job id, on the elapsed-realtime clock.
     */
    private final Map<Integer, Long> jobsDue = new HashMap<>();
    /**
     * Jobs whose onStartJob returned true, held until they report finished.
     */
    private final Map<JobService, ServiceController<? extends Service>> jobsRunning = new IdentityHashMap<>();
    /**
     * The start id last handed to each service class, compared with the id that stopSelf was
     * given.
     */
    private final Map<String, Integer> lastStart = new HashMap<>();
    /**
     * A counter shared by all services; pre-incremented, so the first start gets 1.
     */
    private int startId;

    Device(Application app) {
        this.app = app;
    }

    /** The phone as the user has it: online, with its usual apps, a camera and speech recognition. */
    void setUp() throws Exception {
        Instance.online(app);
        Instance.registerBrowser(app);
        Instance.installFilePicker(app);
        IntentFilter camera = new IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addAction(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
        camera.addCategory(Intent.CATEGORY_DEFAULT);
        Instance.installApp(app, "com.android.camera", camera);
        ComponentName speech = new ComponentName("com.google.android.tts", "com.google.android.tts.Recognizer");
        // A recognition service in another package, so a lookup for speech recognition finds one.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(speech);
        shadowOf(app.getPackageManager()).addIntentFilterForService(speech, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // the app is installed signed, as on a phone (Robolectric installs it without signing info)
        SigningInfo signing = ReflectionHelpers.callConstructor(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signing)).setSignatures(new Signature[]{new Signature("0102030405")});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signing;
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        LocationManager locations = app.getSystemService(LocationManager.class);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Enabled only when it is off, so a provider that is already on is left untouched.
            if (!locations.isProviderEnabled(provider)) shadowOf(locations).setProviderEnabled(provider, true);
        }
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0, facing back, the one camera the device reports.
        ShadowCamera.addCameraInfo(0, back);

        // unbindService tells the connection nothing (Robolectric's default calls onServiceDisconnected)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);

        // Android creates the app's content providers when its process starts.
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        // A missing providers array is treated as empty, so an app with no providers creates none.
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(info.name);
            // Creating with the manifest's info registers the provider under its authority, so
            // content resolvers reach it.
            Robolectric.buildContentProvider(cls).create(info);
        }
        // The picker's files live in the public Downloads directory; mkdirs makes sure it exists
        // before files are copied in.
        files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        files.mkdirs();
        ProviderInfo info = new ProviderInfo();
        info.authority = FILES_AUTHORITY;
        // Grants are allowed, as for a picker whose document URIs are handed to the app with a
        // read grant.
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(Files.class).create(info);
    }

    /**
     * The device loses its network (the active network has no capabilities left, the network callbacks hear onLost)
     * or gets it back (internet again, onAvailable and the capabilities).
     */
    void network(boolean on) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Taken before the capabilities change, so the callbacks get the same Network object in
        // both directions.
        Network network = connectivity.getActiveNetwork();
        if (on) Instance.online(app);
        else shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (on) {
                callback.onAvailable(network);
                // onAvailable comes before the capabilities, the order in which Android delivers
                // them.
                callback.onCapabilitiesChanged(network, connectivity.getNetworkCapabilities(network));
            } else {
                callback.onLost(network);
            }
        }
    }

    /** Runs what is due in the background once; true when anything ran. */
    boolean runBackground() throws Exception {
        // One pass runs in a fixed order: new starts and binds, then stopService calls, then
        // services that stopped themselves, then jobs, then alarms. ran collects whether anything
        // acted, so a caller can poll until a pass does nothing.
        boolean ran = false;
        // Robolectric lists a bindService among the started services: a new connection is a bind, not a start.
        List<ServiceConnection> connections = shadowOf(app).getBoundServiceConnections();
        // Drops the recorded bindings whose connections are gone, so unbound connections are
        // neither counted nor told of a later destroy.
        bindings.keySet().retainAll(connections);
        int binds = 0;
        // Counts the connections that are new since the last pass; each of them also left an
        // intent among the started services.
        for (ServiceConnection connection : connections) if (!bindings.containsKey(connection)) binds++;
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) started.add(intent);
        for (int i = 0; i < started.size(); i++) {
            // The last binds intents are the binds, mapped in order onto the newest connections.
            // Example: with 3 intents and 1 new connection, i = 0 and 1 are started, and i = 2
            // maps to connections[size − 1]. With 2 new connections, i = 1 maps to size − 2 and i
            // = 2 to size − 1.
            if (i >= started.size() - binds) {
                // A bind is only recorded; the service is not created here, but destroy can later
                // find this connection.
                bindings.put(connections.get(connections.size() - (started.size() - i)), component(started.get(i)));
            } else {
                startService(started.get(i));
            }
            ran = true;
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ComponentName name = component(intent);
            // Stops that resolve to no service are skipped, and destroy gives false for a service
            // that is not running.
            if (name != null) ran |= destroy(name.getClassName());
        }
        for (String name : new ArrayList<>(services.keySet())) {
            Service service = services.get(name).get();
            // A stop id of 0 always stops the service; any other id stops it only when it equals
            // the service's latest start. Example: after starts 4 and then 7, stopSelf(4) leaves
            // the service running.
            if (shadowOf(service).isStoppedBySelf()
                    && (shadowOf(service).getStopSelfId() == 0 || Integer.valueOf(shadowOf(service).getStopSelfId()).equals(lastStart.get(name)))) {
                ran |= destroy(name);
            }
        }
        ran |= runJobs();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Iterates over a copy, so firing an alarm can change the scheduled list without breaking
        // the loop.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(shadowOf(alarms).getScheduledAlarms())) {
            // RTC alarms compare with the wall clock; the other types compare with the time since
            // boot.
            boolean wallClock = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            long now = wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
            // An alarm fires once its trigger time is reached; later alarms wait for a later pass.
            if (alarm.triggerAtTime <= now) {
                shadowOf(alarms).fireAlarm(alarm);
                ran = true;
            }
        }
        return ran;
    }

    /** The app's service the intent names or resolves to, or null. */
    private ComponentName component(Intent intent) {
        // An explicit component wins; otherwise resolveService matches the intent against the
        // services' filters.
        if (intent.getComponent() != null) return intent.getComponent();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        return info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /** Creates the service when it doesn't run yet, and hands it the intent (onStartCommand). */
    void startService(Intent intent) throws ClassNotFoundException {
        ServiceController<? extends Service> service = service(intent);
        if (service == null) return;
        // component is non-null here, because service() returned a controller.
        lastStart.put(component(intent).getClassName(), ++startId);
        // 0 is the flags argument, and the new start id is what stopSelf is later compared with.
        service.withIntent(intent).startCommand(0, startId);
    }

    /** The running service the intent names, created (and bindable) when it doesn't run yet. */
    @SuppressWarnings("unchecked")
    ServiceController<? extends Service> service(Intent intent) throws ClassNotFoundException {
        ComponentName name = component(intent);
        // Intents that resolve to nothing or to another package are logged and ignored rather than
        // failing the pass.
        if (name == null || !app.getPackageName().equals(name.getPackageName())) {
            System.out.println("(no service of the app handles " + intent + ")");
            return null;
        }
        ServiceController<? extends Service> service = services.get(name.getClassName());
        if (service == null) {
            // Building and creating runs onCreate, once per class, on the first start or bind.
            service = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()), intent).create();
            services.put(name.getClassName(), service);
            // onBind is called once, at creation; a non-null binder is registered so that later
            // bindService calls for this component receive it.
            IBinder binder = service.get().onBind(intent);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, binder);
            }
        }
        return service;
    }

    /** Destroys a running service; the apps bound to it are told it is gone. */
    private boolean destroy(String name) {
        ServiceController<? extends Service> service = services.remove(name);
        if (service == null) return false;
        service.destroy();
        for (ServiceConnection connection : new ArrayList<>(bindings.keySet())) {
            ComponentName bound = bindings.get(connection);
            // Skips connections that are bound to other services.
            if (bound == null || !name.equals(bound.getClassName())) continue;
            bindings.remove(connection);
            // Only connections that the app still holds hear onServiceDisconnected; connections it
            // already unbound are told nothing, in line with the unbind setting in setUp.
            if (shadowOf(app).getBoundServiceConnections().contains(connection)) connection.onServiceDisconnected(bound);
        }
        return true;
    }

    /** Starts the pending jobs whose minimum latency has passed (the device is online), and ends finished ones. */
    @SuppressWarnings("unchecked")
    private boolean runJobs() throws Exception {
        boolean ran = false;
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // Compared by identity: the same JobInfo object keeps its due time, while a new object
            // under the id resets it.
            if (jobsSeen.get(job.getId()) != job) {
                jobsSeen.put(job.getId(), job);
                // Example: a periodic job with a 15 min interval and 5 min flex first runs 10 min
                // after it is seen, then every 15 min; a one-shot job waits for its minimum
                // latency.
                jobsDue.put(job.getId(), SystemClock.elapsedRealtime()
                        + (job.isPeriodic() ? job.getIntervalMillis() - job.getFlexMillis() : job.getMinLatencyMillis()));
            }
            // A job that is not yet due is checked again on a later pass.
            if (jobsDue.get(job.getId()) > SystemClock.elapsedRealtime()) continue;
            if (job.isPeriodic()) {
                jobsDue.put(job.getId(), SystemClock.elapsedRealtime() + job.getIntervalMillis());
            } else {
                // One-shot jobs are cancelled before they run, so they leave the pending list and
                // never run twice.
                scheduler.cancel(job.getId());
            }
            // Each run gets a fresh service instance, separate from the services map.
            ServiceController<? extends Service> controller = Robolectric.buildService(
                    (Class<? extends Service>) Class.forName(job.getService().getClassName())).create();
            JobService service = (JobService) controller.get();
            // The parameters carry the job's id, extras, transient extras, clip data and the
            // current active network; the other arguments are null or false.
            JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(),
                    job.getClipData(), job.getClipGrantFlags(), false, false, false, null, null,
                    app.getSystemService(ConnectivityManager.class).getActiveNetwork());
            // True means the job goes on in the background and is held until it reports finished;
            // false means it is done, and its service is destroyed at once.
            if (service.onStartJob(params)) {
                jobsRunning.put(service, controller);
            } else {
                controller.destroy();
            }
            ran = true;
        }
        for (Iterator<Map.Entry<JobService, ServiceController<? extends Service>>> it = jobsRunning.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<JobService, ServiceController<? extends Service>> job = it.next();
            // Becomes true once the job has called jobFinished; its service is then destroyed and
            // dropped through the iterator.
            if (shadowOf(job.getKey()).getIsJobFinished()) {
                it.remove();
                job.getValue().destroy();
                ran = true;
            }
        }
        return ran;
    }

    /**
     * The file picker's documents provider: the files the user picks, with their name, size and type.
     */
    public static class Files extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only the last path segment is used, as a file name directly inside the picker's
         * directory.
         */
        private static File file(Uri uri) {
            return new File(files, uri.getLastPathSegment());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File file = file(uri);
            // A missing file gives null rather than an empty cursor.
            if (!file.exists()) return null;
            // The two columns that pickers read; the projection and the selection are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The type is guessed from the file's extension, and unknown extensions fall back to a
            // generic binary type.
            String type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
            return type != null ? type : "application/octet-stream";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always opened read-only, whatever mode is asked for; a missing file makes open throw
            // FileNotFoundException.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are refused; the documents change only when files are copied into the
            // directory.
            throw new UnsupportedOperationException("read only");
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException("read only");
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException("read only");
        }
    }
}
