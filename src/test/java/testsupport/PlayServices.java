/*
 * Robolectric shadows that make Play services usable on the test device. Availability always
 * reports success, and the Firebase instance id returns the real id together with a random token
 * generated once. The fused location client is a dynamic proxy that forwards location requests to
 * the framework's GPS provider and wraps each fix as a location result. Any other method of that
 * client throws UnsupportedOperationException.
 */
package testsupport;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Google Play services, which the Robolectric device lacks (test scope; the shadows are registered in
 * robolectric.properties, so the tests and the start command share them): the services report present, Firebase
 * instance ids hand a messaging token made on this device, and the fused location provider hands on the fixes of
 * the device's own position (the framework's LocationManager, GPS provider). Only the members the app calls.
 */
public final class PlayServices {

    private PlayServices() {
    }

    /** The device has Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class Availability {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** The instance id with a messaging token, made once on this device. */
    @Implements(FirebaseInstanceId.class)
    public static class InstanceId {
        /**
         * Shared by every instance-id object this class serves, so all getInstanceId calls hand
         * out the same token.
         */
        private static String token;

        /**
         * The shadowed FirebaseInstanceId, whose real getId still runs.
         */
        @RealObject
        private FirebaseInstanceId real;

        @Implementation
        protected Task<InstanceIdResult> getInstanceId() {
            String id = real.getId();
            String deviceToken = token();
            // An already completed task, so listeners the app attaches run without waiting on any
            // network.
            return Tasks.forResult(new InstanceIdResult() {
                @Override
                public String getId() {
                    return id;
                }

                @Override
                public String getToken() {
                    return deviceToken;
                }
            });
        }

        /**
         * Synchronized so that concurrent first calls generate one token, not two.
         */
        private static synchronized String token() {
            if (token == null) {
                // 96 random bytes encode to 128 URL-safe Base64 characters without padding (96 / 3
                // × 4).
                byte[] bytes = new byte[96];
                new SecureRandom().nextBytes(bytes);
                token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
            }
            return token;
        }
    }

    /** The fused location provider: location updates follow the device's GPS fixes. */
    @Implements(LocationServices.class)
    public static class FusedLocation {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            LocationManager manager = context.getSystemService(LocationManager.class);
            // The map lives inside the returned client, so a callback can only be removed through
            // the same client that registered it.
            Map<LocationCallback, LocationListener> listeners = new ConcurrentHashMap<>();
            // A dynamic proxy over the client interface: every call, Object methods included, goes
            // through this handler.
            return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                    new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "requestLocationUpdates":
                                // Only the overload taking (LocationRequest, LocationCallback,
                                // Looper) is handled; other overloads fall through to the
                                // exception below.
                                if (args.length == 3 && args[1] instanceof LocationCallback && args[2] instanceof Looper) {
                                    LocationRequest request = (LocationRequest) args[0];
                                    LocationCallback callback = (LocationCallback) args[1];
                                    // Each GPS fix reaches the callback as a one-element
                                    // LocationResult, delivered on the given looper.
                                    LocationListener listener = fix -> callback.onLocationResult(
                                            LocationResult.create(Collections.<Location>singletonList(fix)));
                                    listeners.put(callback, listener);
                                    // The request's interval and minimum distance become the GPS
                                    // provider's update interval and distance.
                                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(),
                                            request.getMinUpdateDistanceMeters(), listener, (Looper) args[2]);
                                    return Tasks.forResult(null);
                                }
                                break;
                            case "removeLocationUpdates":
                                // A callback not registered through this client leaves nothing to
                                // remove, yet it still yields a completed task.
                                if (args[0] instanceof LocationCallback) {
                                    LocationListener listener = listeners.remove(args[0]);
                                    if (listener != null) manager.removeUpdates(listener);
                                    return Tasks.forResult(null);
                                }
                                break;
                            // Object methods are answered here, because the proxy routes them
                            // through the handler and the default branch would throw.
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            case "equals":
                                return proxy == args[0];
                            case "toString":
                                return "FusedLocationProviderClient (device GPS)";
                            default:
                                break;
                        }
                        throw new UnsupportedOperationException("fused location stand-in: " + method);
                    });
        }
    }
}
