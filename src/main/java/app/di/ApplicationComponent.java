/*
 * Builds a three-level dependency graph by hand. The outer component holds application-wide
 * providers, ActivityComponent builds per-activity providers on top of them, and FragmentComponent
 * builds per-fragment providers that read ActivityComponent's fields. Each constructor runs its
 * initialize methods in a fixed order because every method reads provider fields assigned by
 * earlier ones, and a field read too early is captured as null. Most providers are wrapped with
 * Dagger's DoubleCheck.provider, so each object is created on the first get() and then reused for
 * the life of the component that owns that provider.
 */
package app.di;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import analytics.Analytics;
import analytics.AnalyticsFactory;
import analytics.Reporter;

import cleaner.Cleaner;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import client.ApiClient;

import core.AlarmHelperFactory;
import core.Batch;
import core.BatchReportFactory;
import core.Cache;
import core.Clock;
import core.ClockFactory;
import core.Connection;
import core.CursorSource;
import core.Fetcher;
import core.FetcherFactory;
import core.Page;
import core.Session;
import core.SessionFactory;
import core.SessionQueue;
import core.ShareControllerFactory;
import core.StateStore;
import core.Stats;
import core.StatsFactory;
import core.SyncManager;
import core.SyncManagerFactory;
import core.Syncer;
import core.UploadStateFactory;
import core.Uploader;
import core.UserStore;
import core.UserStoreFactory;
import core.Worker;

import crypto.CryptoFactory;
import crypto.CryptoModule;
import crypto.CryptoService;
import crypto.Picker;

import event.EventBus;
import event.EventBusFactory;
import event.EventChannel;
import event.EventFactory;

import factory.BindingFactory;
import factory.CompositeFactory;
import factory.Database;
import factory.DatabaseConfigFactory;
import factory.DialogFactory;
import factory.DialogFactoryFactory;
import factory.Dispatcher;
import factory.DispatcherFactory;
import factory.FeedPresenter;
import factory.FeedPresenterFactory;
import factory.FragmentModule;
import factory.Presenter;
import factory.PresenterFactory;
import factory.Repository;
import factory.Schedule;
import factory.ScreenController;
import factory.ScreenControllerFactory;
import factory.SharedPrefs;
import factory.SharedPrefsFactory;
import factory.SimpleFactory;
import factory.TaskExecutor;
import factory.TaskExecutorFactory;

import feed.Feed;
import feed.FeedFactory;

import files.FileStore;
import files.FileStoreFactory;

import flags.Flags;
import flags.FlagsFactory;
import flags.FlagsViewModel;

import image.ImageLoader;
import image.ImageLoaderFactory;

import input.InputController;
import input.InputControllerFactory;

import javax.inject.Provider;

import logging.LogSink;
import logging.Logger;

import media.MediaLibrary;

import module.ActivityModule;
import module.AppModule;
import module.Bridge;
import module.ConfigFactory;
import module.DataSource;
import module.HandlerFactory;
import module.ModuleBindingFactory;
import module.ModuleFlagFactory;
import module.ModuleHolderFactory;
import module.ModuleOptionFactory;
import module.ModuleResourceFactory;
import module.ModuleServiceFactory;
import module.ModuleValueFactory;
import module.ServiceFactory;

import pipeline.Pipeline;
import pipeline.PipelineFactory;

import report.Report;

import request.Request;
import request.Response;
import request.SessionBuilder;

import settings.SettingsDefaultsFactory;
import settings.SettingsStore;

import token.TokenStore;

/**
 * Its public provider fields are read directly by ActivityComponent's constructor, so they must
 * all be assigned before any ActivityComponent is built, which holds once this constructor
 * returns.
 */
public final class ApplicationComponent {

    public final ApplicationComponent self = this;
    public final AppModule module;

    /**
     * Stored without DoubleCheck, so this class adds no caching to it;
     * ActivityComponent.initializeService feeds it into scheduleProvider.
     */
    public ServiceFactory handlerFactory;
    /**
     * Also kept unwrapped and passed to each ActivityComponent's cleanerProvider, whose own
     * DoubleCheck makes the cleaner once per activity graph rather than once per application.
     */
    public RepositoryFactory repository;
    public ConfigFactory factory;
    /**
     * Memoized once per application and shared by every ActivityComponent's cacheProvider; because
     * a DoubleCheck provider also implements Lazy, ServiceProvider hands it to Cache as is instead
     * of wrapping it again.
     */
    public Provider<ApiClient> clientProvider;
    public Provider<SettingsStore> settingsProvider;
    /**
     * Read by each ActivityComponent's loggerProvider, so all activity loggers share one
     * application log sink.
     */
    public Provider<LogSink> logProvider;

