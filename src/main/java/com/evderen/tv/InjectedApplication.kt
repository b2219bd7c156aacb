/*
 * Starts the TV app: onCreate sets up the security provider, OneSignal push, Fresco, Hawk storage
 * and Only, then applies the stored theme before Dagger injection runs. After injection it
 * installs a global RxJava error handler and schedules network analysis on an IO coroutine. The
 * companion context is assigned first because later startup steps read it. The theme flows from
 * Hawk into themeID in getUserTheme, and changeTheme then maps it to the AppCompat night mode. The
 * OneSignal subscription observer is only registered while no user id exists, and it removes
 * itself once a non-blank id arrives.
 */
package com.evderen.tv

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OSDeviceState
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import com.evderen.tools.networkanalyzer.ClientConfiguration
import com.evderen.tools.networkanalyzer.NetworkAnalysisScheduler
import com.evderen.tools.networkanalyzer.data.model.AppType
import com.evderen.tv.di.components.AppComponent
import com.evderen.tv.di.components.DaggerAppComponent
import com.evderen.tv.di.modules.ContextModule
import com.evderen.tv.utilities.NotificationOpenedHandler
import com.skydoves.only.Only
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.HasAndroidInjector
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class InjectedApplication : DaggerApplication(), HasAndroidInjector, OSSubscriptionObserver {
    private lateinit var appComponent: AppComponent
    /**
     * Stays DARK if Hawk holds no theme, or holds an integer other than 1, 2 or 3.
     */
    private var themeID: String = THEME_DARK

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.builder()
                .context(ContextModule(this))
                .application(this)
                .build()
    }

    override fun onCreate() {
        // Must come first, since updateSecurityProvider's error notification and initOneSignal's
        // opened handler both read the companion context.
        context = applicationContext
        updateSecurityProvider()
        initOneSignal()
        Fresco.initialize(this)
        // Hawk has to be initialised before getUserTheme reads and writes the "THEME" key.
        Hawk.init(this).build()
        Only.init(this)
        // Sets the default night mode while onCreate is still running, so it is in place before
        // any activity is created.
        getUserTheme()
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
            .context(ContextModule(this))
            .application(this)
            .build()
        appComponent.injectApplication(this)
        // UndeliverableException only has its stack trace printed; every other error reaching this
        // handler is dropped without being rethrown.
        RxJavaPlugins.setErrorHandler { e: Throwable ->
            if (e is UndeliverableException) {
                e.printStackTrace()
            }
        }
        // Runs in the background, so onCreate returns without waiting for the scheduler.
        CoroutineScope(Dispatchers.IO).launch { scheduleNetworkAnalysis() }
    }

    private fun updateSecurityProvider() {
        try {
            // A repairable failure shows a Play services error notification and is recorded; an
            // unavailable failure is only recorded.
            ProviderInstaller.installIfNeeded(applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            GoogleApiAvailability.getInstance()
                .showErrorNotification(context, e.connectionStatusCode)
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: GooglePlayServicesNotAvailableException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private suspend fun scheduleNetworkAnalysis() {
        try {
            // Below API 21 nothing is cancelled or scheduled.
            if (Build.VERSION.SDK_INT < 21) {
                return
            }
            // Runs every 24 hours with a 12 hour flex window and a 1 hour initial delay. The URL
            // can be overridden through the system property evderen.analysis.url.
            val networkAnalysisScheduler =
                NetworkAnalysisScheduler.createInstance(
                    applicationContext,
                    ClientConfiguration(
                        url = System.getProperty("evderen.analysis.url", "http://media.example/api/"),
                        periodDuration = 24L,
                        flexDuration = 12L,
                        initialDuration = 1L,
                        unit = TimeUnit.HOURS,
                    ),
                )
            // Cancels work queued under the older tag before new work is scheduled.
            networkAnalysisScheduler.cancelWork(NETWORK_ANALYSIS_WORK_TAG_OLD)

            networkAnalysisScheduler.setAppId(
                appType = AppType.TV,
                customAppId = ""
            )
            networkAnalysisScheduler.scheduleAnalysis()
        } catch (e: Throwable) {
            e.message
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun initOneSignal() {

        OneSignal.initWithContext(this)
        OneSignal.setAppId(ONESIGNAL_APP_ID)
        OneSignal.setNotificationOpenedHandler(NotificationOpenedHandler(context))
        val deviceState: OSDeviceState? = OneSignal.getDeviceState()
        val userId: String? = deviceState?.userId
        // If the device already has a OneSignal user id, no observer is needed.
        if (userId != null) {
            "userId:$userId"
            return
        }
        OneSignal.addSubscriptionObserver(this)
    }

    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges?) {
        val userId: String? = stateChanges?.to?.userId
        // A null or blank id keeps the observer registered for later changes.
        if (!userId.isNullOrBlank()) {
            OneSignal.removeSubscriptionObserver(this)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Done in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded.
        MultiDex.install(this)
    }

    private fun getUserTheme() {
        if (Hawk.contains("THEME") && Hawk.get<Any>("THEME") != null) {
            try {
                // Reading into a String fails when an integer is stored. For example, a stored 2
                // is rewritten as "LIGHT" and applied.
                themeID = Hawk.get("THEME")
            } catch (e: Exception) {
                // Older versions stored the theme as an integer; convert it to the string id
                when (Hawk.get<Int>("THEME")) {
                    1 -> {
                        Hawk.put("THEME", THEME_AUTO)
                        themeID = THEME_AUTO
                    }
                    2 -> {
                        Hawk.put("THEME", THEME_LIGHT)
                        themeID = THEME_LIGHT
                    }
                    3 -> {
                        Hawk.put("THEME", THEME_DARK)
                        themeID = THEME_DARK
                    }
                }
            }
        } else {
            // Seeds the key with DARK, matching themeID's default.
            Hawk.put("THEME", THEME_DARK)
        }
        changeTheme()
    }

    private fun changeTheme() {
        // An unrecognised id leaves the current default night mode unchanged.
        when (themeID) {
            THEME_LIGHT -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            THEME_DARK -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            THEME_AUTO -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }
    companion object {

        /**
         * Is lateinit, so reading it before onCreate assigns it throws.
         */
        lateinit var context: Context

        private const val THEME_DARK: String = "DARK"

        private const val THEME_LIGHT: String = "LIGHT"

        private const val THEME_AUTO: String = "AUTO"

    }

    /**
     * Is only used to cancel work left under this tag.
     */
    val NETWORK_ANALYSIS_WORK_TAG_OLD = "networkAnalysisWork"
}
