/*
 * Drives an animated sky backdrop from a weather condition string and a day/night flag, using one
 * shared singleton. updateWeather binds views from the supplied layout and stores the activity and
 * day flag in fields. It then hides every layer and picks a visibility state, and finally
 * configures cloud emitters, drifting cloud images, rain or snow, and sun or night-sky animations.
 * Gradients, rain settings and view references live in fields, so they persist between calls. The
 * other methods read those fields with `!!` or as lateinit views, so updateWeather must run with a
 * non-null layout before they are used.
 */
package app.weather

import ae.gov.ixmero.ncmsemmitter.NCMSCloudsView
import ae.gov.ixmero.ncmviews.timesky.SkyTimeBackgroundView
import ae.gov.ixmero.ui.main.MainActivity
import ae.ncm.android.worldweather.R
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.github.matteobattilana.weather.WeatherView
import emitters.CloudConfig
import emitters.CloudEmitter
import extensions.cloudDrawable
import extensions.cloudShape
import extensions.gone
import extensions.invisible
import extensions.screenWidth
import extensions.visible
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import models.CloudShape
import models.CloudSize
import particles.CloudParticle
import rain.RainEffect

/**
 * A Kotlin object keeps the activity and view references in static fields for the process
 * lifetime, and the suppression silences lint about that. The lateinit views are bound only in
 * updateWeather, so touching them earlier throws UninitializedPropertyAccessException.
 */
@SuppressLint("StaticFieldLeak")
object WeatherSkyController {


    /**
     * Last activity passed to updateWeather; the cloud and snow builders dereference it with `!!`,
     * and startRainDrops casts it.
     */
    var activity: Activity? = null
    /**
     * Selects day or night drawables, gradients and sky views throughout; set only by
     * updateWeather before any view work.
     */
    var isDay = false
    /**
     * Exposed to Java as a plain field; clearCloudAnimation stops it and resets it to null.
     */
    @JvmField
    var rainEffect: RainEffect? = null


    /**
     * Outer container; applyWeatherState hides it first and shows it again only for states 100 to
     * 103.
     */
    @JvmField
    var rootLayout: RelativeLayout? = null


    /**
     * These lateinit views are assigned from the layout in updateWeather on every call, so they
     * always point at the most recently passed layout.
     */
    lateinit var rainAnimationView: RelativeLayout
    private lateinit var rainMainView: RelativeLayout
    private lateinit var rainBackground: ImageView
    /**
     * Two particle layers; animateCloudLayer clears and refills the particle systems on whichever
     * one it is given.
     */
    lateinit var cloudsBackLayer: NCMSCloudsView
    lateinit var cloudsFrontLayer: NCMSCloudsView

    /**
     * Hidden on the day path of showClearSky and has its animation cleared on the night path.
     */
    lateinit var brokenStarView: RelativeLayout
    private lateinit var clearDayView: RelativeLayout
    private lateinit var clearNightView: SkyTimeBackgroundView
    lateinit var cloudsInitView: RelativeLayout
    lateinit var weatherView: WeatherView

    /**
     * Drawable ids for snow bitmaps; setRainCondition decodes snowIcon1.
     */
    private val snowIcon1 = R.drawable.snow_1
    private val snowIcon2 = R.drawable.snow_2
    private val snowIcon3 = R.drawable.snow_3


    /**
     * Written by setRainCondition as 375 for both snow codes (250 × 1.5 truncated to Int).
     */
    @JvmField
    var rainDensity = 0
    /**
     * Parent of backgroundScope; cancelling it would cancel every coroutine launched in that
     * scope.
     */
    @JvmField
    val parentJob = Job()
    /**
     * Gradient ids that updateRainBackground shows on rainBackground, picked by isDay. They start
     * as a transparent drawable and keep whatever the last rain or snow branch assigned until
     * another branch overwrites them.
     */
    private var rainDayGradient: Int = R.drawable.transparent_background
    private var rainNightGradient: Int = R.drawable.transparent_background

    /**
     * A var, so it can be replaced with a fresh Job; weatherScope is built only once from the
     * initial value here.
     */
    @JvmField
    var animationJob = Job()
    /**
     * Both scopes dispatch on the main thread, so coroutines launched in them may touch views
     * directly.
     */
    @JvmField
    val backgroundScope = CoroutineScope(Dispatchers.Main + parentJob)
    @JvmField
    var weatherScope = CoroutineScope(Dispatchers.Main + animationJob)
    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this
     * object; showClearSky posts its delayed night task here.
     */
    private val handler = Handler()
    /**
     * Holds the normalized condition from the last updateWeather call; the default applies only
     * until the first call.
     */
    var currentCondition: String = "CLOUDS_FEW"
    /**
     * Snow timing values written by setRainCondition: 5000 for code 1007 and 7000 for code 1008.
     */
    var rainDuration = 1000
    /**
     * Set to 35 for code 1007 and 0.4 for 1008. This field is distinct from startRainDrops'
     * parameter of the same name, which shadows it inside that method.
     */
    @JvmField
    var rainSpeed = 1f



