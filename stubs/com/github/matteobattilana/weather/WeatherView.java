// Stand-in for WeatherView of the matteobattilana Weather library (falling rain/snow particles;
// not served here): a small working replacement. With weather data set and a custom bitmap, it
// emits copies of the bitmap at random points along its top edge, emissionRate per second, and
// lets them fall at speed (pixels per 1/60 s) until they leave the view. q is its emitter; q.b()
// clears the particles in flight.
package com.github.matteobattilana.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class WeatherView extends FrameLayout {
    public final Emitter q = new Emitter();

    private Bitmap customBitmap;
    private t6.a_2 weatherData;
    private float emissionRate;
    private int speed;

    public WeatherView(Context context) {
        this(context, null);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCustomBitmap(Bitmap bitmap) {
        customBitmap = bitmap;
        invalidate();
    }

    public void setWeatherData(t6.a_2 data) {
        weatherData = data;
        q.b();
        invalidate();
    }

    public void setEmissionRate(float perSecond) {
        emissionRate = perSecond;
        invalidate();
    }

    public void setSpeed(int pixelsPerFrame) {
        speed = pixelsPerFrame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (weatherData == null || customBitmap == null) {
            return;
        }
        q.step(SystemClock.uptimeMillis());
        for (float[] particle : q.particles) {
            canvas.drawBitmap(customBitmap, particle[0], particle[1], null);
        }
        if (isShown() && (emissionRate > 0 || !q.particles.isEmpty())) {
            postInvalidateOnAnimation();
        }
    }

    /** The particles in flight, as {x, y} pairs, and the emission clock. */
    public final class Emitter {
        final List<float[]> particles = new ArrayList<>();
        private final Random random = new Random();
        private long lastTime;
        private float pending;

        /** Clears the particles in flight and restarts the emission clock. */
        public void b() {
            particles.clear();
            lastTime = 0;
            pending = 0;
        }

        void step(long now) {
            float seconds = lastTime == 0 ? 0f : Math.min(0.1f, (now - lastTime) / 1000f);
            lastTime = now;
            float fall = speed * 60f * seconds;
            for (Iterator<float[]> it = particles.iterator(); it.hasNext(); ) {
                float[] particle = it.next();
                particle[1] += fall;
                if (particle[1] > getHeight()) {
                    it.remove();
                }
            }
            pending += emissionRate * seconds;
            while (pending >= 1f) {
                pending -= 1f;
                float x = random.nextFloat() * Math.max(1, getWidth() - customBitmap.getWidth());
                particles.add(new float[] {x, -customBitmap.getHeight()});
            }
        }
    }
}
