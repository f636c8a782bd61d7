/*
 * Shows one row per forecast day in a RecyclerView, filling icon, condition, min and max
 * temperatures, day name and date from each DaysForcastDataV1 entry. The selected flags on the
 * entries in forecasts are the shared state: DayClickListener changes them, and each bind calls
 * toggleDetails, which expands the row's inner panel when its day is selected and animates it shut
 * otherwise. Expansion hands off to ExpandDetailsCallback, which builds the hourly list inside the
 * panel. Text layout adapts to Arabic, tablets and orientation.
 */
package app.weather.forecast;

import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.text.TextUtilsCompat;
import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.DaysForcastDataV1;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import callbacks.DefaultExpandCallback;
import app.common.ViewUtils;
import app.data.City;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.ui.HideOnEndListener;
import app.ui.ViewAnimationListener;
import app.time.DateUtils;

public final class ForecastListAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources, language checks and as the context of nested adapters; the constructor
     * requires a MainActivity.
     */
    public final Activity activity;
    /**
     * Kept by reference; positions passed to toggleDetails and the listeners index into it, and
     * its selected flags decide which panel is open.
     */
    public final ArrayList<DaysForcastDataV1> forecasts;
    /**
     * Its timezone turns each UTC time into the city's local time; ExpandDetailsCallback requires
     * it to be non-null.
     */
    public final City locationData;
    public final CityTypes cityType;
    public final Function1<? super Integer, Unit> onExpand;

    public ForecastListAdapter(MainActivity activity, ArrayList<DaysForcastDataV1> forecasts, City location, CityTypes types) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(forecasts, "forecasts");
        this.activity = activity;
        this.forecasts = forecasts;
        this.locationData = location;
        this.cityType = types;
        this.onExpand = DefaultExpandCallback.INSTANCE;
    }

    /**
     * Brings the row's inner panel in line with the day's selected flag. An out-of-range position
     * makes the list lookup throw, and the method returns without touching the views. Selected and
     * GONE: the panel is shown and expanded, and ExpandDetailsCallback fills it; selected and
     * already visible: nothing happens, so rebinding an open row does not restart the expansion.
     * Not selected: the height is animated from its current value to 0, which also runs on a panel
     * that is already collapsed. Any exception from the views or the animation is swallowed.
     */
    public final void toggleDetails(ForecastViewHolder holder, int position) {
        boolean selected;
        try {
            selected = this.forecasts.get(position).isSelected();
        } catch (Exception e) {
            return;
        }

        LinearLayout view = holder.innerGraphLayout;
        try {
            if (selected) {
                if (view.getVisibility() == View.GONE) {
                    ViewUtils.showView(view);
                    ViewUtils.expandView(view, new ExpandDetailsCallback(this, holder, position));
                }
            } else {
                Intrinsics.checkNotNullParameter(view, "view");
                // ViewAnimationListener gets the target 0 and the panel for each frame;
                // HideOnEndListener gets the panel for the end of the animation.
                ValueAnimator animate = ValueAnimator.ofInt(view.getHeight(), 0);
                animate.addUpdateListener(new ViewAnimationListener(0, view));
                animate.addListener(new HideOnEndListener(view));
                animate.start();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row inflates the same layout and viewType is ignored; the parent only supplies
        // layout parameters, since attachToRoot is false.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_forecast_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ForecastViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes each holder came from onCreateViewHolder.
        ForecastViewHolder holder = (ForecastViewHolder) viewHolder;
        Activity activity = this.activity;
        View itemView = holder.itemView;
        TextView tvMax = holder.maxView;
        final TextView tvMin = holder.minView;
        if (forecasts.get(position).getForecast() != null) {
            final Forecast forecast = forecasts.get(position).getForecast();
            Intrinsics.checkNotNull(forecast);
            // Ref.ObjectRef lets DayClickListener share the local date string built here.
            final Ref.ObjectRef dateLocal = new Ref.ObjectRef();

            // Converts the UTC time to the city's local time; the day name, date and month strings
            // below are all derived from this one value.
            dateLocal.element = DateUtils.convertToFormat(forecast.getTimeUtc(), "yyyy-MM-dd'T'HH:mm:ss", this.locationData.timezone);
            try {
                // Runs before the text is filled so a recycled holder's panel is opened or closed
                // to match this position's selected flag.
                this.toggleDetails(holder, position);
                String weather = forecast.getWeatherCondition();
                holder.iconView.setImageResource(ViewUtils.getForecastIconRes(weather, true));
                TextView weatherNameTV = holder.weatherNameView;
                weatherNameTV.setText(ViewUtils.getWeatherDescription(activity, weather, true));
                String max = ViewUtils.formatTemperatureValue(forecast.getTemperatureMax(), activity);
                String min = ViewUtils.formatTemperatureValue(forecast.getTemperatureMin(), activity);

                // Bidi formatter for the default locale; only checked for null, not used
                Locale defaultLocale = Locale.getDefault();
                boolean defaultRtl = TextUtilsCompat.getLayoutDirectionFromLocale(defaultLocale) == 1;
                TextDirectionHeuristicCompat defaultHeuristic = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
                Intrinsics.checkNotNullExpressionValue(new BidiFormatter.Builder(defaultRtl).setTextDirectionHeuristic(defaultHeuristic).build(), "getInstance()");

                // In Arabic the degree sign is stripped from the values, e.g. 34° becomes 34, and
                // the separate degree views are shown.
                if (AppUtils.isArabic(activity)) {
                    max = StringsKt.replace(max, "°", "", false);
                    min = StringsKt.replace(min, "°", "", false);
                    TextView minDegreeTV = holder.minDegreeView;
                    ViewUtils.showView(minDegreeTV);

                    TextView maxDegreeTV = holder.maxDegreeView;
                    ViewUtils.showView(maxDegreeTV);
                }

                // Wrap both values with the bidi formatter of the ar-AE locale
                Locale arabicLocale = new Locale("ar", "AE");
                BidiFormatter arabicFormatter = BidiFormatter.getInstance(arabicLocale);
                TextDirectionHeuristicCompat direction = TextDirectionHeuristicsCompat.ANYRTL_LTR;
                // Both values are wrapped for bidi display with the ANYRTL_LTR heuristic, and both
                // views are set to right-to-left text direction whatever the app language.
                min = arabicFormatter.unicodeWrap(min, direction);
                max = BidiFormatter.getInstance(new Locale("ar", "AE")).unicodeWrap(max, direction);

                tvMin.setText(min);
                tvMin.setTextDirection(View.TEXT_DIRECTION_RTL);

                tvMax.setText(max);
                tvMax.setTextDirection(View.TEXT_DIRECTION_RTL);

                // EE gives a short day name, which ViewUtils maps to the app language.
                String dayName = DateUtils.formatDate((String) dateLocal.element, "EE");
                String localizedDayName = ViewUtils.getLocalizedDayName(activity, dayName);
                TextView dayNameTV = holder.dayNameView;
                dayNameTV.setText(localizedDayName);

                boolean isTablet = AppUtils.isTablet(activity);

                TextView portraitDateTV = holder.portraitDateView;

                TextView portraitMonthTV = holder.portraitMonthView;

                TextView dateTV = holder.dateView;

                // A tablet in portrait splits the date into a day number with a suffix and a month
                // name; other cases show one short date.
                if (isTablet && !AppUtils.isLandscape(activity)) {
                    portraitMonthTV.setVisibility(View.VISIBLE);
                    portraitDateTV.setVisibility(View.VISIBLE);
                    dateTV.setVisibility(View.GONE);

                    String date = DateUtils.formatDate((String) dateLocal.element, "dd");
                    String shortMonthName;
                    if (AppUtils.isArabic(activity)) {
                        shortMonthName = DateUtils.formatMonthName((String) dateLocal.element);
                    } else {
                        shortMonthName = DateUtils.formatDate((String) dateLocal.element, "MMM");
                    }
                    // Suffix rules: 11, 12 and 13 take th; otherwise the last digit picks st, nd,
                    // rd or th. Example: date 02 parses to 2, gets nd and shows 02nd; 12 gives
                    // 12th; 23 gives 23rd. If parsing fails, day stays 0 and no suffix is added.
                    String suffix = "";
                    int day = 0;
                    try {
                        day = Integer.parseInt(StringsKt.replace(date, " ", "", false));
                    } catch (Exception ignored) {
                    }
                    if (day != 0) {
                        suffix = "th";
                        if (day < 11 || day > 13) {
                            String ordinal;
                            switch (day % 10) {
                                case 1:
                                    ordinal = "st";
                                    break;
                                case 2:
                                    ordinal = "nd";
                                    break;
                                case 3:
                                    ordinal = "rd";
                                    break;
                                default:
                                    ordinal = "th";
                            }

                            suffix = ordinal;
                        }
                    }

                    String fullDayDate = date + suffix;

                    portraitDateTV.setText(fullDayDate);
                    portraitMonthTV.setText(shortMonthName);
                } else {
                    portraitDateTV.setVisibility(View.GONE);
                    portraitMonthTV.setVisibility(View.GONE);
                    dateTV.setVisibility(View.VISIBLE);

                    String forecastDate;
                    String foreCastLocaleDesignation;
                    // Arabic gets month first and other languages day first, e.g. 5 March shows as
                    // 03/05 or 05/03.
                    if (AppUtils.isArabic(activity)) {
                        foreCastLocaleDesignation = "MM/dd";
                    } else {
                        foreCastLocaleDesignation = "dd/MM";
                    }
                    forecastDate = DateUtils.formatDate((String) dateLocal.element, foreCastLocaleDesignation);
                    dateTV.setText(forecastDate);
                }

                // A new listener per bind captures this position, forecast, holder and date, so a
                // recycled holder gets this row's values.
                itemView.setOnClickListener(new DayClickListener(this, position, forecast, holder, dateLocal));
                ImageView bottomImageView = holder.bottomImageView;
                // The bottom image is hidden only on the last row, e.g. index 6 of 7 rows.
                if (position == this.forecasts.size() - 1) {
                    ViewUtils.hideView(bottomImageView);
                } else {
                    ViewUtils.showView(bottomImageView);
                }

                // The font follows the application context's language, not the activity's.
                Context appContext = NCMSApplication.AppContextHolder.getAppContext();
                String fontPath;
                if (AppUtils.isArabic(appContext)) {
                    fontPath = "fonts/Cairo-Regular.ttf";
                } else {
                    fontPath = "fonts/sf-ui-text-regular.otf";
                }

                FontCache.FontApplier.applyFont(appContext, fontPath, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Clears everything a previous binding may have set, including the click listener and
            // the open panel, so a reused holder shows an empty row.
            itemView.setOnClickListener(null);
            holder.iconView.setImageDrawable(null);
            holder.weatherNameView.setText("");
            tvMin.setText("");
            tvMax.setText("");
            holder.dayNameView.setText("");
            holder.dateView.setText("");
            holder.portraitDateView.setText("");
            holder.portraitMonthView.setText("");
            holder.innerGraphLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return this.forecasts.size();
    }


    /**
     * Looks up each row view once when the holder is created; every lookup must find its view or
     * construction throws.
     */
    public static final class ForecastViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bottomImageView;
        public final TextView dateView;
        public final TextView dayNameView;
        public final ImageView iconView;
        public final TextView portraitDateView;
        public final TextView portraitMonthView;
        public final TextView weatherNameView;
        public final TextView minView;
        public final TextView maxView;
        public final TextView minDegreeView;
        public final TextView maxDegreeView;
        public final LinearLayout innerGraphLayout;
        public final RecyclerView detailsRecyclerView;
        public final ProgressBar progressBar;

        public ForecastViewHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.bottomImageView);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.bottomImageView)");
            this.bottomImageView = (ImageView) found;
            found = view.findViewById(R.id.ivIcon);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.ivIcon)");
            this.iconView = (ImageView) found;
            found = view.findViewById(R.id.tvDayName);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvDayName)");
            this.dayNameView = (TextView) found;
            found = view.findViewById(R.id.tvDate);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvDate)");
            this.dateView = (TextView) found;
            found = view.findViewById(R.id.tvPortraitDate);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvPortraitDate)");
            this.portraitDateView = (TextView) found;
            found = view.findViewById(R.id.tvPortraitMonth);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvPortraitMonth)");
            this.portraitMonthView = (TextView) found;
            found = view.findViewById(R.id.tvWeatherName);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvWeatherName)");
            this.weatherNameView = (TextView) found;
            found = view.findViewById(R.id.tvWeatherMin);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvWeatherMin)");
            this.minView = (TextView) found;
            found = view.findViewById(R.id.tvWeatherMax);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvWeatherMax)");
            this.maxView = (TextView) found;
            found = view.findViewById(R.id.tvWeatherMinDegree);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvWeatherMinDegree)");
            this.minDegreeView = (TextView) found;
            found = view.findViewById(R.id.tvWeatherMaxDegree);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvWeatherMaxDegree)");
            this.maxDegreeView = (TextView) found;
            found = view.findViewById(R.id.viewInnerGraph);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.viewInnerGraph)");
            this.innerGraphLayout = (LinearLayout) found;
            found = view.findViewById(R.id.recyclerView);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.recyclerView)");
            this.detailsRecyclerView = (RecyclerView) found;
            found = view.findViewById(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.progressBar)");
            this.progressBar = (ProgressBar) found;
            // Panels start hidden, which is the GONE state toggleDetails needs before it expands a
            // selected day.
            this.innerGraphLayout.setVisibility(View.GONE);
        }
    }


}