    /**
     * Entry point. It stores the inputs, binds views, resets visibility, and then runs the branch
     * for the condition. Each branch calls applyWeatherState first, so later visible() calls layer
     * on top of the chosen state.
     */
    fun updateWeather(
        activity: MainActivity,
        layout: RelativeLayout?,
        weatherCondition: String,
        isDayTime: Boolean
    ) {
        this.activity = activity
        this.isDay = isDayTime
        // Maps every "PRECIP" substring to "RAIN" so those codes share the rain branches; for
        // example "PRECIP_SLIGHT" becomes "RAIN_SLIGHT".
        this.currentCondition = weatherCondition.replace("PRECIP", "RAIN")

        // Initialization
        if (layout == null) return
        // With a null layout the method returns here: activity, isDay and currentCondition are
        // already updated, but no view is touched.
        rootLayout = layout

        // Bind Views
        rainAnimationView = layout.findViewById(R.id.viewRainAnimation)
        rainMainView = layout.findViewById(R.id.viewRainMain)
        cloudsBackLayer = layout.findViewById(R.id.viewCloudsKF)
        cloudsFrontLayer = layout.findViewById(R.id.viewCloudsKFFront)
        brokenStarView = layout.findViewById(R.id.viewBrokenStarAnimation)
        rainBackground = layout.findViewById(R.id.ivRainBG)

        clearDayView = layout.findViewById(R.id.viewDayTime)
        clearNightView = layout.findViewById(R.id.viewSkyTime)
        cloudsInitView = layout.findViewById(R.id.viewCloudsInit)
        weatherView = layout.findViewById(R.id.weatherView)


        // No branch in applyWeatherState matches 0, so this hides every layer, including
        // rootLayout, before the branch below picks what to show.
        applyWeatherState(0)
        // Applied before the branch, so the background uses gradients left from the previous call;
        // rain and snow branches call it again after assigning new ones.
        updateRainBackground()

        // Any condition not listed falls to the else branch and is drawn as a clear sky.
        when (currentCondition) {
            "CLOUDS_FEW" -> {
                showClearSky(true)
                applyWeatherState(103)
                // Arguments, in order: 20 clouds per second for the emitter, 4 to 6 concurrent
                // clouds per shape, no delay, speeds 0.4 to 1.2, and shape set 1.
                animateCloudLayer(cloudsFrontLayer, 20f, 4, 6, 0, 0.4f, 1.2f, 1)
                // The loop in addCloudImages runs from 1 until count, so count = 2 adds a single
                // drifting image.
                addCloudImages(alphaMin = 0.4, alphaMax = 0.6, count = 2, spacing = 2.0, clearExisting = true, cloudsType = 1)
            }
            "CLOUDS_SCATTERED" -> {
                applyWeatherState(101)
                animateCloudLayer(cloudsBackLayer, 20f, 3, 4, 1000, 0.4f, 1.2f, 1)
                animateCloudLayer(cloudsFrontLayer, 19f, 3, 4, 0, 0.4f, 1.2f, 1)
                // Positional form: alpha 0.3 to 0.4, 8 requested (7 added), spacing 1.3, margin
                // mode 1 (raised), clear first, type 1.
                addCloudImages(0.3, 0.4, 8, 1.3, 1, true, 1)
            }
            "CLOUDS_BROKEN", "CLOUDS_VARYING" -> {
                applyWeatherState(101)
                animateCloudLayer(cloudsBackLayer, 18f, 5, 6, 1000, 0.4f, 1.2f, 2)
                animateCloudLayer(cloudsFrontLayer, 19f, 5, 6, 0, 0.4f, 1.2f, 2)
                addCloudImages(0.5, 0.6, 10, 1.3, clearExisting = true, cloudsType = 2)
            }
            "CLOUDS_OVERCAST" -> {
                applyWeatherState(101)
                animateCloudLayer(cloudsBackLayer, 15f, 4, 6, 1000, 0.4f, 1.2f, 3)
                animateCloudLayer(cloudsFrontLayer, 16f, 4, 6, 0, 0.4f, 1.2f, 3)
                // Two passes into one container: 44 raised images, then 29 more with margin mode
                // 3. Mode 3 falls to the random up-or-down branch, and the second pass keeps the
                // first pass's images.
                addCloudImages(0.4, 0.6, 45, 0.8, 1, true, 3)
                addCloudImages(0.4, 0.6, 30, 0.9, 3, false, 3)

            }

            "RAIN_SLIGHT_PERIODS", "RAIN_PERIODS", "SLEET_PERIODS" -> {
                applyWeatherState(102)
                // Gradients are assigned before the updateRainBackground call two lines below, so
                // that call shows them.
                rainDayGradient = R.drawable.chance_of_rain_day_background_rain_gradient
                rainNightGradient = R.drawable.chance_of_rain_night_background_rain_gradient
                animateCloudLayer(cloudsBackLayer, 16f, 4, 5, 0, 0.2f, 0.6f, 4)
                animateCloudLayer(cloudsFrontLayer, 18f, 4, 5, 1000, 0.2f, 0.6f, 4)

                // startDefaultRain passes fixed 1.4 and 1.8 to startRainDrops, so this is
                // startRainDrops(1.4f, 1.8f, 100, 5).
                startDefaultRain(100, 5)
                updateRainBackground()
                // speed 1.2 makes each image's animation last 60000 ms plus 30000 to 90000 ms.
                addCloudImages(0.4, 0.5, 24, 0.9, 1, true, 4, 1.2F)
                addCloudImages(0.4, 0.5, 2, 0.9, 2, false, 4, 1.2F)
            }

            "RAIN_SLIGHT", "RAIN_SHOWER_SLIGHT" -> {
                applyWeatherState(102)
                rainDayGradient = R.drawable.few_rain_day_background_rain_gradient
                rainNightGradient = R.drawable.few_rain_night_background_rain_gradient
                animateCloudLayer(
                    cloudsBackLayer,
                    15f,
                    2,
                    3,
                    0,
                    0.4f,
                    0.6f,
                    5
                )

                animateCloudLayer(
                    cloudsFrontLayer,
                    18f,
                    2,
                    3,
                    1000,
                    0.4f,
                    0.6f,
                    5
                )

                addCloudImages(
                    alphaMin = 0.2,
                    alphaMax = 0.3,
                    count = 50,
                    spacing = 0.9,
                    cloudsMargin = 1,
                    cloudsType = 5
                )
                addCloudImages(
                    alphaMin = 0.2,
                    alphaMax = 0.3,
                    count = 20,
                    spacing = 1.0,
                    cloudsMargin = 4,
                    clearExisting = false,
                    cloudsType = 5
                )
                updateRainBackground()
                // Drops begin only after a 1600 ms delay inside startRainDrops, so the clouds and
                // background appear first.
                startRainDrops(1f, 1.4f, 900, 100)
            }

            "RAIN_SHOWER_MODERATE", "RAIN_MODERATE" -> {
                applyWeatherState(102)

                animateCloudLayer(
                    cloudsBackLayer,
                    10f,
                    3,
                    4,
                    0,
                    0.2f,
                    0.6f,
                    6
                )
                animateCloudLayer(
                    cloudsFrontLayer,
                    18f,
                    3,
                    4,
                    1000,
                    0.2f,
                    0.6f,
                    6
                )

                // Unlike the other rain branches, drops are scheduled before the gradients are
                // assigned; the delayed start still follows the background update.
                startRainDrops(1f, 1.5f, 2200, 300)
                rainDayGradient = R.drawable.moderate_rain_day_background_rain_gradient
                rainNightGradient = R.drawable.moderate_rain_night_background_rain_gradient
                updateRainBackground()
                addCloudImages(
                    alphaMin = 0.2,
                    alphaMax = 0.3,
                    count = 75,
                    spacing = 0.4,
                    cloudsMargin = 1,
                    cloudsType = 6,
                    speed = 1.5f
                )
                addCloudImages(
                    alphaMin = 0.2,
                    alphaMax = 0.3,
                    count = 70,
                    spacing = 0.4,
                    cloudsMargin = 4,
                    clearExisting = false,
                    cloudsType = 6,
                    speed = 1.5f
                )
            }

            "RAIN_SHOWER_HEAVY", "RAIN_HEAVY", "TSTORM_SLIGHT", "TSTORM_HEAVY", "TSTORM_SLIGHT_SHOWER", "TSTORM_HEAVY_SHOWER" -> {
                applyWeatherState(102)
                animateCloudLayer(
                    cloudsBackLayer,
                    3f,
                    2,
                    3,
                    0,
                    0.2f,
                    0.6f,
                    7
                )
                animateCloudLayer(
                    cloudsFrontLayer,
                    18f,
                    2,
                    3,
                    1000,
                    0.2f,
                    0.6f,
                    7
                )
                // Same start path as startRainDrops(1.4f, 1.8f, 2600, 350).
                startDefaultRain(2600, 350)
                rainDayGradient = R.drawable.heavy_rain_day_background_rain_gradient
                rainNightGradient = R.drawable.heavy_rain_night_background_rain_gradient
                updateRainBackground()
                addCloudImages(
                    alphaMin = 0.1,
                    alphaMax = 0.2,
                    count = 70,
                    spacing = 0.2,
                    cloudsMargin = 1,
                    cloudsType = 7,
                    speed = 1.5f
                )
                addCloudImages(
                    alphaMin = 0.1,
                    alphaMax = 0.2,
                    count = 70,
                    spacing = 0.3,
                    cloudsMargin = 4,
                    clearExisting = false,
                    cloudsType = 7,
                    speed = 1.5f
                )
            }

            "SNOW_PERIODS", "SNOW_SLIGHT_PERIODS" -> { // snow periods
                // Configures the weather view and gradients before applyWeatherState(102) makes
                // that view visible. Code 1008 sets duration 7000, speed 0.4 and a 7000 ms delay
                // value.
                setRainCondition(1008)
                applyWeatherState(102)
                animateCloudLayer(
                    cloudsBackLayer,
                    6f,
                    4,
                    5,
                    0,
                    cloudType = 1
                )
                // Speed arguments are omitted, so the defaults 0.4 and 1.2 apply, as in the other
                // snow branch.
                animateCloudLayer(cloudsFrontLayer, 18f, 4, 5, 1000, cloudType = 1)
                addCloudImages(
                    alphaMin = 0.4,
                    alphaMax = 0.5,
                    count = 10,
                    spacing = 1.0,
                    cloudsMargin = 1
                )
            }

            "SNOW_SLIGHT", "SNOW_SHOWER_SLIGHT" -> {
                setRainCondition(1007)
                applyWeatherState(102)
                animateCloudLayer(cloudsBackLayer, 2f, 2, 3, 0, cloudType = 1)
                animateCloudLayer(cloudsFrontLayer, 18f, 2, 3, 1000, cloudType = 1)
                addCloudImages(
                    alphaMin = 0.2,
                    alphaMax = 0.3,
                    count = 10,
                    spacing = 1.0,
                    cloudsMargin = 1
                )
            }

            "FOG" -> {
                applyWeatherState(101)
                animateCloudLayer(
                    cloudsBackLayer,
                    18f,
                    5,
                    6,
                    1000,
                    0.4f,
                    1.2f,
                    cloudType = 8
                )
                animateCloudLayer(
                    cloudsFrontLayer,
                    19f,
                    5,
                    6,
                    0,
                    0.4f,
                    1.2f,
                    cloudType = 8
                )
                addCloudImages(
                    alphaMin = 0.5,
                    alphaMax = 0.6,
                    count = 10,
                    spacing = 1.3,
                    cloudsMargin = 1,
                    clearExisting = true,
                    cloudsType = 8
                )
            }

            else -> {
                // Fallback for every unmatched condition: state 100 shows only the day or night
                // sky view, which showClearSky then fills.
                applyWeatherState(100)
                showClearSky(false)
            }
        }
    }