    /**
     * initializeStorage reads settingsProvider, which initializeApi assigns, so swapping those two
     * calls would hand RepositoryFactory a null provider; initializeProvider depends only on the
     * module.
     */
    public ApplicationComponent(AppModule apiModule, Context context) {
        module = apiModule;
        initializeApi(apiModule, context);
        initializeStorage(apiModule);
        initializeProvider(apiModule);
    }

    /**
     * Per-activity graph built on top of an ApplicationComponent. Most fields are providers
     * wrapped by DoubleCheck.provider, and several of them are shared with FragmentComponent.
     */
    public static final class ActivityComponent implements ActivityInjector {

        public final ActivityComponent self = this;
        public final ActivityModule module;
        public final DataSource dataSource;

        /**
         * Wraps the unthemed ContextThemeWrapper passed to the constructor; it feeds
         * contextProvider and renderScriptProvider, and FragmentComponent's presenterProvider
         * reads it too.
         */
        public Factory wrapperProvider;
        public Provider<Context> contextProvider;
        public ModuleValueFactory helperModule;
        public Provider<Logger> loggerProvider;
        public Provider<TaskExecutor> executorProvider;
        public Provider<Dispatcher> dispatcherProvider;
        public ModuleBindingFactory bindingModule;
        public Provider<Page> pageProvider;
        /**
         * Placeholder created empty in initializeStorage and bound only at the end of
         * initializeShare; pipelineProvider and busProvider capture it before then, and Dagger's
         * DelegateFactory.get() throws IllegalStateException while no delegate is set, so none of
         * them may be resolved until the constructor has finished.
         */
        public DelegateFactory bindingDelegate;
        public ModuleResourceFactory cacheModule;
        public ModuleOptionFactory settingsModule;
        public ModuleValueFactory valueModule;
        public ModuleValueFactory configModule;
        public Provider<Cache> cacheProvider;
        public Provider<Database> databaseProvider;
        public Provider<Repository> repositoryProvider;
        public ModuleServiceFactory sessionModule;
        public Provider<TokenStore> tokenProvider;
        public Provider<Bridge> bridgeProvider;
        public Provider<Pipeline> pipelineProvider;
        public ModuleServiceFactory timerModule;
        public Provider<Session> sessionProvider;
        public Provider<SessionQueue> sessionQueueProvider;
        public Provider<UserStore> userProvider;
        public ModuleOptionFactory prefsModule;
        public Provider<SharedPrefs> sharedPrefsProvider;
        public Provider<Connection> connectionProvider;
        public Provider<EventBus> eventBusProvider;
        public Provider<EventChannel> busProvider;
        /**
         * Second placeholder, bound in initializeShare to the screen controller provider;
         * fetcherProvider, uploadProvider, reportProvider, statsProvider and syncManagerProvider
         * capture it, and FragmentComponent reads it as well.
         */
        public DelegateFactory controllerHolder;
        public Provider<Flags> flagsProvider;
        public Provider<Fetcher> fetcherProvider;
        public Provider<Syncer> syncProvider;
        public Provider<Schedule> scheduleProvider;
        public Provider<Worker> workerProvider;
        public Provider<Batch> batchProvider;
        public Provider<Uploader> uploadProvider;
        public Provider<Report> reportProvider;
        public Provider<Clock> clockProvider;
        public Provider<Stats> statsProvider;
        public Provider<Feed> feedProvider;
        public ModuleOptionFactory formatModule;
        public Provider<Analytics> analyticsProvider;
        public Provider<SyncManager> syncManagerProvider;
        /**
         * Unlike most fields, alarmHelper, notifierHelper and shareController are not wrapped in
         * DoubleCheck; they go unwrapped into ScreenControllerFactory, so this class adds no
         * memoization to them.
         */
        public AlarmHelperFactory alarmHelper;
        public EventFactory notifierHelper;
        public Provider<ImageLoader> imageProvider;
        public Provider<CryptoService> cryptoProvider;
        public ModuleFlagFactory pathModule;
        public ShareControllerFactory shareController;
        public Provider<Picker> pickerProvider;
        public Provider<CursorSource> cursorProvider;
        public Provider<StateStore> stateProvider;
        public Provider<MediaLibrary> mediaStoreProvider;
        public Provider<FileStore> fileProvider;
        public Provider<Reporter> reporterProvider;
        public Provider<Cleaner> cleanerProvider;
        public Provider<RenderScript> renderScriptProvider;
        public ModuleResourceFactory resourceModule;

