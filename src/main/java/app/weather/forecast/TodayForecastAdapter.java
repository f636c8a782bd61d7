/*
 * Lists hourly forecast entries in one horizontal row, each showing time, temperature, condition
 * icon and wind. When the app language is Arabic, the first onCreateViewHolder swaps forecasts for
 * a reversed copy and sets initialized, and onBindViewHolder later uses that flag to know which
 * end of the list comes first. Each bind converts the entry's UTC time to the city's local time,
 * which picks the day or night icon and the displayed hour.
 */
package app.weather.forecast;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.ncm.android.worldweather.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.common.ViewUtils;
import app.data.City;
import format.DateFormatterUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.time.DateUtils;
import app.daylight.DayNightChecker;

public final class TodayForecastAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final CityTypes cityType;
    /**
     * Not final because onCreateViewHolder may replace it with a reversed list; the list handed in
     * by the caller is not changed.
     */
    public List<Forecast> forecasts;
    public final City city;
    public final boolean showNowLabel = false;
    /**
     * True once the Arabic reversal check has run, whether or not the list was reversed.
     */
    public boolean initialized;

    public TodayForecastAdapter(Activity context, CityTypes cityType, List forecasts, City city) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cityType, "cityType");
        Intrinsics.checkNotNullParameter(forecasts, "forecasts");
        this.context = context;
        this.cityType = cityType;
        this.forecasts = forecasts;
        this.city = city;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_today_forecast_small, parent, false);
        // Reverse the hours once for Arabic
        if (AppUtils.isArabic(this.context) && !this.initialized) {
            this.initialized = true;
            boolean empty;
            if (this.forecasts != null && !this.forecasts.isEmpty()) {
                empty = false;
            } else {
                empty = true;
            }

            if (!empty) {
                this.forecasts = CollectionsKt.reversed(this.forecasts);
            }
        }

        TodayViewHolder holder;
        if (view != null) {
            holder = new TodayViewHolder(view);
        } else {
            holder = null;
        }

        Intrinsics.checkNotNull(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TodayViewHolder todayViewHolder = (TodayViewHolder) viewHolder;
        Forecast forecast = this.forecasts.get(position);
        // itemCount and initialized are read once for the now-label check below.
        final int itemCount = this.getItemCount();
        boolean initialized = this.initialized;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        final CityTypes cityType = this.cityType;
        Intrinsics.checkNotNullParameter(cityType, "cityType");
        City city = this.city;
        Intrinsics.checkNotNullParameter(city, "city");
        DayNightChecker dayNightChecker = new DayNightChecker(city, 0);
        TextView windSpeedView = todayViewHolder.windSpeedView;
        ImageView windIconView = todayViewHolder.windIconView;
        String temperature;
        String tVal;
        if (forecast != null) {
            // Local time in the pattern the checker and the time formatting below expect; night
            // picks the night variant of the icon.
            String localTime = DateUtils.convertToFormat(forecast.getTimeUtc(), "yyyy-MM-dd'T'HH:mm:ss", city.timezone);
            boolean night = dayNightChecker.isNight(localTime);

            temperature = ViewUtils.formatTemperature(forecast.getTemperature(), false, context, true);
            Intrinsics.checkNotNull(temperature);
            // The default label is the 24-hour local time, e.g. 15:00; in 12-hour mode
            // ViewUtils.formatTime replaces it, working from the UTC time.
            tVal = DateUtils.convertFormat(localTime, "yyyy-MM-dd'T'HH:mm:ss", "HH:mm", "");
            Intrinsics.checkNotNull(tVal);
            int iconRes = ViewUtils.getTodayIconRes(forecast.getWeatherCondition(), night);

            if (!ViewUtils.is24HourFormat()) {
                tVal = ViewUtils.formatTime(todayViewHolder, forecast.getTimeUtc());
            }

            // The station icon is hidden and the condition icon shown, so a recycled holder shows
            // the forecast icon.
            todayViewHolder.stationIconView.setVisibility(View.GONE);

            ImageView iconView = todayViewHolder.iconView;
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconRes);

            // Wind failures are printed and skipped so time and temperature are still set below.
            try {
                windIconView.setImageDrawable(ViewUtils.getWeatherIconDrawable(context, forecast.getWindSpeed()));
                // The arrow is rotated by the wind direction in degrees, e.g. 90 turns it a
                // quarter turn clockwise.
                windIconView.setRotation((float) forecast.getWindDirDeg());
                windSpeedView.setText(String.valueOf(ViewUtils.convertWindSpeed(DateFormatterUtils.parseWindSpeed(forecast.getWindSpeed()))));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // With a null entry the time and temperature texts are blank.
            tVal = "";
            temperature = "";
        }

        // "Now" goes on the first hour, or on the last one when the list was reversed
        boolean nowCandidate = false;
        if (this.showNowLabel) {
            if (todayViewHolder.getAdapterPosition() == 0 || itemCount - 1 == todayViewHolder.getAdapterPosition()) {
                nowCandidate = true;
            }
        }

        // With showNowLabel on and 6 items, position 5 gets the label when the list was reversed,
        // position 0 otherwise.
        if (nowCandidate && (initialized && itemCount - 1 == todayViewHolder.getAdapterPosition() || !initialized && todayViewHolder.getAdapterPosition() == 0)) {
            tVal = context.getString(R.string.str_now);
            Intrinsics.checkNotNullExpressionValue(tVal, "context.getString(R.string.str_now)");
        }

        TextView temperatureView = todayViewHolder.temperatureView;
        temperatureView.setText(temperature);
        String am = context.getString(R.string.am);
        Intrinsics.checkNotNullExpressionValue(am, "context.getString(R.string.am)");
        String pm = context.getString(R.string.pm);
        Intrinsics.checkNotNullExpressionValue(pm, "context.getString(R.string.pm)");
        // AM and PM are swapped for the localized strings ignoring case, e.g. 03:00 pm becomes
        // 03:00 followed by the pm resource; 24-hour times have no marker and pass unchanged.
        String timeText = StringsKt.replace(StringsKt.replace(tVal, "AM", am, true), "PM", pm, true);
        todayViewHolder.timeView.setText(timeText);

        try {
            // A null entry throws here, and the catch leaves the wind views with the visibility
            // the holder last had.
            Intrinsics.checkNotNull(forecast);
            String weatherCondition = forecast.getWeatherCondition();
            // Condition NA, compared after removing spaces and ignoring case so that n a also
            // matches, marks missing data: a temperature of exactly 0.0 shows as a dash, and wind
            // is hidden only when both direction and speed are 0.0.
            if (StringsKt.equals(StringsKt.replace(weatherCondition, " ", "", false), "NA", true)) {
                if (forecast.getTemperature() == 0.0D) {
                    temperatureView.setText("-");
                }

                if (forecast.getWindDirDeg() == 0.0D && forecast.getWindSpeed() == 0.0D) {
                    ViewUtils.setGone(windIconView);
                    ViewUtils.setGone(windSpeedView);
                } else {
                    ViewUtils.showView(windIconView);
                    ViewUtils.showView(windSpeedView);
                }
            } else {
                ViewUtils.showView(windIconView);
                ViewUtils.showView(windSpeedView);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final int getItemCount() {
        // Counts the current list, which keeps its size after reversal.
        return this.forecasts.size();
    }

    /**
     * Finds the six views once and applies the language-specific font to the whole item, chosen by
     * the application context's language.
     */
    public static final class TodayViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView temperatureView;
        public final ImageView iconView;
        public final ImageView stationIconView;
        public final ImageView windIconView;
        public final TextView windSpeedView;

        public TodayViewHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.tvTime);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvTime)");
            this.timeView = (TextView) found;
            found = view.findViewById(R.id.tvTemperature);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvTemperature)");
            this.temperatureView = (TextView) found;
            found = view.findViewById(R.id.ivIcon);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.ivIcon)");
            this.iconView = (ImageView) found;
            found = view.findViewById(R.id.ivIconStation);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.ivIconStation)");
            this.stationIconView = (ImageView) found;
            found = view.findViewById(R.id.ivWindIcon);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.ivWindIcon)");
            this.windIconView = (ImageView) found;
            found = view.findViewById(R.id.tvWindSpeed);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.tvWindSpeed)");
            this.windSpeedView = (TextView) found;
            Context appContext = NCMSApplication.AppContextHolder.getAppContext();
            String fontPath = AppUtils.isArabic(appContext) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
            FontCache.FontApplier.applyFont(appContext, fontPath, view);
        }
    }
}
