// A stand-in for Firebase Crashlytics' component registrar (firebase-crashlytics is not served by the registry), so
// that FirebaseApp.get(FirebaseCrashlytics.class), as app/di3/FirebaseModule calls it, finds the stand-in. Firebase
// discovers it through a ComponentDiscoveryService meta-data entry in the manifest.
package com.google.firebase.crashlytics;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class CrashlyticsRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseCrashlytics.class).factory(container -> new FirebaseCrashlytics()).build());
    }
}
