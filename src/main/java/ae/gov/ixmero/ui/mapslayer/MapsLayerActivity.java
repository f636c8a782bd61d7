/*
 * Map layer picker. setupViews assembles layer groups from two JSON responses cached in
 * preferences, adds optional built-in items, and shows the groups in a grid through
 * MapLayerGroupAdapter with a LayerActionCallback built on this activity. returnResult sends a
 * chosen layer and its title back to the caller as an OK result and closes the screen. Groups
 * appear in this order: the MAP_ARIES_LAYERS_DATA groups, then the str_gcc_uae_ group, then the
 * numerical-model group. The MapLayersViewModel is created lazily through the three getter
 * lambdas, and its state is observed with a ResultObserver.
 */
package ae.gov.ixmero.ui.mapslayer;

import ae.gov.ixmero.models.aeris.AriesLayersResponseModel;
import ae.gov.ixmero.models.aeris.MapLayerListItem;
import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.gov.ixmero.models.maps.layers.MapLayersResponse;
import ae.gov.ixmero.models.maps.layers.MapLayersResult;
import ae.ncm.android.worldweather.R;

import app.ui.base.ClickDispatcher;
import app.ui.base.ClickHandler;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.cities.ResultObserver;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;

import utils.DateFormatterUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

import ui.maplayers.MapLayerGroupAdapter;

import maplayers.LayerActionCallback;
import maplayers.MapLayersViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;

import app.ui.AppUtils;

