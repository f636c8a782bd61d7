/*
 * Hosts the main screen and swaps one fragment into the container for each of the world, stations,
 * maps and settings tabs. setupViews starts two asynchronous layer requests and a background
 * service, and on newer Android it asks for notification permission. It then wires the portrait
 * bottom bars and the landscape side-bar, and picks the first tab from the launching intent's
 * extras or the saved "NCMS_SELECTED_TAB" preference. selectTab stores the tab id, syncs both
 * bottom bars and replaces the fragment; the world and stations tabs reopen at currentWorldIndex
 * or currentStationsIndex, which onCitySelected keeps current. onPause asks the home-screen
 * widgets to update, and onDestroy stops the service that setupViews started.
 */
package ae.gov.ixmero.ui.main

import ae.gov.ixmero.models.CityTypes
import ae.gov.ixmero.services.FetchDataInBackGroundService
import ae.gov.ixmero.widgets.WeatherWidgetProvider
import ae.ncm.android.worldweather.R
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.ui.base.BaseActivity
import app.ui.base.CallbackDispatcher
import app.ui.base.ClickDispatcher
import app.ui.base.ClickHandler
import app.cities.CityFavouritesViewModel
import app.cities.ResultObserver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import app.common.FlagStyleables
import app.common.ViewUtils
import app.dispatch.CallbackHandler
import formatters.DateFormatterUtils
import kotlinx.android.synthetic.main.activity_main.*
import mainnav.DelayedTabSelector
import mainnav.NavTabClickListener
import mainnav.NoOpIntLambda
import mainnav.StoreHostActivity
import app.weather.map.MapsFragment
import me.ibrahimsn.lib.SmoothBottomBar
import app.network.ApiFactory
import app.settings.listeners.SettingsFragment
import app.ui.AnalyticsLogger
import app.ui.AppUtils
import app.worldweather.WorldWeatherFragment

/**
 * Implements the city-selection callback so the tab fragments can report which city page is
 * showing, letting a later selectTab reopen that tab at the same city.
 */
class MainActivity : BaseActivity(), WorldWeatherFragment.OnCitySelectedListener {

    /**
     * Assigned by findViewById in setupViews; bottomBar, setLandNavigationVisible and selectTab
     * read it, so calling them before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var smoothBottomBar: SmoothBottomBar
    /**
     * Created in setupViews and used again by onDestroy, which therefore relies on setupViews
     * having run.
     */
    private lateinit var serviceIntent: Intent
    /**
     * Page of the world tab to reopen; setupViews resets it to 0, and selectTab also resets it
     * when the world cities are reported loaded.
     */
    @JvmField var currentWorldIndex = 0
    @JvmField var currentStationsIndex = 0

    private val bottomBar: SmoothBottomBar get() = smoothBottomBar
    private val navigationListener = CallbackDispatcher(5, this)
    /**
     * Both observers are attached in initViews with the activity as lifecycle owner, so LiveData
     * stops delivering to them once the activity is destroyed.
     */
    private val mapLayersObserver = CallbackHandler(2)
    private val weatherLayersObserver = ResultObserver(2)
    /**
     * Set for notification launches so the MapsFragment built in setupViews opens in warnings
     * mode; selectTab clears it before building its own MapsFragment.
     */
    var isFromNotification = false;

    private val favouritesViewModel: CityFavouritesViewModel by viewModels()
    val mapViewModel: StoreHostActivity by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initViews() {
        mapViewModel.boolLiveData.observe(this, mapLayersObserver)
        mapViewModel.objectLiveData.observe(this, weatherLayersObserver)
    }

