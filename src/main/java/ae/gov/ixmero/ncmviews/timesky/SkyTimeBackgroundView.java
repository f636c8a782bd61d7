package ae.gov.ixmero.ncmviews.timesky;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.weather.TaskDispatcher;

import java.util.Calendar;
import java.util.Random;

/**
 * A sky for the time of day: a vertical gradient chosen by the current hour with twinkling stars
 * over it, and on top a plain layer of the same gradient (backgroundView). animateSky shows the
 * plain layer and then fades it out, so the stars appear; stopAnimation ends the twinkling.
 */
public class SkyTimeBackgroundView extends FrameLayout {
    /** Delay before the plain layer starts to fade out. */
    private static final long FADE_DELAY_MS = 500L;
    /** One twinkle cycle of the stars. */
    private static final long TWINKLE_PERIOD_MS = 4000L;

    /** The plain top layer that fades out to uncover the stars. */
    public final View backgroundView;

    private final Paint skyPaint = new Paint();
    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float density;
    private float[] starX = new float[0];
    private float[] starY = new float[0];
    private float[] starRadius = new float[0];
    private float[] starPhase = new float[0];
    private float twinkle = 0.0f;
    private ValueAnimator twinkleAnimator;
    private TaskDispatcher pendingFade;
    private int[] skyColors;

    public SkyTimeBackgroundView(Context context) {
        this(context, null);
    }

    public SkyTimeBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkyTimeBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        starPaint.setColor(Color.WHITE);
        skyColors = colorsForHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        backgroundView = new View(context);
        backgroundView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, skyColors));
        addView(backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Top and bottom colours of the sky: deep blue at night (20:00 to 04:59), violet to orange at
     * dawn (5, 6) and dusk (18, 19), and blue by day.
     */
    private static int[] colorsForHour(int hour) {
        if (hour >= 20 || hour < 5) {
            return new int[]{Color.rgb(6, 11, 38), Color.rgb(28, 40, 84)};
        }
        if (hour < 7 || hour >= 18) {
            return new int[]{Color.rgb(52, 38, 98), Color.rgb(232, 136, 84)};
        }
        return new int[]{Color.rgb(33, 110, 196), Color.rgb(136, 196, 240)};
    }

    /**
     * Starts the sky: the colours follow the current hour, a new set of stars starts to twinkle,
     * and the plain layer shows fully and fades out over two seconds after a short delay.
     */
    public void animateSky() {
        stopAnimation();
        skyColors = colorsForHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        backgroundView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, skyColors));
        skyPaint.setShader(null);
        placeStars(getWidth(), getHeight());
        backgroundView.setAlpha(1.0f);
        backgroundView.setVisibility(View.VISIBLE);

        twinkleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        twinkleAnimator.setDuration(TWINKLE_PERIOD_MS);
        twinkleAnimator.setInterpolator(new LinearInterpolator());
        twinkleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        twinkleAnimator.addUpdateListener(animation -> {
            twinkle = (float) animation.getAnimatedValue();
            invalidate();
        });
        twinkleAnimator.start();

        pendingFade = new TaskDispatcher(1, this);
        postDelayed(pendingFade, FADE_DELAY_MS);
    }

    /**
     * Stops the twinkling and drops a fade that has not started yet. The stars stay where they
     * are.
     */
    public void stopAnimation() {
        if (pendingFade != null) {
            removeCallbacks(pendingFade);
            pendingFade = null;
        }
        if (twinkleAnimator != null) {
            twinkleAnimator.cancel();
            twinkleAnimator = null;
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        skyPaint.setShader(null);
        placeStars(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * About one star per 2500 square dp, kept to the upper two thirds of the view.
     */
    private void placeStars(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int count = (int) (width * height / (2500.0f * density * density));
        count = Math.max(12, Math.min(count, 400));
        starX = new float[count];
        starY = new float[count];
        starRadius = new float[count];
        starPhase = new float[count];
        for (int i = 0; i < count; i++) {
            starX[i] = random.nextFloat() * width;
            starY[i] = random.nextFloat() * height * 2.0f / 3.0f;
            starRadius[i] = (0.5f + random.nextFloat()) * density;
            starPhase[i] = random.nextFloat();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (skyPaint.getShader() == null && height > 0) {
            skyPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, skyColors[0], skyColors[1], Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0.0f, 0.0f, width, height, skyPaint);
        for (int i = 0; i < starX.length; i++) {
            // Each star's brightness swings between 30% and 100% on its own phase.
            double wave = Math.sin(2.0 * Math.PI * (twinkle + starPhase[i]));
            starPaint.setAlpha((int) (255 * (0.65 + 0.35 * wave)));
            canvas.drawCircle(starX[i], starY[i], starRadius[i], starPaint);
        }
    }

    /**
     * Ends the fade of the plain layer: once it is fully transparent it is hidden, so only the
     * sky and stars are drawn.
     */
    public static final class AlphaAnimationListener implements Animator.AnimatorListener {
        public final SkyTimeBackgroundView skyView;

        public AlphaAnimationListener(SkyTimeBackgroundView skyView) {
            this.skyView = skyView;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            skyView.pendingFade = null;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            skyView.backgroundView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
