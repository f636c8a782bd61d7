package app.weather.map;

import ae.gov.ixmero.models.aeristropical.TropicalCycloneItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on a card of the cyclone list: playback stops and the chosen cyclone is drawn from its
 * first point.
 */
public final class TropicalItemClickListener extends Lambda<Unit> implements Function2<TropicalCycloneItem, Integer, Unit> {
    public final MapsFragment fragment;

    public TropicalItemClickListener(MapsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(TropicalCycloneItem item, Integer position) {
        Intrinsics.checkNotNullParameter(item, "item");
        MapsFragment this$0 = this.fragment;
        this$0.stopPlayback();
        this$0.tropicalIndex = position;
        this$0.mapSelectedCurrentIndex = 0;
        this$0.showCyclone(position, false);
        return Unit.INSTANCE;
    }
}