    /**
     * Sets the weather view to a custom snow bitmap and fills the shared rain fields for code 1007
     * or 1008. Any other code leaves those fields as they were, keeps the 4000 ms delay value, and
     * still refreshes the view and background. The delay holder is handed to TaskDispatcher, which
     * is posted 1200 ms later on a new Handler.
     */
    private fun setRainCondition(condition: Int) {
        val snowDelay = Ref.LongRef()
        snowDelay.element = 4000L

        // activity must be non-null here; updateWeather assigns it before reaching the snow
        // branches.
        val bitmap = BitmapFactory.decodeResource(activity!!.resources, snowIcon1)

        weatherView.setCustomBitmap(bitmap)
        when (condition) {
            1007 -> {
                rainDuration= 5000
                rainSpeed = 35f
                // 250 × 1.5 = 375.0, converted to 375.
                rainDensity = (250 * 1.5).toInt()
                rainDayGradient = R.drawable.few_rain_day_background_rain_gradient
                rainNightGradient = R.drawable.few_rain_night_background_rain_gradient
            }

            1008 -> {
                rainDuration= 7000
                rainSpeed = 0.4f
                rainDensity = (250 * 1.5).toInt()
                rainDayGradient = R.drawable.chance_of_rain_day_background_rain_gradient
                rainNightGradient = R.drawable.chance_of_rain_night_background_rain_gradient
                snowDelay.element = 7000L
            }

        }
        // Runs after the bitmap and fields are set, followed by a background refresh using the
        // gradients chosen above.
        weatherView.setWeatherData(t6.a_2.CUSTOM)
        updateRainBackground()
        // The delay is passed as a Ref.LongRef rather than a Long, so the receiving task reads the
        // value held in snowDelay.element.
        Handler().postDelayed(TaskDispatcher(0, snowDelay), 1200L)

    }

