/*
 * Handles taps on the map screen's style, info and layer controls, with the index fixed at
 * construction choosing one of six branches that act on the owning MapsFragment. Index 0 shows the
 * style buttons that do not match the current style path and collapses or expands the style
 * picker. Index 3 picks a legend: a local drawable for warnings or radar, or otherwise a legend
 * address taken from the selected layer, cleaned up and loaded into a popup through a shared
 * ImageLoader that is built on first use. The listener reads the fragment's fields directly, so
 * the views it touches must be bound before a tap or UninitializedPropertyAccessException is
 * thrown.
 */
package app.weather.map;

import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.gov.ixmero.models.maps.mapservices.DimensionData;
import ae.gov.ixmero.models.maps.mapservices.LayerItem;
import ae.gov.ixmero.models.maps.mapservices.LayerLegendURL;
import ae.gov.ixmero.models.maps.mapservices.LayerStyle;
import ae.gov.ixmero.models.warnings.geowarnings.GeoWarningResult;
import ae.ncm.android.worldweather.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.common.ViewUtils;
import okhttp3.OkHttpClient;
import app.imageloader.Dispatcher;
import app.imageloader.HttpDownloader;
import app.imageloader.ImageExecutorService;
import app.imageloader.ImageLoader;
import app.imageloader.ImageRequest;
import app.imageloader.MemoryCache;
import app.imageloader.StatsTracker;
import okhttp3.logging.HttpLoggingInterceptor;
import app.network2.TelemetryInterceptor;
import app.message.MessageHelper;
import kotlin.text.StringsKt;
import app.ui.AnalyticsLogger;
import app.ui.AppUtils;
import app.ui.HideOnEndListener;
import app.ui.ViewAnimationListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ui.popup.DispatchRunnable;
import ui.popup.WarningLegendDialog;