        /**
         * Each initialize step reads fields assigned by the steps before it: storage needs
         * contextProvider from initializeHelper, session needs the cache and database providers
         * from storage, service needs userProvider from session, provider needs controllerHolder
         * and flagsProvider from service, and share needs all of them. Moving a step earlier makes
         * a factory capture a null field, with no error until get() is called.
         */
        public ActivityComponent(ApplicationComponent applicationComponent, ActivityModule activityModule, ContextThemeWrapper context, Integer themeRes, DataSource dataSource, CryptoModule cryptoModule) {
            this.module = activityModule;
            this.dataSource = dataSource;
            initializeHelper(activityModule, context, themeRes);
            initializeStorage(activityModule, applicationComponent);
            initializeSession(activityModule);
            initializeService(activityModule, applicationComponent);
            initializeProvider(activityModule);
            initializeShare(activityModule, cryptoModule);
            // These assignments follow initializeShare because they read configModule,
            // flagsProvider, formatModule and analyticsProvider, all set by the earlier steps.
            this.mediaStoreProvider = DoubleCheck.provider(new CryptoFactory(this.configModule, this.flagsProvider, 2));
            this.fileProvider = DoubleCheck.provider(FileStoreFactory.InstanceHolder.INSTANCE);
            this.reporterProvider = DoubleCheck.provider(new CryptoFactory(this.formatModule, this.analyticsProvider, 1));
            // Each ActivityComponent wraps the application-wide repository in its own DoubleCheck,
            // so the cleaner is shared within one activity graph but separate between activity
            // graphs.
            this.cleanerProvider = DoubleCheck.provider(new CleanerFactory(applicationComponent.repository));
            this.renderScriptProvider = DoubleCheck.provider(new SingleFactory(this.wrapperProvider, 0));
            this.resourceModule = new ModuleResourceFactory(activityModule, 2);
        }

        private void initializeHelper(ActivityModule activityModule, ContextThemeWrapper context, Integer themeRes) {
            // Only the supplied context is fixed here; the themed context is computed lazily by
            // contextProvider.
            this.wrapperProvider = InstanceFactory.create(context);
            Factory themeResProvider = InstanceFactory.create(themeRes);
            ModuleOptionFactory themedFlagFactory = new ModuleOptionFactory(activityModule, 3);
            // ContextProvider with switchId 0: on the first get() it reads the wrapper, the theme
            // resource and a module flag, returning a ThemedContextWrapper when the flag is true
            // and a plain ContextThemeWrapper otherwise; DoubleCheck keeps that choice for the
            // life of this component.
            this.contextProvider = DoubleCheck.provider(new ContextProvider(this.wrapperProvider, themeResProvider, themedFlagFactory, 0));
        }

