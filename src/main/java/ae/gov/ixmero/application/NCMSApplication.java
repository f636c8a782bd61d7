/*
 * Runs process-wide startup when the application is created. It stores the application context in
 * a static field, requests a messaging token, configures a singleton image loader with default
 * caches and executors, and resolves and applies the app locale. It then starts a Koin container,
 * whose startup block loads two modules, builds the root scope and reads optional properties from
 * assets. Last, it enables the notification service component and initializes analytics. The
 * static context has to be set first, because AppContextHolder, used for the image loader and for
 * analytics, throws while that field is still null.
 */
package ae.gov.ixmero.application;

import ae.gov.ixmero.services.FSMNotificationService;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.LocaleList;

import kotlin.collections.ArraysKt;

import kotlin.io.CloseableKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.common.FlagStyleables;

import core.Koin;

import country.HomeCountryHelper;

import decode.BaseImageDecoder;

import image.cache.DefaultDiskCache;

import app.dispatch.CallbackHandler;

import download.BaseImageDownloader;

import dsl.ModuleOptions;

import kotlin.jvm.functions.Function1;

import global.KoinContextHolder;

import imageloader.DefaultConfigurationFactory;
import imageloader.DisplayImageOptions;
import imageloader.ImageLoader;
import imageloader.ImageLoaderConfiguration;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import koincontext.KoinContext;
import koincontext.KoinContextImpl;

import kotlin.Unit;

import util.lazy.LazyHolder;
import util.lazy.LazyInitializer;

import locale.LocaleApplier;
import locale.LocaleException;
import locale.LocaleManager;
import locale.LocaleResolver;
import locale.LocaleStore;

import localematch.LocaleMatch;

import logging.AndroidLogger;

import logs.Level;
import logs.Logger;

import memorycache.LruMemoryCache;

import modules.AndroidModuleBuilder;
import modules.ContextModuleBuilder;

import naming.HashCodeFileNameGenerator;

import props.PropertyRegistry;

import qualifier.Qualifier;

import registry.ScopeRegistry;

import scope.RootScope;
import scope.ScopeDefinition;

import android.util.Pair;

import utils.DateFormatterUtils;

/**
 * Application subclass whose onCreate runs each startup step in a fixed order.
 */
@SuppressWarnings("ALL")
public final class NCMSApplication extends Application {
    /**
     * Assigned at the start of onCreate and read through AppContextHolder; it is null until then.
     */
    public static Context appContext;