    /**
     * Stops the current rain effect, if there is one, and always ends with rainEffect set to null.
     * The timer is cancelled and purged, and the rain view is removed from its container. Every
     * used drop is then added back to the available pool. totalDuration is reset to initialLevel
     * whether or not a timer existed.
     */
    @JvmStatic
    fun clearCloudAnimation() {
        // With no rain effect, the `?: run` branch just assigns null again.
        rainEffect?.let {
            it.timer?.apply {
                cancel()
                purge()
                it.container.removeView(it.rainView)
                it.rainView = null
                it.container.postInvalidate()
                it.availableDrops.addAll(it.usedDrops)
            }
            it.totalDuration = it.initialLevel
            rainEffect = null
        } ?: run { rainEffect = null }
    }


    /**
     * Chooses the day or night gradient from isDay; it only affects what is seen when
     * applyWeatherState has made rainBackground visible (state 102).
     */
    private fun updateRainBackground() {
        rainBackground.setImageResource(if (isDay) rainDayGradient else rainNightGradient)
    }






    /**
     * Builds the clear-sky animation. By day it replaces clearDayView's children with a freshly
     * inflated sun view; withBright dims that view to 0.1 alpha instead of 1. At night it animates
     * clearNightView at 0.1 alpha when withBright, or at 0.8 alpha with a ShowBrokenStarTask
     * posted 3 seconds later.
     */
    fun showClearSky(withBright: Boolean) {
        // 1. Handle Daytime
        if (isDay) {
            // Clearing first keeps repeated calls from stacking sun views, since a new one is
            // added at the end.
            clearDayView.removeAllViews()
            clearDayView.alpha = if (withBright) 0.1f else 1f
            val inflatedView = LayoutInflater.from(activity)
                .inflate(R.layout.view_day_sun, null, false)


            val sunRay1 = inflatedView.findViewById<ImageView>(R.id.ivSunRay1)
            val sunRay2 = inflatedView.findViewById<ImageView>(R.id.ivSunRay2)
            val sunRay3 = inflatedView.findViewById<ImageView>(R.id.ivSunRay3)
            val ivFlare = inflatedView.findViewById<ImageView>(R.id.ivFlare)
            val viewSunAnimation = inflatedView.findViewById<RelativeLayout>(R.id.viewSunAnimation)


            val ivFlare1 = viewSunAnimation.findViewById<ImageView>(R.id.ivFlare1)
            val ivFlare2 = viewSunAnimation.findViewById<ImageView>(R.id.ivFlare2)
            val ivFlare3 = viewSunAnimation.findViewById<ImageView>(R.id.ivFlare3)
            val ivFlare4 = viewSunAnimation.findViewById<ImageView>(R.id.ivFlare4)
            val ivFlare5 = viewSunAnimation.findViewById<ImageView>(R.id.ivFlare5)


            val rays = listOf(sunRay1, sunRay2, sunRay3)
            // Random.nextInt(8, 10) returns 8 or 9, so every ray shares one full-turn duration of
            // 400000 or 450000 ms.
            val rayAnimDuration = Random.nextInt(8, 10) * 50000

            rays.forEach { ray ->
                ray.clearAnimation()
                // Pivot is the centre of each ray (0.5 relative to itself), turning 0 to 359
                // degrees forever at a constant rate.
                RotateAnimation(
                    0f, 359f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    duration = rayAnimDuration.toLong()
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                }.also { ray.startAnimation(it) }
            }


            val flares = listOf(ivFlare1, ivFlare2, ivFlare3, ivFlare4, ivFlare5, ivFlare)
            // nextInt(1, 4) yields 1 to 3, so all flares share an extra 1000 to 3000 ms, giving X
            // animations of 201000 to 203000 ms.
            val flareAnimDuration = Random.nextInt(1, 4) * 1000

            flares.forEach { flare ->

                ObjectAnimator.ofFloat(flare, "translationX", 1500f).apply {
                    duration = 200000.toLong() + flareAnimDuration
                    repeatCount = 2
                    addListener(EmptyAnimatorListener())
                }.start()


                ObjectAnimator.ofFloat(flare, "translationY", 1500f).apply {
                    duration = 150000.toLong() + flareAnimDuration
                    repeatCount = 2
                    addListener(NoOpAnimatorListener())
                }.start()
            }

            // The sun view is attached only after its animations are set up, and the star layer is
            // hidden by day.
            clearDayView.addView(inflatedView)
            brokenStarView.invisible()

        }

        else { // 2. Handle Night
            brokenStarView.clearAnimation()
            if (withBright) {
                clearNightView.animateSky()
                clearNightView.alpha = 0.1f
            } else {
                clearNightView.animateSky()
                clearNightView.alpha = 0.8f
                val delayedFadeInRunnable = ShowBrokenStarTask()
                handler.postDelayed(delayedFadeInRunnable, 3000L)

            }

        }
    }

