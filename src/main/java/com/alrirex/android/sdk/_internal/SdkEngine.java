/*
 * Wraps one native positioning SDK instance and runs it on a dedicated handler thread. Public
 * requests are turned into tasks through runOnHandler. Tasks that need the native SDK wait in
 * pendingTasks until onSdkInit sets initialized, and then they are replayed. The nested
 * SdkCallbacks class is the native side's view of the platform: it serves HTTP, storage, asset,
 * device and config requests, starts and stops sensor sessions on the ScanController, and turns
 * native location, region, heading, orientation, AR and route events into listener calls. Nothing
 * runs while started is false, and destroy tears the engine down in a fixed order.
 */
package com.alrirex.android.sdk._internal;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.PersistableBundle;
import android.os.SystemClock;

import com.alrirex.android.sdk.IAGeofence;
import com.alrirex.android.sdk.IAGeofenceEvent;
import com.alrirex.android.sdk.IAGeofenceRequest;
import com.alrirex.android.sdk.IALocation;
import com.alrirex.android.sdk.IALocationRequest;
import com.alrirex.android.sdk.IAOrientationRequest;
import com.alrirex.android.sdk.IAPOI;
import com.alrirex.android.sdk.IARegion;
import com.alrirex.android.sdk.IAWayfindingRequest;
import com.alrirex.android.sdk.AlriRexStorage;
import com.alrirex.android.sdk._internal.nativesdk.ArPlaneList;
import com.alrirex.android.sdk._internal.nativesdk.ArTransforms;
import com.alrirex.android.sdk._internal.nativesdk.BLEServiceFilterList;
import com.alrirex.android.sdk._internal.nativesdk.BeaconScanConfig;
import com.alrirex.android.sdk._internal.nativesdk.ByteArray;
import com.alrirex.android.sdk._internal.nativesdk.Callbacks;
import com.alrirex.android.sdk._internal.nativesdk.Device;
import com.alrirex.android.sdk._internal.nativesdk.DoubleArray4;
import com.alrirex.android.sdk._internal.nativesdk.EventUnion;
import com.alrirex.android.sdk._internal.nativesdk.FloatArray16;
import com.alrirex.android.sdk._internal.nativesdk.FloorPlan;
import com.alrirex.android.sdk._internal.nativesdk.FloorPlanList;
import com.alrirex.android.sdk._internal.nativesdk.Geofence;
import com.alrirex.android.sdk._internal.nativesdk.GeofenceList;
import com.alrirex.android.sdk._internal.nativesdk.GroundTruth;
import com.alrirex.android.sdk._internal.nativesdk.KeyValueList;
import com.alrirex.android.sdk._internal.nativesdk.KeyValuePair;
import com.alrirex.android.sdk._internal.nativesdk.Location;
import com.alrirex.android.sdk._internal.nativesdk.LocationInput;
import com.alrirex.android.sdk._internal.nativesdk.LogLevel;
import com.alrirex.android.sdk._internal.nativesdk.PositioningMode;
import com.alrirex.android.sdk._internal.nativesdk.Region;
import com.alrirex.android.sdk._internal.nativesdk.Request;
import com.alrirex.android.sdk._internal.nativesdk.Route;
import com.alrirex.android.sdk._internal.nativesdk.Sdk;
import com.alrirex.android.sdk._internal.nativesdk.SdkFactory;
import com.alrirex.android.sdk._internal.nativesdk.SdkWrapper;
import com.alrirex.android.sdk._internal.nativesdk.Type;
import com.alrirex.android.sdk._internal.nativesdk.UploadList;
import com.alrirex.android.sdk._internal.nativesdk.UploadPair;
import com.alrirex.android.sdk._internal.nativesdk.Venue;
import com.alrirex.android.sdk._internal.nativesdk.Wgs84;
import com.alrirex.android.sdk._internal.nativesdk.alrirex;
import com.alrirex.android.sdk.internal.offline.DataUploadService;
import com.alrirex.android.sdk.resources.IAFloorPlan;
import com.alrirex.android.sdk.resources.IALatLng;
import com.alrirex.android.sdk.resources.IALatLngFloor;
import com.alrirex.android.sdk.resources.IAVenue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.SimpleTimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main Java wrapper for native SDK
 *
 * <p>
 * Contains the state for one native SDK instance.
 * </p>
 */

public class SdkEngine implements SdkEventListener
{

    /**
     * Shared by every engine. config() reads it to set the external-storage flag, and readExternal
     * and writeExternal throw IllegalStateException while it is null.
     */
    public static AlriRexStorage storage;

    /**
     * Replaces the storage for all engines at once; the callbacks read the field each time they
     * are called rather than keeping a copy.
     */
    public static void setStorage(AlriRexStorage s) {
        storage = s;
    }

    /**
     * Generic marker type with no members.
     */
    public interface Token<T>
    {
    }

    /**
     * The Android Application context
     */
    public final Application application;
    /**
     * Application context used by the callbacks for the cache directory, assets, BundleInfo and
     * the JobScheduler service.
     */
    public final Context appContext;

    /**
     * Listener for SDK events
     */
    public final SdkEngineListener listener;
    /**
     * Used by the request callback, which casts its eventListenerFactory to SingleListenerFactory,
     * so the client must be built with that factory.
     */
    public final HttpClient httpClient;
    /**
     * Holds the current and the reported venue and floor plan regions: onRegionChange writes the
     * current ones, onLocation moves them into the reported ones, and reset clears all four.
     */
    public final LocationState locationState;

    /**
     * Engine configuration
     */
    public final SdkConfig config;
    /**
     * Owns the sensor hub and the location, gps, network, BLE and WiFi sessions; any session may
     * be null, and every callback checks for that before starting or stopping it.
     */
    public final ScanController scanner;
    /**
     * Used only by the constructor to build the scan controller and the callback reference.
     */
    public final SensorFactory factory;
    /**
     * Set only when the beaconScanning flag is on; startBleScanning replaces its config and
     * service filters.
     */
    public BeaconScanner beaconScanner;

    /**
     * Handler of the engine thread
     */
    public final Handler handler;
    /**
     * Holds the connectivity receiver and lifecycle callbacks that destroy unregisters.
     */
    public final SdkCallbackRef sdkCallbacks;
    /**
     * Destroyed and set to null together with sdk in destroy.
     */
    public SdkWrapper sdkWrapper;

    /**
     * Its listener is set to null in destroy so no further SDK events reach the outside listener.
     */
    public final Dispatcher dispatcher;

    /**
     * Read for the trace id after initialization and on every location; destroy sets it to null.
     */
    public Sdk sdk;

    public final ArPlaneList arPlanes = new ArPlaneList();

