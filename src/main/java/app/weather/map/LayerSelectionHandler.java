/*
 * Applies a map layer choice once the map style is available. Invoked with the Style, it clears
 * the fragment's styling, records the chosen layer id and item on the fragment, then branches on
 * the id. Each branch toggles a fixed set of fragment views and sets the title. It then either
 * starts a network request whose callback feeds the fragment's WeatherViewModel, or loads data the
 * fragment already holds. Network branches show the shared loading dialog before enqueuing, so
 * their results arrive later. Unknown ids only produce a generic error message.
 */
package app.weather.map;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.gov.ixmero.models.maps.observiatons.ObservationResult;
import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mapbox.mapboxsdk.maps.Style;

import app.common.ViewUtils;
import app.data.LiveDataSource;
import app.data.MapRadarsCallback;
import app.dispatch.ObservationObserver;
import app.message.MessageHelper;
import app.network.ApiFactory;
import app.network2.LoadingDialog;
import app.ui.AnalyticsLogger;
import app.ui.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class LayerSelectionHandler extends Lambda<Unit> implements Function1<Style, Unit> {
    public final MapsFragment mapFragment;
    /**
     * Item for the chosen layer. It may be null for ids whose branch never reads it, but the
     * TILES_ID and ARIES_TILES_ID branches require it to be non-null.
     */
    public final MapLayerItem layerItem;
    /**
     * One of the ids matched in invoke's switch; any other value falls to the error branch.
     */
    public final String layerId;

    public LayerSelectionHandler(MapsFragment mapFragment, String str, MapLayerItem mapLayerItem) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes a single argument, the loaded
        // Style.
        super(1);
        this.mapFragment = mapFragment;
        this.layerId = str;
        this.layerItem = mapLayerItem;
    }

    /**
     * The Style argument is only null-checked; all work goes through the fragment's fields. The
     * fragment must have its views bound, because every lateinit view read below throws
     * UninitializedPropertyAccessException when the view is unset.
     */
    @Override
    public final Unit invoke(Style obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // Earlier layer styling is cleared first. layerType and selectedLayer are then written
        // before any branch runs, so the fragment state already names the new layer when requests
        // are sent.
        this.mapFragment.resetStyleToDefault();
        this.mapFragment.layerType = this.layerId;
        this.mapFragment.selectedLayer = this.layerItem;
        // Every selection starts by passing false to showNoActiveStorm.
        this.mapFragment.showNoActiveStorm(false);

        // A Java switch on a String compares with equals, so a null layerId would throw
        // NullPointerException here.
        switch (this.layerId) {
            // Tropical cyclone layer: hides the visibility, layer-name, station and info controls
            // and shows the media card. It then requests cyclone data, and
            // TropicalCyclonesCallback hands the result to the view model.
            case "TROPICAL_CYCLONE_ID": {
                LoadingDialog.Controller.show(this.mapFragment.getMainActivity());
                ImageButton imageButton = this.mapFragment.btnVisibility;
                if (imageButton == null) {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached. The same guard precedes each view read in this
                    // method.
                    Intrinsics.throwUninitializedPropertyAccessException("btnVisibility");
                    throw null;
                }
                ViewUtils.hide(imageButton);
                CardView cardView = this.mapFragment.cvMediaAdvance;
                if (cardView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cvMediaAdvance");
                    throw null;
                }
                ViewUtils.show(cardView);
                TextView textView = this.mapFragment.tvLayerName;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvLayerName");
                    throw null;
                }
                ViewUtils.hide(textView);
                MapsFragment.setToolbarTitle(this.mapFragment, this.mapFragment.layerTitle);
                LinearLayout linearLayout = this.mapFragment.llAWS;
                if (linearLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llAWS");
                    throw null;
                }
                ViewUtils.hide(linearLayout);
                ImageButton imageButton2 = this.mapFragment.btnInfo;
                if (imageButton2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnInfo");
                    throw null;
                }
                ViewUtils.hide(imageButton2);
                WeatherViewModel weatherViewModel = this.mapFragment.getViewModel();
                // The path puts the string preference APP_MAP_ACCESS_TOKEN_V1 between the base URL
                // and the endpoint. With base B and preference value T, the URL is
                // B/T/v2/get-tropical-cyclones.
                String stringBuilder = AnalyticsLogger.getBaseUrl() + "/" + AppUtils.getStringPref$default(AppUtils.INSTANCE, "APP_MAP_ACCESS_TOKEN_V1") + "/v2/get-tropical-cyclones";
                ApiFactory.getApi().callGetTropicalCyclonesData(AnalyticsLogger.getHeaders(), stringBuilder).enqueue(new TropicalCyclonesCallback(weatherViewModel));

                break;
            }
            // Tiled layer: clears the fragment's itemCount and timeLabel, then shows the
            // visibility button, the media card and the localized layer name. It may also request
            // radar capabilities.
            case "TILES_ID": {
                this.mapFragment.itemCount = 0;
                this.mapFragment.timeLabel = "";
                ImageButton imageButton3 = this.mapFragment.btnVisibility;
                if (imageButton3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnVisibility");
                    throw null;
                }
                ViewUtils.show(imageButton3);
                CardView cardView2 = this.mapFragment.cvMediaAdvance;
                if (cardView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cvMediaAdvance");
                    throw null;
                }
                ViewUtils.show(cardView2);
                TextView textView2 = this.mapFragment.tvLayerName;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvLayerName");
                    throw null;
                }
                Context context = this.mapFragment.getContext();
                MapLayerItem mapLayerItem = this.layerItem;
                // A null item, or a null English or Arabic name, throws NullPointerException
                // before the text is set.
                Intrinsics.checkNotNull(mapLayerItem);
                String displayNameEn = mapLayerItem.getNameEn();
                Intrinsics.checkNotNull(displayNameEn);
                String displayNameAr = mapLayerItem.getNameAr();
                Intrinsics.checkNotNull(displayNameAr);
                // pickLocalizedName chooses between the two names using the fragment's context.
                textView2.setText(AppUtils.pickLocalizedName(context, displayNameEn, displayNameAr));
                TextView textView3 = this.mapFragment.tvLayerName;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvLayerName");
                    throw null;
                }
                ViewUtils.show(textView3);
                MapsFragment.setToolbarTitle(this.mapFragment, this.mapFragment.layerTitle);
                // The style is reset again after the views are updated and before any radar
                // request.
                this.mapFragment.resetStyleToDefault();
                final MapsFragment mapFragment = this.mapFragment;
                final MapLayerItem mapLayerItem3 = this.layerItem;
                String wmsName = mapLayerItem3.getWmsName();
                // A radar request, with its loading dialog, is made only when the item has a WMS
                // name and its radar flag is exactly "1". Otherwise no request is sent.
                if (wmsName != null) {
                    String radarLayerFlag = mapLayerItem3.getRadarFlag();
                    if (radarLayerFlag != null && Intrinsics.areEqual(radarLayerFlag, "1")) {
                        LoadingDialog.Controller.show(this.mapFragment.getMainActivity());
                        WeatherViewModel weatherViewModel2 = mapFragment.getViewModel();
                        // Twelve digits, from year down to minute. Locale.US keeps the digits
                        // ASCII whatever the device locale.
                        String currentTimeStamp = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
                        Intrinsics.checkNotNullExpressionValue(currentTimeStamp, "SimpleDateFormat(AppCons\u2026          .format(Date())");
                        LiveDataSource dataSource = weatherViewModel2.dataHolder;
                        // A fresh LiveData is created for each selection, so the observer below
                        // receives only this request's result.
                        MutableLiveData mutableLiveData = new MutableLiveData();
                        // WMS GetCapabilities path for the item's WMS name. The timestamp changes
                        // each minute, so requests made in different minutes use different URLs.
                        String text = "/wms/" + wmsName + "?SERVICE=WMS&REQUEST=GetCapabilities&TIMESTAMP=" + currentTimeStamp;
                        String capabilitiesUrl = AnalyticsLogger.buildMapUrl(text, true);
                        // MapRadarsCallback gets both the new LiveData and the view model's
                        // dataHolder.
                        ApiFactory.getApi().callGetMapRadars(AnalyticsLogger.getHeaders(), capabilitiesUrl).enqueue(new MapRadarsCallback(mutableLiveData, dataSource));
                        LayerSearchObserver layerSearchObserver = new LayerSearchObserver(mapFragment, mapLayerItem3);
                        // With the fragment as lifecycle owner, LayerSearchObserver gets results
                        // only while the fragment is started and is removed when it is destroyed.
                        mutableLiveData.observe(mapFragment, layerSearchObserver);
                    }
                }
                LinearLayout linearLayout2 = this.mapFragment.llAWS;
                if (linearLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llAWS");
                    throw null;
                }
                // The station panel is hidden whether or not a radar request was sent.
                ViewUtils.hide(linearLayout2);

                break;
            }
            // Satellite cloud layer: the only branch that hides the toolbar title view instead of
            // setting it. It also hides the layer name, station panel and info button, then
            // requests satellite timesteps, which TimeStampCallback passes to the view model.
            case "CLOUDS-SAT-LAYER": {
                ImageButton imageButton4 = this.mapFragment.btnVisibility;
                if (imageButton4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnVisibility");
                    throw null;
                }
                ViewUtils.show(imageButton4);
                CardView cardView3 = this.mapFragment.cvMediaAdvance;
                if (cardView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cvMediaAdvance");
                    throw null;
                }
                ViewUtils.show(cardView3);
                TextView textView4 = this.mapFragment.tvLayerName;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvLayerName");
                    throw null;
                }
                ViewUtils.hide(textView4);
                TextView textView5 = this.mapFragment.tvToolbarTitle;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvToolbarTitle");
                    throw null;
                }
                ViewUtils.hide(textView5);
                LinearLayout linearLayout3 = this.mapFragment.llAWS;
                if (linearLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llAWS");
                    throw null;
                }
                ViewUtils.hide(linearLayout3);
                ImageButton imageButton5 = this.mapFragment.btnInfo;
                if (imageButton5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnInfo");
                    throw null;
                }
                ViewUtils.hide(imageButton5);
                LoadingDialog.Controller.show(this.mapFragment.getMainActivity());
                WeatherViewModel weatherViewModel3 = this.mapFragment.getViewModel();
                // With base URL B, the request goes to B/mtb/6h/satellite_global/timesteps.
                String stringBuilder = AnalyticsLogger.getBaseUrl().concat("/mtb/6h/satellite_global/timesteps");
                ApiFactory.getApi().callGetSatTimeStamps(AnalyticsLogger.getHeaders(), stringBuilder).enqueue(new TimeStampCallback(weatherViewModel3));

                break;
            }
            // ARIES tile layer: shows the media card, the visibility button and the localized
            // name, then requests the latest time for the item's ARIES id. The info button is
            // shown only when the item has info text.
            case "ARIES_TILES_ID": {
                CardView cardView4 = this.mapFragment.cvMediaAdvance;
                if (cardView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cvMediaAdvance");
                    throw null;
                }
                ViewUtils.show(cardView4);
                ImageButton imageButton6 = this.mapFragment.btnVisibility;
                if (imageButton6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnVisibility");
                    throw null;
                }
                ViewUtils.show(imageButton6);
                TextView textView6 = this.mapFragment.tvLayerName;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvLayerName");
                    throw null;
                }
                ViewUtils.show(textView6);
                TextView textView7 = this.mapFragment.tvLayerName;
                if (textView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvLayerName");
                    throw null;
                }
                Context context2 = this.mapFragment.getContext();
                MapLayerItem mapLayerItem4 = this.layerItem;
                Intrinsics.checkNotNull(mapLayerItem4);
                String displayNameEn2 = mapLayerItem4.getNameEn();
                Intrinsics.checkNotNull(displayNameEn2);
                String displayNameAr2 = mapLayerItem4.getNameAr();
                Intrinsics.checkNotNull(displayNameAr2);
                textView7.setText(AppUtils.pickLocalizedName(context2, displayNameEn2, displayNameAr2));
                String ariesId = mapLayerItem4.getAriesId();
                // A null ARIES id throws NullPointerException before the loading dialog is shown,
                // so no request is sent.
                Intrinsics.checkNotNull(ariesId);
                LoadingDialog.Controller.show(this.mapFragment.getMainActivity());
                WeatherViewModel weatherViewModel4 = this.mapFragment.getViewModel();
                // With id 7 and base B, the URL is B/ars/7/latest-time. TimeResponseCallback
                // writes the answer, or null, into the view model's timeData.
                String stringBuilder = AnalyticsLogger.getBaseUrl() + "/ars/" + ariesId + "/latest-time";
                ApiFactory.getApi().callGetCurrentAriesTime(AnalyticsLogger.getHeaders(), stringBuilder).enqueue(new TimeResponseCallback(weatherViewModel4));
                MapsFragment.setToolbarTitle(this.mapFragment, this.mapFragment.layerTitle);
                LinearLayout linearLayout4 = this.mapFragment.llAWS;
                if (linearLayout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llAWS");
                    throw null;
                }
                ViewUtils.hide(linearLayout4);
                String description = mapLayerItem4.getInfo();

                // Null and empty info both count as no info and hide the button. Both returns end
                // the call just as the switch's break would.
                boolean isEmpty = description == null || description.isEmpty();
                if (isEmpty) {
                    ImageButton imageButton7 = this.mapFragment.btnInfo;
                    if (imageButton7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnInfo");
                        throw null;
                    }
                    ViewUtils.hide(imageButton7);
                    return Unit.INSTANCE;
                }
                ImageButton imageButton8 = this.mapFragment.btnInfo;
                if (imageButton8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnInfo");
                    throw null;
                }
                ViewUtils.show(imageButton8);
                return Unit.INSTANCE;
            }
            // Station layer: checks the temperature radio button, logs AWS_TEMP and titles the map
            // with the stations string. It also clears selectedLayer, overriding the item stored
            // before the switch.
            case "STATION_ID": {
                CompoundButton compoundButton = this.mapFragment.radioButtonAwsTemp;
                if (compoundButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radioButtonAwsTemp");
                    throw null;
                }
                compoundButton.setChecked(true);
                AnalyticsLogger.logEvent("AWS_TEMP");
                this.mapFragment.layerTitle = this.mapFragment.getString(R.string.stations);
                MapsFragment.setToolbarTitle(this.mapFragment, this.mapFragment.layerTitle);
                this.mapFragment.selectedLayer = null;
                LinearLayout linearLayout5 = this.mapFragment.llAWS;
                if (linearLayout5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llAWS");
                    throw null;
                }
                ViewUtils.show(linearLayout5);
                CardView cardView5 = this.mapFragment.cvMediaAdvance;
                if (cardView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cvMediaAdvance");
                    throw null;
                }
                ViewUtils.show(cardView5);
                ArrayList<ObservationResult> observationResults = this.mapFragment.observationResults;
                // A null or empty cached observation list resets mapSelectedCurrentIndex to 0,
                // shows the loading dialog and waits for ObservationObserver on data from
                // LiveDataSource. A list with entries is drawn directly.
                boolean needsLoading = observationResults == null || observationResults.isEmpty();
                if (needsLoading) {
                    this.mapFragment.mapSelectedCurrentIndex = 0;
                    LoadingDialog.Controller.show(this.mapFragment.getMainActivity());
                    this.mapFragment.getViewModel();
                    LiveData liveData = LiveDataSource.getLiveData("");
                    liveData.observe(this.mapFragment, new ObservationObserver(this.mapFragment, 1));
                } else {
                    // loadStationLayer is called at once from the cached list, without a loading
                    // dialog.
                    this.mapFragment.loadStationLayer();
                }

                // The info and visibility buttons are hidden in both cases.
                ImageButton imageButton9 = this.mapFragment.btnInfo;
                if (imageButton9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnInfo");
                    throw null;
                }
                ViewUtils.hide(imageButton9);
                ImageButton imageButton10 = this.mapFragment.btnVisibility;
                if (imageButton10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnVisibility");
                    throw null;
                }
                ViewUtils.hide(imageButton10);

                break;
            }
            // Warnings layer: sets visibilitySeekBar progress to 70, hides the layer name and
            // media card, and titles the map with the warnings string. It then loads geo warnings
            // and shows the info and visibility buttons.
            case "WARNINGS_ID": {
                ProgressBar progressBar = this.mapFragment.visibilitySeekBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("visibilitySeekBar");
                    throw null;
                }
                progressBar.setProgress(70);
                TextView textView8 = this.mapFragment.tvLayerName;
                if (textView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvLayerName");
                    throw null;
                }
                ViewUtils.hide(textView8);
                CardView cardView6 = this.mapFragment.cvMediaAdvance;
                if (cardView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cvMediaAdvance");
                    throw null;
                }
                // The only branch that hides the media card.
                ViewUtils.hide(cardView6);
                this.mapFragment.layerTitle = this.mapFragment.getString(R.string.warnings);
                MapsFragment.setToolbarTitle(this.mapFragment, this.mapFragment.layerTitle);
                this.mapFragment.loadGeoWarnings();
                LinearLayout linearLayout6 = this.mapFragment.llAWS;
                if (linearLayout6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llAWS");
                    throw null;
                }
                ViewUtils.hide(linearLayout6);
                ImageButton imageButton11 = this.mapFragment.btnInfo;
                if (imageButton11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnInfo");
                    throw null;
                }
                ViewUtils.show(imageButton11);
                ImageButton imageButton12 = this.mapFragment.btnVisibility;
                if (imageButton12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnVisibility");
                    throw null;
                }
                ViewUtils.show(imageButton12);

                break;
            }
            // Any other id gets only a generic error message built with the application context.
            // The fields set above the switch keep the unknown id.
            default: {
                String message = this.mapFragment.getString(R.string.some_thing_went_wrong);
                MessageHelper.Companion.make(3, 1, NCMSApplication.AppContextHolder.getAppContext(), message).show();

                break;
            }
        }
        return Unit.INSTANCE;
    }
}
