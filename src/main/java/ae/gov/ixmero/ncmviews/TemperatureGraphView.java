/*
 * Draws one slot of a temperature chart: a marker at the current temperature's height, a dashed
 * drop line to the bottom, a label (sunrise, sunset or the formatted temperature), and trend lines
 * toward the previous and next temperatures. All heights come from tempToY and are passed through
 * DateFormatterUtils.dpToPx before drawing. The three Double fields may be null, and each drawing
 * step that needs a value is skipped when it is missing. Setters only store values, and nothing
 * here requests a redraw.
 */
package ae.gov.ixmero.ncmviews;

import app.common.ViewUtils;

import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.FontCache;

import app.util.DateFormatterUtils;

public final class TemperatureGraphView extends View {

    public final Paint trendPaint;

    public final Paint circlePaint;

    public final Paint textPaint;

    /**
     * Null means no marker, label, temperature text or trend line is drawn, since every one of
     * them depends on this value.
     */
    public Double currentTemp;

    public Double nextTemp;

    public Double prevTemp;

    public boolean sunRise;
    public boolean sunSet;

    public TemperatureGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int color = Color.parseColor("#ffffff");

        // The same white Paint is used for the marker circle; trendPaint below shares the colour
        // but adds a stroke width for lines.
        this.circlePaint = new Paint();
        this.circlePaint.setColor(color);
        this.circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        this.trendPaint = new Paint();
        this.trendPaint.setColor(color);
        this.trendPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.trendPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.trendPaint.setStrokeWidth((float) DateFormatterUtils.dpToPx(this, 1.7));

