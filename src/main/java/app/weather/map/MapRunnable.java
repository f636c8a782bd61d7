package app.weather.map;

import app.common.ViewUtils;
import app.network2.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delayed steps of the map screen; kind picks the step. 0 runs shortly after the map is requested
 * and starts the screen with the opacity bar folded away. 1 reloads the satellite cloud layer
 * after a base-style change, closing the loading dialog opened for it.
 */
public final class MapRunnable implements Runnable {
    public final MapsFragment fragment;
    public final int kind;

    public MapRunnable(MapsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MapsFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        switch (this.kind) {
            case 0:
                ViewUtils.collapse(this$0.viewSeekBar);
                return;
            default:
                LoadingDialog.Controller.hide();
                this$0.loadSatelliteLayer(true);
                return;
        }
    }
}
