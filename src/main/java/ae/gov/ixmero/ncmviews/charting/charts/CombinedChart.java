/*
 * Draws a line chart from CombinedData: setData stores the data and fits the x axis and both y
 * axes to its bounds, and every onDraw refits the axes, computes their label values, and sizes the
 * content rectangle from the axis label space. Drawing then goes background, grid lines, axis
 * lines, clipped lines and circles, unclipped value labels and icons, axis labels, and finally the
 * description. Each data set maps into pixels through pixelX and pixelY, using the y axis named by
 * its axisDependency. The paints and the path are shared fields, reset or reconfigured before each
 * use, so onDraw creates no paints.
 */
package ae.gov.ixmero.ncmviews.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.chart.AxisBase;
import app.chart.Description;
import app.chart.Legend;
import app.chart.XAxis;
import app.chart.YAxis;
import app.chart.utils.ChartUtils;
import app.charts.entries.ChartEntry;
import app.charts.format.ValueFormatter;

import chartdata.ChartDataSet;
import chartdata.CombinedData;
import chartdata.DataGroup;

import java.util.List;

/**
 * A chart view that draws its data kinds in a set order over shared x and y axes. The data
 * holds line data sets; each is drawn as a line, circles on its points, value labels and entry
 * icons. The axes span the data bounds unless a minimum or maximum is forced on them.
 */
public class CombinedChart extends View {

    /**
     * The data kinds, drawn in the order given to setDrawOrder.
     */
    public enum DrawOrder {
        BAR, BUBBLE, CANDLE, LINE, SCATTER
    }

    /** XAxis position values, as stored in XAxis.labelRotatedHeight. */
    private static final int X_POSITION_TOP = 1;
    private static final int X_POSITION_BOTTOM = 2;
    private static final int X_POSITION_BOTH_SIDED = 3;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    /**
     * Data sets marked RIGHT use axisRight; every other dependency falls back to this axis, as
     * axisOf shows.
     */
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private CombinedData data;
    /**
     * Only LINE has drawing code in onDraw, so in the default order the other kinds are passed
     * over.
     */
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean drawGridBackground = false;
    private boolean drawBarShadow = false;
    private boolean highlightFullBarEnabled = false;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean touchEnabled = true;
    private final int gridBackgroundColor = Color.rgb(240, 240, 240);
    private final String noDataText = "No chart data available.";
    /**
     * Every side of the content area keeps at least this gap, 15 dp converted to pixels.
     */
    private final float minOffset = ChartUtils.dpToPx(15.0f);
    /** The area inside the offsets where the data is drawn. */
    private final RectF content = new RectF();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the no-data text, axis labels and the description, so each user sets size, colour
     * and alignment again before drawing.
     */
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final Path linePath = new Path();

