/*
 * Builds the shared rain particle effect on the first run and starts it. It sets drop velocity and
 * animations, stores the effect in WeatherSkyController.rainEffect, and fits the emission area to
 * the window bounds of rainAnimationView. It then attaches a RainView and starts a timer that
 * drives frame updates. Any run while rainEffect is non-null does nothing.
 */
package app.weather;

import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import motion.ValueAnimation;
import motion.WindDrift;
import rain.RainEffect;
import rain.RainView;

import kotlin.jvm.internal.Intrinsics;

import particle.PolarVelocityInitializer;
import particle.RangeVelocityInitializer;

import java.util.ArrayList;
import java.util.Timer;

public final class RainStartTask implements Runnable {
    public final Activity activity;
    public final int rainDensity;
    public final float windX;
    public final float windY;
    public final int durationMs;

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        int density = this.rainDensity;
        float windX = this.windX;
        float windY = this.windY;
        int durationMs = this.durationMs;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (WeatherSkyController.rainEffect == null) {
            RainEffect rainEffect = new RainEffect(activity, density);
            ArrayList initializers = rainEffect.initializers;
            initializers.add(new PolarVelocityInitializer());
            // The first two values are zero whatever the scale. Only the last two grow with it:
            // scale 2 gives 0, 0, 0.2 and 0.6.
            initializers.add(new RangeVelocityInitializer(0.0f * rainEffect.scale, 0.0f * rainEffect.scale, rainEffect.scale * 0.1f, 0.3f * rainEffect.scale));
            ArrayList animations = rainEffect.animations;
            // Goes from 255 to 0 between lifetime - 100 and lifetime, accelerating. For example,
            // lifetime 1500 runs it from 1400 to 1500.
            animations.add(new ValueAnimation(255, 0, rainEffect.lifetime - 100, rainEffect.lifetime, new AccelerateInterpolator()));
            animations.add(new ValueAnimation(100, 50, 1000L, 3000L, new LinearInterpolator()));
            animations.add(new WindDrift(windX, windY));
            // The effect is stored before the view lookup below. If rainAnimationView is unset and
            // that lookup throws, rainEffect stays set and later runs skip setup.
            WeatherSkyController.rainEffect = rainEffect;
            View view = WeatherSkyController.rainAnimationView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rainAnimationView");
                throw null;
            }
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int viewX = location[0];
            int viewY = location[1];
            // The first matching flag pins both startX and endX to the left edge, the right edge
            // or the middle. With none, drops span the whole width. For viewX 100, width 400 and
            // origin[0] 20 this gives 80, 480 or 280, else 80 to 480.
            if (RainEffect.hasGravity(3)) {
                rainEffect.endX = rainEffect.startX = viewX - rainEffect.origin[0];
            } else if (RainEffect.hasGravity(5)) {
                rainEffect.endX = rainEffect.startX = (viewX + view.getWidth()) - rainEffect.origin[0];
            } else if (RainEffect.hasGravity(1)) {
                rainEffect.endX = rainEffect.startX = (viewX + (view.getWidth() / 2)) - rainEffect.origin[0];
            } else {
                rainEffect.startX = viewX - rainEffect.origin[0];
                rainEffect.endX = (viewX + view.getWidth()) - rainEffect.origin[0];
            }
            // Vertical placement follows the same pattern for top, bottom, middle or the full
            // height.
            if (RainEffect.hasGravity(48)) {
                rainEffect.endY = rainEffect.startY = viewY - rainEffect.origin[1];
            } else if (RainEffect.hasGravity(80)) {
                rainEffect.endY = rainEffect.startY = (viewY + view.getHeight()) - rainEffect.origin[1];
            } else if (RainEffect.hasGravity(16)) {
                rainEffect.endY = rainEffect.startY = (viewY + (view.getHeight() / 2)) - rainEffect.origin[1];
            } else {
                rainEffect.startY = viewY - rainEffect.origin[1];
                rainEffect.endY = (viewY + view.getHeight()) - rainEffect.origin[1];
            }
            // Without a container, nothing is drawn and no timer starts, but the configured effect
            // stays stored.
            if (rainEffect.container != null) {
                rainEffect.frameCount = 0;
                float durationSec = durationMs / 1000.0f;
                rainEffect.durationSec = durationSec;
                rainEffect.rainView = new RainView(rainEffect.container.getContext());
                rainEffect.container.addView(rainEffect.rainView);
                rainEffect.lastFrameTime = -1L;
                // The view and the effect share one list object, so the view sees every change the
                // effect makes to usedDrops.
                rainEffect.rainView.particles = rainEffect.usedDrops;
                long millisPerSecond = 1000;
                // A zero duration skips scheduling, and so does a zero dropCount, so neither
                // division divides by zero. For example, totalDuration 60000 and durationMs 5 give
                // 60 / 5 = 12 drops every 5000, at 5001, 10001 and so on up to 60001.
                if (durationSec != 0.0f) {
                    long totalSeconds = rainEffect.totalDuration / millisPerSecond;
                    long duration = durationMs;
                    long dropCount = totalSeconds / duration;
                    if (dropCount != 0) {
                        long dropInterval = rainEffect.totalDuration / dropCount;
                        for (int step = 1; step <= dropCount; step++) {
                            rainEffect.scheduleDrop(step * dropInterval + 1L);
                        }
                    }
                }
                Timer timer = new Timer();
                rainEffect.timer = timer;
                // java.util.Timer runs updateTask on its own background thread, first at once and
                // then about every 33 ms.
                timer.schedule(rainEffect.updateTask, 0L, 33L);
            }
        }
    }

    public RainStartTask(Activity activity, int rainDensity, float windX, float windY, int durationMs) {
        this.activity = activity;
        this.rainDensity = rainDensity;
        this.windX = windX;
        this.windY = windY;
        this.durationMs = durationMs;
    }
}
