package app.weather.map;

import android.view.View;
import android.widget.SeekBar;

import app.common.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for more map controls; the index picks the action: 0 steps one frame back, 1
 * picks the bright-terrain style, 2 shows or folds the opacity bar, 3 reloads the current layer,
 * and any other value loads the humidity stations.
 */
public final class MapToggleClickListener implements View.OnClickListener {
    public final MapsFragment owner;
    public final int index;

    public MapToggleClickListener(MapsFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        MapsFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        switch (this.index) {
            case 0: {
                // The mirror of the forward button: one frame back, never below the first.
                fragment.stopPlayback();
                int current = fragment.mapSelectedCurrentIndex;
                if (current > 0) {
                    fragment.mapSelectedCurrentIndex = current - 1;
                    fragment.onSeekFinished(fragment.mapSelectedCurrentIndex);
                    SeekBar seekBar = fragment.playerSeekBar;
                    seekBar.setProgress(fragment.mapSelectedCurrentIndex);
                }
                return;
            }
            case 1:
                fragment.stopPlayback();
                fragment.applyMapStyle("/styles/ncm-bright-terrain/style.json", true);
                return;
            case 2: {
                View seekView = fragment.viewSeekBar;
                if (seekView.getVisibility() == View.VISIBLE) {
                    ViewUtils.collapse(seekView);
                } else {
                    ViewUtils.show(seekView);
                }
                return;
            }
            case 3:
                fragment.stopPlayback();
                fragment.reloadCurrentLayer();
                return;
            default:
                fragment.withMapStyle(new HumidityLoadAction(fragment));
                return;
        }
    }
}
