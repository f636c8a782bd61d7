/*
 * Gives every screen the same startup and lifecycle handling. onCreate forces light mode, applies
 * the saved language, opens the cities database into ApiFactory and inflates the subclass layout.
 * It then calls the subclass hooks in a fixed order (setupViews, finishConstructing, initViews)
 * and sets a language-dependent font on the inflated root. One InternetDialog, held in the
 * companion object and shared by every instance, is shown or dismissed by NetworkMonitor
 * callbacks, which run only between onResume and onPause. onPause saves a timestamp that onRestart
 * checks to decide whether to send the user back to SplashActivity; helpers also seed default
 * favourites and manage Firebase topics.
 */
package app.ui.base

import ae.gov.ixmero.application.NCMSApplication
import ae.gov.ixmero.models.CityTypes
import ae.gov.ixmero.ui.spalsh.SplashActivity
import ae.ncm.android.worldweather.R
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.coroutineScope
import app.cities.CityFavouritesViewModel
import app.data.City
import app.data.CitiesDatabaseHelper
import app.delegate.DelegateWrapper
import app.dialogs.InternetDialog
import app.network.ApiFactory
import app.network2.NetworkMonitor
import app.result.PermissionContract
import app.settings.listeners.FavouriteCitiesDao
import app.statusbar.StatusBarHelper
import app.ui.AppUtils
import app.ui.FontCache
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ktx.messaging
import com.mapbox.mapboxsdk.Mapbox
import java.sql.SQLException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.DateFormatterUtils

