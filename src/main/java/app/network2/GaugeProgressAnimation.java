/*
 * Animates a GaugeSeekBar from the progress it has when the animation is built to a target value,
 * writing an interpolated progress on each frame. A frame that lands exactly on 1.0 dims the gauge
 * to alpha 0.3 and gives it the colors from R.array.progressFinishColor. Every other frame
 * restores full alpha.
 */
package app.network2;

import ae.gov.ixmero.ncmviews.gaugeseekbar.GaugeSeekBar;
import ae.ncm.android.worldweather.R;

import android.view.animation.Animation;
import android.view.animation.Transformation;


public final class GaugeProgressAnimation extends Animation {
    public final GaugeSeekBar gaugeSeekBar;
    public final float startProgress;
    public final float targetProgress;

    /**
     * startProgress is read here, so an animation built well before it starts still runs from the
     * older value.
     */
    public GaugeProgressAnimation(GaugeSeekBar gauge, float targetGaugeProgress) {
        startProgress = gauge.getProgress();
        targetProgress = targetGaugeProgress;
        gaugeSeekBar = gauge;
    }


    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend of the two ends: for start 0.2, target 0.8 and interpolatedTime 0.5, the
        // gauge gets 0.2 + 0.6 * 0.5 = 0.5.
        float progress = (targetProgress - startProgress) * interpolatedTime + startProgress;
        gaugeSeekBar.setProgress(progress);
        // The float is compared exactly with 1.0, so only a frame whose computed value is
        // precisely 1.0 gets the finished look.
        if (progress == 1.0) {
            gaugeSeekBar.setAlpha((float) 0.3);
            gaugeSeekBar.setProgressColor(gaugeSeekBar.getContext().getResources().getIntArray(R.array.progressFinishColor));
        } else {
            gaugeSeekBar.setAlpha((float) 1);
            gaugeSeekBar.setProgressColor(gaugeSeekBar.getProgressColor());
        }
        gaugeSeekBar.requestLayout();
    }
}