        this.textPaint = new Paint();
        this.textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // 12 sp is converted to pixels for the current display, and the int cast drops any
        // fraction.
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12F, getContext().getResources().getDisplayMetrics()));
        this.textPaint.setTypeface(FontCache.FontApplier.getDefaultTypeface());
        textPaint.setShadowLayer(1F, 0, 0, Color.BLACK);
    }

    public final void setBold(boolean bold) {
    }

    /**
     * Besides storing the flag, this re-applies the default typeface to the label paint.
     */
    public final void setSunRise(boolean sunRise) {
        this.sunRise = sunRise;
        this.textPaint.setTypeface(FontCache.FontApplier.getDefaultTypeface());
    }

    public final void setSunSet(boolean sunSet) {
        this.sunSet = sunSet;
    }

    /**
     * Puts a 1 dp radius dot at the horizontal centre and at the temperature's height, then runs a
     * dashed line from it straight down to the bottom edge.
     */
    public final void drawCurrentMarker(Canvas canvas, Paint paint) {
        Double curTemp = currentTemp;
        if (null != curTemp) {
            final double currentTemp = curTemp.doubleValue();

            // highlight current temp
            canvas.drawCircle((float) this.getMeasuredWidth() / 2, (float) DateFormatterUtils.dpToPx(this, tempToY(currentTemp)),
                    (float) DateFormatterUtils.dpToPx(this, 1.0), paint);

            Paint dashPaint = new Paint();
            dashPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorWhiteTextAlpha));
            dashPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            dashPaint.setStrokeWidth((float) DateFormatterUtils.dpToPx(this, 1.0));
            // The intervals {0, 5, 10, 5} alternate on and off lengths: a zero-length dash, a 5
            // gap, a 10 dash, then a 5 gap.
            dashPaint.setPathEffect(new DashPathEffect(new float[]{0, 5, 10, 5}, 0));

            canvas.drawLine((float) this.getMeasuredWidth() / 2, (float) DateFormatterUtils.dpToPx(this, tempToY(currentTemp)),
                    this.getWidth() * 0.5f, this.getHeight(),
                    dashPaint);
        }
    }

    public final void drawLabel(Canvas canvas, Paint paint, String label) {
        Double curTemp = currentTemp;
        if (null != curTemp) {
            final double currentTemp = curTemp.doubleValue();
            // The label is shifted left by 4.5 per character to roughly centre it, and placed 10
            // dp above the point. For example, temp 2 gives tempToY 20, so the text baseline sits
            // at 10 dp.
            canvas.drawText(label, (float) canvas.getWidth() / 2 - (float) label.length() * 4.5f, (float) DateFormatterUtils.dpToPx(this, (tempToY(currentTemp) - 10)),
                    paint);
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        // The base view draws first, so everything below is painted on top of it.
        super.draw(canvas);

        // If both flags are set, sunRise wins and the sunset label is never drawn.
        if (sunRise) {
            drawLabel(canvas, textPaint, getContext().getString(R.string.sunrise));
            drawCurrentMarker(canvas, circlePaint);
        } else if (sunSet) {
            drawLabel(canvas, textPaint, getContext().getString(R.string.sunset));
            drawCurrentMarker(canvas, circlePaint);
        } else {
            drawCurrentMarker(canvas, circlePaint);
            Double curTemp = currentTemp;
            if (null != curTemp) {
                final double currentTemp = curTemp.doubleValue();

                String tempText = ViewUtils.formatTemp(currentTemp, true, getContext(), 8);
                // The temperature text starts 9 dp left of centre instead of being measured, and
                // shares the 10 dp lift used by drawLabel.
                final float tempTextX = (float) getMeasuredWidth() / 2 - (float) DateFormatterUtils.dpToPx(this, 9);
                final float tempTextY = (float) DateFormatterUtils.dpToPx(this, (tempToY(currentTemp) - 10));
                canvas.drawText(tempText, tempTextX, tempTextY, textPaint);
            }
        }

        /**
         * Draw trend line to next temp
         * coordinates are in dp, so we need to convert to pxs
         */
        Double curTemp = currentTemp;
        Double nxtTemp = nextTemp;
        if (null != curTemp && null != nxtTemp) {
            final double nextTemp = nxtTemp.doubleValue();
            final double currentTemp = curTemp.doubleValue();

            float startX = (float) this.getMeasuredWidth() / 2;
            // Half a width past the right edge is where the centre of an equally wide view to the
            // right would be. The prev line below mirrors this with minus half a width.
            float endX = (float) (this.getMeasuredWidth() * 3) / 2;
            float startY = (float) DateFormatterUtils.dpToPx(this, tempToY(currentTemp));
            float endY = (float) DateFormatterUtils.dpToPx(this, tempToY(nextTemp));
            canvas.drawLine(startX, startY, endX, endY, trendPaint);
        }

        /**
         * Draw trend line to previous temp
         */
        Double curTemp2 = currentTemp;
        Double prvTemp = prevTemp;
        if (null != curTemp2 && null != prvTemp) {
            final double currentTemp = curTemp2.doubleValue();
            final double prevTemp = prvTemp.doubleValue();

            float startX2 = (float) this.getMeasuredWidth() / 2;
            float endX2 = (float) -this.getMeasuredWidth() / 2;
            float startY2 = (float) DateFormatterUtils.dpToPx(this, tempToY(currentTemp));
            float endY2 = (float) DateFormatterUtils.dpToPx(this, tempToY(prevTemp));
            canvas.drawLine(startX2, startY2, endX2, endY2, trendPaint);
        }
    }

    /**
     * Maps temperature linearly to y as 30 - 5 * temp, so warmer values sit higher on the canvas.
     * For example, 0 gives 30, 4 gives 10, and -2 gives 40.
     */
    public static double tempToY(double temp) {
        byte cold = 0;
        return (double) ((cold - temp) * 5 + 30);
    }

    public final Double getCurrentTemp() {
        return this.currentTemp;
    }

    /**
     * Only stores the value, so the view shows it the next time it is drawn.
     */
    public final void setCurrentTemp(Double currentTemp) {
        this.currentTemp = currentTemp;
    }

    public final Double getNextTemp() {
        return this.nextTemp;
    }

    public final void setNextTemp(Double nextTemp) {
        this.nextTemp = nextTemp;
    }

    public final Double getPrevTemp() {
        return this.prevTemp;
    }

    public final void setPrevTemp(Double prevTemp) {
        this.prevTemp = prevTemp;
    }

}
