// A stand-in for Firebase Performance's component registrar (firebase-perf is not served by the registry), so that
// FirebaseApp.get(FirebasePerformance.class), as app/di3/FirebaseModule calls it, finds the stand-in. Firebase
// discovers it through a ComponentDiscoveryService meta-data entry in the manifest.
package com.google.firebase.perf;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebasePerfRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebasePerformance.class).factory(container -> new FirebasePerformance()).build());
    }
}