        private void initializeStorage(ActivityModule activityModule, ApplicationComponent applicationComponent) {
            this.helperModule = new ModuleValueFactory(activityModule, 4);
            ModuleFlagFactory logEnabledFactory = new ModuleFlagFactory(activityModule, 3);
            ModuleHolderFactory logConfigFactory = new ModuleHolderFactory(activityModule);
            // logWriterProvider hands out null when the module's log flag is false, so the factory
            // behind loggerProvider must handle a missing writer.
            Provider logWriterProvider = DoubleCheck.provider(new NullableProvider(logEnabledFactory, logConfigFactory));
            // Combines activity-level values with the application-wide logProvider, which the
            // outer constructor has already assigned.
            this.loggerProvider = DoubleCheck.provider(new TripleFactory(this.helperModule, logWriterProvider, applicationComponent.logProvider, 0));
            this.executorProvider = DoubleCheck.provider(TaskExecutorFactory.InstanceHolder.INSTANCE);
            // Needs contextProvider, which is why initializeHelper runs before this method.
            this.dispatcherProvider = DoubleCheck.provider(new DispatcherFactory(this.contextProvider, this.loggerProvider, this.executorProvider));
            this.bindingModule = new ModuleBindingFactory(activityModule, 1);
            this.pageProvider = DoubleCheck.provider(new SimpleFactory(this.bindingModule, 1));
            this.bindingDelegate = new DelegateFactory<>();
            this.cacheModule = new ModuleResourceFactory(activityModule, 1);
            this.settingsModule = new ModuleOptionFactory(activityModule, 0);
            this.valueModule = new ModuleValueFactory(activityModule, 2);
            this.configModule = new ModuleValueFactory(activityModule, 0);
            ModuleServiceFactory lazyServiceFactory = new ModuleServiceFactory(activityModule, 2);
            ModuleBindingFactory cacheFlagFactory = new ModuleBindingFactory(activityModule, 3);
            // ServiceProvider with switchId 1 takes its default branch: clientProvider becomes the
            // Cache's lazy client, so the API client is not created until the cache asks for it,
            // while the two module flags are read on the first get().
            this.cacheProvider = DoubleCheck.provider(new ServiceProvider(applicationComponent.clientProvider, lazyServiceFactory, cacheFlagFactory, 1));
            // Built from cacheProvider, so that provider has to be assigned on the line before;
            // the database therefore also pulls in the cache on first use.
            Provider databaseConfigProvider = DoubleCheck.provider(new CompositeFactory(this.settingsModule, this.valueModule, this.configModule, this.cacheProvider, 0));
            this.databaseProvider = DoubleCheck.provider(new BindingFactory(DatabaseConfigFactory.InstanceHolder.INSTANCE, databaseConfigProvider, 1));
        }

        private void initializeSession(ActivityModule activityModule) {
            this.repositoryProvider = DoubleCheck.provider(new SimpleFactory(this.bindingModule, 0));
            this.sessionModule = new ModuleServiceFactory(activityModule, 0);
            ModuleFlagFactory tokenFlagFactory = new ModuleFlagFactory(activityModule, 1);
            this.tokenProvider = DoubleCheck.provider(new SingleFactory(tokenFlagFactory, 2));
            // ServiceProvider with switchId 0 builds a Bridge and casts sessionModule's value to
            // Settings, so that module factory must return a Settings instance or the first get()
            // fails with ClassCastException.
            this.bridgeProvider = DoubleCheck.provider(new ServiceProvider(this.repositoryProvider, this.sessionModule, this.tokenProvider, 0));
            // Captures the still-unbound bindingDelegate; this works only because DoubleCheck
            // defers the factory's get() until after initializeShare binds it.
            this.pipelineProvider = DoubleCheck.provider(new PipelineFactory(this.bindingDelegate, this.cacheModule, this.databaseProvider, this.bridgeProvider, 0));
            ModuleBindingFactory sessionBindingFactory = new ModuleBindingFactory(activityModule, 2);
            ModuleValueFactory sessionValueFactory = new ModuleValueFactory(activityModule, 3);
            this.timerModule = new ModuleServiceFactory(activityModule, 1);
            // Shared by sessionQueueProvider, statsProvider, feedProvider and syncManagerProvider,
            // so all of them see the same session within this component.
            this.sessionProvider = DoubleCheck.provider(new SessionFactory(this.configModule, this.settingsModule, this.cacheProvider, sessionBindingFactory, sessionValueFactory, this.timerModule));
            this.sessionQueueProvider = DoubleCheck.provider(new SimpleFactory(this.sessionProvider, 2));
            Provider timerProvider = DoubleCheck.provider(new SingleFactory(this.timerModule, 3));
            // userProvider is the common input to most providers in initializeService,
            // initializeProvider and initializeShare, which is why initializeSession must run
            // before them.
            this.userProvider = DoubleCheck.provider(new UserStoreFactory(this.pageProvider, this.pipelineProvider, this.tokenProvider, this.sessionQueueProvider, timerProvider));
        }