/**
 * Subclasses must supply the layout id and both view hooks; onClick is a no-op unless overridden.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    val weatherViewModel: CityFavouritesViewModel by viewModels()
    /**
     * Both view models come from the viewModels() delegate, so they can only be read once the
     * activity is attached, which means addDefaultCities must not run before onCreate.
     */
    private val cityViewModel: FavouriteCitiesDao by viewModels()

    @JvmField val REQUEST_CODE = 1221

    /**
     * A lost network shows the dialog and a regained one dismisses it, both through
     * updateInternetDialog.
     */
    private val networkCallbackHelper = NetworkMonitor(object : NetworkMonitor.Listener {
        override fun onLost() {
            updateInternetDialog(false)
        }

        override fun onAvailable() {
            updateInternetDialog(true)
        }
    })

    /**
     * Registered as a field initializer because the activity result API only allows registration
     * before the activity reaches STARTED.
     */
    val permissionLauncher = registerForActivityResult(PermissionContract()) {
    }

    /**
     * Each default group is seeded once, guarded by its own preference flag. The list always holds
     * one entry, even a null one, so it is never empty. For example, if fetchCity(STATIONS)
     * returns null, StationDefaultAdded stays false and the next call retries. If fetchCity(WORLD)
     * returns null, WorldDefaultAdded is still set to true.
     */
    fun addDefaultCities() {
        try {
            val citySaved: Boolean = AppUtils.getBooleanPrefOrDefault("WorldDefaultAdded", false)
            if (!citySaved) {
                val list: MutableList<City?> = mutableListOf()
                list.add(ApiFactory.fetchCity(CityTypes.WORLD))
                if (!list.isEmpty()) {
                    list.forEach { it?.let {
                        ApiFactory.setCityFavourite(it, true)
                        val key = AppUtils.placeKey(it)
                        if (key.isNotEmpty()) {
                            // A blank key skips the location flag, but the city has already been
                            // marked favourite.
                            cityViewModel.updateLocationFlag(it.id.toString(), key, true)
                        }
                    } }
                    AppUtils.putBooleanPref("WorldDefaultAdded", true)
                }
            }

            if (!AppUtils.getBooleanPrefOrDefault("StationDefaultAdded", false)) {
                val list: MutableList<City?> = mutableListOf()
                list.add(ApiFactory.fetchCity(CityTypes.STATIONS))
                if (!list.isEmpty()) {
                    list.forEach { it?.let {
                        // The type is set before setCityFavourite so that the saved favourite
                        // carries it.
                        it.type = "icao"
                        ApiFactory.setCityFavourite(it, true)
                        AppUtils.putBooleanPref("StationDefaultAdded", true)
                        // Stations are keyed by coordinates, while world cities use placeKey.
                        val key = AppUtils.coordinateKey(it)
                        if (key.isNotEmpty()) {
                            cityViewModel.updateLocationFlag(it.id.toString(), key, true)
                        }
                    }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including one from a fetch, is only printed; flags written before the
            // failure stay set.
            e.printStackTrace()
        }
    }

    /**
     * Creates the dialog only when none exists and never shows it. Because the field is static, a
     * dialog created by another activity is reused as is.
     */
    fun showInternetDialog() {
        if (internetDialog == null) {
            val internetTitle = getString(R.string.check_your_internet_connection)

            internetDialog = InternetDialog(this, internetTitle)
            val dialogHeader = getString(R.string.no_connectivity)
            internetDialog?.setCancelable(true)
        }

    }

    fun fetchFcmToken() {
        try {
            // The token arrives asynchronously, so the preferences are written some time after
            // this method returns.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(OnCompleteListener<String> { task ->

                if (task == null || task.getResult() == null) {
                    return@OnCompleteListener
                }

                AppUtils.putStringPref(APP_PREF.FCM_REGISTRATION_TOKEN, task.getResult())
                // The language is read when the callback runs, and the token is stored under both
                // the generic key and the language key. The language key also serves as the topic
                // name.
                val typeKey = if(AppUtils.isArabic(this@BaseActivity))
                                    APP_PREF.NCM_FCM_REGISTRATION_TOKEN_AR
                                else
                                    APP_PREF.NCM_FCM_REGISTRATION_TOKEN_EN
                AppUtils.putStringPref(typeKey, task.getResult())
                FirebaseMessaging.getInstance().subscribeToTopic(typeKey)

            })
        } catch (e2: Exception) {

            e2.printStackTrace()
        }

    }

    /**
     * Passed to setContentView in onCreate.
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun setupViews()
    abstract fun initViews()

    // Runs inside the main-dispatcher coroutine started in onCreate.
    open fun onPostCreated() {

    }

    fun setupStatusBarColor() {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect.
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorAccent)
    }

    /**
     * With a plain app bar, a tagged, transparent view the height of the status bar is added at
     * the top of the content frame. With a collapsing toolbar, both of its scrims are made
     * transparent instead. The window settings at the end apply in every case, even when
     * StatusBarHelper is disabled.
     */
    fun applyTransparentStatusBar() {
        val statusBar = StatusBarHelper(this)
        if (statusBar.isEnabled) {
            val appBar: View? = statusBar.appBar
            if (appBar != null) {
                val appBarId = statusBar.appBarId

                statusBar.setupAppBar(appBarId)
                if (!statusBar.isCollapsing) {
                    val decorView = window.decorView
                    val content = decorView.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
                    val statusBarView = View(this)
                    statusBarView.tag = "status_bar_view"
                    var params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBar.getDimens().getStatusBarHeight())
                    params.gravity = Gravity.TOP
                    statusBarView.layoutParams = params
                    statusBarView.visibility = View.GONE
                    content.addView(statusBarView)
                    statusBarView.setBackgroundResource(R.color.colorTransparent)
                    statusBarView.visibility = View.VISIBLE
                    appBar.setBackgroundResource(R.color.colorTransparent)
                } else {
                    val collapsingToolbar = statusBar.collapsingToolbar

                    collapsingToolbar.setContentScrimResource(R.color.colorTransparent)
                    collapsingToolbar.setStatusBarScrimResource(R.color.colorTransparent)
                }
            }
        }

         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
                // LAYOUT_FULLSCREEN lets content draw under the transparent status bar, and
                // LAYOUT_STABLE keeps the reported insets fixed.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
         }
    }

    /**
     * Any showing dialog is dismissed first. On disconnect a fresh dialog is built and shown; on
     * reconnect the old reference is kept, dismissed. Exceptions, for example from a window that
     * is no longer valid, are only logged.
     */
    fun updateInternetDialog(connected: Boolean) {
        try {
            var showingDialog = internetDialog != null && internetDialog!!.isShowing()
            if(showingDialog) {
                internetDialog?.dismiss()
            }

            if(!connected) {
                // Clearing the field forces showInternetDialog to build a new dialog with this
                // activity as its context, not reuse one from another screen.
                internetDialog = null

                showInternetDialog()

                internetDialog?.show()
            }
        } catch (e: Exception) {
            Log.e("Internet_dialog", e.message.toString())
        }
    }

    fun updateWarningTopics() {
        var lang =  AppUtils.isArabic(this)

        // All three preferences default to true. With an Arabic UI and all three on,
        // WARNING_OTHER_AR is subscribed and WARNING_OTHER_EN unsubscribed. If any one is off,
        // both topics are unsubscribed.
        if (AppUtils.getBooleanPrefOrDefault("APP_FOG_DUST_SAND", true) &&
            AppUtils.getBooleanPrefOrDefault("APP_WIND_ROUGH_SEA", true) &&
            AppUtils.getBooleanPrefOrDefault("APP_WIND_RAIN_SB_CLOUDS", true)
        ) {
            setTopicSubscribed(if(lang) "WARNING_OTHER_AR" else "WARNING_OTHER_EN", true)
            setTopicSubscribed(if(lang) "WARNING_OTHER_EN" else "WARNING_OTHER_AR", false)
        } else {
            setTopicSubscribed("WARNING_OTHER_AR", false)
            setTopicSubscribed("WARNING_OTHER_EN", false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the shared date formatter pick up a changed configuration such as a new locale.
        DateFormatterUtils.onConfigurationChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dispatchers.Main posts this block rather than running it inline, so
        // onPostCreated runs only after onCreate has returned and the views below are
        // set up.
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            onPostCreated()
        }

        // Set before super.onCreate so the delegate creates this activity in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        super.onCreate(savedInstanceState)
        // Applied after super.onCreate, before any view is inflated.
        DateFormatterUtils.applyLanguage(this, DateFormatterUtils.getCurrentLanguage())

        val databaseHandler = CitiesDatabaseHelper(this)
        try {
            // The handle is stored on ApiFactory and shared app-wide; on SQLException the previous
            // value is left in place.
            ApiFactory.database = databaseHandler.openOrCreateDatabase(this)
        } catch (sqle: SQLException) {
            val mysqlError = sqle.message
                System.out.print(mysqlError)
        }
            try {
                // Failures are printed and creation continues.
                Mapbox.getInstance(this, "")
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        // The hooks run in this order, after the layout exists and before the font is applied.
        setContentView(getLayoutId())
        showInternetDialog()
        setupViews()
        finishConstructing()
        initViews()
        val rootView = this.findViewById<View>(android.R.id.content) as ViewGroup
        // The root of the inflated layout must be a ViewGroup, or this cast throws. Views added
        // later than initViews do not get the font.
        val container = rootView.getChildAt(0) as ViewGroup
        val seriousTitle = if (AppUtils.isArabic(this)) {
            "fonts/Cairo-Regular.ttf"
        } else {
            "fonts/sf-ui-text-regular.otf"
        }

        FontCache.FontApplier.applyFont(
            this,
            seriousTitle,
            container
        )
    }

    /**
     * Built on first use and reused, so every delegate call goes through the same DelegateWrapper.
     */
    var delegateCache: DelegateWrapper? = null

    open fun finishConstructing() {

    }

    override fun getDelegate(): AppCompatDelegate {
        if (delegateCache == null) {
            delegateCache = DelegateWrapper(super.getDelegate())
        }
        return delegateCache!!
    }

    override fun onResume() {
        super.onResume()

        // Monitoring runs only while resumed, so only the foreground screen reacts to network
        // changes.
        networkCallbackHelper.startMonitoring(this)
    }

    override fun onPause() {
        super.onPause()

        networkCallbackHelper.stopMonitoring(this)

        val now: Long = Date().time
        // The time is stored in app-wide preferences, so the last screen paused sets the value
        // that every screen reads.
        NCMSApplication.appContext.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).edit {
            putLong("PAUSE_TIME", now)
        }
    }

    /**
     * For example, a screen paused at time t and restarted at t plus 660000 ms exceeds 600000, so
     * the splash screen opens and this one finishes. A missing PAUSE_TIME reads as 0, which also
     * exceeds the limit.
     */
    override fun onRestart() {
        super.onRestart()

        val now: Long = Date().time
        val lastPause: Long = NCMSApplication.appContext.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).getLong("PAUSE_TIME", 0)
        // 10 minutes

        if ((now - lastPause) > 600000) {
            Intent(this, SplashActivity::class.java).let {
                // CLEAR_TOP removes any activities above an existing SplashActivity in the task.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(it)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Only the owning screen dismisses and clears the shared dialog, so a dialog belonging to
        // another screen survives this one.
        if (internetDialog?.ownerActivity === this) {
            internetDialog?.dismiss()
            internetDialog = null
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onClick(view: View?) {

    }

    companion object {
        /**
         * Static, so one dialog reference is shared by every screen.
         */
        @JvmField var internetDialog: InternetDialog? = null

        /**
         * Does not wait for the result; success or failure is only logged under a tag that
         * contains the topic name.
         */
        @JvmStatic fun setTopicSubscribed(name: String, subscribe: Boolean) {
            if (subscribe) {
                Firebase.messaging.subscribeToTopic(name).addOnCompleteListener { task ->
                    var msg = "Subscribed: $name"
                    if (!task.isSuccessful) {
                        msg = "Subscription Failed: $name"
                    }
                    Log.d("Firebase_TOPIC_$name", msg)

                }
            } else {
                Firebase.messaging.unsubscribeFromTopic(name)
                    .addOnCompleteListener { task ->

                        var msg = "Unsubscribed: $name"
                        if (!task.isSuccessful) {
                            msg = "UnSubscription Failed: $name"
                        }
                        Log.d("Firebase_TOPIC_$name", msg)

                    }
            }
        }
    }
}