public final class MapsLayerActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    public MapsLayerActivity() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MapLayersViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this), new CreationExtrasGetter(this));
    }

    /**
     * Views cached by _$_findCachedViewById under their resource id.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Yields the MapLayersViewModel on the first getValue, built from this activity's store,
     * factory and creation extras, and the same instance on every later call.
     */
    public final ViewModelLazy viewModel;
    /**
     * Created at the end of setupViews over the assembled groups.
     */
    public MapLayerGroupAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_layers;
    }

    /**
     * Observes the view model's mapLayersState live data with this activity as lifecycle owner, so
     * updates arrive only while the activity is started.
     */
    @Override
    public final void observeViewModel() {
        ((MapLayersViewModel) this.viewModel.getValue()).mapLayersState.getLiveData().observe(this, new ResultObserver(3));
    }

    @Override
    public final void setupViews() {
        this.prepareWindow();
        this.prepareToolbar();

        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        AppUtils appUtils = AppUtils.INSTANCE;
        // One column in portrait and two in landscape. onConfigurationChanged does not recompute
        // this, so the column count keeps the value chosen here.
        int spanCount = 1;

        if (AppUtils.isLandscape(this)) {
            spanCount = 2;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));

        ((RecyclerView) this._$_findCachedViewById(R.id.recyclerView)).setNestedScrollingEnabled(false);
        // Groups in display order. Each source below appends to this list, and a missing pref or a
        // parse failure adds nothing.
        ArrayList groups = new ArrayList();
        // JSON cached under MAP_ARIES_LAYERS_DATA. Malformed JSON is caught and treated the same
        // as a missing value.
        String ariesJson = AppUtils.getStringPref$default(appUtils, "MAP_ARIES_LAYERS_DATA");
        AriesLayersResponseModel ariesModel;
        if (ariesJson != null) {
            try {
                ariesModel = new Gson().fromJson(ariesJson, AriesLayersResponseModel.class);
            } catch (Exception e) {
                ariesModel = null;
            }
        } else {
            ariesModel = null;
        }

        if (ariesModel != null) {
            Collection ariesResult = ariesModel.getResult();
            // Only a non-empty result list is used.
            if (ariesResult != null && !ariesResult.isEmpty()) {
                Iterable ariesGroups = ariesModel.getResult();

                // When the ARIES_TROPICAL int pref is 1, the tropical cyclone item is appended to
                // every group whose id is 1, before the groups are copied into the list.
                if (AppUtils.getIntPref("ARIES_TROPICAL") == 1) {
                    for (MapLayerListItem group : (Iterable<MapLayerListItem>) ariesGroups) {
                        if (group.getId() == 1) {
                            group.getLayers().add(this.createLayerItem("TROPICAL_CYCLONE_ID", R.string.str_tropical_layer_name, "", "/aeris/thumbnails/tropical-cyclones-names.jpg"));
                        }
                    }
                }

                groups.addAll(ariesModel.getResult());
            }
        }

        // Second source, cached under MAP_LAYERS_DATA_NEW. As with the first, a parse error yields
        // null and skips this block.
        String layersJson = AppUtils.getStringPref$default(AppUtils.INSTANCE, "MAP_LAYERS_DATA_NEW");
        MapLayersResponse layersResponse;
        if (layersJson != null) {
            try {
                layersResponse = new Gson().fromJson(layersJson, MapLayersResponse.class);
            } catch (Exception e) {
                layersResponse = null;
            }
        } else {
            layersResponse = null;
        }

        // This block needs a non-null result whose radar, satellite and model lists are all
        // present; checkNotNull throws NullPointerException otherwise, and nothing here catches
        // it.
        if (layersResponse != null) {
            MapLayersResult layersResult = layersResponse.getResult();
            ArrayList uaeLayers = new ArrayList();
            ArrayList nwpLayers = new ArrayList();
            // The first group is built in this order: weather stations, enabled radar layers,
            // enabled satellite layers, then warnings.
            uaeLayers.add(this.createLayerItem("STATION_ID", R.string.weather_stations, "/jpg/aws", "/jpg/aws"));
            ArrayList<MapLayerItem> radarLayers = layersResult.getRadarLayers();
            Intrinsics.checkNotNull(radarLayers);

            for (MapLayerItem item : radarLayers) {
                String status = item.getStatus();
                // A layer is enabled only when its trimmed status equals "1": " 1 " is kept, while
                // "0", "" or null are dropped. Each kept item is retagged in place as TILES_ID
                // with its category.
                if (Intrinsics.areEqual(status != null ? StringsKt.trim(status).toString() : null, "1")) {
                    item.setTypeId("TILES_ID");
                    item.setCategory("radar");
                    uaeLayers.add(item);
                }
            }

            ArrayList<MapLayerItem> satelliteLayers = layersResult.getSatelliteLayers();
            Intrinsics.checkNotNull(satelliteLayers);

            for (MapLayerItem item : satelliteLayers) {
                String status = item.getStatus();
                if (Intrinsics.areEqual(status != null ? StringsKt.trim(status).toString() : null, "1")) {
                    item.setTypeId("TILES_ID");
                    item.setCategory("satellite");
                    uaeLayers.add(item);
                }
            }

            uaeLayers.add(this.createLayerItem("WARNINGS_ID", R.string.warnings, "/jpg/aws", "/jpg/aws"));
            ArrayList<MapLayerItem> modelLayers = layersResult.getNwpLayers();
            Intrinsics.checkNotNull(modelLayers);

            // Enabled model layers go into their own group, tagged with category nwp.
            for (MapLayerItem item : modelLayers) {
                String status = item.getStatus();
                if (Intrinsics.areEqual(status != null ? StringsKt.trim(status).toString() : null, "1")) {
                    item.setTypeId("TILES_ID");
                    item.setCategory("nwp");
                    nwpLayers.add(item);
                }
            }

            String uaeTitle = this.getString(R.string.str_gcc_uae_);
            Intrinsics.checkNotNullExpressionValue(uaeTitle, "getString(R.string.str_gcc_uae_)");
            // Both title arguments of the group receive the same localized string.
            String uaeTitle1 = this.getString(R.string.str_gcc_uae_);
            Intrinsics.checkNotNullExpressionValue(uaeTitle1, "getString(R.string.str_gcc_uae_)");
            groups.add(new MapLayerListItem(uaeTitle, uaeTitle1, uaeLayers, 8));
            String nwpTitle = this.getString(R.string.numerical_weather_model);
            Intrinsics.checkNotNullExpressionValue(nwpTitle, "getString(R.string.numerical_weather_model)");
            String nwpTitle1 = this.getString(R.string.numerical_weather_model);
            Intrinsics.checkNotNullExpressionValue(nwpTitle1, "getString(R.string.numerical_weather_model)");
            groups.add(new MapLayerListItem(nwpTitle, nwpTitle1, nwpLayers, 8));
        }

        // When SET_MB_CLOUD_ENABLED is set, the clouds item goes to the front of the first group.
        // That is the first MAP_ARIES_LAYERS_DATA group if any were added, otherwise the
        // str_gcc_uae_ group. If there are no groups at all, the item is dropped.
        if (AppUtils.getBooleanPref("SET_MB_CLOUD_ENABLED")) {
            MapLayerItem cloudsItem = this.createLayerItem("CLOUDS-SAT-LAYER", R.string.str_tile_clouds, "/jpg/aws", "/jpg/aws");
            if (!groups.isEmpty()) {
                ((MapLayerListItem) groups.get(0)).getLayers().add(0, cloudsItem);
            }
        }

        LayerActionCallback callback = new LayerActionCallback(this);
        this.adapter = new MapLayerGroupAdapter(this, groups, callback);
        ((RecyclerView) this._$_findCachedViewById(R.id.recyclerView)).setAdapter(this.adapter);
        ((MaterialCardView) this._$_findCachedViewById(R.id.btnAirQuality)).setOnClickListener(new ClickDispatcher(6, this));
        ((MaterialCardView) this._$_findCachedViewById(R.id.btnEarthQ)).setOnClickListener(new app.cities.ClickHandler(1, this));
        ((MaterialCardView) this._$_findCachedViewById(R.id.btnAlBahar)).setOnClickListener(new ClickHandler(6, this));
    }

    /**
     * Builds a built-in layer entry. Its name and description are both the localized string
     * rStringId, its id is reused as the later id argument, its three numeric fields start at
     * zero, and the final constant is passed through unchanged. For example,
     * createLayerItem("WARNINGS_ID", R.string.warnings, "/jpg/aws", "/jpg/aws") gives a warnings
     * entry with that URL and thumbnail.
     */
    public final MapLayerItem createLayerItem(String id, int rStringId, String url, String thumbnail) {
        String name = this.getString(rStringId);
        String descripts = this.getString(rStringId);
        Long isOverlayType = 0L;
        Integer iStart = 0;
        Integer iTimeSteps = 0;
        return new MapLayerItem(id, name, descripts, url, thumbnail, isOverlayType, iStart, iTimeSteps, id, 116391936);
    }

    /**
     * Hands the chosen layer back to the caller. A URL containing "AERIS" retags the layer as
     * ARIES_TILES_ID; the match is case-sensitive, so "/aeris/" does not count. The layer and
     * title then go into the result intent with RESULT_OK (-1), and the screen closes. A null
     * layer or null URL makes checkNotNull throw; the catch only logs it, so no result is set and
     * the activity stays open.
     */
    public final void returnResult(MapLayerItem layer, String title) {
        try {
            Intrinsics.checkNotNull(layer);
            String layerUrl = layer.getUrl();
            Intrinsics.checkNotNull(layerUrl);
            if (StringsKt.contains(layerUrl, "AERIS", false)) {
                layer.setTypeId("ARIES_TILES_ID");
            }

            Intent intent = new Intent();
            // The receiving screen reads the layer and title under these two extra keys.
            intent.putExtra("APP_MAP_LAYER_DATA", layer);
            intent.putExtra("APP_MAP_LAYER_DATA_TITLE", title);
            this.setResult(-1, intent);
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getScreenTitle() {
        String title = this.getString(R.string.map_layers);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.map_layers)");
        return title;
    }

    @Override
    public final void setupToolbar() {
    }

    /**
     * Caches each view found by findViewById under its id. An id with no view returns null and is
     * not cached, so it is looked up again on the next call.
     */
    @Override
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void finish() {
        // overridePendingTransition, called right after super.finish, applies the pop animations
        // to this exit.
        super.finish();
        this.overridePendingTransition(R.anim.fragment_enter_pop, R.anim.fragment_exit_pop);
    }

    @Override
    public final void onBackPressed() {
        // With a null layer, the first checkNotNull in returnResult throws and its catch only
        // logs, so neither setResult nor finish runs inside returnResult.
        this.returnResult(null, "");
        // No layer means no result (returnResult refuses it), and Back still leaves the screen.
        this.finish();
    }

    /**
     * Reapplies the language from DateFormatterUtils.getCurrentLanguage after each configuration
     * change this activity receives. Layouts and the grid column count are not rebuilt here.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        DateFormatterUtils.applyLanguage(this, DateFormatterUtils.getCurrentLanguage());
    }
}