    /**
     * Tasks to process after Sdk initialization
     *
     * <p>Operations on {@link SdkEngine} objects which cannot be performed before async {@link Sdk} has been
     * initialized are deferred for later execution in this list.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Set only through setInitialized from onSdkInit, on success or failure. Once true, deferred
     * tasks run directly instead of being queued.
     */
    public boolean initialized = false;
    /**
     * Gate for all task execution: runOnSdkThread drops every task while this is false, and
     * destroy does nothing but run its callback.
     */
    public boolean started;
    /**
     * Volatile because postIfRunning reads it from HTTP callbacks, which may run on threads other
     * than the handler's, while destroy writes it.
     */
    public volatile boolean stopping;

    /**
     * Decides what happens to a task on the engine thread. If the engine is not started, the task
     * is dropped. If the SDK is initialized, or the task does not need it, the task runs now.
     * Otherwise it is appended to pendingTasks, so tasks queued before initialization keep their
     * order when replayed.
     */
    public final void runOnSdkThread(Runnable r, boolean sdkThreadRequired) {
        if (!started) {
            return;
        }
        if (initialized || !sdkThreadRequired) {
            r.run();
        } else {
            pendingTasks.add(r);
        }
    }

    /**
     * When called on the engine thread, it runs inline so the task is ordered right after the
     * current step. From any other thread it posts, and the started and initialized checks then
     * happen on the engine thread when the post runs, not at call time.
     */
    public final void runOnHandler(final Runnable r, final boolean sdkThreadRequired) {
        if (handler.getLooper() == Looper.myLooper()) {
            runOnSdkThread(r, sdkThreadRequired);
        } else {
            handler.post(() -> runOnSdkThread(r, sdkThreadRequired));
        }
    }

    /**
     * Platform callbacks invoked by the native SDK. Each one reads or drives the owning engine's
     * state.
     */
    public static class SdkCallbacks extends Callbacks
    {
        public final SdkEngine engine;

        public SdkCallbacks(SdkEngine engine) {
            this.engine = engine;
        }

        /**
         * Converts nanoseconds to milliseconds by integer division: 2_500_000 ns gives a 2 ms
         * delay, and anything under 1_000_000 ns gives 0, which posts for the next loop pass.
         * Delays are posted to the engine handler, so they are lost once destroy clears its queue.
         */
        @Override
        public void delay(final long delayInNs, final DelayCallback callback, final Resolver resolver) {
            Runnable r = () -> callback.onSuccess(delayInNs, resolver);
            long delayMs = delayInNs / 1_000_000;
            engine.handler.postDelayed(new DelayTask(engine, r), delayMs);
        }

