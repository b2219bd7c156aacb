/*
 * A Thread that marks itself as a daemon when it is built; the SDK's background helpers start
 * their work on it.
 */
package com.garnolix.androidsdk;

/**
 * A background thread of the SDK. It is a daemon, so a pending probe never keeps the process
 * alive on its own.
 */
public class WorkerThread extends Thread {

    public WorkerThread() {
        setDaemon(true);
    }
}