    public CombinedChart(Context context) {
        super(context);
        init();
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(gridBackgroundColor);
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public CombinedData getData() {
        return data;
    }

    /**
     * Kinds missing from the order are not drawn.
     */
    public void setDrawOrder(DrawOrder[] order) {
        // A null or empty order is ignored and the previous order stays; the array is kept by
        // reference, so later changes to it by the caller change the drawing order.
        if (order != null && order.length > 0) {
            this.drawOrder = order;
        }
    }

    /**
     * Sets the data and fits the axes to it. A null data shows the no-data text.
     */
    public void setData(CombinedData data) {
        this.data = data;
        // Bounds are fitted only for real data; invalidate runs either way so a cleared chart
        // redraws with the no-data text.
        if (data != null) {
            calcMinMax();
        }
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBarEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    /**
     * With touch off the chart takes no touch events, so they pass to the views below it.
     */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so it goes to the parent; a chart without
        // data refuses touches even when touch is on.
        if (!touchEnabled || data == null) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Fits each axis to the data bounds; forced bounds on an axis are kept.
     */
    private void calcMinMax() {
        // The x bounds come straight from the data fields, while each y axis asks the data for the
        // bounds of its own dependency only.
        xAxis.calcMinMax(data.xMin, data.xMax);
        axisLeft.calcMinMax(data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT));
        axisRight.calcMinMax(data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            drawNoData(canvas);
            return;
        }
        // Refitting here means axis settings changed after setData still take effect on the next
        // draw.
        calcMinMax();
        computeAxisValues(xAxis);
        computeAxisValues(axisLeft);
        computeAxisValues(axisRight);
        // The content rectangle must be known before anything below, since pixelX and pixelY map
        // into it.
        computeContentRect();

        if (drawGridBackground) {
            canvas.drawRect(content, backgroundPaint);
        }
        drawGridLines(canvas);
        drawAxisLines(canvas);

        // Lines and circles stay inside the content area; value labels may reach past it.
        int save = canvas.save();
        canvas.clipRect(content);
        // Lines and circles of all data sets are drawn in this first pass, and values in a second
        // pass, so every label lands above every line.
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.LINE && data.lineData != null) {
                drawLines(canvas, data.lineData);
                drawCircles(canvas, data.lineData);
            }
        }
        canvas.restoreToCount(save);
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.LINE && data.lineData != null) {
                drawValues(canvas, data.lineData);
            }
        }
        // Axis labels come after the clip is restored, because they sit in the offsets outside the
        // content area.
        drawAxisLabels(canvas);
        drawDescription(canvas);
    }

    private void drawNoData(Canvas canvas) {
        labelPaint.setColor(Color.rgb(247, 189, 51));
        labelPaint.setTextSize(ChartUtils.dpToPx(12.0f));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Centred on the whole view, since no content rectangle is computed when there is no data.
        canvas.drawText(noDataText, getWidth() / 2.0f, getHeight() / 2.0f, labelPaint);
    }

    /**
     * The offsets are minOffset on every side, plus room for the labels of each enabled axis.
     */
    private void computeContentRect() {
        float left = minOffset;
        float top = minOffset;
        float right = minOffset;
        float bottom = minOffset;
        if (axisLeft.enabled && axisLeft.drawLabels) {
            left += axisLeft.getRequiredWidth(labelPaint);
        }
        if (axisRight.enabled && axisRight.drawLabels) {
            right += axisRight.getRequiredWidth(labelPaint);
        }
        if (xAxis.enabled && xAxis.drawLabels) {
            labelPaint.setTextSize(xAxis.textSize);
            // "Q" has a descender, so its height covers the full label box; for example a 10 px
            // glyph with yOffset 5 adds 15 px.
            float labelHeight = ChartUtils.calcTextHeight(labelPaint, "Q") + xAxis.yOffset;
            int position = xAxis.labelRotatedHeight;
            if (position == X_POSITION_TOP || position == X_POSITION_BOTH_SIDED) {
                top += labelHeight;
            }
            if (position == X_POSITION_BOTTOM || position == X_POSITION_BOTH_SIDED) {
                bottom += labelHeight;
            }
        }
        // Math.max keeps the rectangle from inverting when the view is smaller than its offsets;
        // it then collapses to zero width or height.
        content.set(left, top, Math.max(left, getWidth() - right), Math.max(top, getHeight() - bottom));
    }

    private float pixelX(float x) {
        // A zero range becomes 1 to avoid division by zero. Example: axisMin 0, range 100,
        // content.left 40, width 200, x 25 gives 40 + 0.25 * 200 = 90.
        float range = xAxis.axisRange == 0.0f ? 1.0f : xAxis.axisRange;
        return content.left + (x - xAxis.axisMin) / range * content.width();
    }

    private float pixelY(float y, YAxis axis) {
        float range = axis.axisRange == 0.0f ? 1.0f : axis.axisRange;
        // Subtracts from content.bottom because canvas y grows downward, so axisMin lands on the
        // bottom edge and axisMin + range on the top.
        return content.bottom - (y - axis.axisMin) / range * content.height();
    }

    private YAxis axisOf(ChartDataSet dataSet) {
        return dataSet.axisDependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private void drawLines(Canvas canvas, DataGroup lineData) {
        for (ChartDataSet dataSet : lineData.dataSets) {
            List<ChartEntry> entries = dataSet.entries;
            // A zero width draws no stroke at all, whatever the colour and dash pattern.
            if (!dataSet.visible || entries.size() < 2 || dataSet.lineWidth <= 0.0f) {
                continue;
            }
            YAxis axis = axisOf(dataSet);
            // One Path field is reused for every data set, so it must be reset before each set is
            // traced.
            linePath.reset();
            ChartEntry first = entries.get(0);
            float prevX = pixelX(first.x);
            float prevY = pixelY(first.y, axis);
            linePath.moveTo(prevX, prevY);
            for (int j = 1; j < entries.size(); j++) {
                ChartEntry entry = entries.get(j);
                float x = pixelX(entry.x);
                float y = pixelY(entry.y, axis);
                switch (dataSet.mode) {
                    case ChartDataSet.MODE_STEPPED:
                        // Steps run level at the previous height to the new x, then straight up or
                        // down: from (10, 50) to (30, 20) passes through (30, 50).
                        linePath.lineTo(x, prevY);
                        linePath.lineTo(x, y);
                        break;
                    case ChartDataSet.MODE_CUBIC_BEZIER: {
                        // Control points follow the slope through the neighbouring points.
                        ChartEntry before = entries.get(Math.max(j - 2, 0));
                        ChartEntry after = entries.get(Math.min(j + 1, entries.size() - 1));
                        float intensity = dataSet.cubicIntensity;
                        float c1x = prevX + (x - pixelX(before.x)) * intensity;
                        float c1y = prevY + (y - pixelY(before.y, axis)) * intensity;
                        float c2x = x - (pixelX(after.x) - prevX) * intensity;
                        float c2y = y - (pixelY(after.y, axis) - prevY) * intensity;
                        linePath.cubicTo(c1x, c1y, c2x, c2y, x, y);
                        break;
                    }
                    case ChartDataSet.MODE_HORIZONTAL_BEZIER: {
                        // Both control points sit halfway across, at the two points' heights.
                        float controlX = prevX + (x - prevX) / 2.0f;
                        // From (0, 100) to (40, 60) both controls sit at x 20, giving an S-curve
                        // that leaves and enters level.
                        linePath.cubicTo(controlX, prevY, controlX, y, x, y);
                        break;
                    }
                    default:
                        linePath.lineTo(x, y);
                        break;
                }
                // The previous point carries forward so stepped and bezier segments always start
                // where the last one ended.
                prevX = x;
                prevY = y;
            }
            // The whole line takes the set's first colour; width and dash pattern are per set too.
            linePaint.setColor(dataSet.getColor(0));
            linePaint.setStrokeWidth(dataSet.lineWidth);
            linePaint.setPathEffect(dataSet.dashPathEffect);
            canvas.drawPath(linePath, linePaint);
        }
    }

    private void drawCircles(Canvas canvas, DataGroup lineData) {
        for (ChartDataSet dataSet : lineData.dataSets) {
            if (!dataSet.visible || !dataSet.drawCircles) {
                continue;
            }
            YAxis axis = axisOf(dataSet);
            float radius = dataSet.circleRadius;
            float holeRadius = dataSet.circleHoleRadius;
            // The hole shows only when it is smaller than the circle.
            boolean drawHole = dataSet.drawCircleHole && holeRadius > 0.0f && holeRadius < radius;
            List<ChartEntry> entries = dataSet.entries;
            for (int j = 0; j < entries.size(); j++) {
                ChartEntry entry = entries.get(j);
                float x = pixelX(entry.x);
                float y = pixelY(entry.y, axis);
                // Circle colours are looked up per entry index, so one set can mix colours point
                // by point.
                circlePaint.setColor(dataSet.getCircleColor(j));
                canvas.drawCircle(x, y, radius, circlePaint);
                if (drawHole) {
                    // The paint is recoloured for the hole, so the next circle sets its own colour
                    // again before drawing.
                    circlePaint.setColor(dataSet.circleHoleColor);
                    canvas.drawCircle(x, y, holeRadius, circlePaint);
                }
            }
        }
    }

    /**
     * The formatter is asked once per entry and in entry order on every draw, also for entries
     * outside the content area, so formatters that count their calls stay in step.
     */
    private void drawValues(Canvas canvas, DataGroup lineData) {
        for (ChartDataSet dataSet : lineData.dataSets) {
            // A set is skipped only when both values and icons are off; either one alone keeps the
            // pass running.
            if (!dataSet.visible || (!dataSet.drawValues && !dataSet.drawIcons)) {
                continue;
            }
            YAxis axis = axisOf(dataSet);
            valuePaint.setTextSize(dataSet.valueTextSize);
            valuePaint.setTypeface(dataSet.valueTypeface);
            // Labels sit above the point, clear of its circle.
            int valueOffset = (int) (dataSet.circleRadius * 1.75f);
            if (!dataSet.drawCircles) {
                valueOffset /= 2;
            }
            ValueFormatter formatter = dataSet.getValueFormatter();
            List<ChartEntry> entries = dataSet.entries;
            for (int j = 0; j < entries.size(); j++) {
                ChartEntry entry = entries.get(j);
                // The formatter is called before the bounds check below, which is what keeps the
                // call count equal to the entry count.
                String text = dataSet.drawValues ? formatter.getFormattedValue(entry.y) : null;
                float x = pixelX(entry.x);
                float y = pixelY(entry.y, axis);
                // The 1-pixel tolerance keeps points exactly on an edge, after float rounding,
                // from losing their labels.
                if (x < content.left - 1.0f || x > content.right + 1.0f || y < content.top - 1.0f || y > content.bottom + 1.0f) {
                    continue;
                }
                if (text != null && !text.isEmpty()) {
                    valuePaint.setColor(dataSet.getValueTextColor(j));
                    // The text is drawn centred on x, its baseline valueOffset above the point.
                    canvas.drawText(text, x, y - valueOffset, valuePaint);
                }
                Drawable icon = entry.icon;
                if (icon != null && dataSet.drawIcons) {
                    drawIcon(canvas, icon, x, y);
                }
            }
        }
    }

    /**
     * Draws the icon at its own size, centred on the point.
     */
    private static void drawIcon(Canvas canvas, Drawable icon, float x, float y) {
        int width = icon.getIntrinsicWidth();
        int height = icon.getIntrinsicHeight();
        // Example: a 24-px icon at x 100 gets left 88 and right 112; bounds are ints, so
        // fractional centres are truncated.
        int left = (int) (x - width / 2.0f);
        int top = (int) (y - height / 2.0f);
        icon.setBounds(left, top, left + width, top + height);
        icon.draw(canvas);
    }

    private void drawGridLines(Canvas canvas) {
        if (xAxis.enabled && xAxis.drawGridLines) {
            gridPaint.setColor(xAxis.gridColor);
            gridPaint.setStrokeWidth(xAxis.gridLineWidth);
            // Vertical grid lines sit at the x label values and span the full content height.
            for (float value : xAxis.entries) {
                float x = pixelX(value);
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
        }
        // Each y axis draws its grid lines with its own scale, so left and right lines coincide
        // only when their bounds and values line up.
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.enabled && axis.drawGridLines) {
                gridPaint.setColor(axis.gridColor);
                gridPaint.setStrokeWidth(axis.gridLineWidth);
                for (float value : axis.entries) {
                    float y = pixelY(value, axis);
                    canvas.drawLine(content.left, y, content.right, y, gridPaint);
                }
            }
        }
    }

    private void drawAxisLines(Canvas canvas) {
        if (xAxis.enabled && xAxis.drawAxisLine) {
            gridPaint.setColor(xAxis.axisLineColor);
            gridPaint.setStrokeWidth(xAxis.axisLineWidth);
            // Top, bottom or both edges get the x axis line, using the same position codes as the
            // label space in computeContentRect.
            int position = xAxis.labelRotatedHeight;
            if (position == X_POSITION_TOP || position == X_POSITION_BOTH_SIDED) {
                canvas.drawLine(content.left, content.top, content.right, content.top, gridPaint);
            }
            if (position == X_POSITION_BOTTOM || position == X_POSITION_BOTH_SIDED) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, gridPaint);
            }
        }
        if (axisLeft.enabled && axisLeft.drawAxisLine) {
            gridPaint.setColor(axisLeft.axisLineColor);
            gridPaint.setStrokeWidth(axisLeft.axisLineWidth);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, gridPaint);
        }
        if (axisRight.enabled && axisRight.drawAxisLine) {
            gridPaint.setColor(axisRight.axisLineColor);
            gridPaint.setStrokeWidth(axisRight.axisLineWidth);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, gridPaint);
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        if (xAxis.enabled && xAxis.drawLabels) {
            labelPaint.setTextSize(xAxis.textSize);
            labelPaint.setColor(xAxis.textColor);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            // drawText places text by its baseline, so bottom labels add the text height to sit
            // below the edge, while top labels end yOffset above it.
            float textHeight = ChartUtils.calcTextHeight(labelPaint, "Q");
            int position = xAxis.labelRotatedHeight;
            for (int i = 0; i < xAxis.entries.length; i++) {
                // Labels are looked up by index, matching the entries filled by computeAxisValues.
                String label = xAxis.getFormattedLabel(i);
                float x = pixelX(xAxis.entries[i]);
                if (position == X_POSITION_TOP || position == X_POSITION_BOTH_SIDED) {
                    canvas.drawText(label, x, content.top - xAxis.yOffset, labelPaint);
                }
                if (position == X_POSITION_BOTTOM || position == X_POSITION_BOTH_SIDED) {
                    canvas.drawText(label, x, content.bottom + xAxis.yOffset + textHeight, labelPaint);
                }
            }
        }
        // Left labels are right-aligned, so their ends sit xOffset left of the content; right
        // labels start xOffset past it.
        drawYLabels(canvas, axisLeft, Paint.Align.RIGHT, content.left - axisLeft.xOffset);
        drawYLabels(canvas, axisRight, Paint.Align.LEFT, content.right + axisRight.xOffset);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Paint.Align align, float x) {
        if (!axis.enabled || !axis.drawLabels) {
            return;
        }
        labelPaint.setTextSize(axis.textSize);
        labelPaint.setColor(axis.textColor);
        labelPaint.setTextAlign(align);
        // Adding half a letter height to the baseline centres each label on its grid line.
        float halfHeight = ChartUtils.calcTextHeight(labelPaint, "A") / 2.0f;
        for (int i = 0; i < axis.entries.length; i++) {
            canvas.drawText(axis.getFormattedLabel(i), x, pixelY(axis.entries[i], axis) + halfHeight, labelPaint);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!description.enabled || description.label == null || description.label.isEmpty()) {
            return;
        }
        labelPaint.setTextSize(description.textSize);
        labelPaint.setColor(description.textColor);
        labelPaint.setTextAlign(description.alignment);
        // The description is anchored at the bottom-right corner of the content area, moved in by
        // its offsets.
        float x = content.right - description.xOffset;
        float y = content.bottom - description.yOffset;
        canvas.drawText(description.label, x, y, labelPaint);
    }

    /**
     * Fills the axis's label values: evenly spaced round numbers inside its bounds, about
     * labelCount of them, and the decimal digits their labels need.
     */
    private static void computeAxisValues(AxisBase axis) {
        float min = axis.axisMin;
        float max = axis.axisMax;
        int labelCount = axis.labelCount;
        double range = Math.abs(max - min);
        // No labels are made for a zero, infinite or NaN span or for a non-positive label count.
        if (labelCount <= 0 || range <= 0.0 || Double.isInfinite(range) || Double.isNaN(range)) {
            axis.entries = new float[0];
            return;
        }
        // Example: span 0 to 100 with 6 labels gives 100 / 6 = 16.67, rounded to 20; the magnitude
        // of 20 is 10, and 20 / 10 = 2 is not above 5, so 20 stays.
        double interval = roundToNextSignificant(range / labelCount);
        // AxisBase keeps the granularity in zoom and its switch in enabled2.
        if (axis.enabled2 && interval < axis.zoom) {
            interval = axis.zoom;
        }
        double magnitude = roundToNextSignificant(Math.pow(10.0, (int) Math.log10(interval)));
        // Example: span 70 with 1 label gives interval 70, magnitude 10, and 7 > 5, so the
        // interval becomes 100.
        if (magnitude != 0.0 && (int) (interval / magnitude) > 5) {
            double rounded = Math.floor(10.0 * magnitude);
            if (rounded != 0.0) {
                interval = rounded;
            }
        }
        if (interval == 0.0) {
            axis.entries = new float[]{min};
            axis.decimalDigits = 0;
            return;
        }
        // The first value is the smallest multiple of the interval at or above min.
        double first = Math.ceil(min / interval) * interval;
        // Math.nextUp widens the top bound by one ulp, so floating-point error cannot drop a last
        // value that lies exactly on max.
        double last = Math.nextUp(Math.floor(max / interval) * interval);
        int count = 0;
        // Counts first, then fills, so the array has exactly the size of the steps; for 0 to 100
        // step 20 that is 0, 20, 40, 60, 80, 100, six values.
        for (double value = first; value <= last; value += interval) {
            count++;
        }
        float[] entries = new float[count];
        double value = first;
        for (int i = 0; i < count; i++) {
            // A value equal to zero is stored as positive 0.0, so a negative zero reached by
            // summing is never kept.
            entries[i] = (float) (value == 0.0 ? 0.0 : value);
            value += interval;
        }
        axis.entries = entries;
        // Example: interval 0.05 gives ceil(1.30) = 2 digits; intervals of 1 or more use none.
        axis.decimalDigits = interval < 1.0 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    private static double roundToNextSignificant(double number) {
        // Zero, infinite and NaN input all give 0, which computeAxisValues turns into a single
        // label at min.
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0.0;
        }
        // Rounds to one significant digit: 16.67 has digits 2 and factor 0.1, round(1.667) = 2,
        // result 20; 0.0347 has digits -1 and factor 100, round(3.47) = 3, result 0.03.
        float digits = (float) Math.ceil((float) Math.log10(Math.abs(number)));
        float magnitude = (float) Math.pow(10.0, 1 - (int) digits);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }
}
