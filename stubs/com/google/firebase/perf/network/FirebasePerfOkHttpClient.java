// A stand-in for Firebase Performance's FirebasePerfOkHttpClient (firebase-perf is not served by the registry),
// written from its callers: runs the okhttp call unchanged. The network metrics it would send go to an outside
// service.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
