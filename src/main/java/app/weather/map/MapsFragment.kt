/*
 * Runs a map screen that draws one weather layer at a time on a Mapbox map: timed raster tiles,
 * satellite frames, Aries timeline tiles, station observation markers, geo-warnings and tropical
 * cyclone tracks. A layer chosen in the picker, or restored from cached preferences in onMapReady,
 * reloads the base style through withMapStyle before LayerSelectionHandler draws it. After that
 * the layerType string decides which loader handles seeking, playback ticks, seek bar updates and
 * style changes. These loaders all read and write the shared frame index mapSelectedCurrentIndex,
 * which stays below itemCount. setupData installs an OkHttp client into Mapbox's HTTP stack so
 * tile request URLs are rewritten with access tokens before they go out.
 */
package app.weather.map

import ae.gov.ixmero.models.maps.layers.MapLayerItem
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.FragmentViewModels
import app.ui.AnalyticsLogger
import ae.gov.ixmero.models.aeristropical.TropicalCycloneItem
import ae.gov.ixmero.models.aeristropical.TropicalCyclonesResponse
import ae.gov.ixmero.models.aeristropical.TropicalStormFeatureCollectionModel
import ae.gov.ixmero.models.aeristropical.TropicalStormLineModel
import ae.gov.ixmero.models.aeristropical.TropicalStormMainModel
import ae.gov.ixmero.models.maps.AriesTimeStamps
import ae.gov.ixmero.models.maps.layers.MapLayersResponse
import ae.gov.ixmero.models.maps.mapservices.DimensionItem
import ae.gov.ixmero.models.maps.mapservices.LayerItem
import ae.gov.ixmero.models.maps.observiatons.Observation
import ae.gov.ixmero.models.maps.observiatons.ObservationResult
import ae.gov.ixmero.models.time.TimeResponse
import ae.gov.ixmero.models.time.TimeStampResponse
import ae.gov.ixmero.models.warnings.geowarnings.GeoWarningResult
import ae.gov.ixmero.ui.main.MainActivity
import ae.ncm.android.worldweather.R
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiFactory
import app.ui.base.BaseFragment
import callbacks.LiveDataCallback
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.annotations.BubbleLayout
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponent
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Projection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.UiSettings
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil
import com.mapbox.mapboxsdk.storage.FileSource
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import androidx.core.app.ActivityCompat
import app.time.DateUtils
import app.common.ViewUtils
import app.home.HomeCountryHelper
import app.network2.LoadingDialog
import logging.AppLog
import app.dispatch.CallbackDispatcher
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import app.permissions.LocationPermissionChecker
import com.google.android.gms.common.util.PlatformVersion
import app.ui.AppUtils
import util.CollapseAnimatorListener
import app.ui.FontCache
import util.HeightAnimatorListener
import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Gives back the fragment it was built with. It is the innermost producer in the chain that
 * ViewModelLazy uses to find the view-model owner for the viewModel field.
 */
internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

/**
 * Casts whatever the producer yields to ViewModelStoreOwner. A producer that returns something
 * else fails here with ClassCastException the first time viewModel is read, not when the fragment
 * is built.
 */
internal class ViewModelOwnerSupplier(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

/**
 * Resolves the owner from the shared lazy through FragmentViewModels.ownerOf and returns its
 * store. The store, extras and factory suppliers below are all handed the same viewModelOwner
 * lazy, so they resolve one owner instance.
 */
internal class ViewModelStoreSupplier(private val lazyOwner: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = FragmentViewModels.ownerOf(lazyOwner as Lazy<ViewModelStoreOwner>)
        return owner.viewModelStore
    }
}

/**
 * When the owner does not implement HasDefaultViewModelProviderFactory, CreationExtras.Empty is
 * passed, so the factory gets no saved-state or argument extras.
 */
internal class ViewModelCreationExtrasSupplier(private val lazyOwner: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = FragmentViewModels.ownerOf(lazyOwner as Lazy<ViewModelStoreOwner>)
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        return hasDefault?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}

