/*
 * Each @ContributesAndroidInjector method makes Dagger generate a subcomponent and an injector for
 * the returned class. That injector is registered in the map dagger-android uses, so the class can
 * be injected at runtime. Including AppModule lets those generated subcomponents reach the shared
 * singletons such as the view model factory and cast controllers.
 */
package com.evderen.tv.di.modules

import com.evderen.tv.player.MediaPlayerActivity
import com.evderen.tv.ui.favorites.FavoritesActivity
import com.evderen.tv.ui.main.MainActivity
import com.evderen.tv.ui.main.tv.TVFragment
import com.evderen.tv.ui.on_boarding.SplashActivity
import com.evderen.tv.ui.schedule.ScheduleActivity
import com.evderen.tv.ui.settings.SettingsActivity
import com.evderen.tv.utilities.casting.RemoteControlActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [AppModule::class])
abstract class ActivityModule {
    /**
     * The generated subcomponent is a child of AppComponent, so the activity sees every singleton
     * binding in the root graph.
     */
    @ContributesAndroidInjector
    abstract fun contributeMainActivity(): MainActivity
    @ContributesAndroidInjector
    abstract fun contributeMediaPlayerActivity(): MediaPlayerActivity
    @ContributesAndroidInjector
    abstract fun contributeSettingsActivity(): SettingsActivity
    @ContributesAndroidInjector
    abstract fun contributeScheduleActivity(): ScheduleActivity
    @ContributesAndroidInjector
    abstract fun contributeTVFragment(): TVFragment
    @ContributesAndroidInjector
    abstract fun contributeRemoteControlActivity(): RemoteControlActivity
    @ContributesAndroidInjector
    abstract fun contributeFavoritesActivityInjector(): FavoritesActivity
    @ContributesAndroidInjector
    abstract fun contributeSplashActivityInjector(): SplashActivity
}
