/*
 * Builds and holds the app's object graph. The Builder takes an Application and a ContextModule,
 * and the constructor then sets up shared providers for the HTTP client, Retrofit services, Room
 * database, data manager, cast controllers, preferences and view-model factory.
 * InjectedApplication receives a DispatchingAndroidInjector backed by a map from screen classes to
 * subcomponent factory providers. When a screen asks to be injected, that injector finds the
 * factory for its class, creates a subcomponent and calls inject, which fills the screen's fields
 * from the shared providers. Most app-wide objects sit behind DoubleCheck and so are created once
 * and shared, while the context, the network information controller and the subcomponent factories
 * are made fresh on each request.
 */
package com.evderen.tv.di.components;

import android.app.Application;
import android.content.Context;

import com.evderen.tv.InjectedApplication;
import com.evderen.tv.data.AppDataManager;
import com.evderen.tv.data.database.ChannelsDAO;
import com.evderen.tv.data.database.ChannelsDB;
import com.evderen.tv.data.remote.GenericServices;
import com.evderen.tv.data.remote.TVServices;
import com.evderen.tv.di.ViewModelProviderFactory;
import com.evderen.tv.di.modules.ActivityModule_ContributeFavoritesActivityInjector.FavoritesActivitySubcomponent;
import com.evderen.tv.di.modules.ActivityModule_ContributeMainActivity.MainActivitySubcomponent;
import com.evderen.tv.di.modules.ActivityModule_ContributeMediaPlayerActivity.MediaPlayerActivitySubcomponent;
import com.evderen.tv.di.modules.ActivityModule_ContributeRemoteControlActivity.RemoteControlActivitySubcomponent;
import com.evderen.tv.di.modules.ActivityModule_ContributeScheduleActivity.ScheduleActivitySubcomponent;
import com.evderen.tv.di.modules.ActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent;
import com.evderen.tv.di.modules.ActivityModule_ContributeSplashActivityInjector.SplashActivitySubcomponent;
import com.evderen.tv.di.modules.ActivityModule_ContributeTVFragment.TVFragmentSubcomponent;
import com.evderen.tv.di.modules.AppModule;
import com.evderen.tv.di.modules.AppModule_ProvideAppCastController$app_productionReleaseFactory;
import com.evderen.tv.di.modules.AppModule_ProvideChromeCastController$app_productionReleaseFactory;
import com.evderen.tv.di.modules.AppModule_ProvideTVFragment$app_productionReleaseFactory;
import com.evderen.tv.di.modules.AppModule_ProvideViewModelFactory$app_productionReleaseFactory;
import com.evderen.tv.di.modules.ContextModule;
import com.evderen.tv.di.modules.ContextModule_ProvideContextFactory;
import com.evderen.tv.di.modules.RoomDBModule;
import com.evderen.tv.di.modules.RoomDBModule_ProvideChannelsDB$app_productionReleaseFactory;
import com.evderen.tv.di.modules.RoomDBModule_ProvideChannelsDaoFactory;
import com.evderen.tv.di.modules.WebServicesModule;
import com.evderen.tv.di.modules.WebServicesModule_ProvideAppDataManager$app_productionReleaseFactory;
import com.evderen.tv.di.modules.WebServicesModule_ProvideCustomServices$app_productionReleaseFactory;
import com.evderen.tv.di.modules.WebServicesModule_ProvideTVOkHttp$app_productionReleaseFactory;
import com.evderen.tv.di.modules.WebServicesModule_ProvideTVRetrofit$app_productionReleaseFactory;
import com.evderen.tv.di.modules.WebServicesModule_ProvideTVServices$app_productionReleaseFactory;
import com.evderen.tv.player.MediaPlayerActivity;
import com.evderen.tv.player.MediaPlayerActivity_MembersInjector;
import com.evderen.tv.ui.base.BaseActivity_MembersInjector;
import com.evderen.tv.ui.base.BaseFragmentActivity_MembersInjector;
import com.evderen.tv.ui.base.BaseFragment_MembersInjector;
import com.evderen.tv.ui.favorites.FavoritesActivity;
import com.evderen.tv.ui.favorites.FavoritesActivity_MembersInjector;
import com.evderen.tv.ui.main.MainActivity;
import com.evderen.tv.ui.main.MainActivity_MembersInjector;
import com.evderen.tv.ui.main.tv.TVFragment;
import com.evderen.tv.ui.main.tv.TVFragment_MembersInjector;
import com.evderen.tv.ui.on_boarding.SplashActivity;
import com.evderen.tv.ui.schedule.ScheduleActivity;
import com.evderen.tv.ui.schedule.ScheduleActivity_MembersInjector;
import com.evderen.tv.ui.settings.SettingsActivity;
import com.evderen.tv.utilities.PrefManager;
import com.evderen.tv.utilities.PrefManager_Factory;
import com.evderen.tv.utilities.casting.AppCastController;
import com.evderen.tv.utilities.casting.ChromeCastController;
import com.evderen.tv.utilities.casting.RemoteControlActivity;
import com.evderen.tv.utilities.casting.RemoteControlActivity_MembersInjector;
import com.evderen.tv.utilities.network_info.NetworkInformationController;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * One instance of this class holds every application-wide provider. Each nested subcomponent
 * reaches those providers through the appComponent reference it is given, so all screens share the
 * same scoped objects.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Handed to every subcomponent factory, and captured by the anonymous providers in initialize,
  // so the static nested classes can read this component's private provider fields.
  private final DaggerAppComponent appComponent = this;

  // This and the next seven factory providers are not cached: each get() returns a new factory
  // object. They serve only as values in the injector map.
  private Provider<FavoritesActivitySubcomponent.Factory> favoritesActivitySubcomponentFactoryProvider;

  private Provider<SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<SettingsActivitySubcomponent.Factory> settingsActivitySubcomponentFactoryProvider;

  private Provider<ScheduleActivitySubcomponent.Factory> scheduleActivitySubcomponentFactoryProvider;

  private Provider<TVFragmentSubcomponent.Factory> tVFragmentSubcomponentFactoryProvider;

  private Provider<MediaPlayerActivitySubcomponent.Factory> mediaPlayerActivitySubcomponentFactoryProvider;

  private Provider<RemoteControlActivitySubcomponent.Factory> remoteControlActivitySubcomponentFactoryProvider;

  // Not wrapped in DoubleCheck, so every get() calls the module again rather than returning a
  // stored context.
  private Provider<Context> provideContextProvider;

  // A single OkHttpClient, built from the context. It is shared by the Retrofit provider and by
  // the NetworkInformationController made for MainActivity.
  private Provider<OkHttpClient> provideTVOkHttp$app_productionReleaseProvider;

  // Built once, on top of the shared OkHttpClient. Both service providers below derive from this
  // same Retrofit instance.
  private Provider<Retrofit> provideTVRetrofit$app_productionReleaseProvider;

  private Provider<TVServices> provideTVServices$app_productionReleaseProvider;

  private Provider<GenericServices> provideCustomServices$app_productionReleaseProvider;

  // The Room database is created once. The DAO provider below takes it from here, so every DAO
  // lookup uses the same database object.
  private Provider<ChannelsDB> provideChannelsDB$app_productionReleaseProvider;

  private Provider<ChannelsDAO> provideChannelsDaoProvider;

  // The central data object used by most screens. It combines both remote service interfaces with
  // the channels DAO.
  private Provider<AppDataManager> provideAppDataManager$app_productionReleaseProvider;

  private Provider<ChromeCastController> provideChromeCastController$app_productionReleaseProvider;

  // PrefManager is built through its own factory from the context rather than through a module
  // method. It is still scoped, so all users get one instance.
  private Provider<PrefManager> prefManagerProvider;

  // Every injected screen except RemoteControlActivity receives this factory. The first get()
  // therefore pulls in the whole data, cast and preferences chain.
  private Provider<ViewModelProviderFactory> provideViewModelFactory$app_productionReleaseProvider;

  private Provider<AppCastController> provideAppCastController$app_productionReleaseProvider;

  // Scoped, so one TVFragment object lives for the whole component. MainActivity receives that
  // same fragment each time it is injected.
  private Provider<TVFragment> provideTVFragment$app_productionReleaseProvider;

  // Kept so subcomponents can call ContextModule_ProvideContextFactory.provideContext directly,
  // without going through provideContextProvider.
  private ContextModule contextModule;

  // Private, so the Builder is the only way to create the component. All provider fields are null
  // until initialize returns.
  private DaggerAppComponent(AppModule appModuleParam, ContextModule contextModuleParam,
      WebServicesModule webServicesModuleParam, RoomDBModule roomDBModuleParam,
      Application applicationParam) {

    initialize(appModuleParam, contextModuleParam, webServicesModuleParam, roomDBModuleParam, applicationParam);

  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Creates a new map on each call with exactly eight entries, one per injectable screen class.
  // The raw Provider casts are needed because each value's declared factory type differs from the
  // map's wildcard factory type.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8)
        .put(FavoritesActivity.class, (Provider) favoritesActivitySubcomponentFactoryProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider)
        .put(ScheduleActivity.class, (Provider) scheduleActivitySubcomponentFactoryProvider)
        .put(TVFragment.class, (Provider) tVFragmentSubcomponentFactoryProvider)
        .put(MediaPlayerActivity.class, (Provider) mediaPlayerActivitySubcomponentFactoryProvider)
        .put(RemoteControlActivity.class, (Provider) remoteControlActivitySubcomponentFactoryProvider)
        .build();
  }

  // Returns a new injector on each call. The string-keyed map is empty, so lookup works only by
  // class from the map above. A class missing from that map cannot be injected.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // The order of statements matters: each provider is created after every provider it takes as an
  // argument. For example, the Retrofit factory captures the OkHttp provider field at creation, so
  // swapping those two lines would hand it null.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final ContextModule contextModuleParam,
      final WebServicesModule webServicesModuleParam, final RoomDBModule roomDBModuleParam,
      final Application applicationParam) {
    // Each get() makes a new factory that holds only appComponent. The factory in turn makes a new
    // subcomponent per screen instance.
    this.favoritesActivitySubcomponentFactoryProvider = new Provider<FavoritesActivitySubcomponent.Factory>() {
      @Override
      public FavoritesActivitySubcomponent.Factory get() {
        return new FavoritesActivitySubcomponentFactory(appComponent);
      }
    };
    this.splashActivitySubcomponentFactoryProvider = new Provider<SplashActivitySubcomponent.Factory>() {
      @Override
      public SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory(appComponent);
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Factory>() {
      @Override
      public MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory(appComponent);
      }
    };
    this.settingsActivitySubcomponentFactoryProvider = new Provider<SettingsActivitySubcomponent.Factory>() {
      @Override
      public SettingsActivitySubcomponent.Factory get() {
        return new SettingsActivitySubcomponentFactory(appComponent);
      }
    };
    this.scheduleActivitySubcomponentFactoryProvider = new Provider<ScheduleActivitySubcomponent.Factory>() {
      @Override
      public ScheduleActivitySubcomponent.Factory get() {
        return new ScheduleActivitySubcomponentFactory(appComponent);
      }
    };
    this.tVFragmentSubcomponentFactoryProvider = new Provider<TVFragmentSubcomponent.Factory>() {
      @Override
      public TVFragmentSubcomponent.Factory get() {
        return new TVFragmentSubcomponentFactory(appComponent);
      }
    };
    this.mediaPlayerActivitySubcomponentFactoryProvider = new Provider<MediaPlayerActivitySubcomponent.Factory>() {
      @Override
      public MediaPlayerActivitySubcomponent.Factory get() {
        return new MediaPlayerActivitySubcomponentFactory(appComponent);
      }
    };
    this.remoteControlActivitySubcomponentFactoryProvider = new Provider<RemoteControlActivitySubcomponent.Factory>() {
      @Override
      public RemoteControlActivitySubcomponent.Factory get() {
        return new RemoteControlActivitySubcomponentFactory(appComponent);
      }
    };
    // Unscoped. The context comes from the caller-supplied ContextModule on each request.
    this.provideContextProvider = ContextModule_ProvideContextFactory.create(contextModuleParam);
    // DoubleCheck defers the module call until the first get(), then returns that same client for
    // every later get() from any thread.
    this.provideTVOkHttp$app_productionReleaseProvider = DoubleCheck.provider(WebServicesModule_ProvideTVOkHttp$app_productionReleaseFactory.create(webServicesModuleParam, provideContextProvider));
    this.provideTVRetrofit$app_productionReleaseProvider = DoubleCheck.provider(WebServicesModule_ProvideTVRetrofit$app_productionReleaseFactory.create(webServicesModuleParam, provideTVOkHttp$app_productionReleaseProvider));
    this.provideTVServices$app_productionReleaseProvider = DoubleCheck.provider(WebServicesModule_ProvideTVServices$app_productionReleaseFactory.create(webServicesModuleParam, provideTVRetrofit$app_productionReleaseProvider));
    // Uses the same Retrofit provider as the line above, so both service interfaces share one
    // Retrofit and one OkHttpClient.
    this.provideCustomServices$app_productionReleaseProvider = DoubleCheck.provider(WebServicesModule_ProvideCustomServices$app_productionReleaseFactory.create(webServicesModuleParam, provideTVRetrofit$app_productionReleaseProvider));
    // The database is opened lazily from the context on first use, not here, because the factory
    // only records its inputs.
    this.provideChannelsDB$app_productionReleaseProvider = DoubleCheck.provider(RoomDBModule_ProvideChannelsDB$app_productionReleaseFactory.create(roomDBModuleParam, provideContextProvider));
    this.provideChannelsDaoProvider = DoubleCheck.provider(RoomDBModule_ProvideChannelsDaoFactory.create(roomDBModuleParam, provideChannelsDB$app_productionReleaseProvider));
    // The first get() here creates TVServices, the custom services and the DAO, which in turn
    // creates OkHttp, Retrofit and the database, all once.
    this.provideAppDataManager$app_productionReleaseProvider = DoubleCheck.provider(WebServicesModule_ProvideAppDataManager$app_productionReleaseFactory.create(webServicesModuleParam, provideTVServices$app_productionReleaseProvider, provideCustomServices$app_productionReleaseProvider, provideChannelsDaoProvider));
    this.provideChromeCastController$app_productionReleaseProvider = DoubleCheck.provider(AppModule_ProvideChromeCastController$app_productionReleaseFactory.create(appModuleParam, provideContextProvider));
    this.prefManagerProvider = DoubleCheck.provider(PrefManager_Factory.create(provideContextProvider));
    // Depends on the data manager, the ChromeCastController and the PrefManager. Injecting any
    // BaseActivity therefore creates all of those on first use.
    this.provideViewModelFactory$app_productionReleaseProvider = DoubleCheck.provider(AppModule_ProvideViewModelFactory$app_productionReleaseFactory.create(appModuleParam, provideAppDataManager$app_productionReleaseProvider, provideChromeCastController$app_productionReleaseProvider, prefManagerProvider));
    // A separate scoped object from the ChromeCastController above. Both are built from the same
    // context provider.
    this.provideAppCastController$app_productionReleaseProvider = DoubleCheck.provider(AppModule_ProvideAppCastController$app_productionReleaseFactory.create(appModuleParam, provideContextProvider));
    // Needs only the module and no other bindings. DoubleCheck makes the single fragment instance
    // persist until the component is discarded.
    this.provideTVFragment$app_productionReleaseProvider = DoubleCheck.provider(AppModule_ProvideTVFragment$app_productionReleaseFactory.create(appModuleParam));
    // Stored last. Subcomponents read this field only after construction, so the order here does
    // not affect them.
    this.contextModule = contextModuleParam;
  }

  // The body is empty, so calling this sets no fields on the given Application. Only
  // inject(InjectedApplication) sets up the android injector.
  @Override
  public void injectApplication(Application application) {
  }

  @Override
  public void inject(InjectedApplication injectedApplication) {
    injectInjectedApplication(injectedApplication);
  }

  // Gives the application its DispatchingAndroidInjector. From then on, screens can find their
  // subcomponent factories through the application.
  private InjectedApplication injectInjectedApplication(InjectedApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Collects the two required inputs. The setters reject null at once, and build() rejects any
  // input that was never set.
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private ContextModule contextModule;

    @Override
    public Builder application(Application application) {
      // Preconditions.checkNotNull throws NullPointerException for a null argument, so a null
      // application never reaches build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder context(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type if
      // application or contextModule was never set.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // Only ContextModule comes from the caller. AppModule, WebServicesModule and RoomDBModule
      // are created with no-argument constructors on each build.
      return new DaggerAppComponent(new AppModule(), contextModule, new WebServicesModule(), new RoomDBModule(), application);
    }
  }

  // Creates a new FavoritesActivity subcomponent on each call, after rejecting a null activity.
  // The same pattern repeats in the seven factories below.
  private static final class FavoritesActivitySubcomponentFactory implements FavoritesActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FavoritesActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavoritesActivitySubcomponent create(FavoritesActivity instance) {
      // Fails before any subcomponent exists if the activity is null.
      Preconditions.checkNotNull(instance);
      return new FavoritesActivitySubcomponentImpl(appComponent, instance);
    }
  }

  private static final class SplashActivitySubcomponentFactory implements SplashActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SplashActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SplashActivitySubcomponent create(SplashActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SplashActivitySubcomponentImpl(appComponent, instance);
    }
  }

  private static final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MainActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(appComponent, instance);
    }
  }

  private static final class SettingsActivitySubcomponentFactory implements SettingsActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SettingsActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsActivitySubcomponent create(SettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsActivitySubcomponentImpl(appComponent, instance);
    }
  }

  private static final class ScheduleActivitySubcomponentFactory implements ScheduleActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ScheduleActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScheduleActivitySubcomponent create(ScheduleActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ScheduleActivitySubcomponentImpl(appComponent, instance);
    }
  }

  private static final class TVFragmentSubcomponentFactory implements TVFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private TVFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TVFragmentSubcomponent create(TVFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TVFragmentSubcomponentImpl(appComponent, instance);
    }
  }

  private static final class MediaPlayerActivitySubcomponentFactory implements MediaPlayerActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MediaPlayerActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaPlayerActivitySubcomponent create(MediaPlayerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MediaPlayerActivitySubcomponentImpl(appComponent, instance);
    }
  }

  private static final class RemoteControlActivitySubcomponentFactory implements RemoteControlActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private RemoteControlActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RemoteControlActivitySubcomponent create(RemoteControlActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RemoteControlActivitySubcomponentImpl(appComponent, instance);
    }
  }

  // Constructing it ignores the activity argument. The instance to fill is passed again to inject,
  // which reads every value from appComponent.
  private static final class FavoritesActivitySubcomponentImpl implements FavoritesActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final FavoritesActivitySubcomponentImpl favoritesActivitySubcomponentImpl = this;

    private FavoritesActivitySubcomponentImpl(DaggerAppComponent appComponent,
        FavoritesActivity favoritesActivityParam) {
      this.appComponent = appComponent;


    }

    @Override
    public void inject(FavoritesActivity favoritesActivity) {
      injectFavoritesActivity(favoritesActivity);
    }

    /**
     * Sets the BaseActivity view-model factory first, then the screen's own fields. The context is
     * fetched directly from the module, while the cast controller and data manager are the shared
     * scoped instances.
     */
    private FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
      BaseActivity_MembersInjector.injectSetFactory(instance, appComponent.provideViewModelFactory$app_productionReleaseProvider.get());
      FavoritesActivity_MembersInjector.injectAppContext(instance, ContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));
      FavoritesActivity_MembersInjector.injectAppCastController(instance, appComponent.provideAppCastController$app_productionReleaseProvider.get());
      FavoritesActivity_MembersInjector.injectAppDataManager(instance, appComponent.provideAppDataManager$app_productionReleaseProvider.get());
      return instance;
    }
  }

  private static final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

    private SplashActivitySubcomponentImpl(DaggerAppComponent appComponent,
        SplashActivity splashActivityParam) {
      this.appComponent = appComponent;


    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * SplashActivity receives only the view-model factory and no screen-specific fields.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectSetFactory(instance, appComponent.provideViewModelFactory$app_productionReleaseProvider.get());
      return instance;
    }
  }

  private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    private MainActivitySubcomponentImpl(DaggerAppComponent appComponent,
        MainActivity mainActivityParam) {
      this.appComponent = appComponent;


    }

    /**
     * Builds a new controller on every call, from the context, the shared OkHttpClient and the
     * shared PrefManager. So each MainActivity injection gets its own controller.
     */
    private NetworkInformationController networkInformationController() {
      return new NetworkInformationController(ContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), appComponent.provideTVOkHttp$app_productionReleaseProvider.get(), appComponent.prefManagerProvider.get());
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectSetFactory(instance, appComponent.provideViewModelFactory$app_productionReleaseProvider.get());
      // Passes a new DispatchingAndroidInjector so fragments hosted by MainActivity can be
      // injected. TVFragment is found through its entry in the same class map.
      BaseFragmentActivity_MembersInjector.injectSetFragmentDispatchingAndroidInjector$app_productionRelease(instance, appComponent.dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectAppCastController(instance, appComponent.provideAppCastController$app_productionReleaseProvider.get());
      // The scoped fragment instance. A recreated MainActivity receives the same TVFragment object
      // as the previous one.
      MainActivity_MembersInjector.injectTvFragment(instance, appComponent.provideTVFragment$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectAppDataManager(instance, appComponent.provideAppDataManager$app_productionReleaseProvider.get());
      // The only binding here made per injection rather than taken from a scoped provider.
      MainActivity_MembersInjector.injectNetworkInformationController(instance, networkInformationController());
      return instance;
    }
  }

  private static final class SettingsActivitySubcomponentImpl implements SettingsActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final SettingsActivitySubcomponentImpl settingsActivitySubcomponentImpl = this;

    private SettingsActivitySubcomponentImpl(DaggerAppComponent appComponent,
        SettingsActivity settingsActivityParam) {
      this.appComponent = appComponent;


    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    /**
     * SettingsActivity receives only the base view-model factory.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectSetFactory(instance, appComponent.provideViewModelFactory$app_productionReleaseProvider.get());
      return instance;
    }
  }

  private static final class ScheduleActivitySubcomponentImpl implements ScheduleActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final ScheduleActivitySubcomponentImpl scheduleActivitySubcomponentImpl = this;

    private ScheduleActivitySubcomponentImpl(DaggerAppComponent appComponent,
        ScheduleActivity scheduleActivityParam) {
      this.appComponent = appComponent;


    }

    @Override
    public void inject(ScheduleActivity scheduleActivity) {
      injectScheduleActivity(scheduleActivity);
    }

    /**
     * Schedule screen receives the base factory, the application context from the module and the
     * shared data manager, in that order.
     */
    private ScheduleActivity injectScheduleActivity(ScheduleActivity instance) {
      BaseActivity_MembersInjector.injectSetFactory(instance, appComponent.provideViewModelFactory$app_productionReleaseProvider.get());
      ScheduleActivity_MembersInjector.injectAppContext(instance, ContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));
      ScheduleActivity_MembersInjector.injectAppDataManager(instance, appComponent.provideAppDataManager$app_productionReleaseProvider.get());
      return instance;
    }
  }

  private static final class TVFragmentSubcomponentImpl implements TVFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final TVFragmentSubcomponentImpl tVFragmentSubcomponentImpl = this;

    private TVFragmentSubcomponentImpl(DaggerAppComponent appComponent, TVFragment tVFragmentParam) {
      this.appComponent = appComponent;


    }

    @Override
    public void inject(TVFragment tvFragment) {
      injectTVFragment(tvFragment);
    }

    /**
     * Uses the BaseFragment injector rather than the BaseActivity one. The fragment's own fields
     * receive the shared Chromecast controller, data manager and app cast controller.
     */
    private TVFragment injectTVFragment(TVFragment instance) {
      BaseFragment_MembersInjector.injectSetFactory(instance, appComponent.provideViewModelFactory$app_productionReleaseProvider.get());
      TVFragment_MembersInjector.injectChromeCastController(instance, appComponent.provideChromeCastController$app_productionReleaseProvider.get());
      TVFragment_MembersInjector.injectAppDataManager(instance, appComponent.provideAppDataManager$app_productionReleaseProvider.get());
      TVFragment_MembersInjector.injectAppCastController(instance, appComponent.provideAppCastController$app_productionReleaseProvider.get());
      return instance;
    }
  }

  private static final class MediaPlayerActivitySubcomponentImpl implements MediaPlayerActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final MediaPlayerActivitySubcomponentImpl mediaPlayerActivitySubcomponentImpl = this;

    private MediaPlayerActivitySubcomponentImpl(DaggerAppComponent appComponent,
        MediaPlayerActivity mediaPlayerActivityParam) {
      this.appComponent = appComponent;


    }

    @Override
    public void inject(MediaPlayerActivity mediaPlayerActivity) {
      injectMediaPlayerActivity(mediaPlayerActivity);
    }

    private MediaPlayerActivity injectMediaPlayerActivity(MediaPlayerActivity instance) {
      BaseActivity_MembersInjector.injectSetFactory(instance, appComponent.provideViewModelFactory$app_productionReleaseProvider.get());
      // PrefManager is set here and again in injectPrefs below. Because the provider is scoped,
      // both fields receive the same object.
      MediaPlayerActivity_MembersInjector.injectPrefManager(instance, appComponent.prefManagerProvider.get());
      MediaPlayerActivity_MembersInjector.injectAppCastController(instance, appComponent.provideAppCastController$app_productionReleaseProvider.get());
      MediaPlayerActivity_MembersInjector.injectChromeCastController(instance, appComponent.provideChromeCastController$app_productionReleaseProvider.get());
      MediaPlayerActivity_MembersInjector.injectAppDataManager(instance, appComponent.provideAppDataManager$app_productionReleaseProvider.get());
      // Same PrefManager instance as the one passed to injectPrefManager above.
      MediaPlayerActivity_MembersInjector.injectPrefs(instance, appComponent.prefManagerProvider.get());
      return instance;
    }
  }

  private static final class RemoteControlActivitySubcomponentImpl implements RemoteControlActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final RemoteControlActivitySubcomponentImpl remoteControlActivitySubcomponentImpl = this;

    private RemoteControlActivitySubcomponentImpl(DaggerAppComponent appComponent,
        RemoteControlActivity remoteControlActivityParam) {
      this.appComponent = appComponent;


    }

    @Override
    public void inject(RemoteControlActivity remoteControlActivity) {
      injectRemoteControlActivity(remoteControlActivity);
    }

    private RemoteControlActivity injectRemoteControlActivity(RemoteControlActivity instance) {
      // Only the app cast controller is set. This subcomponent sets no view-model factory, unlike
      // every other screen.
      RemoteControlActivity_MembersInjector.injectAppCastController(instance, appComponent.provideAppCastController$app_productionReleaseProvider.get());
      return instance;
    }
  }
}
