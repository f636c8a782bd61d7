/*
 * Runnable that runs one of two actions on a MapsFragment, picked by $r8$classId. Id 0 hides the
 * loading dialog and shows cyclone entry 0, and any other id reloads the station layer.
 */
package app.weather.map;

import app.network2.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedRefreshTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MapsFragment f$0;

    public /* synthetic */ DelayedRefreshTask(MapsFragment mapsFragment, int i) {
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
                LoadingDialog.Controller.hide();
                // tropicalIndex is reset to 0 just before showCyclone(0, false), so the stored
                // index matches the entry being shown.
                this$0.tropicalIndex = 0;
                this$0.showCyclone(0, false);
                return;
            // Every id but 0 lands here, including 1 from HumidityLoadAction and 3 from
            // AirPressureLoadAction.
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.loadStationLayer();
                return;
        }
    }
}