// Click handler for the map screen's controls; the index picks the action.
public final class MapToolbarClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 toggles the style picker, 1 hides the tropical card, 2 switches to the
     * satellite style, 3 shows the legend, 4 runs LayerStyleLoadedFunction, and any other value
     * runs AirPressureLoadAction.
     */
    public final int index;
    /**
     * Fragment whose fields are read and changed on each tap.
     */
    public final MapsFragment owner;

    /**
     * The tapped view is not used; only index matters.
     */
    @Override
    public final void onClick(View view) {
        int indext = this.index;
        // Index 0, the style picker, is handled in the else branch at the end.
        if (indext != 0) {
            MapsFragment fragment;
            switch (indext) {

                // Branch 1 only hides the tropical info card.
                case 1: {
                    fragment = this.owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    MaterialCardView mtcTropicalInfoView = fragment.cvTropicalInfoView;
                    if (mtcTropicalInfoView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cvTropicalInfoView");
                        throw null;
                    }
                    ViewUtils.hide(mtcTropicalInfoView);
                    return;
                }


                case 2:
                    fragment = this.owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.stopPlayback();
                    fragment.applyMapStyle("/styles/ncm-satellite-hybrid/style.json", true);
                    return;


                case 3: {
                    fragment = this.owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    MaterialCardView mtcTropicalInfoView = fragment.cvTropicalInfoView;
                    if (mtcTropicalInfoView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cvTropicalInfoView");
                        throw null;
                    }
                    ViewUtils.hide(mtcTropicalInfoView);
                    // The warnings layer is handled first, and its return skips the radar and
                    // address legends.
                    if (Intrinsics.areEqual(fragment.layerType, "WARNINGS_ID")) {
                        ArrayList<GeoWarningResult> warnings = fragment.warningResults;
                        // the fog legend is shown only when every warning is a fog warning
                        boolean onlyFog = warnings.size() >= 1;
                        // Examples: an empty list leaves onlyFog false and gives the general
                        // legend. Two warnings whose codes both contain FG give the fog legend. If
                        // the second one lacks FG, the loop breaks there and the general legend is
                        // shown.
                        int size = warnings.size();
                        for (int j = 0; j < size; j++) {
                            if (!warnings.get(j).getCodes().contains("FG")) {
                                onlyFog = false;
                                break;
                            }
                        }
                        int legendRes = onlyFog ? R.drawable.ic_legend_fog : R.drawable.ic_legend_general;
                        new WarningLegendDialog(fragment.getMainActivity(), legendRes).show();
                        return;
                    }
                    MapLayerItem layerItem = fragment.selectedLayer;
                    // A null selected layer gives a null type, which is not radar, so the address
                    // path below is taken.
                    if (Intrinsics.areEqual(layerItem != null ? layerItem.getType() : null, "radar")) {
                        // The radar legend is a local drawable chosen by language, so no network
                        // load is needed.
                        PopupWindow popupWindow = new PopupWindow(View.inflate(fragment.getMainActivity(),
                                R.layout.pop_window_radar_layer_info, null), -2, -2, true);
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setFocusable(true);
                        popupWindow.setTouchable(true);
                        View imageView = popupWindow.getContentView().findViewById(R.id.ivImage);
                        Intrinsics.checkNotNullExpressionValue(imageView, "popupWindow.contentView.findViewById(R.id.ivImage)");
                        ((ImageView) imageView).setImageResource(
                                AppUtils.isArabic(fragment.getMainActivity()) ? R.drawable.ic_legend_radar_ar : R.drawable.ic_legend_radar_en);
                        View btnInfo = fragment.btnInfo;
                        if (btnInfo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnInfo");
                            throw null;
                        }
                        // The popup is shown through a DispatchRunnable posted on the info button,
                        // after the button's pending UI work.
                        btnInfo.post(new DispatchRunnable(1, popupWindow, fragment));
                    } else {
                        String legendUrl;
                        // For this layer type the address comes from getAriesLegendUrl with the
                        // layer name; a null item or name leaves legendUrl null.
                        if (Intrinsics.areEqual(fragment.layerType, "ARIES_TILES_ID")) {
                            MapLayerItem ariesItem = fragment.selectedLayer;
                            if (ariesItem != null) {
                                String layerName = ariesItem.getName();
                                if (layerName != null) {
                                    legendUrl = AnalyticsLogger.getAriesLegendUrl(layerName);
                                } else {
                                    legendUrl = null;
                                }
                            } else {
                                legendUrl = null;
                            }
                        } else {
                            // For other layers the address is the href at the end of dimensions,
                            // style and legend URL; any null link gives a null url.
                            LayerItem serviceItem = fragment.layerDetails;
                            if (serviceItem != null) {
                                String url;
                                try {
                                    DimensionData dimension = serviceItem.getDimensions();
                                    if (dimension != null) {
                                        LayerStyle style = dimension.getStyle();
                                        if (style != null) {
                                            LayerLegendURL legend = style.getLegendURL();
                                            if (legend != null) {
                                                url = legend.getHref();
                                            } else {
                                                url = null;
                                            }
                                        } else {
                                            url = null;
                                        }
                                    } else {
                                        url = null;
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    url = null;
                                }
                                // strip the server prefix and "amp;" escapes from the legend address
                                if (url != null) {
                                    // Example: the prefix followed by "/wms?a=1&amp;b=2" becomes
                                    // "/wms?a=1&amp;b=2", then substring(1) gives
                                    // "wms?a=1&amp;b=2", and removing "amp;" gives "wms?a=1&b=2".
                                    // substring(1) needs at least one character left after the
                                    // replace and trim.
                                    if (StringsKt.startsWith(url, "http://mapserver.example:800", false)) {
                                        String path = StringsKt.trim(
                                                StringsKt.replace(url, "http://mapserver.example:800", "", false))
                                                .toString().substring(1);
                                        Intrinsics.checkNotNullExpressionValue(path, "this as java.lang.String).substring(startIndex)");
                                        url = StringsKt.trim(StringsKt.replace(
                                                StringsKt.trim(path).toString(), "amp;", "", false)).toString();
                                    } else {
                                        AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
                                        // The base-URL branch removes the base and "amp;" but does
                                        // not drop a first character, unlike the branch above.
                                        // Other addresses are kept unchanged.
                                        if (StringsKt.startsWith(url, logger.getBaseUrl(), false)) {
                                            url = StringsKt.trim(StringsKt.replace(StringsKt.trim(
                                                    StringsKt.replace(url, logger.getBaseUrl(), "", false)).toString(),
                                                    "amp;", "", false)).toString();
                                        }
                                    }
                                }
                                AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
                                // A null url from the chain above leaves legendUrl null, so
                                // nothing is shown.
                                if (url != null) {
                                    // The cleaned path and true are passed to getLegendUrl, which
                                    // builds the address that is finally loaded.
                                    legendUrl = logger.getLegendUrl(url, true);
                                } else {
                                    legendUrl = null;
                                }
                            } else {
                                legendUrl = null;
                            }
                        }
                        // A null legendUrl does nothing at all, while an empty one shows the
                        // load-error message in the else branch.
                        if (legendUrl != null) {
                            if (legendUrl.length() > 0) {
                                // The ObjectRef holder lets ProgressBarHider reach the progress
                                // bar once the image request finishes.
                                Ref.ObjectRef<ProgressBar> progressRef = new Ref.ObjectRef<>();
                                PopupWindow popupWindow = new PopupWindow(View.inflate(fragment.getMainActivity(),
                                        R.layout.pop_window_layer_info, null), -2, -2, true);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setFocusable(true);
                                popupWindow.setTouchable(true);
                                View imageView = popupWindow.getContentView().findViewById(R.id.ivImage);
                                Intrinsics.checkNotNullExpressionValue(imageView, "popupWindow.contentView.findViewById(R.id.ivImage)");
                                ImageView legendImage = (ImageView) imageView;
                                View progressBar = popupWindow.getContentView().findViewById(R.id.progressBar);
                                Intrinsics.checkNotNullExpressionValue(progressBar, "popupWindow.contentView.\u2026iewById(R.id.progressBar)");
                                progressRef.element = (ProgressBar) progressBar;
                                Context context = fragment.getMainActivity();
                                // the shared image loader is built on first use
                                if (ViewUtils.imageLoader == null) {
                                    // The client logs full bodies, uses 60-second connect, read
                                    // and write timeouts, and adds TelemetryInterceptor. The
                                    // loader is kept in the static ViewUtils.imageLoader and
                                    // reused by later taps.
                                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                                    HttpLoggingInterceptor loggingConfig = new HttpLoggingInterceptor();
                                    loggingConfig.setLevel(HttpLoggingInterceptor.Level.BODY);
                                    builder.addInterceptor(loggingConfig);
                                    TimeUnit unit = TimeUnit.SECONDS;
                                    Intrinsics.checkNotNullParameter(unit, "unit");
                                    builder.connectTimeout(60L, unit);
                                    builder.readTimeout(60L, unit);
                                    builder.writeTimeout(60L, unit);
                                    builder.addInterceptor(new TelemetryInterceptor());
                                    // Throws if the activity is null. The loader parts are given
                                    // the application context, not the activity.
                                    Intrinsics.checkNotNull(context);
                                    Context applicationContext = context.getApplicationContext();
                                    HttpDownloader downloader = new HttpDownloader(builder.build());
                                    MemoryCache cache = new MemoryCache(applicationContext);
                                    ImageExecutorService executorService = new ImageExecutorService();
                                    ImageLoader.RequestTransformer transformer = ImageLoader.RequestTransformer.IDENTITY;
                                    StatsTracker stats = new StatsTracker(cache);
                                    Dispatcher dispatcher = new Dispatcher(applicationContext, executorService,
                                            ImageLoader.HANDLER, downloader, cache, stats);
                                    ViewUtils.imageLoader = new ImageLoader(applicationContext, dispatcher, cache, transformer, stats);
                                }
                                ImageLoader imageLoader = ViewUtils.imageLoader;
                                Intrinsics.checkNotNull(imageLoader);
                                // A whitespace-only address gets past the length check above but
                                // throws IllegalArgumentException here.
                                if (legendUrl.trim().length() == 0) {
                                    throw new IllegalArgumentException("Path must not be empty.");
                                }
                                Uri uri = Uri.parse(legendUrl);
                                // The request loads into the legend image, and ProgressBarHider
                                // receives the holder with the progress bar.
                                new ImageRequest(imageLoader, uri).into(legendImage, new ProgressBarHider(progressRef));
                                View btnInfo = fragment.btnInfo;
                                if (btnInfo == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("btnInfo");
                                    throw null;
                                }
                                // The popup is posted right away and does not wait for the image
                                // to finish loading.
                                btnInfo.post(new DispatchRunnable(1, popupWindow, fragment));
                            } else {
                                String message = fragment.getString(R.string.error_loading_data);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_loading_data)");
                                // The message is built from the load-error string and shown on the
                                // main activity.
                                MessageHelper.Companion.make(0, 1, fragment.getMainActivity(), message).show();
                            }
                        }
                    }
                    return;
                }


                case 4:
                    fragment = this.owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Branches 4 and default do not stop playback; each passes its action to
                    // withMapStyle.
                    fragment.withMapStyle(new LayerStyleLoadedFunction(fragment));
                    return;


                default:
                    fragment = this.owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.withMapStyle(new AirPressureLoadAction(fragment));
                    return;
            }
        } else {
            // Branch 0 updates which style buttons are shown, hides the tropical card, then
            // collapses or expands the picker.
            MapsFragment fragment = this.owner;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            // the button of the style in use is hidden, the others are shown
            switch (AnalyticsLogger.getStylePath()) {
                // Topo blue hides the blue button, satellite hybrid hides the green one, and
                // bright terrain hides the light one. Any other path leaves the buttons as they
                // were.
                case "/styles/ncm-topo-blue/style.json": {
                    AppCompatRadioButton radioButtonMapBlue = fragment.radioButtonMapBlue;
                    if (radioButtonMapBlue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonMapBlue");
                        throw null;
                    }
                    ViewUtils.hide(radioButtonMapBlue);
                    AppCompatRadioButton radioButtonMapLight = fragment.radioButtonMapLight;
                    if (radioButtonMapLight == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonMapLight");
                        throw null;
                    }
                    ViewUtils.show(radioButtonMapLight);
                    AppCompatRadioButton radioButtonMapGreen = fragment.radioButtonMapGreen;
                    if (radioButtonMapGreen == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonMapGreen");
                        throw null;
                    }
                    ViewUtils.show(radioButtonMapGreen);
                    break;
                }
                case "/styles/ncm-satellite-hybrid/style.json": {
                    AppCompatRadioButton radioButtonMapBlue = fragment.radioButtonMapBlue;
                    if (radioButtonMapBlue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonMapBlue");
                        throw null;
                    }
                    ViewUtils.show(radioButtonMapBlue);
                    AppCompatRadioButton radioButtonMapLight = fragment.radioButtonMapLight;
                    if (radioButtonMapLight == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonMapLight");
                        throw null;
                    }
                    ViewUtils.show(radioButtonMapLight);
                    AppCompatRadioButton radioButtonMapGreen = fragment.radioButtonMapGreen;
                    if (radioButtonMapGreen == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonMapGreen");
                        throw null;
                    }
                    ViewUtils.hide(radioButtonMapGreen);
                    break;
                }
                case "/styles/ncm-bright-terrain/style.json": {
                    AppCompatRadioButton radioButtonMapLight = fragment.radioButtonMapLight;
                    if (radioButtonMapLight == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonMapLight");
                        throw null;
                    }
                    ViewUtils.hide(radioButtonMapLight);
                    AppCompatRadioButton radioButtonMapBlue = fragment.radioButtonMapBlue;
                    if (radioButtonMapBlue == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonMapBlue");
                        throw null;
                    }
                    ViewUtils.show(radioButtonMapBlue);
                    AppCompatRadioButton radioButtonMapGreen = fragment.radioButtonMapGreen;
                    if (radioButtonMapGreen == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButtonMapGreen");
                        throw null;
                    }
                    ViewUtils.show(radioButtonMapGreen);
                    break;
                }

            }

            MaterialCardView mtcTropicalInfoView = fragment.cvTropicalInfoView;
            if (mtcTropicalInfoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cvTropicalInfoView");
                throw null;
            }
            ViewUtils.hide(mtcTropicalInfoView);
            // The same field is read as a View for the visibility test and then read again as a
            // RadioGroup for the animation.
            View radioGroupView = fragment.radioGroupMapStyle;
            if (radioGroupView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("radioGroupMapStyle");
                throw null;
            }
            // The picker is collapsed only when it is fully visible. INVISIBLE and GONE both
            // expand it below.
            if (radioGroupView.getVisibility() == View.VISIBLE) {
                RadioGroup radioGroup = fragment.radioGroupMapStyle;
                if (radioGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radioGroupMapStyle");
                    throw null;
                }

                // collapse the style picker to zero height, then hide it
                ValueAnimator obj = ValueAnimator.ofInt(new int[] { radioGroup.getHeight(), 0 });
                // Each animated value from the group's height down to 0 is passed to
                // ViewAnimationListener with the radio group, and HideOnEndListener acts on the
                // group when the animation ends.
                obj.addUpdateListener(new ViewAnimationListener(0, radioGroup));
                obj.addListener(new HideOnEndListener(radioGroup));
                obj.start();
            } else {
                RadioGroup radioGroup = fragment.radioGroupMapStyle;
                if (radioGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radioGroupMapStyle");
                    throw null;
                }
                // A hidden picker is expanded through ViewUtils.expandView, with NoopViewAction
                // passed as the callback.
                ViewUtils.expandView(radioGroup, NoopViewAction.INSTANCE);
            }
            return;
        }
    }

    public MapToolbarClickListener(MapsFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
