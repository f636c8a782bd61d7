package app.weather.map;

import ae.gov.ixmero.models.MapCopyRightModel;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.mapslayer.MapsLayerActivity;
import ae.ncm.android.worldweather.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;

import app.common.ViewUtils;
import app.location.LocationHelper;
import app.permissions.LocationPermissionChecker;
import app.ui.AnalyticsLogger;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.ui.base.PopupDismissListener;
import kotlin.jvm.internal.Intrinsics;
import ui.maplayers.CopyRightAdapter;
import ui.popup.CopyRightPopup;
import ui.popup.CopyRightSelectionHandler;
import ui.popup.DispatchRunnable;

// Click handler for the map screen's location, player, layer and copyright controls; the index picks the action.
public final class MapActionClickListener implements View.OnClickListener {

    public final int index;
    /**
     * Fragment whose public fields this listener mutates; one instance is shared by every listener
     * built for it.
     */
    public final MapsFragment owner;

    /**
     * The tapped view is ignored; only index decides what happens.
     */
    @Override
    public final void onClick(View view) {
        int indext = this.index;

        // Index 0, the location toggle, is handled in the else branch at the end of the method.
        if (indext != 0) {
            switch (indext) {
                case 1: {
                    // Fails fast if the owner reference is null, before any field of it is read.
                    Intrinsics.checkNotNullParameter(this.owner, "this$0");
                    // A manual step first stops playback.
                    this.owner.stopPlayback();
                    int current = this.owner.mapSelectedCurrentIndex;
                    MapsFragment fragment = this.owner;
                    // The step only happens while the index is below itemCount. With itemCount 5,
                    // index 4 becomes 5, and a tap at 5 changes nothing, so the index can reach
                    // itemCount itself.
                    if (current < fragment.itemCount) {
                        fragment.mapSelectedCurrentIndex = current + 1;
                        // The fragment is told the new frame first, and the seek bar is then set
                        // to the same value so the bar and the shown frame agree.
                        fragment.onSeekFinished(fragment.mapSelectedCurrentIndex);
                        ProgressBar seekBarMaps = this.owner.playerSeekBar;
                        if (seekBarMaps == null) {
                            // Thrown when the seek bar has not been bound yet; the following throw
                            // null is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("playerSeekBar");
                            throw null;
                        }
                        seekBarMaps.setProgress(this.owner.mapSelectedCurrentIndex);
                    }
                    return;
                }

                case 2:
                    Intrinsics.checkNotNullParameter(this.owner, "this$0");
                    this.owner.stopPlayback();
                    // The second argument is passed as true, the same value the satellite style
                    // switch uses.
                    this.owner.applyMapStyle("/styles/ncm-topo-blue/style.json", true);
                    return;

                case 3: {
                    Intrinsics.checkNotNullParameter(this.owner, "this$0");
                    MapsFragment fragment = this.owner;
                    fragment.stopPlayback();
                    // The player is both stopped and paused before the layer screen opens.
                    fragment.pausePlayerIfPlaying();
                    MaterialCardView cvTropicalInfoView = this.owner.cvTropicalInfoView;
                    if (cvTropicalInfoView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cvTropicalInfoView");
                        throw null;
                    }

                    ViewUtils.hide(cvTropicalInfoView);

                    MainActivity activity = this.owner.getMainActivity();
                    Intent layersIntent = new Intent(activity, MapsLayerActivity.class);

                    // The picker's result comes back through the fragment's layerPickerLauncher,
                    // not through this listener.
                    this.owner.layerPickerLauncher.launch(layersIntent);

                    // Called right after the launch so the custom enter and exit animations apply
                    // to this activity transition.
                    this.owner.getMainActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                    return;
                }

                case 4: {
                    Intrinsics.checkNotNullParameter(this.owner, "this$0");
                    MapsFragment fragment = this.owner;

                    fragment.stopPlayback();

                    LinearLayout viewSeekBar = this.owner.viewSeekBar;
                    if (viewSeekBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewSeekBar");
                        throw null;
                    }
                    ViewUtils.hide(viewSeekBar);

                    MaterialCardView cvTropicalInfoView = fragment.cvTropicalInfoView;
                    if (cvTropicalInfoView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cvTropicalInfoView");
                        throw null;
                    }

                    ViewUtils.hide(cvTropicalInfoView);

                    // Entries appear in this order in the popup. Four are always added, and up to
                    // two more depend on the layer and style.
                    ArrayList dataList = new ArrayList();
                    dataList.add(new MapCopyRightModel("Weather Data Provider", "https://weather-provider.example/#map_radar_uae"));
                    dataList.add(new MapCopyRightModel("OpenStreetMap Contributors", "https://www.openstreetmap.org/copyright"));

                    dataList.add(new MapCopyRightModel("MapTiler", "https://www.maptiler.com/copyright/"));
                    dataList.add(new MapCopyRightModel("AerisWeather", "https://www.aerisweather.com/"));
                    // This exact layerType string adds a fifth entry.
                    if (Intrinsics.areEqual((Object)this.owner.layerType, (Object)"CLOUDS-SAT-LAYER")) {
                        dataList.add(new MapCopyRightModel("meteoblue", "https://www.meteoblue.com/"));
                    }

                    // The style path comes from the global AnalyticsLogger, not from the fragment,
                    // so it reflects the last style that was applied.
                    if (Intrinsics.areEqual(AnalyticsLogger.getStylePath(), "/styles/ncm-satellite-hybrid/style.json"))
                    {
                        dataList.add(new MapCopyRightModel("MBRSC", "https://www.mbrsc.ae/"));
                    }
                    MainActivity activity = this.owner.getMainActivity();
                    ImageButton copyRightSelf = this.owner.btnCopyRight;
                    if (copyRightSelf == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnCopyRight");
                        throw null;
                    }

                    // This handler gets the owner fragment and is passed to the popup together
                    // with the list and the anchor button.
                    CopyrightClickHandler obj3 = new CopyrightClickHandler(this.owner);

                    CopyRightPopup popup = new CopyRightPopup(activity, dataList, copyRightSelf, obj3);

                    // The popup's view fields are filled in here, and later steps read them back
                    // and throw if any is still unset.
                    Activity popupActivity = popup.activity;
                    View inflatedLayout = View.inflate(popupActivity, R.layout.dialog_copy_rights, null);
                    // -2 is WRAP_CONTENT for width and height, and true makes the window
                    // focusable.
                    PopupWindow popupWindow = new PopupWindow(inflatedLayout, -2, -2, true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setTouchable(true);

                    View titleView = popupWindow.getContentView().findViewById(R.id.tvTitle);
                    // Throws if the inflated layout has no view with this id.
                    Intrinsics.checkNotNullExpressionValue(titleView, "popupWindow.contentView.\u2026d<TextView>(R.id.tvTitle)");
                    popup.messageView = (TextView)titleView;

                    View closeView = popupWindow.getContentView().findViewById(R.id.llClose);
                    Intrinsics.checkNotNullExpressionValue(closeView, "popupWindow.contentView.\u2026nearLayout>(R.id.llClose)");
                    popup.container = (LinearLayout)closeView;
                    View listView = popupWindow.getContentView().findViewById(R.id.recyclerView);
                    Intrinsics.checkNotNullExpressionValue(listView, "popupWindow.contentView.\u2026rView>(R.id.recyclerView)");
                    popup.recyclerView = (RecyclerView)listView;

                    TextView messageView2 = popup.messageView;

                    if (messageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                        throw null;
                    }


                    // In an Arabic locale the title uses the Cairo font, otherwise the other
                    // bundled font.
                    String fontPath = AppUtils.isArabic(popupActivity) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
                    FontCache.FontApplier.INSTANCE.applyFont(popupActivity, fontPath, messageView2);


                    View llClose = popup.container;
                    if (llClose == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("llClose");
                        throw null;
                    }

                    llClose.setOnClickListener(new PopupDismissListener(popupWindow, 1));

                    // the list is only filled once the popup has an anchor to show at
                    View anchorView = popup.anchorView;
                    if (anchorView != null) {
                        // post queues the DispatchRunnable on the UI thread, so the adapter set up
                        // below is already attached when it runs.
                        anchorView.post(new DispatchRunnable(0, popupWindow, popup));

                        CopyRightSelectionHandler selectionHandler = new CopyRightSelectionHandler(popup, popupWindow);

                        ArrayList dataListFetch = popup.models;

                        popup.dialogHelper = new CopyRightAdapter(popupActivity, dataListFetch, selectionHandler);

                        RecyclerView recyclerView = popup.recyclerView;

                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                        // Orientation 1 is VERTICAL, and false keeps the normal, non-reversed item
                        // order.
                        LinearLayoutManager obj = new LinearLayoutManager(popupActivity, 1, false);

                        recyclerView.setLayoutManager(obj);
                        RecyclerView recyclerView2 = popup.recyclerView;
                        if (recyclerView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }

                        // The adapter is set after the layout manager, on the same RecyclerView
                        // read back from the popup.
                        recyclerView2.setAdapter(popup.dialogHelper);
                    }
                    return;
                }

                case 5:
                    Intrinsics.checkNotNullParameter(this.owner, "this$0");
                    // Unlike branches 1 to 4, the wind and solar branches do not stop playback;
                    // the action runs through withMapStyle.
                    this.owner.withMapStyle(new WindLoadAction(this.owner));
                    return;

                default:
                    Intrinsics.checkNotNullParameter(this.owner, "this$0");
                    this.owner.withMapStyle(new SolarLoadAction(this.owner));
                    return;
            }
        } else {
            Intrinsics.checkNotNullParameter(this.owner, "this$0");
            // The location branch starts by hiding the tropical info card, whatever happens next.
            MaterialCardView cvTropicalInfoView = this.owner.cvTropicalInfoView;
            if (cvTropicalInfoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cvTropicalInfoView");
                throw null;
            }

            ViewUtils.hide(cvTropicalInfoView);

            // Without permission, the dialog is shown with true and the checkbox is forced off so
            // it never shows checked without a marker.
            if (!LocationPermissionChecker.hasLocationPermission(this.owner.getMainActivity())) {
                this.owner.showLocationPermissionDialog(true);
                CompoundButton checkboxCurrentLocation = this.owner.checkboxCurrentLocation;
                if (checkboxCurrentLocation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkboxCurrentLocation");
                    throw null;
                }
                checkboxCurrentLocation.setChecked(false);
                return;
            } else {
                CompoundButton checkboxCurrentLocation2 = this.owner.checkboxCurrentLocation;
                if (checkboxCurrentLocation2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("checkboxCurrentLocation");
                    throw null;
                }

                // The checkbox state picks the path: checked places a marker at the device
                // position, unchecked removes the marker.
                if (checkboxCurrentLocation2.isChecked()) {
                    MainActivity mainActivity = this.owner.getMainActivity();
                    LocationHelper locationHelper = new LocationHelper(mainActivity);
                    // A new LocationHelper is made on each tap. With no fix, the checkbox is
                    // turned off and the dialog is shown with false.
                    if (locationHelper.hasLocation) {
                        double latt = locationHelper.getLatitude();
                        double lang = locationHelper.getLongitude();
                        LatLng latLngLocation = new LatLng(latt, lang);
                        try {
                            MapboxMap mapboxMap2 = this.owner.mapboxMap;
                            // With no map yet, the tap does nothing and the checkbox stays
                            // checked.
                            if (mapboxMap2 != null) {
                                // The loaded style is handed to MarkerStyleLoader together with
                                // the fragment and the position.
                                mapboxMap2.getStyle(new MarkerStyleLoader(this.owner, latLngLocation));

                                return;
                            }

                            return;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {

                        CompoundButton hasLocation = this.owner.checkboxCurrentLocation;

                        if (hasLocation == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("checkboxCurrentLocation");
                            throw null;
                        }
                        hasLocation.setChecked(false);

                        this.owner.showLocationPermissionDialog(false);
                        return;
                    }
                } else {

                    // unchecked: remove the current-location marker from the map
                    Style currentStyle = this.owner.currentStyle;
                    // With no current style there is nothing to remove.
                    if (currentStyle != null) {
                        // These ids must match those used wherever the marker layer and source are
                        // added.
                        String markerLayerId = "marker-layer-id";
                        Layer markerLayer = currentStyle.getLayer(markerLayerId);
                        if (markerLayer != null) {
                            // The layer is removed before its source, because Mapbox does not
                            // remove a source that a layer still uses.
                            currentStyle.removeLayer(markerLayer);
                        }

                        Source markerSource = currentStyle.getSource("marker-source-id");
                        if (markerSource != null) {
                            currentStyle.removeSource(markerSource);
                        }
                    }
                }
            }
        }
    }

    public MapActionClickListener(MapsFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

}
