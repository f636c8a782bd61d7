/*
 * Runnable that reloads a MapsFragment's station layer in one of two ways, chosen by $r8$classId.
 * WindLoadAction posts id 0 and SolarLoadAction posts id 1.
 */
package app.weather.map;

import kotlin.jvm.internal.Intrinsics;

// Delayed map layer toggle
public final class LayerToggleTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MapsFragment f$0;

    public /* synthetic */ LayerToggleTask(MapsFragment mapsFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = mapsFragment;
    }

    @Override
    public final void run() {
        int i = this.$r8$classId;
        MapsFragment this$0 = this.f$0;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Id 0 reloads for the fragment's current mapSelectedCurrentIndex with the flag
                // set to true, reading the index at run time rather than at post time.
                this$0.loadStationLayer(this$0.mapSelectedCurrentIndex, true);
                return;
            // Any id other than 0 calls the no-argument loadStationLayer().
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.loadStationLayer();
                return;
        }
    }
}