        private void initializeService(ActivityModule activityModule, ApplicationComponent applicationComponent) {
            this.prefsModule = new ModuleOptionFactory(activityModule, 2);
            ModuleBindingFactory prefsBindingFactory = new ModuleBindingFactory(activityModule, 0);
            this.sharedPrefsProvider = DoubleCheck.provider(new SharedPrefsFactory(this.prefsModule, prefsBindingFactory));
            ModuleFlagFactory connectionFlagFactory = new ModuleFlagFactory(activityModule, 2);
            // Reads userProvider and sharedPrefsProvider, so it must stay after both assignments.
            this.connectionProvider = DoubleCheck.provider(new CompositeFactory(this.userProvider, this.sharedPrefsProvider, this.bindingModule, connectionFlagFactory, 2));
            this.eventBusProvider = DoubleCheck.provider(EventBusFactory.InstanceHolder.INSTANCE);
            // busProvider also captures bindingDelegate before it is bound.
            this.busProvider = DoubleCheck.provider(new EventFactory(this.eventBusProvider, this.bindingDelegate, 0));
            // Created empty here so the providers below, and syncManagerProvider in
            // initializeProvider, can capture it; they reach the screen controller only once
            // initializeShare binds it.
            this.controllerHolder = new DelegateFactory<>();
            this.flagsProvider = DoubleCheck.provider(FlagsFactory.InstanceHolder.INSTANCE);
            this.fetcherProvider = DoubleCheck.provider(new FetcherFactory(this.userProvider, this.dispatcherProvider, this.busProvider, this.eventBusProvider, this.controllerHolder, this.flagsProvider));
            this.syncProvider = DoubleCheck.provider(new ServiceFactory(this.userProvider, 1));
            ModuleResourceFactory scheduleResourceFactory = new ModuleResourceFactory(activityModule, 0);
            // Mixes an activity module resource with the outer component's handlerFactory, read
            // straight from its public field.
            this.scheduleProvider = DoubleCheck.provider(new PairFactory(scheduleResourceFactory, applicationComponent.handlerFactory, 1));
            this.workerProvider = DoubleCheck.provider(new CompositeFactory(this.userProvider, this.bindingModule, this.scheduleProvider, this.flagsProvider, 1));
            this.batchProvider = DoubleCheck.provider(new BatchReportFactory(this.userProvider, this.bindingModule, this.scheduleProvider, this.flagsProvider, 0));
            this.uploadProvider = DoubleCheck.provider(new UploadStateFactory(this.userProvider, this.busProvider, this.eventBusProvider, this.controllerHolder, 0));
            this.reportProvider = DoubleCheck.provider(new BatchReportFactory(this.userProvider, this.dispatcherProvider, this.controllerHolder, this.eventBusProvider, 1));
            this.clockProvider = DoubleCheck.provider(ClockFactory.InstanceHolder.INSTANCE);
            this.statsProvider = DoubleCheck.provider(new StatsFactory(this.userProvider, this.dispatcherProvider, this.controllerHolder, this.eventBusProvider, this.sessionProvider, this.clockProvider));
            Provider prefsHandlerProvider = DoubleCheck.provider(new HandlerFactory(this.prefsModule, 1));
            this.feedProvider = DoubleCheck.provider(new FeedFactory(this.userProvider, this.dispatcherProvider, this.loggerProvider, prefsHandlerProvider, this.sessionProvider, this.settingsModule, this.databaseProvider, this.eventBusProvider, this.contextProvider));
        }

        private void initializeProvider(ActivityModule activityModule) {
            this.formatModule = new ModuleOptionFactory(activityModule, 1);
            this.analyticsProvider = DoubleCheck.provider(AnalyticsFactory.InstanceHolder.INSTANCE);
            // formatModule and analyticsProvider are assigned just above because this factory
            // captures them alongside the not-yet-bound controllerHolder.
            this.syncManagerProvider = DoubleCheck.provider(new SyncManagerFactory(this.userProvider, this.dispatcherProvider, this.controllerHolder, this.formatModule, this.analyticsProvider, this.sessionProvider, this.busProvider, this.eventBusProvider, this.settingsModule, this.databaseProvider, this.flagsProvider));
            ModuleValueFactory alarmValueFactory = new ModuleValueFactory(activityModule, 1);
            this.alarmHelper = new AlarmHelperFactory(this.userProvider, alarmValueFactory, this.sessionModule, this.tokenProvider);
            this.notifierHelper = new EventFactory(this.userProvider, this.clockProvider, 2);
        }

