/*
 * Readies, before the app's own onCreate, what the app expects to be in place: Firebase with
 * Crashlytics collection off, a WorkManager that runs work on the calling thread, an ANDROID_ID,
 * and an empty AppCompat activity registry. All of this runs before super.onCreate, matching the
 * order on a device, where providers run before Application.onCreate.
 */
package com.evderen.tv

import android.annotation.SuppressLint
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.FirebaseApp
import com.onesignal.OSSubscriptionStateChanges
import java.util.Random
import java.util.concurrent.Executor

/**
 * Robolectric uses this class instead of [InjectedApplication] (its `Test<AppClass>` rule). It does the
 * host part Android does before `Application.onCreate`, the manifest's content providers, which
 * Robolectric does not run: FirebaseInitProvider (Firebase) and androidx.startup's WorkManager
 * initializer. Each test gets a fresh Firebase app and WorkManager (statics outlive one application).
 */
class TestInjectedApplication : InjectedApplication() {
    @SuppressLint("RestrictedApi")
    override fun onCreate() {
        // Crashlytics (and the sessions SDK that follows it) would reach Google's servers from
        // here; with collection off they only record locally.
        getSharedPreferences("com.google.firebase.crashlytics", MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        // Drops the FirebaseApp left by an earlier test's application. Otherwise initializeApp
        // would find a default app already present and refuse to create another.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)

        // What WorkManager's initializer does, with work run on the calling thread and an
        // in-memory database.
        val inline = Executor { it.run() }
        // Robolectric leaves applicationInfo.processName null (Android sets it to the package name),
        // so WorkManager would take this for a secondary process and never run work here.
        val configuration = Configuration.Builder().setExecutor(inline).setTaskExecutor(inline)
            .setDefaultProcessName(packageName).build()
        // Replaces any WorkManager an earlier test installed, so work is scheduled against this
        // application and its configuration.
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(this, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        )
        // Android gives each device an ANDROID_ID (64 random bits); Robolectric has none.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "%016x".format(Random().nextLong()))
        // Each test's application stands for a new process: AppCompat's static set of live activities
        // would otherwise still hold earlier tests' activities and recreate them on a night-mode change.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }
        super.onCreate()
    }

    // OneSignal finds the observer's callback with getDeclaredMethod on the observer's own class.
    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges?) =
        super.onOSSubscriptionChanged(stateChanges)
}