internal class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<*>,
) : () -> ViewModelProvider.Factory {
    /**
     * Prefers the owner's own default factory. The fragment's default factory is used only when
     * the owner does not expose one.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = FragmentViewModels.ownerOf(lazyOwner as Lazy<ViewModelStoreOwner>)
        val hasDefault = owner as? HasDefaultViewModelProviderFactory
        return hasDefault?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}

/**
 * A shared do-nothing callback for APIs that require a () -> Unit. Being an object, it is one
 * instance, so it is not allocated again at each call site.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}

/**
 * This and the two objects below are identical do-nothing (View) -> Unit callbacks with different
 * names.
 */
internal object NoopViewAction : (View) -> Unit {
    override fun invoke(it: View) {
    }
}

internal object IgnoreViewAction : (View) -> Unit {
    override fun invoke(it: View) {
    }
}

internal object EmptyViewAction : (View) -> Unit {
    override fun invoke(it: View) {
    }
}

// Steps the selected layer through its frames on each tick, wrapping back to the first frame.
internal class LayerPlaybackTimer(
    interval: Long,
    private val mapsFragment: MapsFragment,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, interval) {
    /**
     * Waits two seconds without blocking the callback thread, then restarts playTimer if play is
     * still on, so playback pauses at the end of each pass before looping.
     */
    override fun onFinish() {
        Handler(Looper.getMainLooper()).postDelayed({
            // isResumed stops the restart when the fragment left the foreground during the 2000 ms
            // wait. Together with the play checkbox check, this keeps a paused or stopped screen
            // from starting to animate again.
            if (mapsFragment.isResumed && mapsFragment.btnPlayerPlayPause.isChecked) {
                mapsFragment.playTimer?.start()
            }
        }, 2000)
    }

    /**
     * Each tick moves the shared index forward by one inside the inclusive window [playStartIndex,
     * playEndIndex] set by togglePlayback. For example, with start 8 and end 19 the index goes 8,
     * 9 … 19, and the tick after 19 sets it back to 8. The frame at that index is then drawn by
     * the loader chosen from layerType.
     */
    override fun onTick(millisUntilFinished: Long) {
        try {
            if (mapsFragment.mapSelectedCurrentIndex < mapsFragment.playEndIndex) {
                mapsFragment.mapSelectedCurrentIndex++
            } else {
                mapsFragment.mapSelectedCurrentIndex = mapsFragment.playStartIndex
            }
            // A layerType not listed here only moves the seek bar, with no redraw of the map.
            when (mapsFragment.layerType) {
                "STATION_ID" -> {
                    val currentMode = mapsFragment.mapSelectedCurrentIndex
                    // keepIndex=true makes loadStationLayer store the index instead of resetting
                    // the seek bar range and re-checking the AWS checkbox on every tick. Wind mode
                    // is passed from the stored AWS type.
                    mapsFragment.loadStationLayer(
                        currentMode,
                        AnalyticsLogger.getAwsType() == "AWS_WIND",
                        keepIndex = true,
                    )
                }

                "CLOUDS-SAT-LAYER" -> {
                    // update=false leaves seek bar max and progress alone; this timer sets
                    // progress itself just below.
                    mapsFragment.loadSatelliteLayer(false)
                }

                "TROPICAL_CYCLONE_ID" -> {
                    // recreate=true takes showCyclone's short path. It moves the marker, camera,
                    // info card and labels to the track point at the new index, using the already
                    // built point list and without setting a new style.
                    mapsFragment.showCyclone(mapsFragment.tropicalIndex, true)
                }

                "TILES_ID" -> {
                    // A tile layer must already be selected here; !! throws NullPointerException
                    // when selectedLayer is null.
                    val layer: MapLayerItem = mapsFragment.selectedLayer!!
                    if (mapsFragment.isNwpLayer) {
                        // useIndex=true loads the frame at the index, and keepSeekBar=true keeps
                        // the seek bar range so playback is not reset by its own redraws.
                        mapsFragment.loadTileLayer(layer, mapsFragment.mapSelectedCurrentIndex, true, true)
                    } else {
                        mapsFragment.loadTileLayer(layer, mapsFragment.mapSelectedCurrentIndex, true, true)
                    }
                }

                "ARIES_TILES_ID" -> {
                    val layer: MapLayerItem = mapsFragment.selectedLayer!!
                    // The Aries loader builds its URL from mapSelectedCurrentIndex, which was
                    // already advanced above, and passes update=true on to MapReadyCallback.
                    mapsFragment.loadAriesLayer(layer, true)
                }
            }
            // Setting progress from code still calls the seek bar's onProgressChanged with
            // fromUser=false, which refreshes the date and time labels for the new frame.
            mapsFragment.playerSeekBar.progress = mapsFragment.mapSelectedCurrentIndex
        } catch (e: IllegalStateException) {
            // An IllegalStateException from any loader, for example a string or view lookup after
            // the fragment detached, is only logged, so one bad frame does not stop later ticks.
            e.printStackTrace()
        }
    }
}

/**
 * Receives the map object from getMapAsync through OnMapReadyCallback, and map taps through
 * OnMapClickListener for station, warning and cyclone layers. Most view fields are lateinit and
 * are bound in setupData, so reading one before that step throws
 * UninitializedPropertyAccessException.
 */
class MapsFragment : BaseFragment(), OnMapReadyCallback, MapboxMap.OnMapClickListener {

    /**
     * The popup opened by the last warning tap. updateWarningPopup dismisses it once its warning
     * is no longer in warningResults.
     */
    var warningPopup: PopupWindow? = null
    lateinit var llTop: RelativeLayout
    /**
     * Set in onMapClick to the warning whose index equals the tapped feature's
     * PROPERTY_WARNING_INDEX. updateWarningPopup compares its id against the refreshed list.
     */
    var selectedWarning: GeoWarningResult? = null
    lateinit var llBottom: LinearLayout
    lateinit var btnTropicalClose: ImageButton
    lateinit var recyclerViewTS: RecyclerView
    lateinit var btnNext: ImageButton
    lateinit var btnPrevious: ImageButton
    @JvmField var mapView: MapView? = null
    @JvmField var mapboxMap: MapboxMap? = null
    /**
     * Created on first play by togglePlayback and reused after that. onPause cancels it and
     * onResume restarts it while the play checkbox is checked; reloadCurrentLayer sets it to null
     * so the next play builds a timer with the new length.
     */
    var playTimer: CountDownTimer? = null
    /**
     * Layer currently drawn. The tile, Aries, timeline and style-reload paths dereference it with
     * !!, so those paths need a layer to have been chosen first.
     */
    @JvmField var selectedLayer: MapLayerItem? = null
    /**
     * Frame position shared by the seek bar, the playback timer and the per-type loaders. Code
     * that indexes a time list with it expects a value from 0 to itemCount - 1.
     */
    @JvmField var mapSelectedCurrentIndex = 0
    /**
     * Number of frames for the current layer. togglePlayback sizes its window and timer from it,
     * and onSeekFinished only loads positions below it.
     */
    @JvmField var itemCount = 0
    @JvmField var currentStyle: Style? = null
    /**
     * Dimension metadata for the tile layer. loadTileLayer reads its dimensions to build the frame
     * time lists; when it is null, empty times are used and no time labels are set.
     */
    @JvmField var layerDetails: LayerItem? = null
    lateinit var cvMediaAdvance: CardView
    lateinit var viewSeekBar: LinearLayout
    lateinit var llMapStyle: LinearLayout
    lateinit var llAWS: LinearLayout
    lateinit var radioGroupMapStyle: RadioGroup
    lateinit var radioGroupAWS: RadioGroup
    @JvmField var warningFeatureCollection: FeatureCollection? = null
    lateinit var tvToolbarTitle: TextView
    /**
     * Station marker features last built by updateStationMarkers. onMapClick changes the selected
     * flag on these features in place, and refreshSource pushes the collection back into
     * geoJsonSource.
     */
    @JvmField var awsFeatureCollection: FeatureCollection? = null
    lateinit var ivMapStyle: ImageView
    @JvmField var locationComponent: LocationComponent? = null
    lateinit var radioButtonMapBlue: AppCompatRadioButton
    /**
     * The source refreshSource writes into. While it is null, selection changes are kept in the
     * features but are not pushed to the map.
     */
    @JvmField var geoJsonSource: GeoJsonSource? = null
    lateinit var radioButtonMapLight: AppCompatRadioButton
    /**
     * True when the chosen tile layer's category is nwp. Such layers combine run and forecast
     * times into one list, and their first load jumps to the latest frame.
     */
    var isNwpLayer = false
    lateinit var radioButtonMapGreen: AppCompatRadioButton
    @JvmField var layerTitle: String? = null
    lateinit var btnVisibility: ImageButton
    lateinit var checkboxCurrentLocation: CheckBox
    /**
     * The layer the opacity slider changes. It is cleared when a new layer is picked, so the
     * slider has no effect until a loader assigns a new one.
     */
    @JvmField var rasterLayer: Layer? = null
    lateinit var checkboxAws: CheckBox
    lateinit var btnPlayerPlayPause: CheckBox
    lateinit var btnInfo: ImageButton
    /**
     * Stored as a negative number by buildTimeline; only its magnitude is read afterwards.
     */
    var backwardSteps = 0
    lateinit var btnCopyRight: ImageButton
    lateinit var btnMapLayers: ImageButton
    lateinit var btnRefreshAdvance: ImageButton
    /**
     * Position in arrTropicalCycloneList of the cyclone being shown. Playback and seeking redraw
     * this cyclone.
     */
    @JvmField var tropicalIndex = 0
    lateinit var tvLayerName: TextView
    lateinit var tvTimerDateAdvance: TextView
    lateinit var tvTimerTimeAdvance: TextView
    lateinit var radioButtonAwsTemp: AppCompatRadioButton
    /**
     * playStartIndex and playEndIndex below form the inclusive frame window that togglePlayback
     * sets and LayerPlaybackTimer walks through.
     */
    @JvmField var playStartIndex = 0
    lateinit var radioButtonAwsWind: AppCompatRadioButton
    @JvmField var playEndIndex = 0
    lateinit var radioButtonAwsHumidity: AppCompatRadioButton
    lateinit var radioButtonAirPressure: AppCompatRadioButton
    lateinit var radioButtonAirSolar: AppCompatRadioButton
    lateinit var visibilitySeekBar: SeekBar
    lateinit var playerSeekBar: SeekBar
    lateinit var cvTropicalInfoView: MaterialCardView
    lateinit var tvTitle: TextView
    lateinit var tvSubTitle: TextView
    lateinit var tvDate: TextView
    lateinit var tvWindSpeed: TextView
    lateinit var tvPressure: TextView
    lateinit var tvDirection: TextView
    /**
     * When set, resolveInitialLayer opens the warnings layer and ignores the cached layer
     * preferences.
     */
    var isWarningsMode = false
    var isMapFragment = false
    lateinit var tvSpeed: TextView

    /**
     * Layer ids and feature property keys shared by the features built here and the style listener
     * classes that draw them. Renaming one requires the matching layer and expression code to use
     * the new name.
     */
    @JvmField val CALLOUT_LAYER_ID = "callout-layer-id"
    @JvmField val SOURCE_ID = "source-id"
    @JvmField val MARKER_IMAGE_ID = "marker-image-id"
    @JvmField val MARKER_LAYER_ID = "marker-layer-id"
    @JvmField val PROPERTY_SELECTED = "selected"
    @JvmField val PROPERTY_NAME = "name"
    val PROPERTY_VALUE = "value"
    @JvmField val PROPERTY_ICON_ROTATE = "icon-rotate"
    @JvmField val PROPERTY_COLOR_VALUE = "color-value"
    @JvmField val PROPERTY_WARNING_INDEX = "property-warning-index"
    @JvmField val PROPERTY_SINGLE_MARKER = "property-single-marker"
    val PROPERTY_ID = "property-id"
    /**
     * Routing key for playback, seeking, seek bar updates and style reloads. The values compared
     * in this file are TILES_ID, STATION_ID, ARIES_TILES_ID, CLOUDS-SAT-LAYER, TROPICAL_CYCLONE_ID
     * and WARNINGS_ID; any other value matches none of the branches.
     */
    @JvmField var layerType = ""
    /**
     * LazyThreadSafetyMode.NONE resolves the owner without locking, so this lazy must only be read
     * from one thread, as fragment code on the main thread is.
     */
    private val viewModelOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerSupplier(FragmentSupplier(this)))
    /**
     * Created on first access from the suppliers above. The store and factory come from the owner
     * produced by FragmentSupplier, which is this fragment.
     */
    val viewModel: WeatherViewModel by ViewModelLazy(WeatherViewModel::class, ViewModelStoreSupplier(viewModelOwner), ViewModelFactorySupplier(this, viewModelOwner), ViewModelCreationExtrasSupplier(viewModelOwner))
    @JvmField val observationResults = ArrayList<ObservationResult>()
    @JvmField val warningResults = ArrayList<GeoWarningResult>()
    /**
     * One ISO time per tile frame, holding run and forecast combined for NWP layers.
     * nwpTilesTimeList below keeps the raw forecast values at the same positions, so one index
     * addresses both lists.
     */
    val normalTilesTimeList = ArrayList<String>()
    val nwpTilesTimeList = ArrayList<String>()
    /**
     * Frames produced by buildTimeline. Each holds a display date, a display time and the
     * timestamp that buildTileUrl puts into the tile path.
     */
    val ariesTimeList = ArrayList<AriesTimeStamps>()
    /**
     * Set to an empty string whenever applyMapStyle reloads the style.
     */
    @JvmField var loadedLayerId = ""
    /**
     * Timestamp of the current Aries frame as written into its tile URL. showCycloneMarker also
     * tags its feature with it.
     */
    @JvmField var timeLabel = "current"
    var forwardSteps = 24
    /**
     * Flat list of the shown cyclone's track points followed by its forecast points. In cyclone
     * mode the seek bar position and mapSelectedCurrentIndex index this list.
     */
    val arrSingleTropicalCycloneList = ArrayList<TropicalStormLineModel>()
    /**
     * Cyclones from the last response in reversed order; tropicalIndex selects one of them.
     */
    val arrTropicalCycloneList = ArrayList<TropicalCycloneItem>()
    /**
     * Satellite frame times as yyyy-MM-dd'T'HH:mm:ss strings, with the newest selected first by
     * the timeStampData observer.
     */
    val satelliteTimeStamps = ArrayList<String>()
    /**
     * Upper bound on frames in one playback pass; togglePlayback picks a window of at most this
     * many frames.
     */
    val maxPlayFrames = 12
    /**
     * Last value set by the opacity slider (0.0 to 1.0).
     */
    @JvmField var layerOpacity = 1.0f

    /**
     * Handles the picker's result. A result other than RESULT_OK leaves the map as it is.
     * Otherwise playback stops, the slider panel collapses, opacity resets to 100 and location is
     * unchecked before the chosen item is routed. Three layer types only open a web page; any
     * other item with a non-null layerType reloads the style and is drawn by
     * LayerSelectionHandler.
     */
    @JvmField val layerPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                try {
                    stopPlayback()
                    ViewUtils.collapse(viewSeekBar)
                    visibilitySeekBar.progress = 100
                    checkboxCurrentLocation.isChecked = false
                    rasterLayer = null
                    val extras = intent?.extras
                    val item: MapLayerItem? = if (extras != null) {
                        // API 33 added the typed getParcelable. Older versions use the untyped
                        // call with a safe cast, so a parcel of another type becomes null and
                        // nothing is loaded.
                        if (Build.VERSION.SDK_INT >= 33) {
                            extras.getParcelable("APP_MAP_LAYER_DATA", MapLayerItem::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            extras.getParcelable<android.os.Parcelable>("APP_MAP_LAYER_DATA") as? MapLayerItem
                        }
                    } else {
                        null
                    }
                    layerTitle = intent?.extras?.getString("APP_MAP_LAYER_DATA_TITLE")
                    if (item != null) {
                        // The cyclone card and list are hidden before routing, so they do not stay
                        // on screen over a non-cyclone layer.
                        ViewUtils.gone(cvTropicalInfoView)
                        ViewUtils.gone(recyclerViewTS)
                        when (item.layerType) {
                            "AIR_QUALITY_ID" -> {
                                AppUtils.openUrl(mainActivity, "https://air.service.example")
                                // Returns from the result lambda only, so the map keeps whatever
                                // layer it showed before.
                                return@registerForActivityResult
                            }
                            "AL_BAHAR_ID" -> {
                                AppUtils.openUrl(mainActivity, "https://sea.service.example")
                                return@registerForActivityResult
                            }
                            "SEISMOLOGY_ID" -> {
                                AppUtils.openUrl(mainActivity, "https://quakes.service.example")
                                return@registerForActivityResult
                            }
                        }
                        val type = item.layerType
                        if (type != null) {
                            // A null layerType skips loading, but the resets made above stay in
                            // effect.
                            withMapStyle(LayerSelectionHandler(this, type, item))
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_maps_box
    }

    override fun initArguments() {
    }

    /**
     * Forwards onCreate to the MapView, which its lifecycle requires before it is used, then
     * requests the map asynchronously so onMapReady receives it. MapRunnable mode 0 is posted on
     * the main thread 300 ms later.
     */
    override fun setupContent(savedInstanceState: Bundle?) {
        val view: MapView? = mView.findViewById(R.id.mapView)
        mapView = view
        view?.setFitsSystemWindows(true)
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(this)
        Handler(Looper.getMainLooper()).postDelayed(MapRunnable(this, 0), 300L)
    }

    override fun setupViews() {
        // The layers button stays hidden until a non-null layer list has been observed.
        viewModel.dataHolder.getMapLayers().observe(this) { response: MapLayersResponse? ->
            if (response != null) {
                btnMapLayers.visibility = View.VISIBLE
            }
        }
        viewModel.tropicalCyclonesData.observe(this) { response: TropicalCyclonesResponse? ->
            try {
                LoadingDialog.Controller.hide()
                // A missing response or an empty list is shown as no active storm;
                // showNoActiveStorm also dims the player and stops the play button from being
                // clicked.
                if (response == null) {
                    showNoActiveStorm(true)
                    return@observe
                }
                val cyclones = response.tropicalCycloneList
                if (cyclones.isNullOrEmpty()) {
                    showNoActiveStorm(true)
                    return@observe
                }
                // Lets the next moveCamera call move the camera to the selected storm.
                HomeCountryHelper.shouldRecenter = true
                arrTropicalCycloneList.clear()
                arrTropicalCycloneList.addAll(cyclones)
                // Reversed so the response's last cyclone becomes index 0 and is drawn first; the
                // list adapter receives the same reversed list.
                Collections.reverse(arrTropicalCycloneList)
                tropicalIndex = 0
                HomeCountryHelper.selectedIndex = 0
                // recreate=false builds the track, forecast lines, points and error cone from
                // scratch and sets a new style to draw them.
                showCyclone(0, false)
                arrTropicalCycloneList[tropicalIndex].position?.details?.stormShortName?.let { title ->
                    tvLayerName.text = title
                    ViewUtils.show(tvLayerName)
                }

                val tsAdapter = TropicalCycloneAdapter(
                    mainActivity,
                    arrTropicalCycloneList,
                    TropicalItemClickListener(this)
                )
                // reverseLayout=true fills the list from the bottom, so index 0 is placed nearest
                // the bottom edge.
                recyclerViewTS.layoutManager =
                    LinearLayoutManager(mainActivity, RecyclerView.VERTICAL, true)
                recyclerViewTS.adapter = tsAdapter
                recyclerViewTS.visibility = View.VISIBLE
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
                ex.toString()
            }
        }

        // The Aries timeline is built from the server time when one is returned, otherwise from
        // the device clock. Both paths use selectedLayer with !!, so a time response that arrives
        // with no layer selected throws.
        viewModel.timeData.observe(this) { timeResponse: TimeResponse? ->
            LoadingDialog.Controller.hide()
            if (timeResponse == null) {
                buildTimeline(selectedLayer!!, null)
            } else {
                buildTimeline(selectedLayer!!, timeResponse.result)
            }
            loadAriesLayer(selectedLayer!!, false)
        }
        viewModel.timeStampData.observe(this) { timeStampResponse: TimeStampResponse? ->
            LoadingDialog.Controller.hide()
            var status = false
            // A null response or null result shows the clouds error. A non-null but empty list
            // sets status without drawing, because loadSatelliteLayer returns at once when the
            // list is empty.
            if (timeStampResponse != null && timeStampResponse.result != null) {
                val list = timeStampResponse.result
                list?.let {
                    status = true
                    satelliteTimeStamps.clear()
                    satelliteTimeStamps.addAll(it)
                    // Starts on the newest frame, for example index 47 of 48 timestamps.
                    mapSelectedCurrentIndex = satelliteTimeStamps.size - 1
                    loadSatelliteLayer(true)
                }
            }
            if (!status) {
                showInfoOnMap(
                    getString(R.string.str_tile_clouds),
                    getString(R.string.some_thing_went_wrong),
                    mapView
                )
            }
        }
    }

    override fun onConnected() {
        // Only the warnings layer is fetched again when connectivity comes back; other layers keep
        // what they last drew.
        if (AnalyticsLogger.getLayerType() == "WARNINGS_ID") {
            loadGeoWarnings()
        }
    }

    /**
     * Configures the HTTP client that Mapbox uses for tile and style requests and then binds every
     * view field. The client must be installed before requests start, because each rewritten
     * request depends on MapUrlInterceptor.
     */
    override fun setupData() {
        // CLEARTEXT is listed with MODERN_TLS, so plain-http map servers can still be reached.
        val connectionSpecs = listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)
        val builder = OkHttpClient.Builder()
        builder.connectionSpecs(connectionSpecs)
        // Interceptors run in the order they are added: PassThroughInterceptor first, then
        // MapUrlInterceptor, which sets the final URL.
        builder.addInterceptor(PassThroughInterceptor())
        // The same 60-second limit applies to connecting, reading and writing.
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        builder.addInterceptor(MapUrlInterceptor())
        HttpRequestUtil.setOkHttpClient(builder.build())
        HttpRequestUtil.setLogEnabled(true)
        // Failed requests are logged by the library without their URL, so token-bearing URLs do
        // not reach the log through that path.
        HttpRequestUtil.setPrintRequestUrlOnFailure(false)

        // The fields bound from here on are lateinit; setupListeners and every loader read them,
        // so they depend on this binding having run.
        radioGroupAWS = mView.findViewById(R.id.radioGroupAWS)
        visibilitySeekBar = mView.findViewById(R.id.visibilitySeekBar)
        viewSeekBar = mView.findViewById(R.id.viewSeekBar)
        cvMediaAdvance = mView.findViewById(R.id.cvMediaAdvance)
        llAWS = mView.findViewById(R.id.llAWS)
        llMapStyle = mView.findViewById(R.id.llMapStyle)
        radioGroupMapStyle = mView.findViewById(R.id.radioGroupMapStyle)
        val includeMapControls: LinearLayout = mView.findViewById(R.id.includeMapControls)
        tvToolbarTitle = mView.findViewById(R.id.tvToolbarTitle)
        ivMapStyle = mView.findViewById(R.id.ivMapStyle)
        radioButtonMapBlue = mView.findViewById(R.id.radioButtonMapBlue)
        radioButtonMapLight = mView.findViewById(R.id.radioButtonMapLight)
        radioButtonMapGreen = mView.findViewById(R.id.radioButtonMapGreen)
        btnVisibility = mView.findViewById(R.id.btnVisibility)
        checkboxCurrentLocation = mView.findViewById(R.id.checkboxCurrentLocation)
        checkboxAws = mView.findViewById(R.id.checkboxAws)
        btnInfo = mView.findViewById(R.id.btnInfo)
        btnCopyRight = mView.findViewById(R.id.btnCopyRight)
        btnMapLayers = mView.findViewById(R.id.btnMapLayers)
        tvLayerName = mView.findViewById(R.id.tvLayerName)
        btnPlayerPlayPause = mView.findViewById(R.id.btnPlayerPlayPause)
        playerSeekBar = mView.findViewById(R.id.playerSeekBar)
        btnRefreshAdvance = mView.findViewById(R.id.btnRefreshAdvance)
        tvTimerDateAdvance = mView.findViewById(R.id.tvTimerDateAdvance)
        tvTimerTimeAdvance = mView.findViewById(R.id.tvTimerTimeAdvance)
        radioButtonAwsTemp = mView.findViewById(R.id.radioButtonAwsTemp)
        radioButtonAwsWind = mView.findViewById(R.id.radioButtonAwsWind)
        radioButtonAwsHumidity = mView.findViewById(R.id.radioButtonAwsHumidity)
        radioButtonAirPressure = mView.findViewById(R.id.radioButtonAirPressure)
        radioButtonAirSolar = mView.findViewById(R.id.radioButtonAirSolar)
        cvTropicalInfoView = mView.findViewById(R.id.cvTropicalView)
        llBottom = mView.findViewById(R.id.llBottom)
        llTop = mView.findViewById(R.id.llTop)
        tvTitle = mView.findViewById(R.id.tvTitle)
        tvSubTitle = mView.findViewById(R.id.tvSubTitle)
        tvDate = mView.findViewById(R.id.tvDate)
        tvWindSpeed = mView.findViewById(R.id.tvWindSpeed)
        tvPressure = mView.findViewById(R.id.tvPressure)
        btnTropicalClose = mView.findViewById(R.id.btnClose)
        tvSpeed = mView.findViewById(R.id.tvSpeed)
        tvDirection = mView.findViewById(R.id.tvDirection)
        recyclerViewTS = mView.findViewById(R.id.recyclerViewTS)
        btnNext = mView.findViewById(R.id.btnNext)
        btnPrevious = mView.findViewById(R.id.btnPrevious)

        // Custom fonts are applied per view or per container; the llBottom call passes a layout
        // rather than a single TextView.
        FontCache.FontApplier.applyFont(mainActivity, "fonts/sf-ui-display-bold.otf", tvTitle)
        FontCache.FontApplier.applyFont(mainActivity, "fonts/sf-ui-display-bold.otf", tvSubTitle)
        FontCache.FontApplier.applyFont(mainActivity, "fonts/sf-ui-text-regular.otf", tvDate)
        FontCache.FontApplier.applyFont(
            mainActivity,
            "fonts/sf-ui-text-regular.otf",
            llBottom
        )
        FontCache.FontApplier.applyFont(mainActivity, "fonts/sf-ui-display-bold.otf", tvSpeed)
        FontCache.FontApplier.applyFont(mainActivity, "fonts/sf-ui-display-bold.otf", tvWindSpeed)
        FontCache.FontApplier.applyFont(mainActivity, "fonts/sf-ui-display-bold.otf", tvPressure)
        FontCache.FontApplier.applyFont(mainActivity, "fonts/sf-ui-display-bold.otf", tvDirection)
        // Default layer title until the picker returns one.
        layerTitle = getString(R.string.str_gcc_uae_)
        val timeActivity = mainActivity
        // An Arabic locale switches the timer labels to the Cairo fonts; other locales keep the SF
        // fonts.
        FontCache.FontApplier.applyFont(
            timeActivity,
            if (AppUtils.isArabic(timeActivity))
                "fonts/Cairo-Bold.ttf" else "fonts/sf-ui-display-bold.otf",
            tvTimerTimeAdvance
        )
        val dateActivity = mainActivity
        FontCache.FontApplier.applyFont(
            dateActivity,
            if (AppUtils.isArabic(dateActivity))
                "fonts/Cairo-Light.ttf" else "fonts/sf-ui-display-light.otf",
            tvTimerDateAdvance
        )
        // Starts with the play checkbox unchecked and no timer running.
        stopPlayback()
    }

    override fun setupListeners() {
        // The same listener classes are reused with different mode numbers, and each mode selects
        // a different action inside that class. A given button's behaviour is therefore the pair
        // of class and number, not the class alone.
        radioButtonAwsTemp.setOnClickListener(MapToolbarClickListener(this, 4))
        radioButtonAwsWind.setOnClickListener(MapActionClickListener(this, 5))
        radioButtonAwsHumidity.setOnClickListener(MapToggleClickListener(this, 4))
        radioButtonAirPressure.setOnClickListener(MapToolbarClickListener(this, 5))
        radioButtonAirSolar.setOnClickListener(MapActionClickListener(this, 6))
        // Restores the radio state from the stored AWS type; at most one button ends up checked,
        // and none if the stored type matches none of them.
        radioButtonAwsTemp.isChecked = AnalyticsLogger.getAwsType() == "AWS_TEMP"
        radioButtonAwsWind.isChecked = AnalyticsLogger.getAwsType() == "AWS_WIND"
        radioButtonAwsHumidity.isChecked = AnalyticsLogger.getAwsType() == "AWS_HUMIDITY"
        radioButtonAirPressure.isChecked = AnalyticsLogger.getAwsType() == "AWS_AIR_PRESSURE"
        radioButtonAirSolar.isChecked = AnalyticsLogger.getAwsType() == "AWS_SOLAR"
        ivMapStyle.setOnClickListener(MapToolbarClickListener(this, 0))
        checkboxAws.setOnCheckedChangeListener(AwsCheckedChangeListener(0, this))
        radioButtonMapBlue.setOnClickListener(MapActionClickListener(this, 2))
        radioButtonMapLight.setOnClickListener(MapToggleClickListener(this, 1))
        radioButtonMapGreen.setOnClickListener(MapToolbarClickListener(this, 2))
        btnMapLayers.setOnClickListener(MapActionClickListener(this, 3))
        btnVisibility.setOnClickListener(MapToggleClickListener(this, 2))
        visibilitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Slider range 0 to 100 maps linearly to opacity, so progress 40 gives 0.4. It is
                // applied as both raster and fill opacity to whatever rasterLayer currently holds.
                val opacity = progress.toFloat() / 100
                layerOpacity = opacity
                rasterLayer?.setProperties(
                    PropertyFactory.rasterOpacity(opacity),
                    PropertyFactory.fillOpacity(layerOpacity)
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Touching either slider stops playback, so the timer does not change frames while
                // the user drags.
                stopPlayback()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        btnInfo.setOnClickListener(MapToolbarClickListener(this, 3))
        btnCopyRight.setOnClickListener(MapActionClickListener(this, 4))
        btnRefreshAdvance.setOnClickListener(MapToggleClickListener(this, 3))
        checkboxCurrentLocation.setOnClickListener(MapActionClickListener(this, 0))
        btnPlayerPlayPause.setOnCheckedChangeListener(MapCheckedChangeListener(this))
        playerSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // While dragging, only the date and time labels follow the thumb. The frame itself is
            // loaded once, on release, through onSeekFinished.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                try {
                    when (layerType) {
                        "TROPICAL_CYCLONE_ID" -> {
                            mapSelectedCurrentIndex = progress
                            updateCycloneLabels()
                        }
                        "TILES_ID" -> {
                            // Tile times end in Z. The suffix is removed before parsing with the
                            // seconds pattern, and the same time is formatted twice, once as HH:mm
                            // and once with the app's date pattern.
                            val time = normalTilesTimeList[progress]
                            if (time.isNotEmpty()) {
                                val displayTime = DateUtils.convert(
                                    time.replace("Z", "", true), "yyyy-MM-dd'T'HH:mm:ss", "HH:mm", true
                                )
                                val displayDate = DateUtils.convert(
                                    time.replace("Z", "", true), "yyyy-MM-dd'T'HH:mm:ss",
                                    HomeCountryHelper.dateFormat, true
                                )
                                updateTimeLabels(displayDate!!, displayTime!!)
                            }
                        }
                        "CLOUDS-SAT-LAYER" -> {
                            // Satellite times have no Z suffix, so they are converted directly.
                            val time = satelliteTimeStamps[progress]
                            val displayTime = DateUtils.convert(time, "yyyy-MM-dd'T'HH:mm:ss", "HH:mm", true)
                            val displayDate = DateUtils.convert(
                                time, "yyyy-MM-dd'T'HH:mm:ss", HomeCountryHelper.dateFormat, true
                            )
                            updateTimeLabels(displayDate!!, displayTime!!)
                        }
                        "ARIES_TILES_ID" -> {
                            // The Aries labels read ariesTimeList at mapSelectedCurrentIndex, so
                            // the index is updated before updateCurrentTimeLabel.
                            mapSelectedCurrentIndex = progress
                            updateCurrentTimeLabel()
                        }
                        "STATION_ID" -> updateStationMarkers(progress, false, false, true, false)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                stopPlayback()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // On release the final position loads the frame, after stopping playback.
                val progress = seekBar.progress
                onSeekFinished(progress)
            }
        })
        btnTropicalClose.setOnClickListener(MapToolbarClickListener(this, 1))
        btnNext.setOnClickListener(MapActionClickListener(this, 1))
        btnPrevious.setOnClickListener(MapToggleClickListener(this, 0))
    }

    /**
     * The map's compass, attribution, logo and rotation are turned off and the default style is
     * loaded. Then the initial layer is chosen and drawn through LayerSelectionHandler. Warnings
     * and stations keep their own types, and any other layer id is handled as TILES_ID.
     */
    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        mapboxMap.addOnMapClickListener(this)

        val uiSettings: UiSettings = mapboxMap.uiSettings
        uiSettings.isCompassEnabled = false
        uiSettings.isAttributionEnabled = false
        uiSettings.isLogoEnabled = false
        uiSettings.isRotateGesturesEnabled = false

        resetStyleToDefault()
        ViewUtils.hide(llAWS)

        val initialLayer = resolveInitialLayer(mainActivity)
        initialLayer?.let {
            when (it.layerId) {
                "WARNINGS_ID" -> {
                    withMapStyle(LayerSelectionHandler(this, "WARNINGS_ID", it))
                }
                "STATION_ID" -> {
                    withMapStyle(LayerSelectionHandler(this, "STATION_ID", it))
                }
                else -> {
                    withMapStyle(LayerSelectionHandler(this, "TILES_ID", it))
                }
            }
            // Saves the chosen layer id. layerId must be non-null here, because !! throws after
            // the style load has already been requested.
            AppUtils.putStringPref("MAP_LAY_SELECTED", it.layerId!!)
        }

        // On tablets in an Arabic layout, the map style panel gets left padding equal to the side
        // navigation width; the other paddings are kept.
        if (AppUtils.isTablet(mainActivity) && AppUtils.isArabic(context)) {
            val updatedLeft = mainActivity.resources.getDimension(R.dimen.width_side_nav).roundToInt()
            llMapStyle.setPadding(
                updatedLeft, llMapStyle.paddingTop,
                llMapStyle.paddingRight, llMapStyle.paddingBottom
            )
        }
    }

    /**
     * Determines which layer should be shown initially.
     * Returns null if no cached metadata is available.
     */
    private fun resolveInitialLayer(activity: MainActivity): MapLayerItem? {
        // Warnings mode returns a built warnings item without reading the cache.
        if (isWarningsMode) {
            return WeatherViewModel.createWarningsLayerItem(activity, "WARNINGS_ID")
        }
        // A missing preference or JSON that Gson cannot parse ends the method with null, so
        // onMapReady loads no layer.
        val cachedResponse = AppUtils.getStringPref(null, "MAP_LAYERS_DATA_NEW")?.let {
            try {
                Gson().fromJson(it, MapLayersResponse::class.java)
            } catch (ex: Exception) {
                null
            }
        } ?: return null

        val response = AppUtils.getStringPref(null, "MAP_LAYERS_DATA_NEW")?.let {
            try {
                Gson().fromJson(it, MapLayersResponse::class.java)
            } catch (ex: Exception) {
                null
            }
        }
        val result = response!!.result
        val selectedLayerD = AppUtils.getStringPref(null, "MAP_SELECTED_LAYER_D") ?: ""
        val selectedLayerGroup = AppUtils.getStringPref(null, "MAP_SELECTED_LAYER_GROUP") ?: ""

        // An empty saved key or group falls back to the first radar layer. Otherwise the group
        // text picks which list is searched for the saved key, with a case-sensitive contains
        // check. For example, group "satellite-ir" with key K returns the satellite layer whose
        // layerKey equals K, and null when none matches.
        return try {
            when {
                selectedLayerD.isEmpty() -> result.radarLayers!![0]
                selectedLayerGroup.isEmpty() -> result.radarLayers!![0]

                selectedLayerGroup.contains("radar", false) ->
                    result.radarLayers!!.firstOrNull { it.layerKey.equals(selectedLayerD) }

                selectedLayerGroup.contains("satellite", false) ->
                    result.satelliteLayers!!.firstOrNull { it.layerKey.equals(selectedLayerD) }

                selectedLayerGroup.contains("nwp", false) ->
                    result.nwpLayers!!.firstOrNull { it.layerKey.equals(selectedLayerD) }

                // An aws group is answered with an item made by createWarningsLayerItem for
                // STATION_ID, not with a cached layer.
                selectedLayerGroup.contains("aws", false) ->
                    WeatherViewModel.createWarningsLayerItem(activity, "STATION_ID")

                else -> result.radarLayers!![0]
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Resets the index, frame count, play state and timer, then reloads the style and draws the
     * current layerType and selectedLayer again. playTimer is set to null so the next play builds
     * a timer from the new itemCount, because a timer's length is fixed when it is created.
     */
    fun reloadCurrentLayer() {
        HomeCountryHelper.shouldRecenter = true
        LoadingDialog.Controller.hide()
        mapSelectedCurrentIndex = 0
        itemCount = 0
        btnPlayerPlayPause.isChecked = false
        val timer = playTimer
        if (timer != null) {
            timer.cancel()
            playTimer = null
        }
        withMapStyle(LayerSelectionHandler(this, layerType, selectedLayer))
    }

    /**
     * The frame count is the length of the shortest station observation list, so each station has
     * a value at every index below it; for example, stations with 24, 22 and 23 readings give 22
     * frames. Without keepIndex the seek bar is reset to that count, and checking the AWS checkbox
     * fires its listener if it was unchecked. The drawing itself happens in
     * StationStyleLoadedListener once the style is available.
     */
    @JvmOverloads
    fun loadStationLayer(
        index: Int = mapSelectedCurrentIndex,
        isWind: Boolean = false,
        resetCamera: Boolean = true,
        keepIndex: Boolean = false
    ) {
        try {
            val count = minObservationCount(observationResults)
            itemCount = count
            if (keepIndex) {
                mapSelectedCurrentIndex = index
            } else {
                updatePlayerSeekBar(count, count)
                checkboxAws.isChecked = true
            }
            mapboxMap?.getStyle(StationStyleLoadedListener(this, index, false, isWind, resetCamera))
        } catch (ex: IllegalStateException) {
            // On IllegalStateException the default style is loaded again, which removes any
            // station layers added so far.
            resetStyleToDefault()
            ex.printStackTrace()
        }
    }

    /**
     * Builds the frame time list from layerDetails and picks the time for the index. It then
     * builds the tile URL and hands it, with a frame-specific layer id, to
     * TileLayerMapReadyCallback, and finally moves the camera and updates the labels. Both time
     * lists are cleared at the start, so they only ever describe the current layer.
     */
    @JvmOverloads
    fun loadTileLayer(
        item: MapLayerItem,
        index: Int = 0,
        useIndex: Boolean = false,
        keepSeekBar: Boolean = false
    ) {
        var runDimension: DimensionItem? = null
        var forecastDimension: DimensionItem?
        normalTilesTimeList.clear()
        nwpTilesTimeList.clear()
        try {
            ViewUtils.show(btnVisibility)
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            ex.toString()
        }
        selectedLayer = item
        try {
            val details = layerDetails
            val timeValue: String?
            var runTime: String?
            var forecastTime: String?
            if (details != null) {
                // Details present but without a dimensions block show an error and draw nothing.
                if (details.dimensions == null) {
                    showInfoOnMap("", getString(R.string.some_thing_went_wrong), mapView)
                    return
                }
                val dimensions = details.dimensions?.dimensions
                if (dimensions != null) {
                    // Two or more dimensions are treated as run plus forecast. Each frame time is
                    // DateUtils.combineRunForecast of the RUN default and one FORECAST value, so
                    // normalTilesTimeList and nwpTilesTimeList share indices. Both dimensions must
                    // exist, because !! throws otherwise.
                    if (dimensions.size > 1) {
                        runDimension = dimensions.firstOrNull { it.name.equals("RUN") }
                        forecastDimension = dimensions.firstOrNull { it.name.equals("FORECAST") }
                        forecastTime = forecastDimension!!.default
                        runTime = runDimension!!.default
                        nwpTilesTimeList.addAll(forecastDimension.content)
                        for (foreCast in nwpTilesTimeList) {
                            normalTilesTimeList.add(DateUtils.combineRunForecast(runTime, foreCast))
                        }
                    } else if (dimensions.isNotEmpty()) {
                        runDimension = dimensions[0]
                        normalTilesTimeList.addAll(runDimension.content)
                        runTime = runDimension.default
                        forecastTime = ""
                    } else {
                        forecastTime = ""
                        runTime = ""
                    }
                    isNwpLayer = selectedLayer?.category == "nwp"
                    // On the first load of an NWP layer (index 0, no useIndex), the method jumps
                    // to the index from DateUtils.latestIndex and calls itself once with
                    // useIndex=true, which cannot take this branch again.
                    if (isNwpLayer && index == 0 && !useIndex) {
                        mapSelectedCurrentIndex = DateUtils.latestIndex(normalTilesTimeList)
                        loadTileLayer(selectedLayer!!, mapSelectedCurrentIndex, true)
                        return
                    }
                    val size = normalTilesTimeList.size
                    itemCount = size
                    if (!keepSeekBar) {
                        // NWP layers keep their current position. Other layers pass size as
                        // progress, which the seek bar clamps to its max, and updatePlayerSeekBar
                        // also moves the index to the last frame.
                        updatePlayerSeekBar(size, if (isNwpLayer) mapSelectedCurrentIndex else size)
                    }
                    // With useIndex, the time at index drives the URL. For non-NWP layers it also
                    // replaces runTime, and the forecast part is taken from the same index when
                    // forecast values exist.
                    if (useIndex) {
                        timeValue = normalTilesTimeList[index]
                        if (!isNwpLayer) {
                            runTime = normalTilesTimeList[index]
                        }
                        forecastTime = if (nwpTilesTimeList.isEmpty()) "" else nwpTilesTimeList[index]
                    } else {
                        // Without an index the URL and labels use the dimension's default run
                        // time.
                        timeValue = runTime
                    }
                } else {
                    forecastTime = ""
                    runTime = ""
                    timeValue = runTime
                }
            } else {
                timeValue = ""
                runTime = ""
                forecastTime = ""
            }
            val serviceUrl = item.mapServiceUrl
            val baseUrl: String? = if (serviceUrl != null) {
                if (serviceUrl.isEmpty()) "" else serviceUrl
            } else {
                null
            }
            val serviceStyle = if (item.mapServiceStyle.isNullOrEmpty()) "" else item.mapServiceStyle
            val layerId = if (item.layerId.isNullOrEmpty()) "" else item.layerId
            if (layerId.isNullOrEmpty()) {
                showInfoOnMap("", getString(R.string.some_thing_went_wrong), mapView)
            } else {
                val url = AnalyticsLogger.buildTileUrl(baseUrl!!, layerId, runTime, serviceStyle, forecastTime, isNwpLayer)
                // The frame index is part of the layer id (for example map-tile-normal-5), so
                // consecutive frames get different ids.
                val tileLayerId = "map-tile-normal-$mapSelectedCurrentIndex"
                mapView?.getMapAsync(TileLayerMapReadyCallback(this, tileLayerId, url, item))
                val center = item.center
                if (center != null) {
                    // center is read as [longitude, latitude], and a non-null center requires a
                    // zoom because of zoom!!. moveCamera only moves the camera when the recenter
                    // flag is set.
                    val latitude = center[1].toDouble()
                    val longitude = center[0].toDouble()
                    val zoomText = item.zoom
                    val zoom: Double? = zoomText?.toDouble()
                    moveCamera(latitude, longitude, zoom!!)
                }
                // An empty time leaves the labels showing the previous frame's values.
                if (timeValue!!.isNotEmpty()) {
                    val displayTime = DateUtils.convert(
                        timeValue.replace("Z", "", true), "yyyy-MM-dd'T'HH:mm:ss", "HH:mm", true
                    )
                    val displayDate = DateUtils.convert(
                        timeValue.replace("Z", "", true), "yyyy-MM-dd'T'HH:mm:ss",
                        HomeCountryHelper.dateFormat, true
                    )
                    updateTimeLabels(displayDate!!, displayTime!!)
                }
                // The loading dialog is hidden only on the success path; the error branch above
                // leaves it as it was.
                LoadingDialog.Controller.hide()
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            ex.toString()
        }
    }

    /**
     * Puts one point at the given track position, tagged with the wind category used to pick its
     * icon and with timeLabel. SingleIconStyleLoader then draws it on the current style.
     */
    fun showCycloneMarker(currentTrack: TropicalStormLineModel) {
        try {
            val features = ArrayList<Feature>()
            val feature = Feature.fromGeometry(Point.fromLngLat(currentTrack.lng, currentTrack.lat))
            // categoryOf turns the knots value into an icon key; for example 70 knots returns
            // CAT1.
            feature.addStringProperty(PROPERTY_SINGLE_MARKER, categoryOf(currentTrack.detail?.windSpeedKTS))
            feature.addStringProperty(PROPERTY_ID, timeLabel)
            features.add(feature)
            val collection = FeatureCollection.fromFeatures(features)
            mapboxMap?.getStyle(SingleIconStyleLoader(this, collection))
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            ex.toString()
        }
    }

    /**
     * Shows the loading dialog, sends the warnings request, and routes the result to
     * CallbackDispatcher mode 2 while this fragment's lifecycle is active. Each call creates a new
     * LiveData, so results from separate calls reach separate observers.
     */
    fun loadGeoWarnings() {
        LoadingDialog.Controller.show(mainActivity)
        val url = AnalyticsLogger.getBaseUrl() + "/warnings/geo-warnings"
        val liveData = MutableLiveData<Any>()
        ApiFactory.getApi().callGetMapWarningsGEOWarnings(AnalyticsLogger.getHeaders(), url)
            .enqueue(LiveDataCallback(liveData))
        liveData.observe(this, CallbackDispatcher(2, this))
    }

    fun stopPlayback() {
        // Unchecking fires MapCheckedChangeListener only when the button was checked.
        // togglePlayback(false) is also called directly, so the timer is cancelled in either case.
        btnPlayerPlayPause.isChecked = false
        togglePlayback(false)
    }

    /**
     * Generates Aries frames around a base time, which is rounded down to a step chosen from
     * intervalMinutes. For example, an interval of 10 gives a 10-minute step, so 14:37 becomes
     * 14:30. With backwardSteps 6 and forwardSteps 3, the clock path then yields steps -5 to 2,
     * that is 13:40 to 14:50 in 8 frames. Index 5 (step 0, 14:30) is selected.
     */
    fun buildTimeline(item: MapLayerItem, dateString: String?) {
        val list = ariesTimeList
        list.clear()
        forwardSteps = item.forwardSteps!!
        // Stored negative; only its absolute value is used when selecting the start frame below.
        backwardSteps = -Math.abs(item.backwardSteps!!)
        itemCount = forwardSteps
        var round = 30
        val timeStamps = ArrayList<AriesTimeStamps>()
        if (dateString.isNullOrEmpty()) {
            if (item.intervalMinutes != null) {
                try {
                    // Rounding step by interval: under 10 minutes gives 5, under 15 gives 10,
                    // under 30 gives 15, 30 to 44 keeps 30, and 45 or more gives 60.
                    if (item.intervalMinutes!! < 10L) {
                        round = 5
                    } else if (item.intervalMinutes!! < 15L) {
                        round = 10
                    } else if (item.intervalMinutes!! < 30L) {
                        round = 15
                    } else if (item.intervalMinutes!! >= 45L) {
                        round = 60
                    }
                    // The local time gives the labels. The UTC time, rounded by the same local
                    // minute value, gives the timestamp that goes into tile URLs.
                    val time = LocalDateTime.now()
                    val start = time.truncatedTo(ChronoUnit.HOURS)
                        .plusMinutes(((time.minute / round) * round).toLong())
                    val utcStart = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS)
                        .plusMinutes((round * (time.minute / round)).toLong())
                    val forward = item.forwardSteps
                    // With backwardSteps 6 the first step is -5; with 0 or less the first step is
                    // 0, so no past frames are made.
                    var step = if (item.backwardSteps!! > 0) -Math.abs(item.backwardSteps!! - 1) else 0
                    val end = forward!!
                    // The clock path stops before forwardSteps, so it makes one frame fewer than
                    // the server-time path below, which also includes that step.
                    while (step < end) {
                        val offset = Math.abs(item.intervalMinutes!! * step)
                        val stepTime = if (step > 0) start.plusMinutes(offset) else start.minusMinutes(offset)
                        val timeStamp = (if (step > 0) utcStart.plusMinutes(offset) else utcStart.minusMinutes(offset))
                            .format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                        val displayDate = stepTime.format(DateTimeFormatter.ofPattern(HomeCountryHelper.dateFormat))
                        val displayTime = stepTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                        timeStamps.add(AriesTimeStamps(displayDate, displayTime, timeStamp))
                        step++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            if (item.intervalMinutes != null) {
                try {
                    if (item.intervalMinutes!! < 10L) {
                        round = 5
                    } else if (item.intervalMinutes!! < 15L) {
                        round = 10
                    } else if (item.intervalMinutes!! < 30L) {
                        round = 15
                    } else if (item.intervalMinutes!! >= 45L) {
                        round = 60
                    }
                    // The server time has its +00:00 suffix removed, is parsed as a wall-clock
                    // time, and is rounded the same way as the clock path.
                    val time = LocalDateTime.parse(
                        dateString.replace("+00:00", "", false),
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                    )
                    val start = time.truncatedTo(ChronoUnit.HOURS)
                        .plusMinutes((round * (time.minute / round)).toLong())
                    val forward = item.forwardSteps
                    var step = if (item.backwardSteps!! > 0) -Math.abs(item.backwardSteps!! - 1) else 0
                    val end = forward!!
                    while (step <= end) {
                        val offset = Math.abs(item.intervalMinutes!! * step)
                        val stepTime = if (step > 0) start.plusMinutes(offset) else start.minusMinutes(offset)
                        // Here the URL timestamp is the parsed time itself. The display labels
                        // come from reading that time as UTC and formatting it in the device's
                        // time zone.
                        val timeStamp = stepTime.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                        val utcText = stepTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
                        val locale = Locale.ENGLISH
                        val utcFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale)
                        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val date: Date? = utcFormat.parse(utcText)
                        val dateFormat: DateFormat = SimpleDateFormat(HomeCountryHelper.dateFormat, locale)
                        dateFormat.timeZone = TimeZone.getDefault()
                        val displayDate = dateFormat.format(date!!)
                        val timeFormat: DateFormat = SimpleDateFormat("HH:mm", locale)
                        timeFormat.timeZone = TimeZone.getDefault()
                        val displayTime = timeFormat.format(date)
                        timeStamps.add(AriesTimeStamps(displayDate, displayTime, timeStamp))
                        step++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // A missing interval gives an empty list. An exception part way through keeps the frames
        // made before it, and itemCount follows whatever ended up in the list.
        list.addAll(timeStamps)
        itemCount = list.size
        val backward = Math.abs(backwardSteps)
        // Starts on the frame for step 0. For example, backwardSteps 6 selects index 5, while 0
        // selects index 0.
        val index = if (backward > 0) backward - 1 else 0
        mapSelectedCurrentIndex = index
        updatePlayerSeekBar(itemCount, index)
    }

    /**
     * Label expression for station markers: the feature's value text with a suffix for temperature
     * (°) and humidity (%). The other AWS types listed here add an empty suffix, and an unknown
     * type returns the bare value. Each matched type is also logged through AppLog.
     */
    fun buildValueExpression(): Expression {
        val baseValue = Expression.get(PROPERTY_VALUE)
        if (AnalyticsLogger.getAwsType() == "AWS_TEMP") {
            AppLog.log("MAP_EXPRESSION", AnalyticsLogger.getAwsType(), this)
            return Expression.toString(Expression.concat(baseValue, Expression.literal("°")))
        }
        if (AnalyticsLogger.getAwsType() == "AWS_HUMIDITY") {
            AppLog.log("MAP_EXPRESSION", AnalyticsLogger.getAwsType(), this)
            return Expression.toString(Expression.concat(baseValue, Expression.literal("%")))
        }
        if (AnalyticsLogger.getAwsType() == "AWS_WIND") {
            AppLog.log("MAP_EXPRESSION", AnalyticsLogger.getAwsType(), this)
            return Expression.toString(Expression.concat(baseValue, Expression.literal("")))
        }
        if (AnalyticsLogger.getAwsType() == "AWS_SOLAR") {
            AppLog.log("MAP_EXPRESSION", AnalyticsLogger.getAwsType(), this)
            return Expression.toString(Expression.concat(baseValue, Expression.literal("")))
        }
        if (AnalyticsLogger.getAwsType() == "AWS_AIR_PRESSURE") {
            AppLog.log("MAP_EXPRESSION", AnalyticsLogger.getAwsType(), this)
            return Expression.toString(Expression.concat(baseValue, Expression.literal("")))
        }
        return Expression.toString(baseValue)
    }

    /**
     * Returns the timestamp of the current Aries frame after showing its date and time, or an
     * empty string when there are no frames. mapSelectedCurrentIndex must be inside the list.
     */
    fun updateCurrentTimeLabel(): String {
        var currentTimestamp = ""
        try {
            if (ariesTimeList.isNotEmpty()) {
                val timeStamps = ariesTimeList[mapSelectedCurrentIndex]
                currentTimestamp = timeStamps.timeStamp
                updateTimeLabels(timeStamps.displayDate, timeStamps.displayTime)
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            ex.toString()
        }

        return currentTimestamp
    }

    /**
     * Builds <ARIES_URL>/<access token>/<tilePath>/{z}/{x}/{y}/<ts>_<ts>.<format>, where ts is the
     * current frame's timestamp written twice and the format defaults to webp. As a side effect it
     * updates timeLabel and the time labels. It returns null when there is no layer or no
     * tilePath, and a missing ARIES_URL leaves the URL starting with "/".
     */
    fun buildTileUrl(layer: MapLayerItem?): String? {
        if (layer != null) {
            val format = if (layer.imageFormat.isNullOrEmpty()) "webp" else layer.imageFormat!!
            timeLabel = updateCurrentTimeLabel()
            val tileInfo = layer.tilePath
            if (tileInfo != null) {
                val ariesUrl = AppUtils.getStringPref(null, "ARIES_URL")
                return "${ariesUrl ?: ""}/" +
                        "${AppUtils.getStringPref(null, "APP_MAP_ACCESS_TOKEN_V1")}/" +
                        "$tileInfo/{z}/{x}/{y}/${timeLabel}_$timeLabel.$format"
            }
        }
        return null
    }

    /**
     * Title shown for the station layer, chosen by the stored AWS type. An unknown type falls back
     * to the temperature title.
     */
    fun getAwsLayerName(): String {
        if (AnalyticsLogger.getAwsType() == "AWS_TEMP") {
            return getString(R.string.aws_stations)
        }
        if (AnalyticsLogger.getAwsType() == "AWS_SOLAR") {
            return getString(R.string.solar_radiation)
        }
        if (AnalyticsLogger.getAwsType() == "AWS_AIR_PRESSURE") {
            return getString(R.string.air_pressure)
        }
        if (AnalyticsLogger.getAwsType() == "AWS_HUMIDITY") {
            return getString(R.string.temperature)
        }
        if (AnalyticsLogger.getAwsType() == "AWS_WIND") {
            return getString(R.string.wind_speed)
        }
        return getString(R.string.temperature)
    }

    fun buildColorExpression(): Expression {
        // Reads each feature's color-value property as a color. Station features store a string
        // from getColorForValue there, and cyclone features store a '#' hex string.
        val expression = Expression.get(PROPERTY_COLOR_VALUE)
        return Expression.toColor(expression)
    }

    /** Dismisses the warning popup when its warning is no longer in the list. */
    fun updateWarningPopup() {
        if (warningPopup == null) {
            return
        }
        try {
            // An empty list dismisses a showing popup; a popup that is not showing is left alone.
            if (warningResults.isEmpty()) {
                if (warningPopup!!.isShowing) {
                    warningPopup?.dismiss()
                }
                return
            }
            var found = false
            for (result in warningResults) {
                if (result.id == selectedWarning!!.id) {
                    found = true
                }
            }
            if (!found && warningPopup!!.isShowing) {
                warningPopup?.dismiss()
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            ex.toString()
        }
    }

    /** Starts playback over a window of at most [maxPlayFrames] frames, or stops it. */
    fun togglePlayback(play: Boolean) {
        if (play) {
            var count = itemCount
            val index = mapSelectedCurrentIndex
            val frames = maxPlayFrames
            // Near the end, the window is pinned to the last maxPlayFrames frames. For example,
            // itemCount 20 at index 15 gives start 8 and end 19. Otherwise the window starts at
            // the current index, so index 3 gives 3 to 14.
            if (count - index < frames) {
                playStartIndex = maxOf(count - frames, 0)
                count--
                playEndIndex = count
            } else {
                playStartIndex = index
                playEndIndex = index + frames - 1
            }
            // Each play starts from the window's first frame, not from where the user left the
            // seek bar.
            mapSelectedCurrentIndex = playStartIndex
            // When AnalyticsLogger reports STATION_ID, ticks come every 1600 ms; all other layers
            // tick every 450 ms.
            val interval = if (AnalyticsLogger.getLayerType() == "STATION_ID") 1600L else 450L
            val timer = playTimer
            if (timer == null) {
                // The countdown length is itemCount × interval, fixed when the timer is created.
                // For example, 20 frames at 450 ms run for 9000 ms, about 20 ticks, and then
                // onFinish waits and loops. A later start() reuses this length even if itemCount
                // has changed.
                val total = itemCount * interval
                playTimer = LayerPlaybackTimer(interval, this, total).start()
            } else {
                timer.start()
            }
        } else {
            // Cancelling keeps the timer object, so the next play restarts it instead of creating
            // a new one.
            playTimer?.cancel()
        }
    }

    /**
     * Stops playback, stores the released position and draws that frame with the layer's loader. A
     * position at or beyond itemCount is stored but not drawn.
     */
    fun onSeekFinished(index: Int) {
        try {
            stopPlayback()
            when (layerType) {
                "TROPICAL_CYCLONE_ID" -> {
                    mapSelectedCurrentIndex = index
                    if (index < itemCount) {
                        showCyclone(tropicalIndex, true)
                    }
                }
                "TILES_ID" -> {
                    if (isNwpLayer) {
                        val current = mapSelectedCurrentIndex
                        val count = itemCount
                        if (current < count) {
                            mapSelectedCurrentIndex = current + 1
                            if (mapSelectedCurrentIndex < count) {
                                loadTileLayer(selectedLayer!!, mapSelectedCurrentIndex, true, true)
                            }
                        }
                        mapSelectedCurrentIndex = index
                        if (index < itemCount) {
                            loadTileLayer(selectedLayer!!, mapSelectedCurrentIndex, true, true)
                        }
                    } else {
                        // Non-NWP tile layers load the released frame with the seek bar range
                        // kept.
                        mapSelectedCurrentIndex = index
                        if (index < itemCount) {
                            loadTileLayer(selectedLayer!!, mapSelectedCurrentIndex, true, true)
                        }
                    }
                }
                "CLOUDS-SAT-LAYER" -> {
                    mapSelectedCurrentIndex = index
                    if (index < itemCount) {
                        loadSatelliteLayer(false)
                    }
                }
                "ARIES_TILES_ID" -> {
                    mapSelectedCurrentIndex = index
                    if (index < itemCount) {
                        loadAriesLayer(selectedLayer!!, true)
                    }
                }
                "STATION_ID" -> {
                    mapSelectedCurrentIndex = index
                    if (index < itemCount) {
                        // Stations keep the released index and do not reset the camera
                        // (resetCamera=false).
                        loadStationLayer(index, AnalyticsLogger.getAwsType() == "AWS_WIND", false, true)
                    }
                }
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    fun pausePlayerIfPlaying() {
        // performClick toggles the checkbox as a tap would, so its checked listener performs the
        // actual stop.
        if (btnPlayerPlayPause.isChecked) {
            btnPlayerPlayPause.performClick()
        }
    }

    /**
     * Layer switches go through here. Setting the base style again removes sources and layers
     * added at runtime, and onLoaded runs through StyleLoadedListener mode 0 once the new style
     * has loaded.
     */
    fun withMapStyle(onLoaded: (Style) -> Unit) {
        val styleUrl = AnalyticsLogger.getStyleUrl()
        mapboxMap?.setStyle(Style.Builder().fromUri(styleUrl), StyleLoadedListener(0, onLoaded))
    }

    fun refreshSource() {
        val source = geoJsonSource
        // Nothing happens until both the source and a station collection exist.
        if (source != null && awsFeatureCollection != null) {
            source.setGeoJson(awsFeatureCollection)
        }
    }

    /**
     * Builds the URL for the frame at mapSelectedCurrentIndex and passes it, with a frame-specific
     * layer id such as map-tile-aries-3, to MapReadyCallback. When buildTileUrl returns null
     * nothing is drawn.
     */
    fun loadAriesLayer(selectedLayer: MapLayerItem, update: Boolean) {
        try {
            this.selectedLayer = selectedLayer
            Gson().toJson(selectedLayer)
            val layerId = "map-tile-aries-$mapSelectedCurrentIndex"
            val tileUrl = buildTileUrl(this.selectedLayer)
            if (tileUrl != null) {
                mapView?.getMapAsync(MapReadyCallback(this, layerId, tileUrl, update, selectedLayer))
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            ex.toString()
        }
    }

    /**
     * Draws the satellite frame at mapSelectedCurrentIndex. Its time becomes a path of a date
     * folder plus a date and time file name, for example <yyyyMMdd>/<yyyyMMdd>_1230 for a 12:30
     * frame. buildMapUrl finishes the URL, and CustomLayerMapReadyCallback adds it under a
     * per-frame layer id. An empty timestamp list does nothing.
     */
    fun loadSatelliteLayer(update: Boolean) {
        if (satelliteTimeStamps.isNotEmpty()) {
            try {
                itemCount = satelliteTimeStamps.size

                val time = satelliteTimeStamps[mapSelectedCurrentIndex]

                val ariesLayer = "/mtb/satellite_global/" +
                        DateUtils.convert(time, "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMdd/yyyyMMdd_HHmm", false) +
                        "/{z}/{x}/{y}.webp"
                val layer = AnalyticsLogger.buildMapUrl(ariesLayer, true)

                val layerId = "CLOUDS-SAT-LAYER-$mapSelectedCurrentIndex"

                mapView?.getMapAsync(CustomLayerMapReadyCallback(this, layerId, layer))
                if (time.isNotEmpty()) {
                    val convertedUAETime = DateUtils.convert(
                        time, "yyyy-MM-dd'T'HH:mm:ss",
                        "HH:mm", true
                    )
                    val convertedUAEDate =
                        DateUtils.convert(
                            time, "yyyy-MM-dd'T'HH:mm:ss",
                            HomeCountryHelper.dateFormat, true
                        )
                    updateTimeLabels(
                        convertedUAEDate!!,
                        convertedUAETime!!,
                    )
                }
                itemCount = satelliteTimeStamps.size
                // With update=false the seek bar is left to the caller, as the playback timer and
                // the seek release do.
                if (update) {
                    updatePlayerSeekBar(itemCount, mapSelectedCurrentIndex)
                }
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
                ex.toString()
                // An IllegalStateException while drawing is shown on the map as a clouds error.
                showInfoOnMap(
                    getString(R.string.str_tile_clouds),
                    getString(R.string.some_thing_went_wrong),
                    mapView
                )
            }
        }
    }

    /**
     * In Arabic mode, an English weekday name in the date is removed and the Arabic weekday name
     * is put in front. For example, "Monday <rest>" becomes the Arabic Monday, a space, then "
     * <rest>". The time label is always written unchanged.
     */
    fun updateTimeLabels(utcDate: String, utcTime: String) {
        var dateText = utcDate
        if (isArabic) {
            val udpatedTime = if (dateText.contains("Monday", true)) {
                dateText.replace("Monday", "", false) to "الاثنين"
            } else if (dateText.contains("Tuesday", true)) {
                dateText.replace("Tuesday", "", false) to "الثلاثاء"
            } else if (dateText.contains("Wednesday", true)) {
                dateText.replace("Wednesday", "", false) to "الأربعاء"
            } else if (dateText.contains("Thursday", true)) {
                dateText.replace("Thursday", "", false) to "الخميس"
            } else if (dateText.contains("Friday", true)) {
                dateText.replace("Friday", "", false) to "الجمعة"
            } else if (dateText.contains("Saturday", true)) {
                dateText.replace("Saturday", "", false) to "السبت"
            } else if (dateText.contains("Sunday", true)) {
                dateText.replace("Sunday", "", false) to "الأحد"
            } else {
                "" to ""
            }
            // A date without an English weekday name is written as given.
            if (udpatedTime.first.isNotEmpty() && udpatedTime.second.isNotEmpty()) {
                dateText = "${udpatedTime.second} ${udpatedTime.first}"
            }
        }
        tvTimerDateAdvance.text = dateText
        tvTimerTimeAdvance.text = utcTime
    }

    fun resetStyleToDefault() {
        val styleUrl = AnalyticsLogger.getStyleUrl()
        // Reloads the base style with StyleLoadedListener2 as its callback instead of a layer
        // handler, which removes any runtime layers and sources.
        mapboxMap?.setStyle(Style.Builder().fromUri(styleUrl), StyleLoadedListener2(this))
    }

    /**
     * Changes the feature's selected property in place and then pushes awsFeatureCollection to the
     * source. A change only reaches the map when the feature belongs to that collection.
     */
    fun toggleFeatureSelection(feature: Feature, selected: Boolean) {
        if (feature.properties() != null) {
            val properties = feature.properties()
            properties!!.addProperty(PROPERTY_SELECTED, selected)
            refreshSource()
        }
    }

    /**
     * Animates to the target over 1000 ms only when HomeCountryHelper.shouldRecenter is set, then
     * clears the flag. Later calls leave the user's view alone until something sets the flag
     * again. Called with no arguments, as updateStationMarkers does, it uses the default target
     * and zoom 6.
     */
    @JvmOverloads
    fun moveCamera(
        latitude: Double = 24.1,
        longitude: Double = 54.1,
        zoom: Double = 6.0,
    ) {
        if (HomeCountryHelper.shouldRecenter) {
            val position2 = CameraPosition.Builder()
                .target(LatLng(latitude, longitude))
                .zoom(zoom)
                .tilt(0.0)
                .bearing(0.0)
                .build()
            mapboxMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position2), 1000)
            HomeCountryHelper.shouldRecenter = false
        }
    }

    /**
     * For one of the three known style paths, it saves the path, shows the matching active icon,
     * collapses the style radio group from its current height to zero and checks the matching
     * button. Any other path skips this but still stops playback. With reload, the base style is
     * set again and the current layer is redrawn at its current frame.
     */
    fun applyMapStyle(stylePath: String, reload: Boolean) {
        when (stylePath) {
            "/styles/ncm-bright-terrain/style.json" -> {
                AppUtils.putStringPref("MAP_STYLE", "/styles/ncm-bright-terrain/style.json")
                ivMapStyle.setImageResource(R.drawable.ic_map_light_active)
                val group = radioGroupMapStyle
                val animator = ValueAnimator.ofInt(group.height, 0)
                animator.addUpdateListener(HeightAnimatorListener(0, group))
                animator.addListener(CollapseAnimatorListener(group))
                animator.start()
                radioButtonMapLight.isChecked = true
            }
            "/styles/ncm-satellite-hybrid/style.json" -> {
                AppUtils.putStringPref("MAP_STYLE", "/styles/ncm-satellite-hybrid/style.json")
                ivMapStyle.setImageResource(R.drawable.ic_map_hybrid_active)
                val group = radioGroupMapStyle
                val animator = ValueAnimator.ofInt(group.height, 0)
                animator.addUpdateListener(HeightAnimatorListener(0, group))
                animator.addListener(CollapseAnimatorListener(group))
                animator.start()
                radioButtonMapGreen.isChecked = true
            }
            "/styles/ncm-topo-blue/style.json" -> {
                AppUtils.putStringPref("MAP_STYLE", "/styles/ncm-topo-blue/style.json")
                ivMapStyle.setImageResource(R.drawable.ic_map_blue_active)
                val group = radioGroupMapStyle
                val animator = ValueAnimator.ofInt(group.height, 0)
                animator.addUpdateListener(HeightAnimatorListener(0, group))
                animator.addListener(CollapseAnimatorListener(group))
                animator.start()
                radioButtonMapBlue.isChecked = true
            }
        }
        stopPlayback()
        if (reload) {
            withMapStyle {
                // The loaded layer id is cleared because the new style no longer holds the layers
                // drawn before.
                loadedLayerId = ""
                when (layerType) {
                    "TROPICAL_CYCLONE_ID" -> {
                        LoadingDialog.Controller.show(mainActivity)
                        // Cyclone and satellite layers are redrawn after a delay (800 ms and 400
                        // ms) with the loading dialog shown, through DelayedRefreshTask mode 0 and
                        // MapRunnable mode 1.
                        Handler(Looper.getMainLooper()).postDelayed(DelayedRefreshTask(this, 0), 800L)
                    }
                    "TILES_ID" -> {
                        if (isNwpLayer) {
                            loadTileLayer(selectedLayer!!, mapSelectedCurrentIndex, true, true)
                        } else {
                            loadTileLayer(selectedLayer!!, mapSelectedCurrentIndex, true, true)
                        }
                    }
                    "CLOUDS-SAT-LAYER" -> {
                        LoadingDialog.Controller.show(mainActivity)
                        Handler(Looper.getMainLooper()).postDelayed(MapRunnable(this, 1), 400L)
                    }
                    "ARIES_TILES_ID" -> {
                        loadAriesLayer(selectedLayer!!, true)
                    }
                    "STATION_ID" -> {
                        val index = mapSelectedCurrentIndex
                        loadStationLayer(index, AnalyticsLogger.getAwsType() == "AWS_WIND", false, true)
                    }
                    "WARNINGS_ID" -> loadGeoWarnings()
                }
            }
        }
    }

    /**
     * Works in two modes. recreate=true moves to the point at mapSelectedCurrentIndex in the
     * already built list and updates the camera, info card, labels and marker. recreate=false
     * rebuilds arrSingleTropicalCycloneList from the cyclone at position, builds line, point and
     * error-cone data, and sets a new style whose CycloneStyleLoadedListener draws them. Both
     * modes allow the next moveCamera call to recenter.
     */
    fun showCyclone(position: Int, recreate: Boolean) {
        try {
            HomeCountryHelper.shouldRecenter = true
            val errorConePoints = ArrayList<ArrayList<Point>>()
            val tropicalCycloneMainList = ArrayList<TropicalStormMainModel>()
            val cyclone: TropicalCycloneItem = arrTropicalCycloneList[position]
            var currentSegment: TropicalStormLineModel? = null
            val singleList = arrSingleTropicalCycloneList
            if (recreate) {
                // A negative index is raised to 0 before the list is read.
                if (mapSelectedCurrentIndex < 0) {
                    mapSelectedCurrentIndex = 0
                }
                // Nothing can be shown until a call with recreate=false has filled the list.
                if (singleList.isEmpty()) {
                    return
                }
                val tropicalData = singleList[mapSelectedCurrentIndex]
                updatePlayerSeekBar(singleList.size, mapSelectedCurrentIndex)
                moveCamera(tropicalData.lat, tropicalData.lng, 3.0)
                showCycloneInfo(tropicalData)
                val displayTime = DateUtils.convert(
                    tropicalData.date, "yyyy-MM-dd'T'HH:mm:ssZ",
                    "HH:mm", false
                )
                val displayTimeString = displayTime ?: ""
                val displayLabel = DateUtils.convert(
                    tropicalData.date,
                    "yyyy-MM-dd'T'HH:mm:ssZ",
                    HomeCountryHelper.dateFormat,
                    false
                )
                updateTimeLabels(displayLabel ?: "", displayTimeString)
                showCycloneMarker(tropicalData)
                return
            }
            // The style is reset and then set again below, so earlier cyclone layers do not
            // remain.
            resetStyleToDefault()
            singleList.clear()
            // The cyclone's current position becomes its own segment, passed to the style listener
            // separately from the track list; it requires a timestamp and coordinates.
            if (cyclone.position != null) {
                val cyclonePosition = cyclone.position
                val id = cyclonePosition?.timestamp
                val positionId = id!!
                val latitude = cyclonePosition.loc?.lat!!
                val longitude = cyclonePosition.loc?.long!!
                currentSegment = TropicalStormLineModel(
                    positionId, latitude, longitude, cyclonePosition.details, null,
                    cyclonePosition.dateTimeISO, positionId, false
                )
            }
            // Track points are stored with isForecast=false and forecast points with true. All of
            // them are also appended to singleList, track first, so seek position 0 is the first
            // track point.
            if (!cyclone.track.isNullOrEmpty()) {
                val pastStormModels = ArrayList<TropicalStormLineModel>()
                for (trackItem in cyclone.track!!) {
                    val trackDetails = trackItem.details
                    val trackId = trackItem.timestamp
                    val trackTime = trackItem.dateTimeISO
                    val trackModelId = trackItem.timestamp
                    val latitude = trackItem.loc!!.lat!!
                    val longitude = trackItem.loc!!.long!!
                    val segment = TropicalStormLineModel(
                        trackId!!, latitude, longitude, trackDetails, cyclone.profile, trackTime, trackModelId, false
                    )
                    pastStormModels.add(segment)
                    singleList.add(segment)
                }
                tropicalCycloneMainList.add(TropicalStormMainModel(false, pastStormModels))
            }
            if (!cyclone.forecast.isNullOrEmpty()) {
                val forecastStormModels = ArrayList<TropicalStormLineModel>()
                for (forecastItem in cyclone.forecast!!) {
                    val forecastDetails = forecastItem.details
                    val forecastId = forecastItem.timestamp!!
                    val forecastTime = forecastItem.dateTimeISO
                    val forecastModelId = forecastItem.timestamp
                    val latitude = forecastItem.loc!!.lat!!
                    val longitude = forecastItem.loc!!.long!!
                    val segment = TropicalStormLineModel(
                        forecastId, latitude, longitude, forecastDetails, cyclone.profile,
                        forecastTime, forecastModelId, true
                    )
                    forecastStormModels.add(segment)
                    singleList.add(segment)
                }
                tropicalCycloneMainList.add(TropicalStormMainModel(true, forecastStormModels))
            }
            // Every coordinate of every polygon ring goes into one point list, read as [longitude,
            // latitude].
            if (cyclone.errorCone != null) {
                val cone = ArrayList<Point>()
                cyclone.errorCone?.coordinates?.forEach { polygon ->
                    polygon?.forEach { coordinate ->
                        val longitude = coordinate?.get(0)!!
                        cone.add(Point.fromLngLat(longitude, coordinate[1]!!))
                    }
                }
                errorConePoints.add(cone)
            }
            val tropicalGeoJsonList = ArrayList<TropicalStormFeatureCollectionModel>()
            // A track's last point is joined to the first point of the following track.
            var prevSourceLineModel: TropicalStormLineModel? = null
            // Each group emits one line per consecutive pair of points, and a group's last point
            // is carried over so the next group's first segment starts there. For example, track
            // A, B, C and forecast D, E give A-B and B-C in the first collection and C-D and D-E
            // in the second. The joining segment C-D takes its color and dash style from D.
            for (mainIndex in 0 until tropicalCycloneMainList.size) {
                val listItem = tropicalCycloneMainList[mainIndex]
                val pastLim = listItem.tropicalStromeList.size - 1
                val symbols = ArrayList<Feature>()
                val size = listItem.tropicalStromeList.size
                for (innerIndex in 0 until size) {
                    val sourceLineModel = listItem.tropicalStromeList[innerIndex]
                    if (prevSourceLineModel != null) {
                        val routeCoordinates = ArrayList<Point>()
                        routeCoordinates.add(Point.fromLngLat(prevSourceLineModel.lng, prevSourceLineModel.lat))
                        routeCoordinates.add(Point.fromLngLat(sourceLineModel.lng, sourceLineModel.lat))
                        val feature = Feature.fromGeometry(LineString.fromLngLats(routeCoordinates))
                        // Forecast segments are tagged dashed and past segments solid; the line
                        // layer reads this from the line-type property.
                        val lineType = if (sourceLineModel.isForecast) "dashed" else "solid"
                        feature.addStringProperty(PROPERTY_COLOR_VALUE, categoryColorHex(sourceLineModel.detail?.windSpeedKTS))
                        feature.addStringProperty(PROPERTY_ID, sourceLineModel.id)
                        feature.addStringProperty("line-type", lineType)
                        feature.addStringProperty("line-color", categoryOf(sourceLineModel.detail?.windSpeedKTS))
                        symbols.add(feature)
                        prevSourceLineModel = null
                    }
                    if (innerIndex == pastLim) {
                        prevSourceLineModel = sourceLineModel
                    } else {
                        val secondSourceLineModel = listItem.tropicalStromeList[innerIndex + 1]
                        val routeCoordinates = ArrayList<Point>()
                        routeCoordinates.add(Point.fromLngLat(sourceLineModel.lng, sourceLineModel.lat))
                        routeCoordinates.add(Point.fromLngLat(secondSourceLineModel.lng, secondSourceLineModel.lat))
                        val feature = Feature.fromGeometry(LineString.fromLngLats(routeCoordinates))
                        val lineType = if (sourceLineModel.isForecast) "dashed" else "solid"
                        feature.addStringProperty(PROPERTY_COLOR_VALUE, categoryColorHex(sourceLineModel.detail?.windSpeedKTS))
                        feature.addStringProperty(PROPERTY_ID, sourceLineModel.id)
                        feature.addStringProperty("line-type", lineType)
                        feature.addStringProperty("line-color", categoryOf(sourceLineModel.detail?.windSpeedKTS))
                        symbols.add(feature)
                    }
                }
                val singleCollection = FeatureCollection.fromFeatures(symbols)
                tropicalGeoJsonList.add(
                    TropicalStormFeatureCollectionModel(listItem.isForecast, singleCollection)
                )
            }

            val symbols = ArrayList<Feature>()
            for (lineModel in singleList) {
                // Forecast points get circle-radius 2 and track points get 1, so forecast
                // positions are drawn larger.
                val sourceSize = if (lineModel.isForecast) 2 else 1
                val feature = Feature.fromGeometry(Point.fromLngLat(lineModel.lng, lineModel.lat))
                feature.addStringProperty(PROPERTY_COLOR_VALUE, categoryColorHex(lineModel.detail?.windSpeedKTS))
                feature.addStringProperty(PROPERTY_ID, lineModel.id)
                feature.addNumberProperty("circle-radius", sourceSize)
                feature.addStringProperty("line-color", categoryOf(lineModel.detail?.windSpeedKTS))
                symbols.add(feature)
            }
            val tropicalData = FeatureCollection.fromFeatures(symbols)
            val styleUrl = AnalyticsLogger.getStyleUrl()
            mapboxMap?.setStyle(
                Style.Builder().fromUri(styleUrl),
                CycloneStyleLoadedListener(
                    this, errorConePoints, tropicalGeoJsonList, tropicalData, cyclone, currentSegment
                )
            )
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            ex.toString()
        }
    }

    fun updateCycloneLabels() {
        // Shows the date and time of the cyclone point at the current index; the index must be
        // inside the list.
        val currentItem = arrSingleTropicalCycloneList[mapSelectedCurrentIndex]
        val displayTime =
            DateUtils.convert(currentItem.date, "yyyy-MM-dd'T'HH:mm:ssZ", "HH:mm", false)
        val timeString = displayTime ?: ""
        val displayDate =
            DateUtils.convert(currentItem.date, "yyyy-MM-dd'T'HH:mm:ssZ", HomeCountryHelper.dateFormat, false)
        updateTimeLabels(
            displayDate ?: "",
            timeString,
        )
    }

    /**
     * For each station, reads the observation at index (counted from the end when reversed) and
     * formats it for the current AWS type. With buildFeatures it also rebuilds the markers, the
     * callouts and the layer title. The labels show the time of the last station in the list that
     * has a non-empty time.
     */
    fun updateStationMarkers(
        index: Int,
        reversed: Boolean,
        keepSelection: Boolean,
        moveToDefault: Boolean,
        buildFeatures: Boolean
    ) {
        try {
            val features = ArrayList<Feature>()
            val stationPoints = ArrayList<LatLng>()
            var lastTime = ""
            for (result in observationResults) {
                val latitude = result.latitude.toDouble()
                val longitude = result.longitude.toDouble()
                stationPoints.add(LatLng(latitude, longitude))
                val name = AppUtils.pickLocalizedName(context, result.nameEn, result.nameAr)
                val observations: List<Observation> =
                    if (reversed) result.observations.asReversed() else result.observations
                // Every station must have more than index observations; loadStationLayer's minimum
                // count keeps the seek bar within that range.
                val value = observationValue(observations[index])
                val observation = observations[index]
                // A blank or non-numeric wind direction gives rotation 0, so the marker icon is
                // not turned.
                val rotation = try {
                    if (!observation.windDirection.isNullOrEmpty()) {
                        observation.windDirection!!.toFloat()
                    } else {
                        0.0f
                    }
                } catch (ex: NumberFormatException) {
                    0.0f
                }
                val time = observations[index].time
                if (time.isNotEmpty()) {
                    lastTime = time
                }
                // Temperature keeps one decimal, rounded half up, so 23.45 becomes 23.5. Other
                // types round to a whole number, so 1012.6 becomes 1013, and blank or non-numeric
                // text becomes 0.
                val displayValue = if (AnalyticsLogger.getAwsType() == "AWS_TEMP") {
                    val decimal = BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP)
                    decimal.toDouble().toString()
                } else {
                    val rounded = if (value.isNotEmpty()) {
                        try {
                            val decimal = BigDecimal(value).setScale(0, BigDecimal.ROUND_HALF_UP)
                            decimal.toDouble().roundToInt()
                        } catch (ex: NumberFormatException) {
                            0
                        }
                    } else {
                        0
                    }
                    rounded.toString()
                }
                if (buildFeatures) {
                    val feature = Feature.fromGeometry(Point.fromLngLat(longitude, latitude))
                    feature.addStringProperty(PROPERTY_NAME, name)
                    feature.addStringProperty(PROPERTY_VALUE, displayValue)
                    feature.addNumberProperty(PROPERTY_ICON_ROTATE, rotation)
                    feature.addBooleanProperty(PROPERTY_SELECTED, false)
                    feature.addStringProperty(
                        PROPERTY_COLOR_VALUE,
                        AnalyticsLogger.getColorForValue(displayValue.toDouble())
                    )
                    features.add(feature)
                }
            }
            if (buildFeatures) {
                val collection = FeatureCollection.fromFeatures(features)
                awsFeatureCollection = collection
                for (feature in collection.features()!!) {
                    feature.addBooleanProperty(PROPERTY_SELECTED, false)
                }
                // MarkerLayerStyleListener attaches the markers, keeping the previous selection
                // when keepSelection is true. CalloutLoadTask renders one callout image per
                // station name in the background.
                mapboxMap?.getStyle(MarkerLayerStyleListener(this, keepSelection))
                CalloutLoadTask(mainActivity).execute(awsFeatureCollection)
                if (moveToDefault) {
                    moveCamera()
                }
                tvLayerName.text = getAwsLayerName()
            }
            if (lastTime.isNotEmpty()) {
                val displayTime = DateUtils.convert(lastTime, "yyyy-MM-dd'T'HH:mm:ss", "HH:mm", true)
                val displayDate = DateUtils.convert(
                    lastTime, "yyyy-MM-dd'T'HH:mm:ss", HomeCountryHelper.dateFormat, true
                )
                updateTimeLabels(displayDate!!, displayTime!!)
            }
            LoadingDialog.Controller.hide()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            ex.toString()
        }
    }

    /**
     * The positive button either requests the permission again or opens the system location
     * settings, depending on requestPermission; the negative button does nothing.
     */
    fun showLocationPermissionDialog(requestPermission: Boolean) {
        val title = getString(R.string.permission_required)
        val message = getString(R.string.permission_required_message)
        val view = mapView!!
        val positive = getString(R.string.settings)
        val negative = getString(R.string.str_close)
        showInfoPopup(title, message, view, true, true, positive, negative, {
            if (requestPermission) {
                checkLocationPermission(true)
            } else {
                startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            }
        }, {})
    }

    fun showNoActiveStorm(noStorm: Boolean) {
        recyclerViewTS.visibility = View.GONE
        // With no storm the player is shown at 40% opacity and the play button stops responding to
        // clicks; passing false restores both.
        cvMediaAdvance.alpha = if (noStorm) 0.4f else 1.0f
        btnPlayerPlayPause.isClickable = !noStorm
        if (noStorm) {
            showInfoOnMap(
                getString(R.string.no_active_strom_title),
                getString(R.string.no_active_strom_message),
                mapView
            )
        }
    }

    /**
     * Fills the cyclone info card and moves the camera to the point when recentering is allowed.
     * The ".0" text is removed from formatted numbers, so 120.0 shows as 120, and the header color
     * follows the point's knots category.
     */
    @SuppressLint("SetTextI18n")
    fun showCycloneInfo(currentTrack: TropicalStormLineModel) {
        try {
            moveCamera(currentTrack.lat, currentTrack.lng)
            ViewUtils.show(cvTropicalInfoView)
            tvTitle.text = currentTrack.detail?.stormName
            tvSubTitle.text = currentTrack.detail?.stormShortName
            tvWindSpeed.text = AppUtils.formatDouble(AppUtils.INSTANCE, currentTrack.detail?.windSpeedKPH).replace(".0", "", false)
            tvPressure.text = AppUtils.formatDouble(AppUtils.INSTANCE, currentTrack.detail?.pressureMB).replace(".0", "", false)
            llTop.setBackgroundColor(
                Color.parseColor(
                    categoryColorHex(
                        currentTrack.detail?.windSpeedKTS
                    )
                )
            )

            val displayLabel = DateUtils.convert(
                currentTrack.date,
                "yyyy-MM-dd'T'HH:mm:ssZ", "EEEE dd MMM, yyyy HH:mm", false
            )

            tvDate.text = mainActivity.getString(R.string.str_as_on) + " " + displayLabel
            // A missing movement direction shows " - - ".
            val direction = currentTrack.detail?.movement?.direction ?: " - - "
            tvDirection.text = direction
            tvSpeed.text = AppUtils.formatDouble(AppUtils.INSTANCE, currentTrack.detail?.movement?.speedKPH).replace(".0", "", false)
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            ex.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retainInstance keeps this fragment object across configuration changes.
        @Suppress("DEPRECATION")
        retainInstance = true
        // Each new instance starts on temperature for station values.
        AnalyticsLogger.setAwsType("AWS_TEMP")
        isMapFragment = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the resource transform on Mapbox's shared file source before the MapView is
        // destroyed.
        FileSource.getInstance(mainActivity).setResourceTransform(null)
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Handles map taps by layer type. A station tap selects the tapped station and deselects the
     * others, or deselects it if it was already selected. A warning tap opens a details popup. Any
     * other layer type looks up cyclone points, then lines, and jumps to the matching point. Every
     * path returns true, so the click is always consumed.
     */
    override fun onMapClick(point: LatLng): Boolean {
        if (AnalyticsLogger.getLayerType() == "STATION_ID") {
            val projection: Projection? = mapboxMap?.projection
            val screenPoint: PointF = projection!!.toScreenLocation(point)
            val features: List<Feature> = mapboxMap!!.queryRenderedFeatures(screenPoint, MARKER_LAYER_ID)
            if (features.isNotEmpty()) {
                val id = features[0].getStringProperty(PROPERTY_NAME)
                val featureCollection: FeatureCollection = awsFeatureCollection!!
                val list = featureCollection.features() as List<Feature>
                val listSize = list.size
                // Features are matched by name, so stations that share a name toggle together.
                for (i in 0 until listSize) {
                    if (list[i].getStringProperty(PROPERTY_NAME) == id) {
                        val collection = awsFeatureCollection
                        val select: Boolean = if (collection == null) {
                            false
                        } else {
                            collection.features()!![i].getBooleanProperty(PROPERTY_SELECTED)
                        }
                        if (select) {
                            toggleFeatureSelection(list[i], false)
                        } else if (awsFeatureCollection?.features() != null) {
                            val originalFeature = awsFeatureCollection!!.features()!![i]
                            toggleFeatureSelection(originalFeature, true)
                            refreshSource()
                        }
                    } else if (awsFeatureCollection?.features() != null) {
                        val originalFeature = awsFeatureCollection!!.features()!![i]
                        toggleFeatureSelection(originalFeature, false)
                        refreshSource()
                    }
                }
            }
        } else if (AnalyticsLogger.getLayerType() == "WARNINGS_ID") {
            val projection: Projection? = mapboxMap?.projection
            val screenPoint: PointF = projection!!.toScreenLocation(point)
            val features: List<Feature> = mapboxMap!!.queryRenderedFeatures(screenPoint, MARKER_LAYER_ID)
            if (features.isNotEmpty()) {
                val singleFeature: Feature = features[0]
                val rootView = mView
                val warningResultList = warningResults
                val warningSeverity = singleFeature.getStringProperty(PROPERTY_NAME)
                // The tapped feature's PROPERTY_WARNING_INDEX is matched against each result's
                // index to find the warning.
                val warnIndex = singleFeature.getNumberProperty(PROPERTY_WARNING_INDEX).toInt()
                // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the popup is full
                // width and as tall as its content; true makes it focusable.
                val popupWindow = PopupWindow(
                    View.inflate(mainActivity, R.layout.dialog_warning, null),
                    -1, -2, true
                )
                popupWindow.isOutsideTouchable = false
                popupWindow.isFocusable = true
                popupWindow.isTouchable = true
                val llClose: LinearLayout = popupWindow.contentView.findViewById(R.id.llClose)
                val mcvColor: MaterialCardView = popupWindow.contentView.findViewById(R.id.mvcColor)
                val titleView: TextView = popupWindow.contentView.findViewById(R.id.tvTitle)
                val messageView: TextView = popupWindow.contentView.findViewById(R.id.tvMessage)
                val fromView: TextView = popupWindow.contentView.findViewById(R.id.tvFrom)
                val toView: TextView = popupWindow.contentView.findViewById(R.id.tvTo)
                val timeUnitView: TextView = popupWindow.contentView.findViewById(R.id.tvTimeUnit)

                for (result in warningResultList) {
                    if (result.index == warnIndex) {
                        selectedWarning = result
                        break
                    }
                }
                if (selectedWarning != null) {
                    mcvColor.setCardBackgroundColor(
                        Color.parseColor(AnalyticsLogger.getWarningColor(warningSeverity))
                    )
                    val context: Context = mainActivity
                    // Severity text from the feature picks a localized heading; an unknown
                    // severity leaves the heading empty.
                    val headString = when (warningSeverity) {
                        "Be prepared" -> context.getString(R.string.be_prepared)
                        "Be aware" -> context.getString(R.string.be_aware)
                        "Take action" -> context.getString(R.string.take_action)
                        else -> ""
                    }
                    titleView.text = headString
                    messageView.text = AppUtils.pickLocalizedName(
                        mainActivity,
                        selectedWarning?.messageEn,
                        selectedWarning?.messageAr
                    )
                    val fromText = DateUtils.convertOrDefault(
                        selectedWarning?.fromDate, "yyyy-MM-dd'T'HH:mm:ss", "dd/MM HH:mm", ""
                    )
                    val toText = DateUtils.convertOrDefault(
                        selectedWarning?.toDate, "yyyy-MM-dd'T'HH:mm:ss", "dd/MM HH:mm", ""
                    )
                    fromView.text = fromText
                    toView.text = toText
                    // APP_TIME_UNIT true (its default) shows R.string.uae_en next to the times,
                    // and false shows the UTC label.
                    timeUnitView.text =
                        if (AppUtils.getBooleanPrefOrDefault("APP_TIME_UNIT", true)) mainActivity.getString(
                            R.string.uae_en
                        ) else mainActivity.getString(R.string.str_utc)
                    llClose.setOnClickListener(PopupDismissListener(popupWindow, 0))
                    val contentView: View = popupWindow.contentView
                    val activity = mainActivity
                    FontCache.FontApplier.applyFont(
                        activity,
                        if (AppUtils.isArabic(activity)) "fonts/Cairo-Regular.ttf"
                        else "fonts/sf-ui-text-regular.otf",
                        contentView
                    )
                    // The popup is shown through post, after the current click has been handled;
                    // PopupShowTask mode 0 places it at the start edge and dims the screen behind
                    // it.
                    rootView.post(PopupShowTask(popupWindow, rootView, 0))
                }
                warningPopup = popupWindow
                return true
            }
        } else {
            val projection: Projection? = mapboxMap?.projection
            val screenPoint: PointF = projection!!.toScreenLocation(point)
            try {
                // Point features are queried before line features. The first hit's PROPERTY_ID is
                // looked up in singleList, and the first point with that id becomes the current
                // frame.
                var features: List<Feature> =
                    mapboxMap!!.queryRenderedFeatures(screenPoint, "circle-layer-id")
                if (features.isEmpty()) {
                    features = mapboxMap!!.queryRenderedFeatures(
                        screenPoint,
                        "single-line-layer-id"
                    )
                }
                if (features.isEmpty()) {
                    // A tap that hits no cyclone feature changes nothing.
                    return true
                }
                val selectedFeature = features[0].getStringProperty(PROPERTY_ID)
                val singleList = arrSingleTropicalCycloneList
                if (singleList.isNotEmpty()) {
                    var position = -1
                    var current = 0
                    for (storm in singleList) {
                        if (storm.id == selectedFeature) {
                            position = current
                            break
                        }
                        current++
                    }
                    if (position >= 0) {
                        mapSelectedCurrentIndex = position
                        val data = singleList[position]
                        showCycloneMarker(data)
                        showCycloneInfo(data)
                        updatePlayerSeekBar(singleList.size, position)
                    }
                    return true
                }
                return true
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
                ex.toString()
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Cancels the timer only while playing. The checkbox stays checked, so onResume starts the
        // same timer again.
        if (playTimer != null) {
            if (btnPlayerPlayPause.isChecked) {
                playTimer?.cancel()
            }
        }
        mapView?.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // 0 is PackageManager.PERMISSION_GRANTED. After a grant, playback stops and
            // recentering is allowed before the location component is turned on.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                stopPlayback()
                HomeCountryHelper.shouldRecenter = true
                if (LocationPermissionChecker.hasLocationPermission(mainActivity)) {
                    try {
                        // LocationStyleListener sets up the location component on the current
                        // style.
                        mapboxMap?.getStyle(LocationStyleListener(this))
                        locationComponent?.isLocationComponentEnabled = true
                    } catch (ex: IllegalStateException) {
                        ex.printStackTrace()
                    }
                } else {
                    val activity = mainActivity
                    val requested = arrayOf("android.permission.ACCESS_FINE_LOCATION")
                    val rationalePermissions = ArrayList<String>()
                    val permission = requested[0]
                    val showRationale =
                        if (!PlatformVersion.isAtLeastT() &&
                            TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)
                        ) {
                            false
                        } else {
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                        }
                    if (showRationale) {
                        rationalePermissions.add(permission)
                    }
                    rationalePermissions.size
                    // Fine location is requested again with request code 0.
                    ActivityCompat.requestPermissions(activity, requested, 0)
                }
                // The location checkbox is checked whenever the permission was granted in this
                // result.
                checkboxCurrentLocation.isChecked = true
            } else {
                // A denial opens the explanation dialog, whose positive button requests the
                // permission again.
                showLocationPermissionDialog(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        mainActivity.refreshUi()
        // Restarts the same timer only if play was on when the fragment paused.
        if (playTimer != null) {
            if (btnPlayerPlayPause.isChecked) {
                playTimer?.start()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    /**
     * Sets the seek bar max to count - 1, so 24 frames give 0 to 23, then sets progress for the
     * current layerType. Non-NWP tile layers also move the shared index to the last frame, which
     * is how they open on their newest image.
     */
    fun updatePlayerSeekBar(count: Int, progress: Int) {
        var max = count - 1
        playerSeekBar.max = max
        when (layerType) {
            "TROPICAL_CYCLONE_ID" -> {
                playerSeekBar.progress = progress
            }
            "TILES_ID" -> {
                if (isNwpLayer) {
                    playerSeekBar.progress = progress
                } else {
                    mapSelectedCurrentIndex = max
                    playerSeekBar.progress = progress
                }
            }
            "CLOUDS-SAT-LAYER" -> {
                playerSeekBar.progress = progress
            }
            "ARIES_TILES_ID" -> {
                playerSeekBar.progress = progress
            }
            "STATION_ID" -> {
                max--
                mapSelectedCurrentIndex = max
                playerSeekBar.progress = progress
            }
        }
    }

    /**
     * Inflates and draws one callout bubble per feature off the main thread, keyed by station
     * name. The bitmaps are then handed to the current style through StyleLoadedListener mode 2.
     * The activity is held through a WeakReference; if it has gone, nothing is built or applied.
     */
    @SuppressLint("StaticFieldLeak")
    inner class CalloutLoadTask(activity: MainActivity) :
        AsyncTask<FeatureCollection?, Any, HashMap<String, Bitmap>?>() {
        val views = HashMap<String, View>()
        val activityRef = WeakReference<Activity>(activity)
        val tap = false

        override fun doInBackground(vararg params: FeatureCollection?): HashMap<String, Bitmap>? {
            val activity = activityRef.get()
            var map: HashMap<String, Bitmap>? = null
            if (activity != null) {
                map = HashMap()
                val factory = LayoutInflater.from(activity)
                // Expects the collection as the first execute argument; a null argument throws.
                val source = params[0]!!
                val list = source.features()
                for (feature in list!!) {
                    val bubbleLayout = factory.inflate(
                        R.layout.symbol_layer_info_window_layout_callout, null
                    ) as BubbleLayout

                    val name = feature.getStringProperty(PROPERTY_NAME)
                    val titleTextView = bubbleLayout.findViewById<TextView>(R.id.info_window_title)
                    titleTextView.text = name
                    val fontActivity = mainActivity
                    FontCache.FontApplier.applyFont(
                        fontActivity,
                        if (AppUtils.isArabic(fontActivity)) "fonts/Cairo-Regular.ttf"
                        else "fonts/sf-ui-text-regular.otf",
                        bubbleLayout
                    )

                    // The bubble is measured twice: the first pass finds its width to center the
                    // arrow at width/2 - 5, and the second measures again after the arrow has
                    // moved.
                    var measureSpec =
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    bubbleLayout.measure(measureSpec, measureSpec)

                    val measuredWidth = bubbleLayout.measuredWidth.toFloat()

                    bubbleLayout.setArrowPosition(measuredWidth / 2 - 5)

                    measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    bubbleLayout.measure(measureSpec, measureSpec)

                    val measuredWidth1 = bubbleLayout.measuredWidth
                    val measuredHeight = bubbleLayout.measuredHeight

                    // layout gives the view bounds before draw, since it is never attached to a
                    // window.
                    bubbleLayout.layout(0, 0, measuredWidth1, measuredHeight)
                    val bitmap = Bitmap.createBitmap(
                        measuredWidth1,
                        measuredHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    // Starts from a transparent bitmap, so only the bubble itself is visible on
                    // the map.
                    bitmap.eraseColor(Color.TRANSPARENT)
                    bubbleLayout.draw(Canvas(bitmap))
                    // Features with the same name write to the same key, so the last one wins.
                    map[name] = bitmap
                    views[name] = bubbleLayout
                }
            }
            return map
        }

        override fun onPostExecute(result: HashMap<String, Bitmap>?) {
            super.onPostExecute(result)
            if (activityRef.get() != null && result != null) {
                mapboxMap?.getStyle(StyleLoadedListener(2, result))
                if (tap) {
                    refreshSource()
                }
            }
        }
    }

    /**
     * Forwards each request unchanged.
     */
    class PassThroughInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            return chain.proceed(originalRequest)
        }
    }

    /** Rewrites map tile requests to https and adds the access token. */
    class MapUrlInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val requestUrl = originalRequest.url
            // Switches the scheme to https first (unless the map base itself is plain http, as a
            // local server is). Every check below works on this form.
            val originalUrl: String = requestUrl.toString().replace("http:", AnalyticsLogger.getMapBaseUrl().substringBefore("//"), false)
            Log.d("MAP_INTER_LOG", "Current URL : " + redact(requestUrl.toString()))
            originalUrl.replace("http:", "https:", false)
            // The separator for appending a token is & when the URL already has a query and ?
            // otherwise.
            val paramStart = if (originalUrl.contains("?", false)) "&" else "?"
            val provider = AppUtils.getStringPref(null, "APP_MAP_PROVIDER")
            var transformedUrl = ""
            // The branch depends on whether the APP_MAP_PROVIDER preference equals the literal
            // here, and both branches need an auth token. In the matching branch, appendToken
            // gives the default result. A URL without the token that does not wholly match the
            // pattern is rebuilt with buildMapUrl from its path below the map base.
            if ((provider ?: "") == "NCM") {
                val authToken = AnalyticsLogger.getAuthToken()
                if (authToken != null) {
                    transformedUrl = AnalyticsLogger.appendToken(AnalyticsLogger.getMapBaseUrl(), originalUrl, authToken)
                    if (!originalUrl.contains(authToken, false)) {
                        val pattern = Pattern.compile("([a-zA-Z0-9_-]{22})\\.(\\d{10})")
                        // matches() requires the whole URL to fit the pattern, so a URL that only
                        // contains such a segment does not match.
                        if (!pattern.matcher(originalUrl).matches()) {
                            if (originalUrl.contains(AnalyticsLogger.getMapBaseUrl(), false)) {
                                transformedUrl = AnalyticsLogger.buildMapUrl(
                                    originalUrl.replace(AnalyticsLogger.getMapBaseUrl(), "", false), true
                                )
                            }
                        } else if (!originalUrl.contains(authToken, false)) {
                            transformedUrl = AnalyticsLogger.appendToken(AnalyticsLogger.getMapBaseUrl(), originalUrl, authToken)
                        } else {
                            transformedUrl = originalUrl
                        }
                    } else {
                        transformedUrl = originalUrl
                    }
                }
            } else {
                // For any other provider, an AUTH_TOKEN placeholder is handled by cutting the URL
                // at it and appending the token, which drops anything after the placeholder.
                // Otherwise the token is added as the last query part, so .../tiles?x=1 becomes
                // .../tiles?x=1&<token>.
                val authToken = AnalyticsLogger.getAuthToken()
                if (authToken != null) {
                    if (!originalUrl.contains(authToken, false)) {
                        if (originalUrl.contains("AUTH_TOKEN", false)) {
                            val parts = originalUrl.split("AUTH_TOKEN")
                            if (parts.isNotEmpty()) {
                                transformedUrl = parts[0] + authToken
                            }
                        } else {
                            transformedUrl = originalUrl + paramStart + authToken
                        }
                    } else {
                        transformedUrl = originalUrl
                    }
                }
            }
            // With no token, or when no rule produced a URL, the request goes out with the
            // scheme-adjusted URL.
            if (transformedUrl.isEmpty()) {
                transformedUrl = originalUrl
            }
            transformedUrl.replace("http:", "https:", false)
            Log.d(
                "FINAL_MAP_URL_TRANS",
                "Transform In URL : " + redact(originalUrl) + "\nTransform Out URL : " + redact(transformedUrl)
            )
            Log.d("MAP_INTER_LOG", "NEW URL : " + redact(transformedUrl))

            // Only the URL changes; the method, headers and body of the original request are kept.
            return chain.proceed(originalRequest.newBuilder().url(transformedUrl).build())
        }

        /** Hides access tokens before a URL is written to the log. */
        private fun redact(text: String): String {
            var result = text
            val authToken = AnalyticsLogger.getAuthToken()
            // The auth token and the stored map access token are each replaced by *** when
            // present.
            if (!authToken.isNullOrEmpty()) {
                result = result.replace(authToken, "***")
            }
            val accessToken = AppUtils.getStringPref(null, "APP_MAP_ACCESS_TOKEN_V1")
            if (!accessToken.isNullOrEmpty()) {
                result = result.replace(accessToken, "***")
            }
            return result
        }
    }

    companion object {
        @JvmField val NO_VALUE = 0

        /**
         * A null or empty title leaves the toolbar as it is; otherwise the title is set and shown.
         */
        @JvmStatic
        fun setToolbarTitle(fragment: MapsFragment, title: String?) {
            if (!title.isNullOrEmpty()) {
                fragment.tvToolbarTitle.text = title
                ViewUtils.show(fragment.tvToolbarTitle)
            }
        }

        /**
         * Removes and re-adds named base-style layers so they move to the top of the stack, above
         * data layers added earlier. Coastline and boundary lines are also set to width 1 and made
         * visible. A missing coastline layer ends only the coastline loop, but a missing place
         * layer ends the whole method.
         */
        @JvmStatic
        fun showMapLabels(style: Style, showCoastlines: Boolean, showPlaceNames: Boolean) {
            if (showCoastlines) {
                val layers = arrayOf(
                    "coastlines_black", "coastlines_white", "country_boundary_black",
                    "country_boundary_white"
                )
                for (layerName in layers) {
                    try {
                        val layer = style.getLayer(layerName) as LineLayer? ?: break
                        style.removeLayer(layer)
                        layer.setProperties(
                            PropertyFactory.lineWidth(1.0f),
                            PropertyFactory.visibility("visible")
                        )
                        style.addLayer(layer)
                    } catch (ex: IllegalStateException) {
                        ex.printStackTrace()
                        ex.toString()
                        break
                    }
                }
            }

            if (showPlaceNames) {
                val layers = arrayOf(
                    "place_city", "place_capital", "place_village", "place_town", "place_other"
                )
                for (layerName in layers) {
                    try {
                        val layer = style.getLayer(layerName) as SymbolLayer? ?: return
                        style.removeLayer(layer)
                        style.addLayer(layer)
                    } catch (ex: IllegalStateException) {
                        ex.printStackTrace()
                        ex.toString()
                        return
                    }
                }
            }
        }

        /**
         * Returns the observation's value for the current AWS type as text, or "0" when it is
         * empty. Temperature is converted to Fahrenheit when APP_TEMP_UNIT is false, so 30 gives
         * 86.0. Wind is divided by 1.852 when APP_WIND_UNIT is false and rounded to a whole
         * number, so 20 gives 11.0.
         */
        @JvmStatic
        fun observationValue(observation: Observation): String {
            val textValue: String? = when (AnalyticsLogger.getAwsType()) {
                "AWS_TEMP" -> {
                    val valueInCelsius = observation.temperature.toDouble()
                    if (!AppUtils.getBooleanPrefOrDefault("APP_TEMP_UNIT", true)) {
                        ((valueInCelsius * 9 / 5) + 32).toString()
                    } else valueInCelsius.toString()
                }

                "AWS_SOLAR" -> {
                    observation.solarRadiation
                }

                "AWS_AIR_PRESSURE" -> {
                    observation.airPressure
                }

                "AWS_HUMIDITY" -> {
                    observation.humidity
                }

                "AWS_WIND" -> {
                    if (observation.windSpeed != null) {
                        var value = observation.windSpeed!!.toDouble()
                        value = if (!AppUtils.getBooleanPrefOrDefault("APP_WIND_UNIT", true)) value / 1.852 else value
                        (Math.round(value * 1.0) / 1.0).toString()
                    } else ""
                }

                else -> {
                    observation.temperature
                }
            }
            return if (textValue.isNullOrEmpty()) "0" else textValue
        }

        /**
         * Maps each feature's line-color category to a fixed RGB color, with black for any other
         * value. The keys are exactly the strings categoryOf returns.
         */
        @JvmStatic
        fun categoryColorExpression(): Expression {
            val input = Expression.get(Expression.literal("line-color"))
            return Expression.match(
                input,
                Expression.rgb(0, 0, 0),
                Expression.stop(Expression.literal("DP"), Expression.rgb(79, 174, 233)),
                Expression.stop(Expression.literal("TC"), Expression.rgb(80, 240, 38)),
                Expression.stop(Expression.literal("CAT1"), Expression.rgb(255, 248, 0)),
                Expression.stop(Expression.literal("CAT2"), Expression.rgb(252, 185, 16)),
                Expression.stop(Expression.literal("CAT3"), Expression.rgb(147, 169, 214)),
                Expression.stop(Expression.literal("CAT4"), Expression.rgb(233, 51, 36)),
                Expression.stop(Expression.literal("CAT5"), Expression.rgb(195, 22, 206))
            )
        }

        /**
         * Smallest observation count across all stations. An empty station list leaves the result
         * null, and !! then throws NullPointerException.
         */
        @JvmStatic
        fun minObservationCount(observationResults: ArrayList<ObservationResult>): Int {
            val result = observationResults.minByOrNull { observationResult ->
                observationResult.observations.size
            }
            return result?.observations!!.size
        }

        /**
         * Returns null for a null or not fully loaded style, for a missing id, or when getLayer
         * throws IllegalStateException. A layer of another type under that id fails the cast with
         * ClassCastException.
         */
        @JvmStatic
        fun getRasterLayer(style: Style?, id: String): RasterLayer? {
            if (style == null) return null
            return try {
                if (style.isFullyLoaded) {
                    style.getLayer(id) as RasterLayer?
                } else {
                    null
                }
            } catch (ignored: IllegalStateException) {
                null
            }
        }

        /**
         * Maps wind speed in knots to a category key with upper bounds 34, 63, 82, 95, 112 and
         * 136. Null or below 34 gives DP, then TC and CAT1 to CAT5; for example 100 gives CAT3 and
         * 136 gives CAT5.
         */
        @JvmStatic
        fun categoryOf(b: Double?): String = when {
            b == null -> "DP"
            b < 34 -> "DP"
            b < 63 -> "TC"
            b < 82 -> "CAT1"
            b < 95 -> "CAT2"
            b < 112 -> "CAT3"
            b < 136 -> "CAT4"
            else -> "CAT5"
        }

        /**
         * Uses the same knot bands as categoryOf and returns a '#'-prefixed hex string, which
         * Color.parseColor and the color-value feature property accept.
         */
        @JvmStatic
        fun categoryColorHex(b: Double?): String = when {
            b == null -> toHexColor("4faee9")
            b < 34 -> toHexColor("4faee9")
            b < 63 -> toHexColor("50f426")
            b < 82 -> toHexColor("fff800")
            b < 95 -> toHexColor("fcb910")
            b < 112 -> toHexColor("93a9d6")
            b < 136 -> toHexColor("e93324")
            else -> toHexColor("c316ce")
        }

        /**
         * Only adds the '#' prefix; the input must already be six hex digits for Color.parseColor
         * to accept the result.
         */
        @JvmStatic
        fun toHexColor(color: String): String = "#$color"
    }
}