    /**
     * Adds one image at a random x in [0, screen width) at index 0, behind existing children. The
     * image gets a random scale in [0, 1) and falls from translationY 0 to the screen height with
     * accelerating speed. A null context skips everything, and runCatching discards any exception.
     * With isRemovable the animator runs once, and a ViewRemovalListener receives the container
     * and the image.
     */
    fun addFloatingImage(
        context: Context?,
        view: RelativeLayout,
        duration: Int,
        drawable: Drawable?,
        alpha: Float,
        imageWidth: Int,
        imageHeight: Int,
        isRemovable: Boolean,
    ) {
        val startX =
            (context?.resources?.displayMetrics?.widthPixels?.let { Random.nextInt(0, it) } ?: 0).toFloat()
        val endY = (context?.resources?.displayMetrics?.heightPixels ?: 0).toFloat()
        val randomScale = Random.nextFloat()

        context?.let {
            runCatching {
                val imageView = ImageView(context)
                view.addView(imageView, 0)
                imageView.setImageDrawable(drawable)
                imageView.apply {
                    x = startX
                    scaleY = randomScale
                    scaleX = randomScale
                    this@apply.alpha = alpha
                    layoutParams = RelativeLayout.LayoutParams(imageWidth, imageHeight)
                    ObjectAnimator.ofFloat(this, "translationY", 0f, endY).apply {
                        interpolator = AccelerateInterpolator()
                        this@apply.duration = duration.toLong()
                        if (isRemovable) repeatCount = 0
                        if (isRemovable) addListener(ViewRemovalListener(view, imageView))
                        start()
                    }
                }
            }
        }
    }