        /**
         * Builds the JSON the native SDK receives at init, with an optional "wrapper" object, an
         * optional "platform" object and always a "buildConfig" object. A wrapper version given
         * without a name throws IllegalArgumentException. A JSONException is rethrown wrapped in a
         * RuntimeException.
         */
        @Override
        public String sdkInitExtraJson() {
            final Context context = engine.appContext;
            final Bundle extras = engine.config.extras;
            final int minSdkVersion = engine.config.minSdkVersion;
            final int targetSdkVersion = engine.config.targetSdkVersion;
            try {
                final JSONObject result = new JSONObject();

                // Wrapper
                final JSONObject wrapper;
                final String wrapperName = extras.getString(
                        "com.alrirex.android.sdk.intent.extras.wrapperName");
                final String wrapperVersion = extras.getString(
                        "com.alrirex.android.sdk.intent.extras.wrapperVersion");
                // With name "x" and no version, the result holds {"wrapper":{"name":"x"}}. With
                // neither set, the "wrapper" key is left out entirely.
                if (wrapperName != null) {
                    wrapper = new JSONObject();
                    wrapper.put("name", wrapperName);
                    if (wrapperVersion != null) {
                        wrapper.put("version", wrapperVersion);
                    }
                } else if (wrapperVersion != null) {
                    throw new IllegalArgumentException(
                            "cannot set wrapper version without a name");
                } else {
                    wrapper = null;
                }
                if (wrapper != null) {
                    result.put("wrapper", wrapper);
                }

                // Platform
                final JSONObject platform = SdkUtils.platformInfo(context);
                if (platform != null) {
                    result.put("platform", platform);
                }

                // Build config
                final JSONObject buildConfig = new JSONObject()
                        .put("minOsLevel", String.valueOf(minSdkVersion))
                        .put("targetOsLevel", String.valueOf(targetSdkVersion));
                result.put("buildConfig", buildConfig);

                return result.toString();
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public String cacheDirectory() {
            final Context context = engine.appContext;
            return context.getCacheDir().getAbsolutePath();
        }

        @Override
        public String filesDirectory() {
            final Context context = engine.appContext;
            return context.getCacheDir().getAbsolutePath();
        }

        /**
         * Fills the device record from the app's BundleInfo and the DeviceInfo2 singleton; the OS
         * name is always the literal "Android".
         */
        @Override
        public Device device() {
            Context context = engine.appContext;
            Device device = new Device();
            // android
            {
                BundleInfo info = BundleInfo.from(context);
                device.setBundleId(info.bundleId);
                device.setBundleVersion(info.bundleVersion);
            }
            // device
            {
                DeviceInfo2 info = DeviceInfo2.getInstance();
                device.setOs("Android");
                device.setOsVersion(info.get(DeviceInfo2.DeviceInfoKey.VERSION_RELEASE));
                device.setDevice(info.get(DeviceInfo2.DeviceInfoKey.DEVICE));
                device.setManufacturer(info.get(DeviceInfo2.DeviceInfoKey.MANUFACTURER));
                device.setProduct(info.get(DeviceInfo2.DeviceInfoKey.PRODUCT));
                device.setModel(info.get(DeviceInfo2.DeviceInfoKey.MODEL));
            }
            return device;
        }

        /**
         * Backend and key come from the engine config. The external-storage flag reflects whether
         * static storage is set at the moment the native side asks.
         */
        @Override
        public Sdk.Config config() {
            Sdk.Config config = new Sdk.Config();
            config.setBackend(engine.config.backend);
            config.setKey(engine.config.apiKey);
            config.setUseExternalStorage(storage != null);
            return config;
        }

        /**
         * Turns a native request into an HTTP call. The Content-Type header is removed from the
         * header list and used as the body's media type, and every other header is copied as is. A
         * non-empty body without a Content-Type fails at once with 400, with no network call. With
         * no Content-Type and an empty body, method() is never called, so the request's own method
         * is not applied to the builder.
         */
        @Override
        public void request(final Request request,
                            final byte[] body,
                            final RequestCallback callback,
                            final Resolver resolver) {

            final HttpRequest.HttpRequestBuilder httpRequest = new HttpRequest.HttpRequestBuilder()
                    .url(request.getUrl());

            final KeyValueList headers = request.getHeaders();

            String contentType = null;
            for (int i = 0; i < headers.size(); i++) {
                final KeyValuePair header = headers.get(i);
                if (header.getFirst().equals("Content-Type")) {
                    contentType = header.getSecond();
                } else {
                    httpRequest.addHeader(header.getFirst(), header.getSecond());
                }
            }

            if (contentType == null) {
                if (body.length > 0) {
                    callback.onFailure(400, "Missing Content-Type", resolver);
                    return;
                }
            } else {
                final MediaType mediaType = MediaType.parse(contentType);
                httpRequest.method(request.getMethod(), RequestBodyFactory.create(mediaType, body));
            }

            // Every outcome is posted back through postIfRunning, so the native callback runs on
            // the engine thread and is skipped once stopping is set. It is not deferred until the
            // SDK is initialized.
            HttpCallback httpCb = new HttpCallback() {
                @Override
                public void onFailure(HttpCallRef c, IOException e) {
                    postIfRunning(engine, new RequestFailureTask(callback, e, resolver));
                }

                @Override
                public void onResponse(HttpCallRef httpCall, HttpResponse2 response) {
                    final ResponseBody payload = response.body;
                    try {
                        final int code = response.code;
                        // Only 2xx counts as success. A null body gives null data, and a read
                        // failure is reported as its own task. Any other status hands the whole
                        // response to ResponseErrorTask. The finally block closes the body source
                        // on every path, including the early return.
                        if (code >= 200 && code < 300) {
                            final byte[] data;
                            try {
                                data = payload != null ? payload.bytes() : null;
                            } catch (IOException e) {
                                postIfRunning(engine, new ResponseReadErrorTask(callback, e, resolver));
                                return;
                            }
                            postIfRunning(engine, () -> callback.onSuccess(data, resolver));
                        } else {
                            postIfRunning(engine, new ResponseErrorTask(callback, response, resolver));
                        }
                    } finally {
                        if (payload != null) {
                            IoUtils.closeQuietly(payload.source());
                        }
                    }
                }
            };

            final HttpClient httpClient = engine.httpClient;
            // The call's event listener comes from the client's factory, which is cast to
            // SingleListenerFactory, so any other factory type fails here with a
            // ClassCastException.
            HttpCall client = new HttpCall(httpClient, httpRequest.build(), false);
            client.eventListener = ((SingleListenerFactory) httpClient.eventListenerFactory).listener;
            client.enqueue(httpCb);
        }

        /**
         * Ignores a second init callback. initialized is set before anything else, on failure too,
         * so later tasks no longer queue. On failure it posts InitFailTask and returns without
         * replaying pendingTasks. On success it reports the trace id and replays the queue.
         * Because initialized is already true, runOnHandler runs or posts each task instead of
         * appending it back to the list being iterated, which would otherwise throw
         * ConcurrentModificationException. The list is cleared afterwards.
         */
        @Override
        public void onSdkInit(boolean success) {
            if (engine.initialized) {
                Log2.log.warn("IACore", "Duplicate sdk init callback");
                return;
            }
            setInitialized(engine, true);
            if (!success) {
                final boolean processed = engine.handler.post(new InitFailTask(this));
                if (!processed) {
                    Log2.log.warn("IACore", "SDK handler is already dead after sdk init failure");
                }
                return;
            }
            engine.listener.onTraceIdChanged(engine.sdk.traceId());

            // Run the tasks deferred until the sdk was initialized
            for (Runnable task: engine.pendingTasks) {
                engine.runOnHandler(task, true);
            }
            engine.pendingTasks.clear();
        }

        /**
         * Maps availability to a status code: AVAILABLE to 2, LIMITED to 10, OUT_OF_SERVICE to 0,
         * and any other value keeps the initial 1. The code is sent to the listener in an
         * AvailabilityEvent.
         */
        @Override
        public void onAvailability(Sdk.Availability availability) {
            Objects.toString(availability);
            int value = 1;
            if (availability.swigValue() == Sdk.Availability.AVAILABLE.swigValue()) {
                value = 2;
            } else if (availability.swigValue() == Sdk.Availability.LIMITED.swigValue()) {
                value = 10;
            } else if (availability.swigValue() == Sdk.Availability.OUT_OF_SERVICE.swigValue()) {
                value = 0;
            }
            engine.listener.onStatusChanged(new AvailabilityEvent(1,
                    value, null));
        }

        /**
         * Emits one location per pending region transition, so listeners see each region change
         * paired with a location. The transitions are built from the reported and current venue
         * and floor plan, with the boolean marking venue entries as later read through isVenue.
         * They are sorted by transitionOrder, and each one updates the matching reported field
         * before its location is sent. For example, two transitions give two state.onLocation
         * calls with the same coordinates, and none gives exactly one call.
         */
        @Override
        public void onLocation(final Location location) {
            final LocationState state = engine.locationState;
            final ArrayList<LocationState.RegionTransition> transitions = new ArrayList<>(1);
            LocationState.addTransitions(state.reportedVenue, state.venue, transitions, true);
            LocationState.addTransitions(state.reportedFloorPlan, state.floorPlan, transitions, false);
            Collections.sort(transitions, LocationState.transitionOrder);
            final double lat = location.getCoordinate().getLat();
            final double lon = location.getCoordinate().getLon();
            final double bearing = location.getBearing();
            final double accuracy = location.getAccuracy();
            final int floor = location.getFloor();
            final double floorCertainty = location.getFloorCertainty();
            if (transitions.size() > 0) {
                // one location update per region transition
                for (LocationState.RegionTransition transition : transitions) {
                    if (transition.isVenue) {
                        state.reportedVenue = transition.region;
                    } else {
                        state.reportedFloorPlan = transition.region;
                    }
                    state.onLocation(lat, lon, bearing, accuracy, floor, floorCertainty);
                }
            } else {
                state.onLocation(lat, lon, bearing, accuracy, floor, floorCertainty);
            }
            // The trace id is re-sent after every native location, not only when it changes.
            engine.listener.onTraceIdChanged(engine.sdk.traceId());
        }

        /**
         * Updates the current regions in LocationState; onLocation later reports them as
         * transitions. Floor-plan enter stores a region built with type code 1, and exit clears
         * it. Venue enter builds the full venue, and exit clears it. Geofence changes go straight
         * to the listener as events. Region types other than these three are ignored.
         */
        @Override
        public void onRegionChange(final Region region, final boolean enter) {
            final LocationState state = engine.locationState;
            final long now = System.currentTimeMillis();
            if (region.getType() == Region.Type.FLOOR_PLAN) {
                if (enter) {
                    final FloorPlan floorPlan = region.getFloorPlan();
                    floorPlan.getId();
                    final String id = floorPlan.getId();
                    final String name = floorPlan.getName();
                    final IAFloorPlan plan = SdkUtils.toFloorPlan(floorPlan);
                    state.floorPlan = new IARegion(1, now, id, name, null, plan);
                } else {
                    state.floorPlan = null;
                }
            } else if (region.getType() == Region.Type.VENUE) {
                if (enter) {
                    final Venue venue = region.getVenue();
                    venue.getId();
                    final String id = venue.getId();
                    final String name = venue.getName();
                    final FloorPlanList floorPlans = venue.getFloorplans();
                    final ArrayList<IAFloorPlan> floorPlanList = new ArrayList<>();
                    for (int i = 0; i < floorPlans.size(); i++) {
                        final FloorPlan floorPlan = floorPlans.get(i);
                        floorPlanList.add(SdkUtils.toFloorPlan(floorPlan));
                    }
                    final GeofenceList geofences = venue.getGeofences();
                    final ArrayList<IAGeofence> geofenceList = new ArrayList<>();
                    final ArrayList<IAPOI> poiList = new ArrayList<>();
                    // Splits venue geofences into POIs and plain geofences. A POI with no floor
                    // value is logged but still added with the value getValue returns. A plain
                    // geofence is dropped when SdkUtils.toGeofence returns null.
                    for (int i = 0; i < geofences.size(); i++) {
                        final Geofence geofence = geofences.get(i);
                        if (geofence.getPoi()) {
                            if (!geofence.getFloorNumber().getHasValue()) {
                                Log2.log.warn("IACore", "no floor number in POI");
                            }
                            poiList.add(new IAPOI(
                                    geofence.getId(),
                                    geofence.getFloorNumber().getValue(),
                                    new IALatLng(
                                            geofence.getCoordinate().getLat(),
                                            geofence.getCoordinate().getLon()),
                                    geofence.getName(),
                                    SdkUtils.parsePayload(geofence.getPayload())));
                        } else {
                            final IAGeofence iaGeofence = SdkUtils.toGeofence(geofence);
                            if (iaGeofence != null) {
                                geofenceList.add(iaGeofence);
                            }
                        }
                    }
                    final IAVenue iaVenue = new IAVenue(
                            venue.getName(),
                            venue.getId(),
                            floorPlanList, geofenceList, poiList);
                    // The venue region uses type code 1's counterpart 2 and carries the IAVenue
                    // but no floor plan.
                    state.venue = new IARegion(2, now, id, name, iaVenue, null);
                    // Report the venue region if no location has been reported yet
                    if (state.reportedVenue == null) {
                        state.reportedVenue = state.venue;
                        final Bundle extras = new Bundle(1);
                        extras.putBoolean("com.alrirex.android.sdk.extra.internal.regionOnly", true);
                        final IALocation iaLocation = new IALocation.Builder().withExtras(extras).withRegion(state.venue).build();
                        state.listener.onLocationChanged(iaLocation);
                    }
                } else {
                    state.venue = null;
                }
            } else if (region.getType() == Region.Type.GEOFENCE) {
                final Geofence geofence = region.getGeofence();
                geofence.getId();
                // Wraps the single geofence in a list; if conversion yields null, no event is
                // sent. The transition code is 1 on enter and 16 on exit.
                ArrayList<IAGeofence> enteredGeofences = new ArrayList<>();
                enteredGeofences.add(SdkUtils.toGeofence(geofence));
                if (enteredGeofences.get(0) != null) {
                    int geofenceTransition = enter ? 1 : 16;
                    state.listener.onGeofencesTriggered(
                            new IAGeofenceEvent(enteredGeofences, geofenceTransition));
                }
            }
        }

        /**
         * Serializes the native transforms into a native byte buffer, then copies exactly
         * array.size() bytes into a Java array for the listener.
         */
        @Override
        public void onArUpdate(ArTransforms transforms) {
            ByteArray array = new ByteArray();
            transforms.serialize(array);
            byte[] bytes = new byte[array.size()];
            alrirex.copyByteArray(array, bytes);
            engine.listener.onArUpdate(bytes);
        }

        /**
         * Timestamped with wall-clock milliseconds at the moment the callback runs, not with a
         * native time.
         */
        @Override
        public void onHeadingChange(double heading) {
            engine.listener.onHeadingChanged(System.currentTimeMillis(), heading);
        }

        @Override
        public void onOrientationChange(DoubleArray4 quaternion) {
            // Copies the four quaternion components into a new double[4] in index order 0 to 3.
            engine.listener.onOrientationChange(System.currentTimeMillis(),
                    new double[]{quaternion.get(0), quaternion.get(1), quaternion.get(2), quaternion.get(3)});
        }

        @Override
        public void onRoute(Route route) {
            engine.listener.onWayfindingUpdate(SdkUtils.toRoute(route));
        }

        /**
         * Any IOException, including a missing asset or the null-stream case in readStream, is
         * reported as success with an empty array, so the native side never receives an asset
         * failure.
         */
        @Override
        public void readAsset(String name, final AssetReadCallback callback) {
            final Context context = engine.appContext;
            try {
                callback.onSuccess(readStream(context.getAssets().open(name,
                        AssetManager.ACCESS_BUFFER)));
            } catch (IOException exception) {
                callback.onSuccess(new byte[0]);
            }
        }

        /**
         * Throws IllegalStateException when no storage is set. Otherwise the finally block calls
         * onSuccess exactly once: with the data, or with an empty array when the key has no stream
         * or reading fails, in which case the error is only logged.
         */
        @Override
        public void readExternal(final String key, final ExternalReadCallback callback) {
            if (storage == null) {
                throw new IllegalStateException("No external storage set");
            }

            byte[] result = new byte[0];
            try {
                InputStream stream = storage.get(key);
                if (stream != null) {
                    result = readStream(stream);
                }
            } catch (IOException ioe) {
                Log2.log.error("IACore", "Error reading from external storage: %s", ioe.getMessage());
            } finally {
                callback.onSuccess(result);
            }
        }

        /**
         * A null stream becomes an IOException, which callers turn into an empty result. The
         * stream's available() count is passed as the length to SdkUtils.readFully, and the stream
         * is closed whether or not reading succeeds.
         */
        public static byte[] readStream(InputStream in) throws IOException {
            if (in == null) {
                throw new IOException("Could not open file");
            }
            try {
                return SdkUtils.readFully(in, in.available());
            } finally {
                in.close();
            }
        }

        /**
         * Throws IllegalStateException when no storage is set. A null output stream and any
         * IOException are logged and swallowed, so the native side gets no signal that the write
         * failed.
         */
        @Override
        public void writeExternal(String k, byte[] value) {
            if (storage == null) {
                throw new IllegalStateException("No external storage set");
            }

            OutputStream out = storage.set(k);
            if (out == null) {
                Log2.log.error("IACore", "Could not write to external storage: no output stream");
                return;
            }

            try {
                out.write(value);
                out.flush();
                out.close();
            } catch (IOException ioe) {
                Log2.log.error("IACore", "Error writing to external storage: %s", ioe.getMessage());
            }
        }

        /**
         * Flattens the upload list into three parallel string arrays indexed alike: "METHOD,URL",
         * the file path, and a header blob. The bundle is either handed to DataUploadScheduler
         * right away or scheduled as a JobScheduler job that needs any network.
         */
        @Override
        public void uploadAndDelete(UploadList uploadList) {
            final Context context = engine.appContext;
            boolean uploadBufferImmediately = engine.config.uploadImmediately;
            // signature header blob
            String[] request = new String[uploadList.size()];
            String[] headersBlob = new String[uploadList.size()];
            String[] paths = new String[uploadList.size()];
            for (int i = 0; i < uploadList.size(); i++) {
                final UploadPair uploadPair = uploadList.get(i);
                final Request uploadRequest = uploadPair.getFirst();
                String path = uploadPair.getSecond();

                paths[i] = path;
                request[i] = uploadRequest.getMethod() + "," +  uploadRequest.getUrl();
                StringBuffer httpHeaderBlob = new StringBuffer();
                KeyValueList headers = uploadRequest.getHeaders();
                // Each header becomes name=value with only the value URL-encoded, joined by commas
                // with no trailing comma. For headers A: 1 and B: x y the blob is "A=1,B=x%20y".
                for (int j = 0; j < headers.size(); j++) {
                    KeyValuePair header = headers.get(j);
                    httpHeaderBlob.append(header.getFirst());
                    httpHeaderBlob.append('=');
                    httpHeaderBlob.append(Uri.encode(header.getSecond()));
                    if (j < headers.size() - 1) {
                        httpHeaderBlob.append(',');
                    }
                }
                headersBlob[i] = httpHeaderBlob.toString();
            }

            final Bundle bundle = new Bundle();
            bundle.putStringArray("UPLOAD_REQUESTS", request);
            bundle.putStringArray("UPLOAD_FILES", paths);
            bundle.putStringArray("UPLOAD_HEADERS", headersBlob);
            if (uploadBufferImmediately) {
                DataUploadScheduler.upload(bundle);
            } else {
                JobScheduler scheduler = (JobScheduler) context.getSystemService(
                        Context.JOB_SCHEDULER_SERVICE);
                if (scheduler != null) {
                    final ComponentName serviceComponent = new ComponentName(
                            context,
                            DataUploadService.class);
                    // The job ID is a fixed constant, so scheduling again replaces an earlier
                    // pending upload job that uses the same ID, as JobScheduler does for any
                    // repeated ID.
                    JobInfo.Builder builder = new JobInfo.Builder(
                            414674862,
                            serviceComponent);
                    builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                    PersistableBundle uploadExtras = new PersistableBundle();
                    // JobInfo extras must be a PersistableBundle, so each string array is copied
                    // over from the Bundle key by key.
                    for (String k : bundle.keySet()) {
                        uploadExtras.putStringArray(k, bundle.getStringArray(k));
                    }
                    builder.setExtras(uploadExtras);
                    int result = scheduler.schedule(builder.build());
                    if (result != JobScheduler.RESULT_SUCCESS) {
                        Log2.log.warn("IACore", "JobScheduler scheduling failed, cannot upload session data");
                    }
                } else {
                    Log2.log.warn("IACore", "JobScheduler is null, cannot upload session data");
                }
            }
        }

        /**
         * First drains events already buffered in the sessions found under the same provider codes
         * that toLocationInput maps to platform_gps and platform_network. A null event list counts
         * as empty. All location samples found go out in a single LocationDeliveryTask, and
         * non-location events are only logged. Then the location session is started, if present.
         */
        @Override
        public void startLocationListening(LocationInput.Source forceProvider) {
            ScanController scanController = engine.scanner;
            final ScanSession gpsSession = scanController.sensors.findSession(-300);
            final ScanSession networkSession = scanController.sensors.findSession(-301);

            final List<ScanEvent> firstLocations = new ArrayList<>();
            if (gpsSession != null) {
                List<ScanEvent> events = scanController.sensors.scannerFor(gpsSession).takeEvents(gpsSession);
                if (events == null) {
                    events = new ArrayList<>(0);
                }
                firstLocations.addAll(events);
            }
            if (networkSession != null) {
                List<ScanEvent> events = scanController.sensors.scannerFor(networkSession).takeEvents(networkSession);
                if (events == null) {
                    events = new ArrayList<>(0);
                }
                firstLocations.addAll(events);
            }
            final List<LocationSample> locations = new ArrayList<>();
            for (ScanEvent event: firstLocations) {
                if (event.isLocation()) {
                    locations.add(event.isLocation() ? (LocationSample) event.data : null);
                } else {
                    Log2.log.error("IASensor", "unexpected non-location event");
                }
            }
            if (!locations.isEmpty()) {
                engine.runOnHandler(new LocationDeliveryTask(engine, locations), true);
            }
            if (scanController.locationSession != null) {
                final ScanOptions.ScanOptionsBuilder builder = new ScanOptions.ScanOptionsBuilder();
                builder.wakeup = scanController.wakeup;
                final ScanOptions locationOptions = new ScanOptions(builder);
                scanController.sensors.scannerFor(scanController.locationSession).start(scanController.hub,
                        scanController.locationSession,
                        locationOptions);
            }
            final ScanOptions scanOptions;
            {
                final ScanOptions.ScanOptionsBuilder builder = new ScanOptions.ScanOptionsBuilder();
                builder.wakeup = scanController.wakeup;
                builder.reportDelay = 200 * 1000;
                scanOptions = new ScanOptions(builder);
            }

            // Chooses which extra sessions start from forceProvider. platform_gps starts both the
            // gps and the network sessions, platform_network starts only the network session, and
            // any other value starts neither.
            final boolean enableGps = forceProvider.equals(LocationInput.Source.platform_gps);
            final boolean enableNetwork = forceProvider.equals(LocationInput.Source.platform_network);
            if (enableGps) {
                if (scanController.gpsSession != null) {
                    scanController.sensors.scannerFor(scanController.gpsSession).start(scanController.hub,
                            scanController.gpsSession,
                            scanOptions);
                }
            }
            if (enableGps || enableNetwork) {
                if (scanController.networkSession != null) {
                    scanController.sensors.scannerFor(scanController.networkSession).start(scanController.hub,
                            scanController.networkSession,
                            scanOptions);
                }
            }
        }

        /**
         * Stops the location, gps and network sessions, skipping any that is null. It does not
         * check whether they were started.
         */
        @Override
        public void stopLocationListening() {
            final ScanController scanController = engine.scanner;
            if (scanController.locationSession != null) {
                scanController.sensors.scannerFor(scanController.locationSession).stop(scanController.hub,
                        scanController.locationSession);
            }
            if (scanController.gpsSession != null) {
                scanController.sensors.scannerFor(scanController.gpsSession).stop(scanController.hub,
                        scanController.gpsSession);
            }
            if (scanController.networkSession != null) {
                scanController.sensors.scannerFor(scanController.networkSession).stop(scanController.hub,
                    scanController.networkSession);
            }
        }

        /**
         * Returns early when both BLE and iBeacon scanning are off; the beacon scanner's config
         * and filters are then left unchanged. The lifetime is converted from seconds to
         * milliseconds: 30 becomes 30000, which starts the BLE session, while 0 or less stops it.
         */
        @Override
        public void startBleScanning(BeaconScanConfig config) {
            if (config.getUseBleScanning() == false
                    && config.getUseIbeaconScanning() == false) {
                // not enabled
                return;
            }
            int lifetimeSeconds = config.getLifetime();
            final ScanController c = engine.scanner;
            final long lifeTimeMs = lifetimeSeconds * 1000;
            if (c.bleSession != null) {
                if (lifeTimeMs > 0) {
                    SystemClock.elapsedRealtime();
                    if (c.bleSession != null) {
                        final ScanOptions s;
                        {
                            final ScanOptions.ScanOptionsBuilder b = new ScanOptions.ScanOptionsBuilder();
                            b.wakeup = c.wakeup;
                            b.reportDelay = 200000;
                            s = new ScanOptions(b);
                        }
                        c.sensors.scannerFor(c.bleSession).start(c.hub, c.bleSession, s);
                    }
                } else {
                    if (c.bleSession != null) {
                        c.sensors.scannerFor(c.bleSession).stop(c.hub, c.bleSession);
                    }
                }
            }
            // Replaces the beacon scanner's config and rebuilds its filters keyed by service UUID.
            // A null or empty filter list leaves the filters null. Entries with a null or empty ID
            // are skipped. A duplicate UUID is logged and the later entry overwrites the earlier
            // one. ParcelUuid.fromString throws IllegalArgumentException on a malformed ID.
            if (engine.beaconScanner != null) {
                engine.beaconScanner.config = config;
                engine.beaconScanner.serviceFilters = null;
                BLEServiceFilterList serviceFilters = config.getBleFilters();
                if (serviceFilters != null && serviceFilters.size() > 0) {
                    engine.beaconScanner.serviceFilters = new HashMap<>();
                    for (int i = 0; i < serviceFilters.size(); i++) {
                        BeaconScanConfig.BLEServiceFilter f = serviceFilters.get(i);
                        if (f != null && f.getServiceId() != null && !f.getServiceId().isEmpty()) {
                            ParcelUuid uuid = ParcelUuid.fromString(f.getServiceId());
                            if (engine.beaconScanner.serviceFilters.containsKey(uuid)) {
                                Log2.log.warn("IASensor", "Duplicate uuid " + uuid + " from server");
                            }
                            engine.beaconScanner.serviceFilters.put(
                                    uuid,
                                    f);
                        }
                    }
                }
            }
        }

        @Override
        public void stopBleScanning() {
            final ScanController c = engine.scanner;
            if (c.bleSession != null) {
                c.sensors.scannerFor(c.bleSession).stop(c.hub, c.bleSession);
            }
        }

        /**
         * A negative frequency is clamped to 0, and the report delay is seconds times 1000, so 5
         * gives 5000. The options also request high accuracy and a scan count of 500. extras is
         * created first when the builder has none, so the puts cannot hit null.
         */
        @Override
        public void startWiFiScanning(int freqInSeconds) {
            final ScanController c = engine.scanner;
            if (c.wifiSession != null) {
                freqInSeconds = Math.max(freqInSeconds, 0);
                final ScanOptions options;
                {
                    final ScanOptions.ScanOptionsBuilder builder = new ScanOptions.ScanOptionsBuilder();
                    builder.wakeup = c.wakeup;
                    if (builder.extras == null) {
                        builder.extras = new Bundle(1);
                    }
                    builder.extras.putBoolean(ScanExtraKeys.highAccuracyKey, true);
                    builder.extras.putInt(ScanExtraKeys.scanCountKey, 500);
                    builder.reportDelay = freqInSeconds * 1000;
                    options = new ScanOptions(builder);
                }

                c.sensors.scannerFor(c.wifiSession).start(c.hub, c.wifiSession, options);
            }
        }

        @Override
        public void stopWiFiScanning() {
            final ScanController s = engine.scanner;
            if (s.wifiSession != null) {
                s.sensors.scannerFor(s.wifiSession).stop(s.hub, s.wifiSession);
            }
        }
    }

    /**
     * Drops the task once destroy has set stopping. Otherwise it runs without waiting for SDK
     * initialization, though runOnSdkThread still drops it while started is false.
     */
    public static void postIfRunning(SdkEngine engine, Runnable runnable) {
        // allow if not stopping
        if (!engine.stopping) {
            // not deferred until the sdk is initialized
            engine.runOnHandler(runnable, false);
        }
    }

    /**
     * Collects the inputs the engine constructor reads. config must be assigned before
     * checkPermissions, which reads its targetSdkVersion, and before the engine is built, which
     * copies it. configBuilder is created from the application context for building that config.
     */
    public static class SdkEngineBuilder
    {

        public final Application application;
        public final SdkEngineListener listener;
        public SdkEventListener sdkListener;
        public SdkConfig config;
        public SdkConfig.SdkConfigBuilder configBuilder;

        public SdkEngineBuilder(Application application, SdkEngineListener listener) {
            this.application = application;
            this.listener = SdkUtils.checkNotNull(listener, "SdkEngineListener must be non empty");
            configBuilder = new SdkConfig.SdkConfigBuilder(application.getApplicationContext());
        }

        /**
         * Reports problems only as log warnings; nothing in its own body throws
         * PermissionException. From Android Q as target level, ACCESS_FINE_LOCATION is added to
         * the checked permissions. Missing hardware features are logged one by one. The BLE scan
         * permission check runs only when the device has Bluetooth LE.
         */
        public final void checkPermissions() throws PermissionException {
            final Context context = this.application.getApplicationContext();
            final String[] requiredPermissions;
            if (config.targetSdkVersion < Build.VERSION_CODES.Q) {
                requiredPermissions = new String[]{
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                };
            } else {
                requiredPermissions = new String[]{
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                };
            }

            // not all permissions are required for operation
            for (String permission : requiredPermissions) {
                if (context.checkCallingOrSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    Log2.log.warn("IACore", "missing permission: %s", permission);
                }
            }

            final String[] requiredFeatures = {
                    PackageManager.FEATURE_WIFI,
                    PackageManager.FEATURE_BLUETOOTH,
                    PackageManager.FEATURE_BLUETOOTH_LE,
                    PackageManager.FEATURE_LOCATION,
                    PackageManager.FEATURE_LOCATION_GPS,
                    PackageManager.FEATURE_LOCATION_NETWORK,
                    PackageManager.FEATURE_SENSOR_ACCELEROMETER,
                    PackageManager.FEATURE_SENSOR_GYROSCOPE,
                    PackageManager.FEATURE_SENSOR_COMPASS,
                    PackageManager.FEATURE_SENSOR_BAROMETER
            };
            List<String> missingFeatures = new ArrayList<>(0);
            final PackageManager packageManager = context.getPackageManager();
            for (String feature : requiredFeatures) {
                if (!packageManager.hasSystemFeature(feature)) {
                    missingFeatures.add(feature);
                }
            }
            for (String missingFeature : missingFeatures) {
                Log2.log.warn("IACore", "missing feature: %s", missingFeature);
            }
            if (!context.getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                Log2.log.warn("IACore", "Device doesn't support Bluetooth Low Energy scan");
            } else {
                if (!SdkUtils.hasBleScanPermissions(context, this.config.targetSdkVersion)) {
                    SdkUtils.logWarning(
                        "Permissions for Bluetooth scan missing. Add " +
                            "BLUETOOTH, BLUETOOTH_ADMIN, ACCESS_COARSE_LOCATION " +
                            "and ACCESS_FINE_LOCATION permissions to enable BLE scanning"
                    );
                }
            }
        }
    }

    /**
     * Returns the value it assigns, so callers can use it inline.
     */
    public static boolean setInitialized(SdkEngine engine, boolean initialized) {
        return engine.initialized = initialized;
    }

    /**
     * Loads the native library first, then starts the handler thread before anything that needs
     * the handler, because the scan controller is built with it. HandlerThread.getLooper blocks
     * until the thread's looper exists. Sensor hub listeners are added next: a base ScanListener,
     * the beacon scanner when its flag is on, and a location forwarder when any location-input
     * flag is on. The callback reference is registered last. started is not set here.
     */
    public SdkEngine(SdkEngineBuilder builder) {
        SdkFactory.ensureLibrary();
        // init the thread and handler first
        final HandlerThread handlerThread = new HandlerThread("IASdkEngineMain");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper);
        appContext = builder.application.getApplicationContext();
        application = builder.application;
        listener = builder.listener;
        locationState = new LocationState(listener);
        config = builder.config;
        factory = new SensorFactory();
        writeDiagnostics();
        httpClient = new HttpClient();
        dispatcher = new Dispatcher(builder.sdkListener);
        scanner = factory.createScanController(appContext, handler);
        SensorRegistry.setLogTag("IASensor");
        final SensorHub sensorHub = scanner.hub;
        TokenFactory.create(this);
        sensorHub.addListener(new ScanListener() {});
        if (SdkUtils.flags.beaconScanning) {
            beaconScanner = new BeaconScanner() {};
            sensorHub.addListener(beaconScanner);
        }
        final SdkFlags flags = SdkUtils.flags;
        if (flags.locationInput || flags.networkLocationInput || flags.gpsLocationInput) {
            sensorHub.addListener(new SensorCallback() {
                @Override
                public void onScanEvent(ScanEvent event, SensorHub hub) {
                    // Each platform location event becomes a LocationTask that needs the SDK, so
                    // locations arriving before init are queued. The event is still passed on to
                    // the base callback.
                    if (event.isLocation()) {
                        final LocationSample loc = event.isLocation() ?
                                (LocationSample) event.data : null;
                        runOnHandler(new LocationTask(this, loc), true);
                    }
                    super.onScanEvent(event, hub);
                }
            });
        }
        sdkCallbacks = factory.createSdkCallbackRef(builder.sdkListener, application);
        sdkCallbacks.register(CallbacksProvider.create());
    }

