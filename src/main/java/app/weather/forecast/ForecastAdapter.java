/*
 * Fills a fixed four-row RecyclerView with one city's weather panels: a precipitation chart, a
 * wind card, a sun and moon card, and a blank filler row. The row's position decides its view
 * type, and the type decides which layout is inflated and which inner holder is built. Each
 * holder's bindItem reads the adapter's shared fields (activity, city, city type, hourly
 * forecasts, precipitation entries, observation) to fill its views. After every bind, the adapter
 * applies a locale-dependent font to the whole row, and whenever a wind row is attached its image
 * starts spinning. The sun and moon holder stores gauge targets during bindItem that animateGauges
 * later animates from zero, so bindItem must run before animateGauges.
 */
package app.weather.forecast;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.maps.observiatons.Observation;
import ae.gov.ixmero.ncmviews.charting.charts.CombinedChart;
import ae.gov.ixmero.ncmviews.gaugeseekbar.GaugeSeekBar;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network2.GaugeProgressAnimation;

import app.ui.base.BindableViewHolder;

import app.chart.AxisBase;
import app.chart.Legend;
import app.chart.XAxis;
import app.chart.YAxis;

import chartdata.ChartDataSet;
import chartdata.CombinedData;
import chartdata.DataGroup;

import app.chart.utils.ChartUtils;
import app.charts.entries.ChartEntry;

import app.common.ViewUtils;

import app.data.City;

import app.time.DateUtils;

import app.daylight.DayNightChecker;

import drawables.DrawableUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.shredzone.commons.suncalc.MoonPhase;

import app.ui.AppUtils;
import app.ui.FontCache;
import app.ui.SpanLookup;

import weatherdata.TimeOfDayEntry;

import app.worldweather.WeatherViewModel;

import kotlin.jvm.internal.Ref.IntRef;

/**
 * Item count and view types are tied together: positions 0 to 3 map to types 0, 1, 2 and 3, and
 * onCreateViewHolder and onBindViewHolder both branch on those same values, so a new row needs a
 * change in all three places plus getItemCount.
 */
public final class ForecastAdapter extends RecyclerView.Adapter {
    /**
     * Set to 2 in the constructor, which equals the position of the sun and moon row; types 0 and
     * 3 appear only as literals in the branching methods.
     */
    public final int TYPE_SUN_MOON;
    public final int TYPE_WIND;
    public final Activity activity;
    /**
     * Holds the last sun and moon holder passed through onBindViewHolder; it stays null until
     * position 2 has been bound once.
     */
    public SunMoonViewHolder sunMoonHolder;
    public ArrayList<Forecast> hourlyForecasts;
    /**
     * Holds the last precipitation holder bound at position 0; it stays null before the first
     * bind.
     */
    public PrecipitationViewHolder precipitationHolder;
    public ArrayList<TimeOfDayEntry> precipitationList;
    /**
     * Read only by WindViewHolder for STATIONS cities; the constructor never assigns it, and while
     * it is null the wind card's direction, degree and speed texts are left as they were.
     */
    public Observation observation;
    public boolean hasObservation;
    public final CityTypes cityType;
    public final City cityInfo;

    /**
     * Stores only the hourly forecasts, precipitation entries, activity, city type and city; the
     * other lists and the view model are not kept. Null lists are tolerated later: the
     * precipitation row shows its error text, and the wind row skips its values.
     */
    public ForecastAdapter(ArrayList<Forecast> forecast10Days, ArrayList forecastList, ArrayList<Forecast> hourlyForecast, ArrayList observationList, ArrayList<TimeOfDayEntry> precipitationList, MainActivity mainActivity, CityTypes cityType, City cityInfo, WeatherViewModel cityViewModel) {
        this.TYPE_WIND = 1;
        this.TYPE_SUN_MOON = 2;
        this.hourlyForecasts = hourlyForecast;
        this.precipitationList = precipitationList;
        this.activity = mainActivity;
        this.cityType = cityType;
        this.cityInfo = cityInfo;
    }

    // Moon age in days since the last new moon, estimated from today's Julian day number.
    public static final double computeMoonPhase(ForecastAdapter adapter) {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // Shifts the calendar so the year starts in March. For January, (12 - 1) / 10.0 = 1.1
        // floors to 1, so the year drops by one, and 1 + 9 = 10 stays below 12. For March, 0.9
        // floors to 0, so the year is kept, and 3 + 9 = 12 wraps to month 0.
        double adjustedYear = year - Math.floor((12 - month) / 10.0);
        int shiftedMonth = month + 9;
        int adjustedMonth = shiftedMonth >= 12 ? shiftedMonth - 12 : shiftedMonth;
        // Each product is floored so that it stays a whole number of days; for example,
        // adjustedMonth 10 gives floor(306 + 0.5) = 306 days.
        double yearDays = Math.floor((4712 + adjustedYear) * 365.25);
        double monthDays = Math.floor(adjustedMonth * 30.6 + 0.5);
        double centuryCorrection = Math.floor(Math.floor(adjustedYear / 100 + 49) * 0.75) - 38;
        double julianDay = yearDays + monthDays + day + 59;
        // Above a fixed day threshold, the century correction is subtracted. The day is then
        // offset by a fixed reference and divided by the mean lunar month length, which gives the
        // number of whole and partial cycles passed.
        double cycles = ((julianDay > 2.29916E06 ? julianDay - centuryCorrection : julianDay) - 2.4515501E06) / 29.530588853;
        // Keeping only the fractional part places today inside the current cycle, and multiplying
        // back by the month length turns that into days, so the result is at least 0 and below
        // 29.53. For example, 812.36 cycles keeps 0.36, which is about 10.6 days.
        double fraction = cycles - Math.floor(cycles);
        return (fraction < 0.0 ? fraction + 1 : fraction) * 29.530588853;
    }