    /**
     * Shows both rain containers at once, then posts a RainStartTask 1600 ms later on a new
     * Handler. The rainSpeed parameter here shadows the field of the same name.
     */
    fun startRainDrops(rainSpeed: Float, rainSize: Float, rainSame: Int, width: Int) {
        try {
            rainMainView.visible()
            rainAnimationView.visible()

            // Delayed start
            val startRainTask = RainStartTask(activity as Activity, rainSame, rainSpeed, rainSize, width)
            Handler().postDelayed(startRainTask, 1600L)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides every managed view, then shows the set for the given state. 100 shows the day or night
     * sky, 101 the cloud layers, 102 the clouds plus all rain views, and 103 the clouds plus the
     * sky. Any other value leaves everything hidden. The catch covers calls made before
     * updateWeather has bound the lateinit views.
     */
    @JvmStatic
    fun applyWeatherState(state: Int) {
        try {
            rootLayout?.gone()
            rainAnimationView.gone()
            rainMainView.gone()
            rainBackground.gone()
            cloudsInitView.gone()
            weatherView.gone()
            clearDayView.gone()
            clearNightView.gone()
            cloudsBackLayer.gone()
            cloudsFrontLayer.gone()

            when (state) {
                //clear
                100 -> {
                    rootLayout?.visible()
                    if (isDay) clearDayView.visible() else clearNightView.visible()
                }

                //cloudy
                101 -> {
                    rootLayout?.visible()
                    cloudsBackLayer.visible()
                    cloudsFrontLayer.visible()
                    cloudsInitView.visible()
                }

                //rain
                102 -> {
                    rootLayout?.visible()
                    cloudsBackLayer.visible()
                    cloudsFrontLayer.visible()
                    cloudsInitView.visible()
                    rainAnimationView.visible()
                    rainBackground.visible()
                    weatherView.visible()
                    rainMainView.visible()
                }

                //partly cloudy
                103 -> {
                    rootLayout?.visible()
                    cloudsBackLayer.visible()
                    cloudsFrontLayer.visible()
                    cloudsInitView.visible()
                    if (isDay) clearDayView.visible() else clearNightView.visible()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Fixed-speed shortcut used by the periods and heavy rain branches.
     */
    fun startDefaultRain(rainSame: Int, width: Int) {
        startRainDrops(1.4f, 1.8f, rainSame, width)
    }

    /**
     * Adds count − 1 image views that drift left across cloudsInitView. Each starts further left
     * than the one before, and each is removed by a CloudRemovalListener when its animation ends.
     * Drawable choice, size, alpha and vertical offset are randomized per image. A count of 0 or 1
     * adds nothing, but the container is still shown and, when clearExisting, emptied.
     */
    fun addCloudImages(
        alphaMin: Double = 0.2,
        alphaMax: Double = 0.2,
        count: Int = 10,
        spacing: Double = 1.0,
        cloudsMargin: Int = 4,
        clearExisting: Boolean = true,
        cloudsType: Int = 1,
        speed: Float = 1F,
    ) {
        cloudsInitView.visible()
        if (clearExisting)
            cloudsInitView.removeAllViews()
        // Starts at 1, so i also feeds the position: larger i places the image further left.
        for (i in 1 until count) {
            val cloudImage = ImageView(activity)
            val context = activity!!
            val isDay = this.isDay
            // Example with a 1080 px wide screen, spacing 2.0 and i = 1: 2160 − 1500 = 660 px.
            // With spacing 0.2 the images sit only 150 px apart.
            val initialXPosition = (screenWidth(context) * 2 - i * 750 * spacing).toFloat()
            // Random.nextDouble requires until to be greater than from, so equal bounds use the
            // value directly instead of calling it.
            val appearanceChance = if (alphaMin == alphaMax) alphaMin else Random.nextDouble(alphaMin, alphaMax)
            cloudImage.apply { x = initialXPosition }
            val drawable: Drawable = when (cloudsType) {
                1 -> cloudDrawable(context, isDay)
                2 -> cloudDrawable(context, isDay)
                3 -> {
                    if (isDay) {
                        // nextInt(1, 9) returns 1 to 8, so each of the eight drawables can be
                        // chosen.
                        when (Random.nextInt(1, 9)) {
                            1 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_13)!!
                            2 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_14)!!
                            3 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_15)!!
                            4 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_16)!!
                            5 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_21)!!
                            6 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_22)!!
                            7 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_23)!!
                            else -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_cloud_24
                            )!!
                        }
                    } else {
                        when (Random.nextInt(1, 9)) {
                            1 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_17)!!
                            2 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_18)!!
                            3 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_19)!!
                            4 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_20)!!
                            5 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_9)!!
                            6 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_10)!!
                            7 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_11)!!
                            else -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_12)!!
                        }
                    }
                }

                4 -> cloudDrawable(context, isDay)

                5 -> {
                    if (isDay) {
                        when (Random.nextInt(1, 4)) {
                            1 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_13)!!
                            2 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_14)!!
                            3 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_15)!!
                            else -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_cloud_16
                            )!!
                        }
                    } else {
                        when (Random.nextInt(1, 4)) {
                            1 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_25)!!
                            2 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_26)!!
                            3 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_27)!!
                            else -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_cloud_28
                            )!!
                        }
                    }
                }

                // Type 6 uses the same set by day and night.
                6 -> {
                    when (Random.nextInt(1, 4)) {
                        1 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_29)!!
                        2 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_30)!!
                        3 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_31)!!
                        else -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_32)!!
                    }
                }

                7 -> {
                    if (isDay) {
                        when (Random.nextInt(1, 9)) {
                            1 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_25)!!
                            2 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_26)!!
                            3 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_27)!!
                            4 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_28)!!
                            5 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_33)!!
                            6 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_34)!!
                            7 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_35)!!
                            else -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_cloud_36
                            )!!
                        }
                    } else {
                        when (Random.nextInt(1, 9)) {
                            1 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_29)!!
                            2 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_30)!!
                            3 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_31)!!
                            4 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_32)!!
                            5 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_33)!!
                            6 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_34)!!
                            7 -> ContextCompat.getDrawable(context, R.drawable.ic_cloud_35)!!
                            else -> ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_cloud_36
                            )!!
                        }
                    }
                }

                8 -> {
                    if (isDay){
                        ContextCompat.getDrawable(context, R.drawable.ic_fog_animation_day)!!
                    }else{
                        ContextCompat.getDrawable(context, R.drawable.ic_fog_animation_night)!!
                    }

                }

                else -> {
                    cloudDrawable(context, isDay)
                }
            }

            cloudImage.setImageDrawable(drawable)
            // Blend-mode tint properties exist only from API 29 (Q), hence the version check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                cloudImage.backgroundTintBlendMode = BlendMode.COLOR_DODGE
                cloudImage.foregroundTintBlendMode = BlendMode.COLOR_DODGE
            }
            cloudImage.alpha = appearanceChance.toFloat()
            // imageSizeNumber is 4 or 5. With a 100×60 drawable and 4, the view is 400×180; height
            // uses one multiple fewer than width.
            val imageSizeNumber = Random.nextInt(4, 6)
            val cloudsSizeWidth = drawable.minimumWidth * imageSizeNumber
            val cloudsSizeHeight = (imageSizeNumber - 1) * drawable.minimumHeight
            val layoutParams = RelativeLayout.LayoutParams(
                cloudsSizeWidth,
                cloudsSizeHeight
            ).apply {
                // Integer division. Mode 1 divides by 3 or 4 and negates, so a height of 180 gives
                // −60 or −45. Mode 2 moves down by 1/6 or 1/7 of the height, and mode 4 keeps 0.
                // Any other mode, such as 3, picks up or down at random.
                topMargin = when (cloudsMargin) {
                    1 -> cloudsSizeHeight / Random.nextInt(3, 5) * -1   //UP
                    2 -> cloudsSizeHeight / Random.nextInt(6, 8)
                    4 -> 0
                    else -> {
                        // random direction, up or down
                        val direction = if (Random.nextBoolean()) -1 else 1
                        cloudsSizeHeight / Random.nextInt(6, 8) * direction
                    }
                }
            }
            cloudImage.layoutParams = layoutParams
            cloudsInitView.addView(cloudImage)
            cloudImage.visible()
            // Each image moves 3000 px left from its x, whatever the screen width.
            val screenWidthScaleNumber = 3000f
            val startAnimateView = ObjectAnimator.ofFloat(
                cloudImage,
                "translationX",
                (- screenWidthScaleNumber)
            ).apply {
                // 50000 × speed plus 30000 to 90000 ms; with speed 1.5 that is 105000 to 165000
                // ms.
                duration = ((50000 * speed) + (Random.nextInt(1, 4) * 30000)).toLong()
                repeatCount = 0
                addListener(CloudRemovalListener(cloudImage))
                start()
            }
        }
    }

    /**
     * Replaces the particle system on the given cloud layer with a new CloudParticle. Its shapes
     * come from cloudType and isDay, and its sizes from a fixed list. The parameters named
     * cloudSize and maximumCloudOpacity set its minimum and maximum speed, and maximumCloudCount
     * sets the emission rate. The emitter is built from the particle's own location, velocity and
     * config objects, so all of those are set before it is created.
     */
    private  fun animateCloudLayer(
        cloudView: NCMSCloudsView,
        maximumCloudCount: Float,
        minimumConcurrentClouds: Int,
        maximumConcurrentClouds: Int,
        delayBetweenClouds: Long = 0L,
        cloudSize: Float = 0.4f,
        maximumCloudOpacity: Float = 1.2f,
        cloudType: Int
    ) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            cloudView.backgroundTintBlendMode = BlendMode.COLOR_DODGE
            cloudView.foregroundTintBlendMode = BlendMode.COLOR_DODGE
        }
        val context = activity!!
        val isDay = this.isDay
        val parts = java.util.ArrayList<CloudShape>()

        // Types 1, 2 and 4 share four shapes; types 3 and 7 use eight; types 5 and 6 use four;
        // type 8 uses a single fog shape. Any other value leaves the shape array empty.
        if (cloudType == 1 || cloudType == 2 || cloudType == 4) {
            if (isDay) {
                parts.add(cloudShape(context, R.drawable.ic_cloud_13, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_14, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_15, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_16, minimumConcurrentClouds, maximumConcurrentClouds))
            } else {
                parts.add(cloudShape(context, R.drawable.ic_cloud_17, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_18, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_19, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_20, minimumConcurrentClouds, maximumConcurrentClouds))
            }
        } else if (cloudType == 3) {
            if (isDay) {
                parts.add(cloudShape(context, R.drawable.ic_cloud_13, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_14, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_15, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_16, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_21, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_22, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_23, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_24, minimumConcurrentClouds, maximumConcurrentClouds))
            } else {
                parts.add(cloudShape(context, R.drawable.ic_cloud_17, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_18, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_19, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_20, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_9, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_10, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_11, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_12, minimumConcurrentClouds, maximumConcurrentClouds))
            }
        } else if (cloudType == 5) {
            if (isDay) {
                parts.add(cloudShape(context, R.drawable.ic_cloud_13, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_14, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_15, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_16, minimumConcurrentClouds, maximumConcurrentClouds))
            } else {
                parts.add(cloudShape(context, R.drawable.ic_cloud_25, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_26, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_27, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_28, minimumConcurrentClouds, maximumConcurrentClouds))
            }
        } else if (cloudType == 6) {
            parts.add(cloudShape(context, R.drawable.ic_cloud_29, minimumConcurrentClouds, maximumConcurrentClouds))
            parts.add(cloudShape(context, R.drawable.ic_cloud_30, minimumConcurrentClouds, maximumConcurrentClouds))
            parts.add(cloudShape(context, R.drawable.ic_cloud_31, minimumConcurrentClouds, maximumConcurrentClouds))
            parts.add(cloudShape(context, R.drawable.ic_cloud_32, minimumConcurrentClouds, maximumConcurrentClouds))
        } else if (cloudType == 7) {
            if (isDay) {
                parts.add(cloudShape(context, R.drawable.ic_cloud_25, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_26, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_27, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_28, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_33, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_34, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_35, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_36, minimumConcurrentClouds, maximumConcurrentClouds))
            } else {
                parts.add(cloudShape(context, R.drawable.ic_cloud_29, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_30, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_31, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_32, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_33, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_34, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_35, minimumConcurrentClouds, maximumConcurrentClouds))
                parts.add(cloudShape(context, R.drawable.ic_cloud_36, minimumConcurrentClouds, maximumConcurrentClouds))
            }
        } else if (cloudType == 8) {
            if (isDay) {
                parts.add(cloudShape(context, R.drawable.ic_fog_animation_day, minimumConcurrentClouds, maximumConcurrentClouds))
            } else {
                parts.add(cloudShape(context, R.drawable.ic_fog_animation_night, minimumConcurrentClouds, maximumConcurrentClouds))
            }

        }
        val cloudShapes = parts.toTypedArray()
        val cloudSizes = java.util.ArrayList<CloudSize>()
        // Four fixed sizes shared by every cloud type.
        cloudSizes.add(CloudSize(500))
        cloudSizes.add(CloudSize(400))
        cloudSizes.add(CloudSize(450))
        cloudSizes.add(CloudSize(350))
        val sizes = cloudSizes.toTypedArray()
        val width: Float = screenWidth(activity).toFloat()
        // Clearing the existing systems makes each call replace the layer's emitter rather than
        // add a second one.
        cloudView.clearAnimation()
        cloudView.particleSystems.clear()
        val cloudParticle = CloudParticle(cloudView)
        val velocity = cloudParticle.velocity
        // Negative inputs are clamped to 0, so speeds stay within [0, input]; for example, 0.2 and
        // 0.6 give a speed range of 0.2 to 0.6.
        velocity.minSpeed = if (cloudSize < 0f) 0f else cloudSize
        velocity.maxSpeed = if (maximumCloudOpacity < 0f) 0f else maximumCloudOpacity
        velocity.speedVariance = 1f / 10
        val config = cloudParticle.config
        config.fadeOut = false
        config.rotate = false
        // Particles live 200000 ms and neither fade nor rotate.
        config.timeToLive = 200000L
        cloudParticle.shapes = cloudShapes.filterIsInstance<CloudShape>().toTypedArray()
        cloudParticle.sizes = sizes.filterIsInstance<CloudSize>().toTypedArray()
        val location = cloudParticle.location
        // Spawn x spans 0 to −width and y is fixed at 0. On a 1080 px screen, clouds start
        // anywhere from 0 to 1080 px left of the origin.
        location.minX = -0.0f
        location.maxX = -width
        location.minY = -0.0f
        location.maxY = -0.0f
        config.accelerate = false
        config.delay = delayBetweenClouds
        val cloudConfig = CloudConfig()
        cloudConfig.maxParticles = -1
        cloudConfig.emittingTime = -2L
        // Dividing by 1 keeps the value unchanged: 20f yields 20 particles per second.
        cloudConfig.amountPerSecond = maximumCloudCount / 1
        cloudParticle.renderSystem = CloudEmitter(
            cloudParticle.location,
            cloudParticle.velocity,
            cloudParticle.gravity,
            cloudParticle.sizes,
            cloudParticle.shapes,
            cloudParticle.colors,
            cloudParticle.config,
            cloudConfig
        )
        // The particle was constructed with cloudView, so this adds it back to the layer that was
        // just cleared and requests a redraw.
        val cloudsView = cloudParticle.view
        cloudsView.particleSystems.add(cloudParticle)
        cloudsView.invalidate()
    }

}