    override fun setupViews() {
        // Both layer lists are fetched with enqueue, so setup does not wait for them; results go
        // to the FlagStyleables and DateFormatterUtils callbacks.
        val url = AnalyticsLogger.getBaseUrl() + "/map-layers"
        // The safe call skips the request entirely if callGetMapLayers returns null.
        ApiFactory.getApi().callGetMapLayers(AnalyticsLogger.getHeaders(), url)?.enqueue(FlagStyleables())
        serviceIntent = Intent(this, FetchDataInBackGroundService::class.java)
        startService(serviceIntent)

        val ariesUrl = AnalyticsLogger.getBaseUrl() + "/aeris-weather/layers"
        ApiFactory.getApi().callGetAriesMapLayers(AnalyticsLogger.getHeaders(), ariesUrl)
            .enqueue(DateFormatterUtils())
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that nothing is
        // requested and fetchFcmToken is not called from here.
        if (Build.VERSION.SDK_INT >= 33) {

            // Three outcomes: already granted gives true; when a rationale should be shown it also
            // gives true without asking; otherwise the request is launched and false is returned,
            // so fetchFcmToken runs here only in the first two cases.
            val isPermissionGranted = if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                true
            } else {
                if(shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                    true
                }else {
                    permissionLauncher.launch(POST_NOTIFICATIONS)
                    false
                }
            }

            if (isPermissionGranted) {
                fetchFcmToken()
            }
        }


        // Both positions start at the first city before the intent extras below may overwrite
        // them.
        currentWorldIndex = 0
        currentStationsIndex = 0

        ApiFactory.setLoading(CityTypes.WORLD, false)
        ApiFactory.setLoading(CityTypes.UAE, false)
        ApiFactory.setLoading(CityTypes.STATIONS, false)

        applyTransparentStatusBar()

        // Landscape side-bar items; world and map share NavTabClickListener with indices 0 and 1,
        // while settings and stations use other handler types.
        llWorld.setOnClickListener(NavTabClickListener(0, this))
        llSettings.setOnClickListener(ClickHandler(5, this))
        llStations.setOnClickListener(ClickDispatcher(5, this))
        llMap.setOnClickListener(NavTabClickListener(1, this))

        // Must run before bottomBar is used below or in selectTab.
        smoothBottomBar = findViewById(R.id.bottomBar)

        bottomBar
            .setOnItemSelectedListener(DelayedTabSelector(this))
        bottomBar
            .setOnItemReselectedListener(NoOpIntLambda.INSTANCE)

        setLandNavigationVisible(AppUtils.isLandscape(this))
        // Index of the world favourite written to WIDGET_DATA at the end; each branch below sets
        // it.
        var cityIndex = 0
        val navigation = findViewById<View>(R.id.navigation) as BottomNavigationView

        navigation.setOnNavigationItemSelectedListener(navigationListener)

        // A saved tab of 0 means none was stored, so the world tab is used.
        if (intent.extras == null) {
            val selectedTab = AppUtils.getIntPref("NCMS_SELECTED_TAB")
            selectTab(if (selectedTab != 0) selectedTab else R.id.bottom_navigation_world)
            cityIndex = 0
        } else {
            // A notification launch goes straight to the maps tab and saves it; the fragment is
            // built here rather than through selectTab, which would clear isFromNotification and
            // so drop warnings mode.
            if (intent.hasExtra("NOTIFICATION_RECEIVED")) {
                isFromNotification = true
                AppUtils.putIntPref(R.id.bottom_navigation_maps, "NCMS_SELECTED_TAB")
                navigation.selectedItemId = R.id.bottom_navigation_maps
                val fragment = MapsFragment().apply {
                    isWarningsMode = isFromNotification
                }
                // commit throws IllegalStateException once the activity state has been saved; it
                // is printed and the container keeps its previous fragment.
                try {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, fragment)
                        .commit()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                cityIndex = 0
            } else if (intent.hasExtra("SHOW_CURRENT_LOCATION")) {
                // selectTab may still reset currentWorldIndex to 0 if world cities are loaded, but
                // cityIndex keeps the extra's value for the widget.
                currentWorldIndex = intent.getIntExtra("CURRENT_LOCATION_INDEX", 0)
                val selectedTab = AppUtils.getIntPref("NCMS_SELECTED_TAB")
                selectTab(if (selectedTab != 0) selectedTab else R.id.bottom_navigation_world)
                cityIndex = currentWorldIndex

                // When the splash screen reports location off, the widget falls back to the first
                // world city.
                if (intent.hasExtra("IS_FROM_SPLASH_WHEN_LOCATION_IS_OFF")) {
                    cityIndex = 0
                }
            } else if (intent.hasExtra("CITY_TYPE")) {
                // A city tapped in SettingsActivity: its tab opens at its position.
                val position = intent.getIntExtra("CITY_POSITION", 0)
                // A stations city leaves cityIndex at 0, so the widget still shows the first world
                // favourite.
                if (intent.getIntExtra("CITY_TYPE", 0) == CityTypes.STATIONS.intValue) {
                    currentStationsIndex = position
                    selectTab(R.id.bottom_navigation_stations)
                } else {
                    currentWorldIndex = position
                    selectTab(R.id.bottom_navigation_world)
                    cityIndex = position
                }
            } else {
                val selectedTab = AppUtils.getIntPref("NCMS_SELECTED_TAB")
                selectTab(if (selectedTab != 0) selectedTab else R.id.bottom_navigation_world)
                cityIndex = 0
            }
        }