        private void initializeShare(ActivityModule activityModule, CryptoModule cryptoModule) {
            // The crypto module instance is fixed for this component; imageProvider is built from
            // it, and cryptoProvider and pickerProvider are built from imageProvider.
            Factory cryptoModuleProvider = InstanceFactory.create(cryptoModule);
            this.imageProvider = DoubleCheck.provider(new ImageLoaderFactory(cryptoModuleProvider, this.configModule, this.flagsProvider, this.settingsModule));
            this.cryptoProvider = DoubleCheck.provider(new CryptoFactory(this.flagsProvider, this.imageProvider, 0));
            this.pathModule = new ModuleFlagFactory(activityModule, 0);
            this.shareController = new ShareControllerFactory(this.userProvider, this.settingsModule, this.prefsModule, this.cryptoProvider, this.flagsProvider, this.pathModule);
            this.pickerProvider = DoubleCheck.provider(new EventFactory(this.flagsProvider, this.imageProvider, 1));
            this.cursorProvider = DoubleCheck.provider(new PipelineFactory(this.userProvider, this.sharedPrefsProvider, this.pickerProvider, this.flagsProvider, 1));
            this.stateProvider = DoubleCheck.provider(new UploadStateFactory(this.userProvider, this.sharedPrefsProvider, this.pickerProvider, this.flagsProvider, 1));
            Provider cryptoConfigProvider = DoubleCheck.provider(new RepositoryFactory(this.userProvider, this.cryptoProvider, this.configModule, 2));
            // ScreenControllerFactory receives nearly every provider built so far, several of
            // which capture controllerHolder directly or through bindingDelegate, which is how the
            // cycle back to the screen controller is formed.
            Provider controllerProvider = DoubleCheck.provider(new ScreenControllerFactory(this.executorProvider, this.connectionProvider, this.fetcherProvider, this.syncProvider, this.workerProvider, this.batchProvider, this.uploadProvider, this.reportProvider, this.statsProvider, this.feedProvider, this.syncManagerProvider, this.alarmHelper, this.notifierHelper,
                    this.shareController, this.cursorProvider, this.stateProvider, cryptoConfigProvider, this.tokenProvider, this.clockProvider));
            // Close the dependency cycles; each delegate may be bound only once.
            // Binding a delegate twice would replace a target that other providers may already
            // have captured, so a second bind fails fast (IllegalStateException).
            // From this point, get() on controllerHolder reaches the screen controller provider.
            DelegateFactory.setDelegate(this.controllerHolder, controllerProvider);
            // bindingProvider itself depends on controllerHolder, so binding bindingDelegate to it
            // closes the second cycle through pipelineProvider and busProvider.
            Provider bindingProvider = DoubleCheck.provider(new BindingFactory(this.dispatcherProvider, this.controllerHolder, 0));
            DelegateFactory.setDelegate(this.bindingDelegate, bindingProvider);
        }

        public final ScreenController screenController() {
            // controllerHolder forwards to the DoubleCheck-wrapped controller provider, so every
            // call returns the same ScreenController for this component; the cast is needed
            // because the delegate is a raw DelegateFactory.
            return (ScreenController) controllerHolder.get();
        }

        public final Reporter reporter() {
            // Memoized per ActivityComponent; the first call builds the reporter from formatModule
            // and analyticsProvider.
            return reporterProvider.get();
        }

        public final Database database() {
            // Returns the memoized database; its first call also builds databaseConfigProvider
            // and, through it, cacheProvider.
            return databaseProvider.get();
        }
    }

    /**
     * Its own DoubleCheck providers create one instance per FragmentComponent, while the providers
     * it reads from activityComponent are shared by every FragmentComponent built on the same
     * ActivityComponent.
     */
    public static final class FragmentComponent implements FragmentInjector {

        public final ActivityComponent activityComponent;
        public Factory contextHolder;
        public Provider<InputController> controllerProvider;
        public Provider<SessionBuilder> sessionBuilder;
        public Provider<Request> requestProvider;
        public Provider<Response> responseProvider;
        public Provider<Presenter> presenterProvider;
        public Provider<FeedPresenter> feedPresenter;
        public Provider<DialogFactory> dialogFactoryProvider;
        public Provider<FlagsViewModel> viewModelProvider;