    /**
     * Native log lines are handled as SDK-bound tasks, so lines logged before init wait in
     * pendingTasks.
     */
    @Override
    public void log(final LogLevel level, final String message) {
        runOnHandler(new LogTask(this, level, message), true);
    }

    /**
     * Without a start, only the callback runs. Otherwise the order matters: started is cleared
     * first so every posted task is dropped when it reaches runOnSdkThread, stopping stops HTTP
     * results, and the queue is emptied before receivers, session listener, native wrapper and
     * sensors are released. The handler's queue is cleared and its looper quit, so later posts to
     * this handler fail. cb runs on the caller's thread.
     */
    @Override
    public void destroy(Runnable cb) {
        if (!started) {
            cb.run();
            return;
        } else {
            started = false;
            stopping = true;
            pendingTasks.clear();

            dispatcher.listener = null;

            final SdkCallbackRef callbackRef = sdkCallbacks;
            final Context applicationContext = callbackRef.application.getApplicationContext();
            applicationContext.unregisterReceiver(callbackRef.connectivityReceiver);
            applicationContext.unregisterComponentCallbacks(callbackRef.lifecycleCallbacks);
            callbackRef.application.unregisterActivityLifecycleCallbacks(callbackRef.lifecycleCallbacks);
            if (SdkSession.isActive()) {
                SdkSession.current.listener = null;
            }
            // un-init native SDK
            if (sdkWrapper != null) {
                sdkWrapper.destroy();
                sdkWrapper = null;
                sdk = null;
            }
            scanner.sensors.unregister(scanner.hub);
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            cb.run();
        }
    }

