// Stand-in for com.google.firebase.perf.network.FirebasePerfOkHttpClient (Firebase Performance
// Monitoring, not served here). Only the member the app calls: enqueue hands the call on to OkHttp
// unchanged; no trace is recorded.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