    /**
     * Used for the sun, moon and date labels so that an empty formatted string shows a dash
     * placeholder instead of a blank; the adapter argument is not read.
     */
    public static final String dashIfEmpty(ForecastAdapter adapter, String str) {
        return (str.length() == 0) ? "- -" : str;
    }

    @Override
    public final int getItemViewType(int i) {
        if (i != 0) {
            if (i != 1) {
                return i != 2 ? 3 : this.TYPE_SUN_MOON;
            }
            return this.TYPE_WIND;
        }
        return 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Portrait uses a single column. In landscape, a two-column grid is built instead, and
        // SpanLookup decides how many columns each row spans.
        GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 1);
        if (AppUtils.isLandscape(this.activity)) {
            manager = new GridLayoutManager(recyclerView.getContext(), 2);
            manager.setSpanSizeLookup(new SpanLookup());
        }
        recyclerView.setLayoutManager(manager);
        // Declares that adapter changes never resize the RecyclerView itself, which matches an
        // item count that never varies.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Every holder made by onCreateViewHolder is a BaseViewHolder subclass, so this cast holds
        // for holders created by this adapter.
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        // Recomputes the type from the position rather than asking the holder; both give the same
        // answer because the type depends only on the position.
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0) {
            PrecipitationViewHolder precipitationViewHolder = (PrecipitationViewHolder) baseHolder;
            // Kept on the adapter so the most recently bound precipitation holder can be reached
            // after binding.
            this.precipitationHolder = precipitationViewHolder;
            precipitationViewHolder.bindItem(i);
        } else if (itemViewType == this.TYPE_WIND) {
            WindViewHolder windViewHolder = (WindViewHolder) baseHolder;
            windViewHolder.bindItem(i);
        } else if (itemViewType == this.TYPE_SUN_MOON) {
            SunMoonViewHolder sunMoonViewHolder = (SunMoonViewHolder) baseHolder;
            // Kept on the adapter so animateGauges can be called on the bound holder, whose angles
            // were just set by bindItem.
            this.sunMoonHolder = sunMoonViewHolder;
            sunMoonViewHolder.bindItem(i);
        } else {
            baseHolder.bindItem(i);
        }
        View view = baseHolder.itemView;
        Context cachedContext = NCMSApplication.appContext;
        Context appContext = NCMSApplication.AppContextHolder.getAppContext();
        // The font is applied after bindItem so it also covers text set during binding. Arabic
        // locales get the Cairo font and other locales a regular UI font, applied across the row's
        // view tree.
        String str = AppUtils.isArabic(appContext) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
        HashMap fontCache = FontCache.typefaceCache;
        FontCache.FontApplier.applyFont(appContext, str, view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Wind and sun/moon types are compared against the TYPE_ fields, while 0 and any unmatched
        // type use literals, so every unknown type falls back to the empty layout. Each layout is
        // inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        if (i == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_precipitation_layout, parent, false);
            return new PrecipitationViewHolder(inflate);
        } else if (i == this.TYPE_WIND) {
            View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wind_layout, parent, false);
            return new WindViewHolder(inflate2);
        } else if (i == this.TYPE_SUN_MOON) {
            View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sun_moon, parent, false);
            return new SunMoonViewHolder(inflate3);
        } else {
            View inflate4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_view, parent, false);
            return new EmptyViewHolder(inflate4);
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Runs every time a row enters the window, including when it scrolls back into view, so
        // the spin restarts on each attach.
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        if (baseHolder instanceof WindViewHolder) {
            try {
                WindViewHolder windViewHolder = (WindViewHolder) baseHolder;
                ImageView imageView = windViewHolder.arrowImage;
                // Clearing first stops any earlier rotation on this image before the new one
                // starts, so repeated attaches never layer animations.
                imageView.clearAnimation();
                // Spin the wind image endlessly around its centre
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
                // Pivot type 1 is RELATIVE_TO_SELF, so the 0.5 pivots are fractions of the image
                // size. One 359-degree turn takes 1500 ms, the linear interpolator keeps the speed
                // even, and a repeat count of -1 means it repeats indefinitely.
                rotateAnimation.setDuration(1500L);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(-1);
                imageView.startAnimation(rotateAnimation);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Always four rows, whatever data arrived; rows without data show their error text or keep
        // their unfilled views.
        return 4;
    }

    /**
     * Common parent that lets onBindViewHolder call bindItem on any row type without knowing its
     * concrete class.
     */
    public abstract class BaseViewHolder extends BindableViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Draws the precipitation entries as four overlaid line data sets that share one x index per
     * entry: hidden percentage labels, drop icons, a visible white line, and lower text labels.
     */
    public final class PrecipitationViewHolder extends BaseViewHolder {
        public final CombinedChart chart;
        public final ProgressBar progressBar;
        public final TextView errorText;

        public PrecipitationViewHolder(View v) {
            super(v);
            View findViewById = v.findViewById(R.id.chart);
            this.chart = (CombinedChart) findViewById;
            View findViewById2 = v.findViewById(R.id.progressBar);
            this.progressBar = (ProgressBar) findViewById2;
            View findViewById3 = v.findViewById(R.id.tvErrorLoadingPrecipitationData);
            this.errorText = (TextView) findViewById3;
            // The chart stays invisible until bindItem has entries to draw; until then only the
            // progress bar and error views from the layout are shown.
            ViewUtils.invisible(this.chart);
        }

        @Override
        public final void bindItem(int i) {
            TextView textView = this.errorText;
            ArrayList arrayList = ForecastAdapter.this.precipitationList;
            // A null or empty list shows the error text instead of a chart. In both branches the
            // progress bar is hidden at the end, so loading never stays on screen after a bind.
            if (arrayList != null && !arrayList.isEmpty()) {
                double d = 0.0d;
                double d2 = 0.0d;
                for (TimeOfDayEntry timeOfDayEntry : ForecastAdapter.this.precipitationList) {
                    double d3 = timeOfDayEntry.value;
                    if (d < d3) {
                        d = d3;
                    }
                    if (d2 > d3) {
                        d2 = d3;
                    }
                }
                CombinedChart combinedChart = this.chart;
                ViewUtils.visible(this.chart);
                this.chart.getDescription().enabled = false;
                this.chart.setBackgroundColor(0);
                CombinedChart.DrawOrder[] drawOrderArr = {CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER};
                combinedChart.setDrawOrder(drawOrderArr);
                Legend legend = this.chart.getLegend();
                legend.drawInside = true;
                legend.horizontalAlignment = 3;
                legend.form = 2;
                legend.verticalAlignment = 1;
                legend.wordWrapEnabled = false;
                YAxis axisRight = this.chart.getAxisRight();
                axisRight.drawGridLines = false;
                axisRight.enabled = false;
                axisRight.setMinimum(0.0f);
                AxisBase axisLeft = this.chart.getAxisLeft();
                axisLeft.drawGridLines = false;
                axisLeft.setMinimum(0.0f);
                // Label count is the entry count capped at maxLabelWidth and then raised to at
                // least labelOffset. For example, with a cap of 25, forty entries give 25.
                int size = ForecastAdapter.this.precipitationList.size();
                int i2 = axisLeft.maxLabelWidth;
                if (size > i2) {
                    size = i2;
                }
                int i3 = axisLeft.labelOffset;
                axisLeft.labelCount = size < i3 ? i3 : size;
                axisLeft.forceMax = true;
                // The left axis is forced to span -35 to 140 so that values shifted up or down
                // stay inside it. A value of 100 puts its icon at 120 and its upper label at 130,
                // and a value of 0 puts its lower label at -30, all within range.
                axisLeft.axisMax = 140.0f;
                axisLeft.axisRange = Math.abs(140.0f - axisLeft.axisMin);
                axisLeft.setMinimum(-35.0f);
                XAxis xAxis = this.chart.getXAxis();
                xAxis.labelRotatedHeight = 2;
                xAxis.drawGridLines = false;
                xAxis.setMinimum(0.0f);
                xAxis.zoom = 1.0f;
                xAxis.enabled2 = true;
                // Same clamp as the left axis, using the x axis's own maxLabelWidth and
                // labelOffset fields.
                int size2 = ForecastAdapter.this.precipitationList.size();
                int i4 = xAxis.maxLabelWidth;
                if (size2 > i4) {
                    size2 = i4;
                }
                int i5 = xAxis.labelOffset;
                xAxis.labelCount = size2 < i5 ? i5 : size2;
                CombinedData combinedData = new CombinedData();
                ArrayList<TimeOfDayEntry> arrayList2 = ForecastAdapter.this.precipitationList;
                // The offset of 30 for the percentage labels lives in an IntRef, and that same
                // object is handed to PercentAxisFormatter, so the formatter sees the value used
                // to shift those entries.
                IntRef chartConfig = new IntRef();
                chartConfig.element = 30;
                DataGroup dataGroup = new DataGroup();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                ArrayList arrayList6 = new ArrayList();
                int size3 = arrayList2.size();
                int i7 = 0;
                // Builds one entry per data set for each index i7, so all four sets have equal
                // length and share x positions 0 to size - 1.
                while (i7 < size3) {
                    TimeOfDayEntry timeOfDayEntry3 = arrayList2.get(i7);
                    Resources resources = ForecastAdapter.this.activity.getResources();
                    Resources resources2 = ForecastAdapter.this.activity.getResources();
                    double d4 = timeOfDayEntry3.value;
                    // Drop icon grows with the precipitation value
                    int i8;
                    // Chooses a drop icon by value range: 0 to 1 gives drop_0, above 1 up to 10
                    // gives drop_1, 11 to 20 gives drop_2, and so on up to 71 to 80. Both 81 to 90
                    // and 91 to 100 give drop_10. Values outside these ranges, such as 10.5, 150
                    // or -2, take drop_0. For example, 35 selects drop_4.
                    if (!(0.0 <= d4 && d4 <= 1.0)) {
                        if (1.0 <= d4 && d4 <= 10.0) {
                            i8 = R.drawable.drop_1;
                        } else if (11.0 <= d4 && d4 <= 20.0) {
                            i8 = R.drawable.drop_2;
                        } else if (21.0 <= d4 && d4 <= 30.0) {
                            i8 = R.drawable.drop_3;
                        } else if (31.0 <= d4 && d4 <= 40.0) {
                            i8 = R.drawable.drop_4;
                        } else if (41.0 <= d4 && d4 <= 50.0) {
                            i8 = R.drawable.drop_5;
                        } else if (51.0 <= d4 && d4 <= 60.0) {
                            i8 = R.drawable.drop_6;
                        } else if (61.0 <= d4 && d4 <= 70.0) {
                            i8 = R.drawable.drop_7;
                        } else if (71.0 <= d4 && d4 <= 80.0) {
                            i8 = R.drawable.drop_8;
                        } else if ((81.0 <= d4 && d4 <= 90.0) || (91.0 <= d4 && d4 <= 100.0)) {
                            i8 = R.drawable.drop_10;
                        } else {
                            i8 = R.drawable.drop_0;
                        }
                    } else {
                        i8 = R.drawable.drop_0;
                    }
                    Bitmap decodeResource = BitmapFactory.decodeResource(resources2, i8);
                    // The icon entry sits 20 above the value, so the drop is drawn above the
                    // visible line point at the same x.
                    arrayList4.add(new ChartEntry(new BitmapDrawable(resources, decodeResource), i7, (float) (d4 + 20)));
                    arrayList3.add(new ChartEntry(i7, (float) d4));
                    // The lower label entry sits 30 below the value and the percentage entry 30
                    // above it, placing text under and over each point.
                    arrayList5.add(new ChartEntry(i7, (float) (d4 + -30)));
                    arrayList6.add(new ChartEntry(i7, (float) (d4 + chartConfig.element)));
                    i7++;
                }
                // The percentage label set: a transparent zero-width line without circles, so only
                // its formatted values show, in white 12 dp text.
                ChartDataSet chartDataSet = new ChartDataSet(arrayList6);
                chartDataSet.setColor(ForecastAdapter.this.activity.getColor(R.color.colorTransparent));
                chartDataSet.setLineWidth(0.0f);
                chartDataSet.setCircleColor(0);
                chartDataSet.drawCircles = false;
                chartDataSet.setCircleRadius(0.0f);
                chartDataSet.setCircleHoleRadius(0.0f);
                Color.rgb(240, 238, 70);
                chartDataSet.mode = 4;
                chartDataSet.drawValues = true;
                chartDataSet.setValueFormatter(new PercentAxisFormatter(chartConfig));
                // The icon set: also an invisible line, and its EmptyLabelFormatter is given here
                // so that only the drop bitmaps attached to its entries remain visible.
                ChartDataSet chartDataSet2 = new ChartDataSet(arrayList4);
                chartDataSet2.setColor(ForecastAdapter.this.activity.getColor(R.color.colorTransparent));
                chartDataSet2.setLineWidth(0.0f);
                chartDataSet2.setCircleColor(0);
                chartDataSet2.drawCircles = false;
                chartDataSet2.setCircleRadius(8.0f);
                chartDataSet2.setCircleHoleRadius(10.0f);
                Color.rgb(240, 238, 70);
                chartDataSet2.mode = 4;
                chartDataSet2.drawValues = true;
                chartDataSet2.setValueFormatter(new EmptyLabelFormatter());
                // The only visible line: white, 1.8 wide, with small white circles on each point;
                // its values use BlankLabelFormatter.
                ChartDataSet chartDataSet3 = new ChartDataSet(arrayList3);
                chartDataSet3.setColor(ForecastAdapter.this.activity.getColor(R.color.colorWhite));
                chartDataSet3.setLineWidth(1.8f);
                chartDataSet3.setCircleColor(-1);
                chartDataSet3.drawCircles = true;
                chartDataSet3.circleHoleColor = ForecastAdapter.this.activity.getColor(R.color.colorWhite);
                chartDataSet3.setCircleRadius(2.0f);
                chartDataSet3.setCircleHoleRadius(2.0f);
                Color.rgb(240, 238, 70);
                chartDataSet3.mode = 4;
                chartDataSet3.drawValues = true;
                chartDataSet3.setValueFormatter(new BlankLabelFormatter());
                // The lower label set: a zero-width line without circles. Its labels come from
                // CyclicLabelFormatter, which is given the full entry list and a fresh IntRef.
                ChartDataSet chartDataSet4 = new ChartDataSet(arrayList5);
                chartDataSet4.setColor(ForecastAdapter.this.activity.getColor(R.color.colorWhite));
                chartDataSet4.dashPathEffect = new DashPathEffect(new float[]{0.0f, 1.0f}, 0.0f);
                chartDataSet4.setLineWidth(0.0f);
                chartDataSet4.setCircleColor(0);
                chartDataSet4.drawCircles = false;
                chartDataSet4.setCircleRadius(0.0f);
                chartDataSet4.setCircleHoleRadius(0.0f);
                Color.rgb(240, 238, 70);
                chartDataSet4.mode = 4;
                chartDataSet4.drawValues = true;
                chartDataSet4.setValueFormatter(new CyclicLabelFormatter(arrayList2, new IntRef()));
                int color = ForecastAdapter.this.activity.getColor(R.color.colorWhite);
                // Clearing and then adding a single color makes every value label of this set
                // white.
                ArrayList arrayList7 = chartDataSet.valueColors;
                arrayList7.clear();
                arrayList7.add(Integer.valueOf(color));
                chartDataSet.valueTextSize = ChartUtils.dpToPx(12.0f);
                int color2 = ForecastAdapter.this.activity.getColor(R.color.colorWhite);
                ArrayList arrayList8 = chartDataSet4.valueColors;
                arrayList8.clear();
                arrayList8.add(Integer.valueOf(color2));
                chartDataSet4.valueTextSize = ChartUtils.dpToPx(11.0f);
                HashMap fontCache = FontCache.typefaceCache;
                chartDataSet.valueTypeface = FontCache.FontApplier.loadTypeface(ForecastAdapter.this.activity, FontCache.FontApplier.getFontPath(ForecastAdapter.this.activity, 3));
                // The percentage, line and lower label sets are bound to the left axis, so they
                // use its fixed -35 to 140 range.
                YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
                chartDataSet.axisDependency = axisDependency;
                chartDataSet3.axisDependency = axisDependency;
                chartDataSet4.valueTypeface = FontCache.FontApplier.loadTypeface(ForecastAdapter.this.activity, FontCache.FontApplier.getFontPath(ForecastAdapter.this.activity, 1));
                chartDataSet4.axisDependency = axisDependency;
                // calcMinMax is called for each set before it is added, so the group's bounds
                // cover all four sets, including the shifted icon and label entries.
                dataGroup.calcMinMax(chartDataSet);
                dataGroup.dataSets.add(chartDataSet);
                dataGroup.calcMinMax(chartDataSet2);
                dataGroup.dataSets.add(chartDataSet2);
                dataGroup.calcMinMax(chartDataSet3);
                dataGroup.dataSets.add(chartDataSet3);
                dataGroup.calcMinMax(chartDataSet4);
                dataGroup.dataSets.add(chartDataSet4);
                combinedData.lineData = dataGroup;
                // The group is refreshed before the combined data, and xMax is read only after
                // both refreshes.
                dataGroup.notifyDataChanged();
                combinedData.notifyDataChanged();
                // Pads the x range by a quarter step on each side; if xMax is 23, the axis runs
                // from -0.25 to 23.25, so the first and last points sit inside the borders.
                float f = combinedData.xMax + 0.25f;
                xAxis.forceMax = true;
                xAxis.axisMax = f;
                xAxis.axisRange = Math.abs(f - xAxis.axisMin);
                xAxis.setMinimum(-0.25f);
                this.chart.setData(combinedData);
                this.chart.setDrawGridBackground(false);
                this.chart.setDrawBarShadow(false);
                this.chart.setHighlightFullBarEnabled(false);
                // Strips grid lines, axis lines, axis labels, legend, scaling and touch, so only
                // the line, drops and value labels are drawn, and the chart cannot be dragged or
                // zoomed.
                this.chart.getAxisLeft().drawGridLines = false;
                this.chart.getAxisRight().drawGridLines = false;
                this.chart.getAxisLeft().drawAxisLine = false;
                this.chart.getAxisLeft().drawLabels = false;
                this.chart.getXAxis().drawLabels = false;
                this.chart.getAxisRight().drawAxisLine = false;
                this.chart.getXAxis().drawAxisLine = false;
                this.chart.setScaleEnabled(false);
                this.chart.setTouchEnabled(false);
                this.chart.getLegend().enabled = false;
                this.chart.setDrawGridBackground(false);
                this.chart.invalidate();
                // The error text is hidden only once the chart has been set up, so a failure
                // earlier in this branch would leave it in its previous state.
                ViewUtils.gone(textView);
            } else {
                ViewUtils.visible(textView);
            }
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows wind direction, degrees, speed and unit, taken from a station observation or from the
     * first hourly forecast, depending on the city type.
     */
    public final class WindViewHolder extends BaseViewHolder {
        public final ImageView arrowImage;
        public final TextView nameText;
        public final TextView degreeText;
        public final TextView directionText;
        public final TextView speedText;

        public WindViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivRotate);
            this.arrowImage = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.llWindSpeed);
            LinearLayout linearLayout = (LinearLayout) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvWindDirection);
            this.directionText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvWindDegree);
            this.degreeText = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tvWindSpeed);
            this.speedText = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.tvWindName);
            this.nameText = (TextView) findViewById6;
            Context cachedContext = NCMSApplication.appContext;
            Context appContext = NCMSApplication.AppContextHolder.getAppContext();
            // Speed and unit labels get Cairo in Arabic locales and a thin display font otherwise;
            // these are set once here, and onBindViewHolder later applies its own font to the
            // whole row.
            String str = AppUtils.isArabic(appContext) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-display-thin.otf";
            HashMap fontCache = FontCache.typefaceCache;
            FontCache.FontApplier.applyFont(appContext, str, this.speedText);
            Context appContext2 = NCMSApplication.AppContextHolder.getAppContext();
            FontCache.FontApplier.applyFont(appContext2, !AppUtils.isArabic(appContext2) ? "fonts/sf-ui-display-thin.otf" : "fonts/Cairo-Regular.ttf", this.nameText);
            // Tablets lay out the speed group horizontally (0) and phones vertically (1).
            if (AppUtils.isTablet(ForecastAdapter.this.activity)) {
                linearLayout.setOrientation(0);
            } else {
                linearLayout.setOrientation(1);
            }
        }

        @Override
        public final void bindItem(int i) {
            Activity activity = ForecastAdapter.this.activity;
            // Station cities read the observation's text fields. A missing observation skips them,
            // and a value that fails to parse stops the remaining updates, with the exception
            // ignored.
            if (ForecastAdapter.this.cityType == CityTypes.STATIONS) {
                try {
                    Observation observation = ForecastAdapter.this.observation;
                    if (observation != null) {
                        this.directionText.setText(ViewUtils.windDirectionText(activity, observation.getWindDirection()));
                        // Degrees are parsed and then truncated, not rounded; for example, "247.8"
                        // shows as 247°.
                        this.degreeText.setText((int) Double.parseDouble(observation.getWindDegree()) + "\u00b0");
                        String speed = observation.getWindSpeed();
                        this.speedText.setText(ViewUtils.windSpeedText(Double.parseDouble(speed)));
                    }
                } catch (Exception unused) {
                }
            } else {
                ArrayList<Forecast> hourlyForecasts = ForecastAdapter.this.hourlyForecasts;
                // Other cities use only the first hourly forecast, taken as the current one; a
                // null or empty list leaves the texts unchanged.
                if (hourlyForecasts != null && !hourlyForecasts.isEmpty()) {
                    Forecast forecast = ForecastAdapter.this.hourlyForecasts.get(0);
                    this.directionText.setText(ViewUtils.windDirectionText(activity, forecast.getWindDirCompass()));
                    this.degreeText.setText((int) forecast.getWindDirDeg() + "\u00b0");
                    this.speedText.setText(ViewUtils.windSpeedText(forecast.getWindSpeed()));
                }
            }
            String string;
            // The unit label follows the APP_WIND_UNIT preference, which defaults to true (km/h);
            // false shows knots.
            if (AppUtils.getBooleanPrefOrDefault("APP_WIND_UNIT", true)) {
                string = activity.getString(R.string.str_kmh);
            } else {
                string = activity.getString(R.string.str_knots);
            }
            this.nameText.setText(string);
        }
    }

    /**
     * Fills sunrise, sunset, moonrise and moonset times, the next new and full moon dates, and
     * today's moon phase, and stores the two gauge targets that animateGauges uses.
     */
    public final class SunMoonViewHolder extends BaseViewHolder {
        /**
         * Both angles start at 0 and are set near the end of bindItem, from the sun and moon
         * progress values respectively; until then, animateGauges animates to 0.
         */
        public float moonEndAngle;
        public float moonStartAngle;
        public final GaugeSeekBar moonGauge;
        public final ImageView moonConditionIcon;
        public final TextView moonConditionText;
        public final ImageView newMoonIcon;
        public final TextView newMoonText;
        public final TextView newMoonDateText;
        public final ImageView fullMoonIcon;
        public final TextView fullMoonText;
        public final TextView fullMoonDateText;
        public final TextView sunriseText;
        public final TextView sunsetText;
        public final TextView moonriseText;
        public final TextView moonsetText;
        public final GaugeSeekBar sunGauge;

        public SunMoonViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.llSunMoon);
            LinearLayout linearLayout = (LinearLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.llOne);
            LinearLayout linearLayout2 = (LinearLayout) findViewById2;
            View findViewById3 = view.findViewById(R.id.llTwo);
            LinearLayout linearLayout3 = (LinearLayout) findViewById3;
            View findViewById4 = view.findViewById(R.id.ivMoonCondition);
            this.moonConditionIcon = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tvMoonCondition);
            this.moonConditionText = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.ivNewMoon);
            this.newMoonIcon = (ImageView) findViewById6;
            View findViewById7 = view.findViewById(R.id.tvNewMoon);
            this.newMoonText = (TextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.tvNewMoonDate);
            this.newMoonDateText = (TextView) findViewById8;
            View findViewById9 = view.findViewById(R.id.ivFullMoon);
            this.fullMoonIcon = (ImageView) findViewById9;
            View findViewById10 = view.findViewById(R.id.tvFullMoon);
            this.fullMoonText = (TextView) findViewById10;
            View findViewById11 = view.findViewById(R.id.tvFullMoonDate);
            this.fullMoonDateText = (TextView) findViewById11;
            View findViewById12 = view.findViewById(R.id.tvSunriseS);
            this.sunriseText = (TextView) findViewById12;
            View findViewById13 = view.findViewById(R.id.tvSunsetS);
            this.sunsetText = (TextView) findViewById13;
            View findViewById14 = view.findViewById(R.id.tvMoonRise);
            this.moonriseText = (TextView) findViewById14;
            View findViewById15 = view.findViewById(R.id.tvMoonSet);
            this.moonsetText = (TextView) findViewById15;
            View findViewById16 = view.findViewById(R.id.sunSeekBarS);
            this.sunGauge = (GaugeSeekBar) findViewById16;
            View findViewById17 = view.findViewById(R.id.moonSeekBarS);
            this.moonGauge = (GaugeSeekBar) findViewById17;
            // On tablets the two halves sit side by side, each with width 0, MATCH_PARENT height
            // and weight 0.5, so they split the row evenly.
            if (AppUtils.isTablet(ForecastAdapter.this.activity)) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 0.5f);
                linearLayout.setOrientation(0);
                linearLayout2.setLayoutParams(layoutParams);
                linearLayout3.setLayoutParams(layoutParams);
            }
        }

        @Override
        public final void bindItem(int i) {
            ForecastAdapter adapter = ForecastAdapter.this;
            City city = adapter.cityInfo;
            Activity activity = adapter.activity;
            double moonCycleDays;
            String string;
            String j;
            String j2;
            boolean isAfter;
            DayNightChecker dayNightChecker;
            try {
                // The calendar uses the city's time zone, so the moon phase search starts from the
                // city's current moment rather than the device's.
                Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(city != null ? city.timezone : null), Locale.ENGLISH);
                // Each call asks the moon phase calculator for the next occurrence of that phase
                // from the calendar's moment.
                MoonPhase moonPhaseEvent = MoonPhase.compute().on(instance).phase(MoonPhase.Phase.NEW_MOON).execute();
                MoonPhase moonPhaseEvent2 = MoonPhase.compute().on(instance).phase(MoonPhase.Phase.FULL_MOON).execute();
                // The moon age is below 29.53, so its floor is at most 29, and the modulo by 30
                // leaves it unchanged.
                double floor = Math.floor(computeMoonPhase(adapter));
                moonCycleDays = 30;
                double phaseDay = floor % moonCycleDays;
                // The whole day of the cycle picks the phase name: 0 new, 1 to 6 waxing crescent,
                // 7 first quarter, 8 to 14 waxing gibbous, 15 full, 16 to 22 waning gibbous, 23
                // third quarter, and 24 to 29 waning crescent. For example, an age of 10.7 floors
                // to 10 and gives waxing gibbous.
                string = activity.getString(phaseDay == 0.0d ? R.string.new_moon
                        : phaseDay > 0.0d && phaseDay < 7.0d ? R.string.waxing_crescent_moon
                        : phaseDay == 7.0d ? R.string.first_quarter_moon
                        : phaseDay > 7.0d && phaseDay < 15.0d ? R.string.waxing_gibbous_moon
                        : phaseDay == 15.0d ? R.string.full_moon
                        : phaseDay > 15.0d && phaseDay < 23.0d ? R.string.waning_gibbous_moon
                        : phaseDay == 23.0d ? R.string.third_quarter_moon : R.string.waning_crescent_moon);
                j = DateUtils.formatDate(moonPhaseEvent.getTime(), false, activity);
                j2 = DateUtils.formatDate(moonPhaseEvent2.getTime(), false, activity);
                // True when the next new moon comes after the next full moon, meaning the full
                // moon is the sooner event.
                isAfter = moonPhaseEvent.getTime().isAfter(moonPhaseEvent2.getTime());
                // A null city throws here; the catch below then returns, so no times, dates or
                // phase are shown.
                Objects.requireNonNull(city);
                dayNightChecker = new DayNightChecker(city, 0);
                String I = ViewUtils.formatTime(activity, dayNightChecker.sunrise);
                String I2 = ViewUtils.formatTime(activity, dayNightChecker.sunset);
                String I3 = ViewUtils.formatTime(activity, dayNightChecker.moonrise);
                String I4 = ViewUtils.formatTime(activity, dayNightChecker.moonset);
                // Unless times are shown in the device time zone, each formatted time string is
                // converted into the city's time zone before display.
                if (!ViewUtils.usesDeviceTimeZone()) {
                    I = DateUtils.convertToTimeZone(I, city.timezone);
                    I2 = DateUtils.convertToTimeZone(I2, city.timezone);
                    I3 = DateUtils.convertToTimeZone(I3, city.timezone);
                    I4 = DateUtils.convertToTimeZone(I4, city.timezone);
                }
                this.moonriseText.setText(dashIfEmpty(adapter, I3));
                this.moonsetText.setText(dashIfEmpty(adapter, I4));
                this.sunriseText.setText(dashIfEmpty(adapter, I));
                this.sunsetText.setText(dashIfEmpty(adapter, I2));
            } catch (Exception e) {
                // Returning here keeps the second block from reading values that were never
                // assigned.
                e.printStackTrace();
                return;
            }
            try {
                // Full moon is the default icon, which covers day 15, the one case the chain below
                // does not set.
                int i2 = R.drawable.ic_full_moon;
                // Show the nearer of the next new and full moon first
                if (isAfter) {
                    this.fullMoonIcon.setImageDrawable(DrawableUtils.DrawableResolver.getDrawable(activity, R.drawable.ic_full_moon));
                    this.fullMoonText.setText(activity.getString(R.string.full_moon));
                    this.fullMoonDateText.setText(dashIfEmpty(adapter, j2));
                    this.newMoonIcon.setImageDrawable(DrawableUtils.DrawableResolver.getDrawable(activity, R.drawable.ic_new_moon));
                    this.newMoonText.setText(activity.getString(R.string.new_moon));
                    this.newMoonDateText.setText(dashIfEmpty(adapter, j));
                } else {
                    // When the new moon comes first, the two slots are swapped: the views named
                    // for the new moon show the full moon and its date, and the full-moon views
                    // show the new moon, so the sooner event is always in the full-moon slot.
                    this.newMoonIcon.setImageDrawable(DrawableUtils.DrawableResolver.getDrawable(activity, R.drawable.ic_full_moon));
                    this.newMoonText.setText(activity.getString(R.string.full_moon));
                    this.newMoonDateText.setText(dashIfEmpty(adapter, j2));
                    this.fullMoonIcon.setImageDrawable(DrawableUtils.DrawableResolver.getDrawable(activity, R.drawable.ic_new_moon));
                    this.fullMoonText.setText(activity.getString(R.string.new_moon));
                    this.fullMoonDateText.setText(dashIfEmpty(adapter, j));
                }
                this.moonConditionText.setText(dashIfEmpty(adapter, string));
                ImageView imageView = this.moonConditionIcon;
                // Recomputes the same day of the cycle with the same ranges as the phase name, so
                // the icon and the text agree unless the date changes between the two calls.
                double floor = Math.floor(computeMoonPhase(adapter)) % moonCycleDays;
                if (floor == 0.0d) {
                    i2 = R.drawable.ic_new_moon;
                } else if (floor > 0.0d && floor < 7.0d) {
                    i2 = R.drawable.ic_waxing_crescent;
                } else if (floor == 7.0d) {
                    i2 = R.drawable.ic_first_quarter;
                } else if (floor > 7.0d && floor < 15.0d) {
                    i2 = R.drawable.ic_waxing_gibbous;
                } else if (floor != 15.0d) {
                    if (floor > 15.0d && floor < 23.0d) {
                        i2 = R.drawable.ic_wanning_gibbous;
                    } else if (floor == 23.0d) {
                        i2 = R.drawable.ic_third_quarter;
                    } else {
                        i2 = R.drawable.ic_waning_crescent;
                    }
                }
                // The icon is set as the view's background, not its image source.
                imageView.setBackground(DrawableUtils.DrawableResolver.getDrawable(activity, i2));
                // moonStartAngle receives the sun's progress and feeds the sun gauge, while
                // moonEndAngle receives the moon's progress and feeds the moon gauge.
                this.moonStartAngle = dayNightChecker.sunProgress;
                this.moonEndAngle = dayNightChecker.moonProgress;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        /**
         * Resets both gauges to 0 and then animates each to its stored value over 1400 ms. It must
         * follow bindItem, because that is where the targets are set.
         */
        public final void animateGauges() {
            float f = this.moonStartAngle;
            GaugeSeekBar gaugeSeekBar = this.sunGauge;
            gaugeSeekBar.setProgress(0.0f);
            GaugeProgressAnimation gaugeProgressAnimation = new GaugeProgressAnimation(gaugeSeekBar, f);
            gaugeProgressAnimation.setDuration(1400L);
            gaugeSeekBar.startAnimation(gaugeProgressAnimation);
            float f2 = this.moonEndAngle;
            GaugeSeekBar gaugeSeekBar2 = this.moonGauge;
            gaugeSeekBar2.setProgress(0.0f);
            GaugeProgressAnimation gaugeProgressAnimation2 = new GaugeProgressAnimation(gaugeSeekBar2, f2);
            gaugeProgressAnimation2.setDuration(1400L);
            gaugeSeekBar2.startAnimation(gaugeProgressAnimation2);
        }
    }

    /**
     * Filler row for position 3 and any other unmatched type; it has no views to fill, so its bind
     * does nothing.
     */
    public final class EmptyViewHolder extends BaseViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }

        @Override
        public final void bindItem(int i) {
        }
    }
}
