/*
 * Handles a tap on a layer option card. For any layer except the air quality and seismology ids,
 * it highlights the card and stores the id under "MAP_LAY_SELECTED". It then calls
 * notifyDataSetChanged so every visible card is rebound through onBindViewHolder, and finally
 * passes the layer to the adapter's onLayerClick.
 */
package ui.maplayers;

import ae.gov.ixmero.models.maps.layers.MapLayerItem;

import android.view.View;

import app.ui.AnalyticsLogger;
import app.ui.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    public final MapLayerItem model;
    public final MapLayerOptionAdapter adapter;
    public final MapLayerOptionAdapter.OptionHolder holder;

    @Override
    public final void onClick(View view) {
        MapLayerItem mapLayerItem = this.model;
        Intrinsics.checkNotNullParameter(mapLayerItem, "$model");
        MapLayerOptionAdapter mapLayerOptionAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(mapLayerOptionAdapter, "this$0");
        MapLayerOptionAdapter.OptionHolder optionHolder = this.holder;
        Intrinsics.checkNotNullParameter(optionHolder, "$vh");
        // Air quality and seismology layers are not stored as the selected map layer
        if (!Intrinsics.areEqual(mapLayerItem.getId(), "AIR_QUALITY_ID") && !Intrinsics.areEqual(mapLayerItem.getId(), "SEISMOLOGY_ID")) {
            mapLayerOptionAdapter.updateSelection(true, optionHolder);
            String id = mapLayerItem.getId();
            Intrinsics.checkNotNull(id);
            // Stored before the refresh below and fails if the layer has no id.
            AppUtils.putStringPref("MAP_LAY_SELECTED", id);
        }
        // Rebinds all cards so the previously highlighted card is redrawn with its bind-time
        // state.
        mapLayerOptionAdapter.notifyDataSetChanged();
        // Runs last, after the selection is stored and the refresh is requested.
        mapLayerOptionAdapter.onLayerClick.invoke(mapLayerItem);
    }

    public OptionClickListener(MapLayerItem mapLayerItem, MapLayerOptionAdapter mapLayerOptionAdapter, MapLayerOptionAdapter.OptionHolder optionHolder) {
        this.model = mapLayerItem;
        this.adapter = mapLayerOptionAdapter;
        this.holder = optionHolder;
    }
}
