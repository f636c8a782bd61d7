package app.ui.base

import ae.gov.ixmero.application.NCMSApplication
import ae.gov.ixmero.ncmviews.gaugeseekbar.GaugeSeekBar
import ae.gov.ixmero.ui.main.MainActivity
import ae.ncm.android.worldweather.R
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.common.ViewUtils
import app.data.City
import app.network2.GaugeProgressAnimation
import app.ui.AppUtils
import app.ui.FontCache
import com.mapbox.mapboxsdk.maps.MapView
import app.daylight.DayNightChecker
import app.time.DateUtils
import androidx.core.content.ContextCompat
import utils.DateFormatterUtils
import app.message.MessageHelper.Companion as MessageCompanion
import java.util.LinkedHashMap

/**
 * Base for screens hosted in MainActivity. Subclasses supply a layout id and five hooks, which
 * onCreate and onViewCreated call in a fixed order. They also get shared helpers for the sunrise
 * and sunset gauge, location permission, popups, and an optional connectivity poll that runs only
 * while the fragment is resumed.
 */
@Suppress("DEPRECATION", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
abstract class BaseFragment : Fragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned in onViewCreated before any setup hook runs. Reading it earlier, including through
     * requireRootView, throws UninitializedPropertyAccessException.
     */
    lateinit var mView: View

    /**
     * One main-looper handler is shared by onResume, onPause and the connectivity runnable, so
     * removeCallbacks in onPause cancels whatever onResume or the runnable itself has posted.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * An insertion-ordered map that clearCache empties whenever the view is destroyed.
     */
    private val cache: MutableMap<String, Any> = LinkedHashMap()
    /**
     * Passed to requestPermissions by checkLocationPermission, so a subclass's permission result
     * callback can match on this value.
     */
    @JvmField protected val permissionRequestCode: Int = 1221
    /**
     * Subclasses set this to true to enable the connectivity poll. It is read in onResume and
     * onPause, so it must be set before the fragment resumes to take effect.
     */
    protected var polling: Boolean = false
    /**
     * 60_000 ms, one minute between checks. The first check also waits this long after onResume.
     */
    private val pollIntervalMillis: Long = 60_000L

    /**
     * Read on each access, so a retained fragment sees the current host. Throws if the fragment is not attached or the host is not
     * MainActivity.
     */
    val mainActivity: MainActivity get() = run {
        requireActivity() as MainActivity
    }

    /**
     * Lazy, so the first access must happen while attached to MainActivity. After that the same
     * view model instance is kept, whereas mainActivity is looked up again on each read.
     */
    protected val mapViewModel by lazy {
        mainActivity.mapViewModel
    }

    /**
     * A self-rescheduling check. Each run asks whether the active network is validated, calls
     * onConnected if so, and then posts itself again on the shared handler.
     */
    private val connectivityChecker = object : Runnable {
        override fun run() {
            try {
                var isConnected: Boolean = false

                // An exception from the system service lookup leaves isConnected false, so that
                // pass counts as offline instead of stopping the poll.
                try {
                    val cs =
                        NCMSApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cs.activeNetwork
                    val caps = cs.getNetworkCapabilities(activeNetwork)
                    // Only a validated network counts. With no active network the capabilities are
                    // null, and the comparison with true yields false.
                    isConnected =
                        caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (isConnected) {
                    onConnected()
                }
            } finally {
                // The repost sits in finally, so an exception thrown by onConnected still keeps
                // the poll alive. Only removeCallbacks in onPause stops it.
                handler.postDelayed(this, pollIntervalMillis)
            }
        }
    }

    /**
     * Called on the main thread on every poll pass that finds a validated network. That means once
     * a minute while online, not only when the connection comes back. The default does nothing.
     */
    open fun onConnected() {

    }

    /**
     * Evaluated once when the fragment object is constructed, not on each read.
     */
    protected val isArabic: Boolean = AppUtils.isArabic(context)

    /**
     * Inflated in onCreateView with attachToRoot false; the framework adds the view to the
     * container.
     */
    public abstract fun getLayoutId(): Int

    /**
     * Called from onCreate. Because the instance is retained, it does not run again when the host
     * is recreated after a configuration change.
     */
    public abstract fun initArguments()

    public abstract fun setupViews()

    /**
     * savedInstance is the bundle passed to onViewCreated, so it is null on a fresh creation.
     */
    public abstract fun setupContent(savedInstance: Bundle?)

    public abstract fun setupListeners()

    public abstract fun setupData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
        initArguments()
        // Retaining the instance keeps fields across configuration changes, while onCreateView and
        // onViewCreated still run again and build a new view.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The language is applied before any setup hook, so text formatted during setup uses it.
        DateFormatterUtils.applyLanguage(
            mainActivity,
            DateFormatterUtils.getCurrentLanguage()
        )

        super.onViewCreated(view, savedInstanceState)

        this.mView = view

        // Arabic uses the Cairo font; every other language uses SF UI Text. It is applied to the
        // whole inflated view before the hooks run.
        FontCache.FontApplier.applyFont(
            mainActivity,
            if (AppUtils.isArabic(mainActivity)) {
                "fonts/Cairo-Regular.ttf"
            } else {
                "fonts/sf-ui-text-regular.otf"
            },
            view
        )

        // Hooks run in this order: setupViews, setupContent, setupData, setupListeners. All of
        // them run after mView is set.
        setupViews()

        setupContent(savedInstanceState)
        setupData()
        // Setup listeners
        setupListeners()
    }

    fun requireRootView(): View {
        return this.mView
    }

    fun showSnackbar(message: String) {
        MessageCompanion.make(
            3,
            1,
            mainActivity,
            message
        ).show()
    }

    /**
     * Builds a DayNightChecker for the city and shows its sunrise and sunset text. Times are
     * shifted to the city's timezone only when the layout is not right-to-left; ViewUtils.localize
     * is then applied in both cases. The gauge is driven by sunProgress.
     */
    fun bindCity(
        city: City,
        txtSunrise: AppCompatTextView,
        txtSunset: AppCompatTextView,
        seekBar: GaugeSeekBar,
        refresh: Boolean,
    ) {

        val stringProvider: DayNightChecker =
            DayNightChecker(city, 0)

        var sunriseTime = stringProvider.sunrise
        var sunsetTime = stringProvider.sunset

        if (!ViewUtils.isRtl()) {
            sunriseTime = DateUtils.localize(sunriseTime, city.timezone)
            sunsetTime = DateUtils.localize(sunsetTime, city.timezone)
        }

        txtSunrise.text = ViewUtils.localize(mainActivity, sunriseTime)
        txtSunset.text = ViewUtils.localize(mainActivity, sunsetTime)

        val targetProgress = stringProvider.sunProgress
        // With refresh, the gauge resets to 0 and animates up to the target over 1400 ms. Without
        // it, the gauge jumps straight to the target, e.g. sunProgress 0.5 is set directly.
        if (refresh) {
            seekBar.progress = 0f
            val animation: Animation = GaugeProgressAnimation(seekBar, targetProgress)
            animation.duration = 1400
            seekBar.startAnimation(animation)
        } else {
            seekBar.progress = targetProgress
        }
    }


    /**
     * Returns true if either fine or coarse location is granted. Only when both are denied does it
     * return false, and optionally request both at once. The user's answer arrives later through
     * permissionRequestCode and does not change this return value.
     */
    fun checkLocationPermission(requestIfNotGranted: Boolean): Boolean {
        if (ContextCompat.checkSelfPermission(
                mainActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                mainActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (requestIfNotGranted) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    permissionRequestCode
                )
            }
            return false
        }
        return true
    }

    // region Polling Connection

    override fun onResume() {
        super.onResume()
        // Polling begins one interval after resume, not immediately.
        if (polling) handler.postDelayed(connectivityChecker, pollIntervalMillis)
    }

    override fun onPause() {
        super.onPause()
        if (polling) handler.removeCallbacks(connectivityChecker)
    }
    // endregion

    fun openAppSettings() {
        // Opens the system details page for this app's package. Any exception from building or
        // starting the intent is printed and swallowed.
        try {
            val packageUri = Uri.fromParts("package", mainActivity.packageName, null)
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = packageUri
            }

            startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a message popup with an image, centred horizontally over the root view, but only while
     * the fragment has a view. A positive tap runs the callback first and then dismisses the
     * popup.
     */
    fun showMessagePopup(message: String, drawable: Int, positiveBtnCallback: () -> Unit) {
        val popupWindow = PopupWindow(
            View.inflate(mainActivity, R.layout.popup_message, null),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // With focusable and outside-touchable both set, a tap outside the popup also
            // dismisses it.
            isOutsideTouchable = true
            isFocusable = true
            isTouchable = true
        }

        FontCache.FontApplier.applyFont(
            NCMSApplication.appContext,
            if (AppUtils.isArabic(NCMSApplication.appContext)) {
                "fonts/Cairo-Regular.ttf"
            } else {
                "fonts/sf-ui-text-regular.otf"
            },
            popupWindow.contentView
        )

        val tvMessage: TextView = popupWindow.contentView.findViewById(R.id.tvMessage)
        val btnPositive: Button = popupWindow.contentView.findViewById(R.id.btnPositive)
        val ivImage: ImageView = popupWindow.contentView.findViewById(R.id.ivImage)

        popupWindow.apply {
            tvMessage.text = message
            ivImage.setImageResource(drawable)

            btnPositive.setOnClickListener {
                positiveBtnCallback()
                popupWindow.dismiss()
            }
        }
        view?.let {
            FontCache.FontApplier.applyFont(
                NCMSApplication.appContext,
                if (AppUtils.isArabic(NCMSApplication.appContext)) {
                    "fonts/Cairo-Regular.ttf"
                } else {
                    "fonts/sf-ui-text-regular.otf"
                },
                popupWindow.contentView
            )
            popupWindow.showAtLocation(requireRootView(),Gravity.CENTER_HORIZONTAL,0,0)
        }
        // The popup is dismissed after 800 ms whether or not the user tapped. Calling
        // PopupWindow.dismiss on a window that is no longer showing does nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            popupWindow.dismiss()
        }, 800)
    }

    /**
     * Each button's callback runs before the popup closes, while the close view only dismisses it.
     * The popup is shown only when anchorView is non-null; otherwise it is built but never
     * displayed.
     */
    @SuppressLint("SetTextI18n")
    fun showInfoPopup(
        title: String,
        message: String?,
        anchorView: ViewGroup?,
        showNegativeBtn: Boolean,
        showPositiveBtn: Boolean,
        positiveButtonText: String,
        negativeButtonText: String,
        positiveBtnCallback: () -> Unit,
        negativeBtnCallback: () -> Unit,
    ) {
        val popupWindow = PopupWindow(
            View.inflate(mainActivity, R.layout.popup_message_info, null),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            isFocusable = true
            isTouchable = true
        }

        FontCache.FontApplier.applyFont(
            NCMSApplication.appContext,
            if (AppUtils.isArabic(NCMSApplication.appContext)) {
                "fonts/Cairo-Regular.ttf"
            } else {
                "fonts/sf-ui-text-regular.otf"
            },
            popupWindow.contentView
        )

        val tvTitle: TextView = popupWindow.contentView.findViewById(R.id.tvTitle)
        val llCloseView: LinearLayout = popupWindow.contentView.findViewById(R.id.llClose)
        val tvMessage: TextView = popupWindow.contentView.findViewById(R.id.tvMessage)
        val btnPositive: Button = popupWindow.contentView.findViewById(R.id.btnPositive)
        val btnNegative: Button = popupWindow.contentView.findViewById(R.id.btnNegative)
        val viewDivider: View = popupWindow.contentView.findViewById(R.id.viewDivider)
        val llButtonView: LinearLayout = popupWindow.contentView.findViewById(R.id.llButtonView)

        popupWindow.apply {
            // When both flags are false, no branch runs and button visibility stays as the layout
            // defines it. For example, showNegativeBtn false with showPositiveBtn true shows the
            // row and the positive button, and hides the divider and the negative button.
            if (showNegativeBtn && showPositiveBtn) {
                ViewUtils.show(llButtonView)
                ViewUtils.show(btnNegative)
                ViewUtils.show(btnPositive)
                ViewUtils.show(viewDivider)
            } else if (showNegativeBtn) {
                ViewUtils.show(llButtonView)
                ViewUtils.hide(viewDivider)
                ViewUtils.show(btnNegative)
                ViewUtils.hide(btnPositive)
            } else if (showPositiveBtn) {
                ViewUtils.show(llButtonView)
                ViewUtils.hide(viewDivider)
                ViewUtils.hide(btnNegative)
                ViewUtils.show(btnPositive)
            }
            btnPositive.text = "$positiveButtonText"
            btnNegative.text = "$negativeButtonText"
            tvTitle.text = title
            tvMessage.text = message
            llCloseView.setOnClickListener {
                popupWindow.dismiss()
            }
            btnPositive.setOnClickListener {
                positiveBtnCallback()
                popupWindow.dismiss()
            }
            btnNegative.setOnClickListener {
                negativeBtnCallback()
                popupWindow.dismiss()
            }
        }
        anchorView?.let {
            FontCache.FontApplier.applyFont(
                NCMSApplication.appContext,
                if (AppUtils.isArabic(NCMSApplication.appContext)) {
                    "fonts/Cairo-Regular.ttf"
                } else {
                    "fonts/sf-ui-text-regular.otf"
                },
                popupWindow.contentView
            )
            popupWindow.showAtLocation(anchorView,Gravity.CENTER_HORIZONTAL,0,0)
        }
    }

    fun showInfoOnMap(
        title: String,
        message: String,
        anchorView: MapView?,
    ) {
        // Passes false for both button flags, so the buttons keep the layout's own visibility and
        // the callbacks do nothing. A null anchorView means nothing appears.
        showInfoPopup(title, message, anchorView, false, false, "", "", {}, {})
    }

    /**
     * Open so subclasses can also clear their own state. It is called from onDestroyView, so each
     * view teardown empties the cache while the retained instance lives on.
     */
    protected open fun clearCache() {
        this.cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }


}