        /**
         * initializeController must run before initializeSession, which reads contextHolder;
         * initializePresenter and initializeDialog use only activityComponent and their own
         * fields.
         */
        public FragmentComponent(ActivityComponent activityComponent, FragmentModule contextModule) {
            this.activityComponent = activityComponent;
            initializePresenter(activityComponent);
            initializeController(activityComponent, contextModule);
            initializeSession(activityComponent);
            initializeDialog(activityComponent);
        }

        private void initializePresenter(ActivityComponent activityComponent) {
            this.feedPresenter = DoubleCheck.provider(FeedPresenterFactory.InstanceHolder.INSTANCE);
            // Uses the activity's wrapperProvider, which is the unthemed context passed to
            // ActivityComponent, not the themed one from contextProvider.
            this.presenterProvider = DoubleCheck.provider(new PresenterFactory(activityComponent.wrapperProvider, this.feedPresenter, 0));
        }

        private void initializeController(ActivityComponent activityComponent, FragmentModule contextModule) {
            this.contextHolder = InstanceFactory.create(contextModule);
            // Reuses the activity's sessionModule and memoized tokenProvider, so all fragments of
            // one activity graph share the same token store.
            this.controllerProvider = DoubleCheck.provider(new InputControllerFactory(this.contextHolder, activityComponent.sessionModule, activityComponent.tokenProvider));
        }

        private void initializeSession(ActivityComponent activityComponent) {
            // Reads activityComponent.controllerHolder, which is already bound once
            // ActivityComponent's constructor has returned.
            this.requestProvider = DoubleCheck.provider(new PresenterFactory(this.contextHolder, activityComponent.controllerHolder, 1));
            Provider controllerBindingProvider = DoubleCheck.provider(new CryptoFactory(this.contextHolder, activityComponent.controllerHolder, 3));
            this.responseProvider = DoubleCheck.provider(new RepositoryFactory(activityComponent.resourceModule, this.requestProvider, controllerBindingProvider, 0));
            this.sessionBuilder = DoubleCheck.provider(new ConfigFactory(this.contextHolder, 1));
        }

        private void initializeDialog(ActivityComponent activityComponent) {
            this.dialogFactoryProvider = DoubleCheck.provider(DialogFactoryFactory.InstanceHolder.INSTANCE);
            // ContextProvider with switchId 1 takes its default branch and builds a
            // FlagsViewModel, so pathModule's value is unboxed as the flagsEnabled Boolean.
            this.viewModelProvider = DoubleCheck.provider(new ContextProvider(activityComponent.flagsProvider, activityComponent.pathModule, this.dialogFactoryProvider, 1));
        }
    }

    private void initializeApi(AppModule apiModule, Context context) {
        Factory contextInstance = InstanceFactory.create(context);
        SingleFactory moduleFactory = new SingleFactory(apiModule, 4);
        this.clientProvider = DoubleCheck.provider(new PairFactory(contextInstance, moduleFactory, 0));
        // Must be assigned before initializeStorage runs, because RepositoryFactory captures this
        // field there.
        this.settingsProvider = DoubleCheck.provider(new ModuleServiceFactory(apiModule, 3));
    }

    private void initializeStorage(AppModule apiModule) {
        this.factory = new ConfigFactory(apiModule, 0);
        Provider defaultsProvider = DoubleCheck.provider(SettingsDefaultsFactory.InstanceHolder.INSTANCE);
        RepositoryFactory repository = new RepositoryFactory(this.factory, this.settingsProvider, defaultsProvider, 1);
        this.repository = repository;
        // Assigned here but only read later, by ActivityComponent.initializeService.
        this.handlerFactory = new ServiceFactory(apiModule, 0);
        DoubleCheck.provider(new TripleFactory(this.factory, repository, this.handlerFactory, 1));
    }

    private void initializeProvider(AppModule apiModule) {
        // Both this provider and logProvider are memoized, so the handler and the log sink are
        // each created at most once per application.
        Provider handlerProvider = DoubleCheck.provider(new HandlerFactory(apiModule, 0));
        this.logProvider = DoubleCheck.provider(new SingleFactory(handlerProvider, 1));
    }

}