        try {
            // Example: with one favourite and cityIndex 3 the index becomes 0; with five
            // favourites it stays 3. An empty list, an index past the end, or a negative index
            // with two or more favourites throws, the catch prints it, and WIDGET_DATA keeps its
            // previous value.
            val favourites = CityFavouritesViewModel.loadFavourites(CityTypes.WORLD)
            // With fewer than two cities a positive index falls back to the first one
            val city = favourites[if (favourites.size < 2) {
                if (cityIndex > 0) 0 else cityIndex
            } else cityIndex
            ]
            val widgetData = Gson().toJson(city)
            AppUtils.putStringPref("WIDGET_DATA", widgetData)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Resets all four side-bar titles and their icons to the unselected colour first, so exactly
     * the given view ends up highlighted.
     */
    fun highlightTab(view: TextView) {
        tvWorldTitle.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorUnSelected))
        tvSettingsTitle.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorUnSelected))
        tvStationsTitle.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorUnSelected))
        tvMapTitle.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorUnSelected))

        tintCompoundDrawables(tvWorldTitle, R.color.colorUnSelected)
        tintCompoundDrawables(tvSettingsTitle, R.color.colorUnSelected)
        tintCompoundDrawables(tvStationsTitle, R.color.colorUnSelected)
        tintCompoundDrawables(tvMapTitle, R.color.colorUnSelected)

        view.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorSelected))
        tintCompoundDrawables(view, R.color.colorSelected)
    }

    /**
     * Landscape shows the side-bar and hides the bottom bar; portrait does the reverse.
     */
    fun setLandNavigationVisible(visible: Boolean) {
        if (visible) {
            ViewUtils.hide(bottomBar)
            ViewUtils.show(llLandNavigation)
        } else {
            ViewUtils.show(bottomBar)
            ViewUtils.hide(llLandNavigation)
        }
    }

    /**
     * Brings the navigation in line with the orientation and the saved tab, whose side-bar title
     * is highlighted (MapsFragment calls it on resume).
     */
    fun refreshUi() {
        setLandNavigationVisible(AppUtils.isLandscape(this))
        when (AppUtils.getIntPref("NCMS_SELECTED_TAB")) {
            R.id.bottom_navigation_stations -> highlightTab(tvStationsTitle)
            R.id.bottom_navigation_maps -> highlightTab(tvMapTitle)
            R.id.bottom_navigation_settings -> highlightTab(tvSettingsTitle)
            else -> highlightTab(tvWorldTitle)
        }
    }

    fun selectTab(bottomId: Int) {
        // The preferences are written before any fragment is built, so refreshUi and later
        // launches read the new tab.
        AppUtils.putBooleanPref("IS_CURRENT_CITY", true)
        AppUtils.putIntPref(bottomId, "NCMS_SELECTED_TAB")
        navigation.selectedItemId = bottomId

        when (bottomId) {
            R.id.bottom_navigation_world -> {
                // Bottom-bar indices are 0 world, 1 stations, 2 maps and 3 settings.
                bottomBar.itemActiveIndex = 0

                val types = CityTypes.WORLD
                // When the world cities are reported loaded, the remembered page is discarded and
                // the tab opens at its first city.
                if (ApiFactory.isCityLoaded(types)) {
                    currentWorldIndex = 0
                }
                ApiFactory.setLoading(types, false)

                val fragment: WorldWeatherFragment = WorldWeatherFragment()
                fragment.setup(types, currentWorldIndex, this)
                supportFragmentManager.beginTransaction().setReorderingAllowed(true).apply {
                    fragment.setRetainInstance(true)
                    replace(R.id.container, fragment)
                    commit()
                }
            }

            R.id.bottom_navigation_stations -> {
                bottomBar.itemActiveIndex = 1

                val types = CityTypes.STATIONS
                if (ApiFactory.isCityLoaded(types)) {
                    currentStationsIndex = 0
                }
                ApiFactory.setLoading(types, false)

                val fragment: WorldWeatherFragment = WorldWeatherFragment()
                fragment.setup(types, currentStationsIndex, this)
                supportFragmentManager.beginTransaction().setReorderingAllowed(true).apply {
                    fragment.setRetainInstance(true)
                    replace(R.id.container, fragment)
                    commit()
                }
            }

            R.id.bottom_navigation_settings -> {
                bottomBar.itemActiveIndex = 3

                val fragment = SettingsFragment()
                try {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, fragment)
                        .commit()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }

            R.id.bottom_navigation_maps -> {
                bottomBar.itemActiveIndex = 2
                // Opening maps from a tab always turns warnings mode off.
                isFromNotification = false
                val fragment = MapsFragment().apply {
                    isWarningsMode = isFromNotification
                }
                try {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, fragment)
                        .commit()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }

            else -> {
                // An unknown id is overwritten in the preference with the world id and the world
                // fragment is shown, but neither bar index is changed.
                AppUtils.putIntPref(R.id.bottom_navigation_world, "NCMS_SELECTED_TAB")
                val fragment: WorldWeatherFragment = WorldWeatherFragment()
                fragment.setup(CityTypes.WORLD, currentWorldIndex, this)
                supportFragmentManager.beginTransaction().setReorderingAllowed(true).apply {
                    fragment.setRetainInstance(true)
                    replace(R.id.container, fragment)
                    commit()
                }
            }
        }
    }

    override fun onCitySelected(position: Int, type: CityTypes) {
        // Every type other than STATIONS, including UAE, updates the world index.
        if (type == CityTypes.STATIONS) {
            currentStationsIndex = position
        } else {
            currentWorldIndex = position
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both orientations re-run selectTab on the saved tab, rebuilding its fragment; any other
        // orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandNavigationVisible(true)
            val selectedTab = AppUtils.getIntPref("NCMS_SELECTED_TAB")
            selectTab(if (selectedTab != 0) selectedTab else R.id.bottom_navigation_world)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setLandNavigationVisible(false)
            val selectedTab = AppUtils.getIntPref("NCMS_SELECTED_TAB")
            selectTab(if (selectedTab != 0) selectedTab else R.id.bottom_navigation_world)
        }
    }

    override fun onDestroy() {
        // Stops the service started in setupViews before the activity is torn down.
        stopService(serviceIntent)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Broadcasts ACTION_APPWIDGET_UPDATE with every widget id of the provider, so all placed
        // widgets are asked to update whenever the activity is paused.
        val intent = Intent(this, WeatherWidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids: IntArray = AppWidgetManager.getInstance(this).getAppWidgetIds(ComponentName(this, WeatherWidgetProvider::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        sendBroadcast(intent)
    }

    override fun onResume() {
        super.onResume()

        // Checked only while the preference is true (default true); it becomes false when neither
        // location permission is held, and this code never sets it back to true.
        if (AppUtils.getBooleanPrefOrDefault("SHOW_CURRENT_LOCATION", true)) {
            val hasLocationPermission = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            AppUtils.putBooleanPref("SHOW_CURRENT_LOCATION", hasLocationPermission)
        }
    }

    companion object {
        const val DEFAULT_TAB = 0

        /**
         * compoundDrawables has four slots (left, top, right, bottom) and unset ones are null,
         * hence the check; SRC_IN paints the colour over each drawable while keeping its shape.
         */
        fun tintCompoundDrawables(view: TextView, colorResId: Int) {
            val drawables: Array<Drawable> = view.compoundDrawables
            for (drawable in drawables) {
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(view.context, colorResId),
                        PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }
}