    /**
     * Renders dumpState into an in-memory buffer; an IOException ends the method quietly.
     */
    public final void writeDiagnostics() {
        final StringWriter buffer = new StringWriter();
        final PrintWriter writer = new PrintWriter(buffer);
        try {
            dumpState(writer);
            writer.close();
        } catch (IOException e) {
            // safe to ignore, can't happen
            return;
        }
        writer.toString();
    }

    /**
     * Writes a short header of SDK label, Android release with API level, and the current date
     * formatted in English with a 'GMT' suffix.
     */
    public final void dumpState(PrintWriter writer) throws IOException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US
        );
        dateFormat.setTimeZone(new SimpleTimeZone(2, "UTC"));
        writer.println("AlriRex Android SDK");
        writer.println(" SDK    : 3.4.200-9999");
        writer.println(" Android: " + Build.VERSION.RELEASE + "-" + Build.VERSION.SDK_INT);
        writer.println(" Date   : " + dateFormat.format(new Date()));
    }

    /**
     * Connectivity changes are queued like every other SDK-bound task until init.
     */
    @Override
    public void onConnectivityChange(final boolean connected, final int type) {
        runOnHandler(new ConnectivityTask(this, connected, type), true);
    }

    /**
     * Foreground changes are deferred until the native SDK is initialized.
     */
    @Override
    public void onForegroundChange(final boolean foreground) {
        runOnHandler(new ForegroundTask(this, foreground), true);
    }

    /**
     * The request is handed to GeofenceRequestTask, which runs once the native SDK is initialized.
     */
    @Override
    public void requestGeofences(IAGeofenceRequest geofenceRequest) {
        int num = geofenceRequest.getGeofences().size();
        runOnHandler(new GeofenceRequestTask(this, geofenceRequest), true);
    }

    /**
     * Copies the pose into a native 16-element array on the caller's thread before posting, so
     * later changes to the caller's array do not affect the task. pose must hold at least
     * transform.size() elements, or the loop throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onArPose(final float[] pose) {
        final FloatArray16 transform = new FloatArray16();
        for (int i = 0; i < transform.size(); i++) {
            transform.set(i, pose[i]);
        }
        runOnHandler(new ArPoseTask(this, transform), true);
    }

    /**
     * Session reporting is deferred until initialization like the other requests.
     */
    @Override
    public void reportSession() {
        runOnHandler(new ReportTask(this), true);
    }

    /**
     * Maps priority 1, 2 and 3 to LOW_POWER, HIGH_ACCURACY and CART_MODE. Any other value is
     * logged and no task is created.
     */
    @Override
    public void requestLocationUpdates(final IALocationRequest request) {
        PositioningMode mode;
        switch (request.getPriority()) {
            case 1:
                mode = PositioningMode.LOW_POWER;
                break;
            case 2:
                mode = PositioningMode.HIGH_ACCURACY;
                break;
            case 3:
                mode = PositioningMode.CART_MODE;
                break;
            default:
                Log2.log.error("IACore", "Unsupported positioning mode " + request.getPriority());
                return;
        }
        runOnHandler(new LocationRequestTask(this, mode, request), true);
    }

    @Override
    public void requestOrientationUpdates(IAOrientationRequest request) {
        runOnHandler(new OrientationRequestTask(this, request), true);
    }

    /**
     * A location whose provider is the ground-truth marker is not a position update: its latitude,
     * longitude and floor level become a GroundTruth event sent through onEvent. Every other
     * location goes to LocationUpdateTask together with its provider string.
     */
    @Override
    public void onLocationUpdate(final IALocation iaLocation) {
        final String provider = iaLocation.toLocation().getProvider();
        if ("com.alrirex.android.sdk.intent.extras.groundTruth".equals(provider)) {
            final EventUnion union = new EventUnion();
            final GroundTruth groundTruth = new GroundTruth();
            Wgs84 wgs84 = new Wgs84();
            wgs84.setLat(iaLocation.getLatitude());
            wgs84.setLon(iaLocation.getLongitude());
            groundTruth.setFloor(iaLocation.getFloorLevel());
            groundTruth.setCoordinate(wgs84);
            union.setGroundTruth(groundTruth);
            onEvent(Type.GroundTruth, union);
        } else {
            this.runOnHandler(new LocationUpdateTask(this, iaLocation, provider), true);
        }
    }

    /**
     * The request object itself is passed to WayfindingTask; the values read beforehand are not
     * used.
     */
    @Override
    public void requestWayfinding(IAWayfindingRequest request) {
        double lat = request.getLatitude();
        double lon = request.getLongitude();
        int floor = request.getFloor();
        runOnHandler(new WayfindingTask(this, request), true);
    }

    /**
     * Both endpoints are handed to RouteTask unchanged.
     */
    @Override
    public void requestRoute(IALatLngFloor point1, IALatLngFloor point2) {
        double lat1 = point1.latitude;
        double lat2 = point2.latitude;
        runOnHandler(new RouteTask(this, point1, point2), true);
    }

    /**
     * The matrix array is passed to the task as is.
     */
    @Override
    public void onSensorMatrix(final float[] sensorMatrix) {
        runOnHandler(new SensorMatrixTask(this, sensorMatrix), true);
    }

    /**
     * The SSID list is passed to the task as is.
     */
    @Override
    public void onSsidList(final ArrayList<String> ssidList) {
        runOnHandler(new SsidListTask(this, ssidList), true);
    }

    /**
     * The ResetTask may wait for init, but the four region fields are cleared right away on the
     * calling thread. The next onLocation therefore starts from empty reported and current
     * regions, even before the task runs.
     */
    @Override
    public void reset() {
        runOnHandler(new ResetTask(this), true);
        final LocationState state = locationState;
        state.venue = null;
        state.floorPlan = null;
        state.reportedVenue = null;
        state.reportedFloorPlan = null;
    }

    /**
     * Native events are wrapped in an EventTask and deferred until initialization.
     */
    @Override
    public void onEvent(final Type type, final EventUnion eventUnion) {
        runOnHandler(new EventTask(this, type, eventUnion), true);
    }

    /**
     * Converts a platform sample into the native input type. Altitude is narrowed to float and
     * always set. The satellite count is set only when it is non-null. Provider code -300 maps to
     * platform_gps, -301 to platform_network, and any other code to plain platform.
     */
    public static LocationInput toLocationInput(LocationSample sample) {
        LocationInput location = new LocationInput();
        location.setAccuracy(sample.accuracy);
        location.setBearing(sample.bearing);
        Wgs84 wgs84 = new Wgs84();
        wgs84.setLat(sample.latitude);
        wgs84.setLon(sample.longitude);
        location.setCoordinate(wgs84);
        location.setTimestamp(sample.timestamp);
        location.setAltitude(alrirex.buildOptional((float) sample.altitude));
        Integer satelliteCount = sample.satelliteCount;
        if (satelliteCount != null) {
            location.setSatelliteCount(alrirex.buildOptional(
                    satelliteCount.intValue()));
        }
        if (sample.provider == -300) {
            location.setProvider(LocationInput.Source.platform_gps);
        } else if (sample.provider == -301) {
            location.setProvider(LocationInput.Source.platform_network);
        } else {
            location.setProvider(LocationInput.Source.platform);
        }
        return location;
    }

}
