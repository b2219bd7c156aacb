/*
 * Delivers asynchronous results: a helper calls postResponse with the shared handler from
 * getHandler, and onResponse later runs on that single callback thread, so results posted there
 * run one at a time in posting order.
 */
package com.garnolix.androidsdk;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One result of an asynchronous SDK step. Helpers post their results through the handler of the
 * SDK's own callback thread, so callbacks never wait on the caller's looper.
 */
public abstract class GarnoLixCallback<T> {

    private static HandlerThread callbackThread;
    private static Handler handler;

    public abstract void onResponse(T response);

    public void postResponse(Handler handler, final T response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(response);
            }
        });
    }

    /**
     * The handler of the SDK's callback thread; the thread is started on first use and again if it
     * has ended.
     */
    public static synchronized Handler getHandler() {
        // handler is tested first, so callbackThread is never read while null; isAlive replaces a
        // thread that has quit with a new thread and looper, and synchronized keeps two first
        // callers from starting two threads.
        if (handler == null || !callbackThread.isAlive()) {
            callbackThread = new HandlerThread("GarnoLixCallbacks");
            callbackThread.setDaemon(true);
            callbackThread.start();
            handler = new Handler(callbackThread.getLooper());
        }
        return handler;
    }
}