    @Override
    public final void onCreate() {

        super.onCreate();
        // Stored before any other step so that the later AppContextHolder calls on this path find
        // a value.
        Context context = getApplicationContext();
        appContext = context;

        // The token is fetched asynchronously; onCreate does not wait for the listener to run.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new CallbackHandler(0));

        // Double-checked locking: the outer check skips the monitor once the instance exists, and
        // the inner check stops two threads from each creating a loader.
        if (ImageLoader.instance == null) {
            synchronized (ImageLoader.class) {
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader();
                }
            }
        }
        ImageLoader imageLoader = ImageLoader.instance;
        Context loaderContext = AppContextHolder.getAppContext();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(loaderContext);
        // Each builder field that is still null gets a default here, so a value already set on the
        // builder would be kept.
        if (builder.taskExecutor == null) {
            builder.taskExecutor = DefaultConfigurationFactory.createExecutor();
        }
        if (builder.taskExecutorForCachedImages == null) {
            builder.taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor();
        }
        DefaultDiskCache diskCache = builder.diskCache;
        Context builderContext = builder.context;
        // The disk cache needs a file name generator, so one is created first when the builder has
        // none.
        if (diskCache == null) {
            if (builder.diskCacheFileNameGenerator == null) {
                builder.diskCacheFileNameGenerator = new HashCodeFileNameGenerator();
            }
            HashCodeFileNameGenerator fileNameGenerator = builder.diskCacheFileNameGenerator;
            // Creates the "uil-images" folder; the disk cache itself uses the second directory
            File reserveCacheParent = DateFormatterUtils.getCacheDirectory(builderContext, false);
            File reserveCacheDir = new File(reserveCacheParent, "uil-images");
            if (!reserveCacheDir.exists()) {
                reserveCacheDir.mkdir();
            }
            // Called with true, the helper returns the directory the disk cache writes to.
            File cacheDir = DateFormatterUtils.getCacheDirectory(builderContext, true);
            builder.diskCache = new DefaultDiskCache(cacheDir, fileNameGenerator);
        }
        if (builder.memoryCache == null) {
            ActivityManager activityManager = (ActivityManager) builderContext.getSystemService("activity");
            // Memory class is in megabytes, so 192 gives 192 * 1048576 / 8 = 25165824 bytes (24
            // MB) for the LRU cache.
            int memoryClass = activityManager.getMemoryClass();
            // One eighth of the heap in bytes; 0x100000 marks an app that asks for a large heap
            int memoryCacheSize = ((builderContext.getApplicationInfo().flags & 0x100000) != 0
                    ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            builder.memoryCache = new LruMemoryCache(memoryCacheSize);
        }
        if (builder.downloader == null) {
            builder.downloader = new BaseImageDownloader(builderContext);
        }
        if (builder.decoder == null) {
            builder.decoder = new BaseImageDecoder();
        }
        if (builder.defaultDisplayImageOptions == null) {
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            builder.defaultDisplayImageOptions = new DisplayImageOptions(optionsBuilder);
        }
        // Built from the fully defaulted builder, so every default filled in above is part of the
        // configuration.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration(builder);
        // Locking on the loader makes the null check and the assignment one step, so only the
        // first configuration is ever kept.
        synchronized (imageLoader) {
            if (imageLoader.configuration == null) {
                Object[] args = new Object[0];
                // This message is written only when writeDebugLogs is set; the message in the else
                // branch has no such check.
                if (DateFormatterUtils.writeDebugLogs) {
                    DateFormatterUtils.log(3, null, "Initialize ImageLoader with configuration", args);
                }
                // The results of these calls are not kept
                Collections.synchronizedMap(new HashMap<>());
                new WeakHashMap<>();
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                Executors.newCachedThreadPool(new DefaultConfigurationFactory.DefaultThreadFactory(5, "uil-pool-d-"));
                imageLoader.configuration = configuration;
            } else {
                // Reached on a second initialization, which leaves the existing configuration in
                // place.
                DateFormatterUtils.log(5, null,
                        "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }

        Context localeContext = getApplicationContext();
        List<Locale> supportedLocales = HomeCountryHelper.supportedLocales;
        FlagStyleables matcher = new FlagStyleables();
        LocaleStore localeStore = new LocaleStore(localeContext);
        LocaleList localeList = LocaleList.getDefault();
        // Copies the system locales in their preference order, and that order decides which locale
        // wins in the search below.
        ArrayList systemlocales = new ArrayList();
        for (int i = 0; i < localeList.size(); i++) {
            systemlocales.add(localeList.get(i));
        }
        LocaleResolver resolver = new LocaleResolver(supportedLocales, systemlocales, matcher);
        LocaleApplier applier = new LocaleApplier(localeContext);
        LocaleManager localeManager = new LocaleManager(localeStore, resolver, applier);
        DateFormatterUtils.localeManager = localeManager;

        // An empty language means no locale was saved, which leaves locale null and sends control
        // to the system-locale search.
        String language = LocaleStore.preferences.getString("language", "");
        Locale locale;
        if (!language.isEmpty()) {
            String country = LocaleStore.preferences.getString("country", "");
            String variant = LocaleStore.preferences.getString("variant", "");
            // A missing country or variant defaults to an empty string, so a saved language alone
            // gives a language-only locale.
            locale = new Locale(language, country, variant);
        } else {
            locale = null;
        }
        if (locale != null) {
            try {
                // If matchLocale rejects the saved locale with LocaleException, the locale is
                // dropped and the search below runs as if nothing had been saved.
                localeManager.currentLocale = resolver.matchLocale(locale);
            } catch (LocaleException e) {
                locale = null;
            }
        }
        if (locale == null) {
            // Pick the first system locale that has a supported counterpart
            Iterator<Locale> iterator = resolver.systemLocales.iterator();
            List<Locale> resolverLocales;
            LocaleMatch match;
            while (true) {
                boolean hasNext = iterator.hasNext();
                // Assigned on every pass so that the fallback after the loop can read the
                // supported list even when there are no system locales.
                resolverLocales = resolver.supportedLocales;
                if (!hasNext) {
                    match = null;
                    break;
                }
                Locale systemLocale = iterator.next();
                // The loop stops at the first system locale that has a supported counterpart;
                // later system locales are not tried.
                Locale supportedLocale = FlagStyleables.findMatchingLocale(systemLocale, resolverLocales);
                if (supportedLocale != null) {
                    match = new LocaleMatch(supportedLocale, systemLocale);
                    break;
                }
            }
            Pair localePair;
            if (match != null) {
                int matchingMode = resolver.matchingMode;
                if (matchingMode == 0) {
                    throw null;
                }
                // Mode 1 takes the supported locale, and any other nonzero mode keeps the system
                // locale. If system en-GB were matched to supported en, mode 1 would give en and
                // other modes en-GB, while the pair's first element would be en in both cases.
                Locale selected = matchingMode == 1 ? match.supportedLocale : match.systemLocale;
                Locale matchedLocale = match.supportedLocale;
                localePair = new Pair(matchedLocale, selected);
            } else {
                // When no system locale matched, the first supported locale is used for both the
                // current and the persisted value; an empty supported list would make get(0) throw
                // IndexOutOfBoundsException.
                Locale firstLocale = resolverLocales.get(0);
                Locale secondLocale = resolverLocales.get(0);
                localePair = new Pair(firstLocale, secondLocale);
            }
            // The current locale is the selected one, while the persisted value in this branch is
            // always a supported locale.
            localeManager.currentLocale = (Locale) localePair.second;
            LocaleStore.persistLocale((Locale) localePair.first);
        }
        ((LocaleApplier) localeManager.applier).apply((Locale) localeManager.currentLocale);

        // Reads the current language code and applies it to the application context, a step
        // separate from the locale manager's apply call above.
        String langcode = DateFormatterUtils.getCurrentLanguage();
        DateFormatterUtils.applyLanguage(getApplicationContext(), langcode);

        // Starts Koin with a startup block that builds its modules from this application instance.
        startKoin(new KoinStartupBlock());

        ComponentName cn = new ComponentName(getApplicationContext(), FSMNotificationService.class);
        PackageManager pm = getApplicationContext().getPackageManager();
        if (pm != null) {
            // State 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is DONT_KILL_APP, so the
            // service component is enabled without the process being stopped.
            pm.setComponentEnabledSetting(cn, 1, 1);
        }
        // Called to create the analytics instance; the returned object is not kept.
        FirebaseAnalytics.getInstance(AppContextHolder.getAppContext());
    }

    /**
     * Registers a fresh Koin context globally, gives the Koin application an empty root scope
     * definition, runs the given declaration on it and then starts eager instances. A second call
     * in the same process throws IllegalStateException, because the holder already has a context.
     */
    private void startKoin(Function1 appDeclaration) {

        KoinContextImpl koinContext = new KoinContextImpl();
        // The check and the assignment happen under the holder's lock, so two concurrent starts
        // cannot both register a context.
        synchronized (KoinContextHolder.lock) {
            if (KoinContextHolder.context != null) {
                throw new IllegalStateException("A KoinContext is already started");
            }
            KoinContextHolder.context = koinContext;
        }

        LazyHolder koinApp = new LazyHolder();
        ScopeRegistry scopeRegistry = (ScopeRegistry) koinApp.koin.scopeRegistry;
        Qualifier rootQualifier = ScopeDefinition.rootScopeQualifier;
        HashSet definitions = new HashSet<>();
        // The root definition starts with an empty set. It is stored in the map under the
        // qualifier's value and also as the registry's root definition.
        ScopeDefinition rootDefinition = new ScopeDefinition(rootQualifier, true, definitions);
        ((HashMap) scopeRegistry.scopeDefinitions).put(rootQualifier.value, rootDefinition);
        scopeRegistry.rootScopeDefinition = rootDefinition;
        // Read back from the global holder, so the application is registered with the context that
        // is actually installed there.
        KoinContext context = KoinContextHolder.context;
        if (context == null) {
            throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. ");
        }
        context.register(koinApp);
        // The declaration runs after registration, so it configures the same application that the
        // global context holds.
        appDeclaration.invoke(koinApp);
        Koin koin = koinApp.koin;
        // The logger checked here is the one the declaration installed. With DEBUG enabled, a
        // LazyInitializer for the application is timed by measure and the duration logged in
        // milliseconds; otherwise eager instances are created directly.
        if (((Logger) koin.logger).isLevel(Level.DEBUG)) {
            final double duration = FlagStyleables.measure(new LazyInitializer(koinApp));
            ((Logger) koin.logger).info("instances started in " + duration + " ms");
        } else {
            koin.createEagerInstances();
        }

    }

    public static final class AppContextHolder {

        /**
         * Throws through Intrinsics while appContext is unset, so callers must run after onCreate
         * has assigned it.
         */
        public static Context getAppContext() {
            Context context = NCMSApplication.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }
            return context;
        }
    }

    /**
     * Declaration passed to startKoin; the arity 1 given to Lambda matches the single Koin
     * application argument of invoke.
     */
    private final class KoinStartupBlock extends Lambda implements Function1 {

        public KoinStartupBlock() {
            super(1);
        }

        /**
         * The order matters: the logger is installed first so later messages use it, both modules
         * are loaded before the root scope is created, and Context is then resolved from that
         * scope to read the assets.
         */
        @Override
        public final Object invoke(Object argument) {

            LazyHolder koinApplication = (LazyHolder) argument;
            Level level = Level.INFO;
            AndroidLogger androidLogger = new AndroidLogger(level);
            Koin koin = koinApplication.koin;
            // Replaces the container's logger; its INFO level decides which display calls below
            // produce output.
            koin.logger = androidLogger;
            NCMSApplication application = NCMSApplication.this;
            if (((Logger) koin.logger).isLevel(level)) {
                ((Logger) koin.logger).display("[init] declare Android Context", level);
            }
            ContextModuleBuilder moduleBuilder = new ContextModuleBuilder(application);
            boolean hasPropertiesFile = false;
            ModuleOptions moduleOptions = new ModuleOptions(false, false);
            // The builder fills the options, and flatten turns them into the module list loaded
            // below.
            moduleBuilder.invoke(moduleOptions);
            List modules = ModuleOptions.flatten(moduleOptions);
            // The module set and the scope registry are updated under the Koin lock, so no reader
            // can see one updated without the other.
            synchronized (koin) {
                ((HashSet) koin.modules).addAll(modules);
                ((ScopeRegistry) koin.scopeRegistry).loadModules(modules);
            }

            AndroidModuleBuilder module = new AndroidModuleBuilder(application);
            ModuleOptions moduleOptions2 = new ModuleOptions(false, false);
            module.invoke(moduleOptions2);
            List modules2 = ModuleOptions.flatten(moduleOptions2);
            synchronized (koin) {
                ((HashSet) koin.modules).addAll(modules2);
                ((ScopeRegistry) koin.scopeRegistry).loadModules(modules2);
            }

            ScopeRegistry scopeRegistry = (ScopeRegistry) koin.scopeRegistry;
            // Created only after both module lists are loaded; if no root scope exists, the check
            // below reports it instead of a null dereference happening.
            scopeRegistry.createRootScope();
            Properties p = new Properties();
            RootScope rootScope = (RootScope) scopeRegistry.rootScope;
            if (rootScope == null) {
                throw new IllegalStateException("No root scoped initialized");
            }
            // Resolves Context by type with no qualifier or parameters, so a loaded module must
            // have declared it.
            Context androidContext = (Context) rootScope.get(null, Reflection.getOrCreateKotlinClass(Context.class), null);

            // The outer catch logs failures from listing the assets, so startup goes on without
            // properties.
            try {
                AssetManager assets = androidContext.getAssets();
                if (assets != null) {
                    // Lists only the asset root, so a koin.properties file in a subfolder is not
                    // found; a null listing leaves hasPropertiesFile false.
                    String[] files = assets.list("");
                    if (files != null) {
                        hasPropertiesFile = ArraysKt.contains(files, "koin.properties");
                    }
                }

                if (!hasPropertiesFile) {
                    if (((Logger) koin.logger).isLevel(level)) {
                        ((Logger) koin.logger).display("[Android-Properties] no assets/koin.properties file to load", level);
                    }
                } else {
                    // Exceptions from opening, reading or saving are logged by the matching catch
                    // and not rethrown, so a bad properties file does not stop startup.
                    try {
                        // Works like Kotlin use: on a load failure the stream is closed with that
                        // error attached and the error is rethrown, which skips saving, so a
                        // partly loaded Properties is never stored. On success the stream is
                        // closed before the properties are saved.
                        InputStream is = androidContext.getAssets().open("koin.properties");
                        try {
                            p.load(is);
                        } catch (Throwable loadError) {
                            CloseableKt.closeFinally(is, loadError);
                            throw loadError;
                        }
                        CloseableKt.closeFinally(is, null);
                        ((PropertyRegistry) koin.propertyRegistry).saveProperties(p);
                        if (((Logger) koin.logger).isLevel(level)) {
                            Logger logger = (Logger) koin.logger;
                            String message = "[Android-Properties] loaded " + p.size()
                                    + " properties from assets/koin.properties";
                            logger.display(message, level);
                        }
                    } catch (Exception bindingError) {
                        ((Logger) koin.logger).error("[Android-Properties] error for binding properties : " + bindingError);
                    }
                }
            } catch (Exception loadingError) {
                ((Logger) koin.logger)
                        .error("[Android-Properties] error while loading properties from assets/koin.properties : " + loadingError);
            }

            // Function1 has to return an object, and Unit.INSTANCE stands for no result.
            return Unit.INSTANCE;
        }
    }

}
