package maplayers;

import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.gov.ixmero.ui.mapslayer.MapsLayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The layer picker's click callback: a chosen layer and its group title are handed back to the
 * map through MapsLayerActivity.returnResult.
 */
public final class LayerActionCallback extends Lambda<Unit> implements Function2<MapLayerItem, String, Unit> {
    public final MapsLayerActivity activity;

    public LayerActionCallback(MapsLayerActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(MapLayerItem layer, String title) {
        activity.returnResult(layer, title);
        return Unit.INSTANCE;
    }
}
