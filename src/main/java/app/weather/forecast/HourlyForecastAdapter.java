/*
 * RecyclerView adapter that binds a list of Forecast entries to hourly rows showing time,
 * condition icon, temperature and wind. Sunrise and sunset entries reuse the same row: the time
 * comes from the entry's sun time, the temperature slot carries a label, the icon is replaced and
 * wind is hidden. Under Arabic the list is reversed once, when the first holder is created. From
 * then on listLoaded decides which end of the list gets the "now" label. Binding also writes a
 * default IsSunRiseSet onto entries that lack one, so it changes the Forecast objects it reads.
 */
package app.weather.forecast;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.IsSunRiseSet;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.daylight.DayNightChecker;
import kotlin.collections.CollectionsKt;
import app.common.ViewUtils;
import app.data.City;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.time.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class HourlyForecastAdapter extends RecyclerView.Adapter {
    /**
     * Becomes true only on the Arabic path in onCreateViewHolder; binding reads it to choose which
     * end of the list shows "now".
     */
    public boolean listLoaded;
    public final Context context;
    /**
     * Not final because the Arabic path swaps in the reversed list; every later read goes through
     * this field.
     */
    public List<Forecast> forecasts;
    public final City city;
    /**
     * The only constructor sets this to true, so the "now" check in binding is always active.
     */
    public final boolean showNowLabel;

    public HourlyForecastAdapter(MainActivity mainActivity, ArrayList<Forecast> arrayList, City city) {
        this.context = mainActivity;
        this.forecasts = arrayList;
        this.city = city;
        this.showNowLabel = true;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View forecastAdapterView = layoutInflater.inflate(R.layout.adapter_item_hourly_forecast, parent, false);
        // Arabic layouts show the list reversed; this is done once, on the first created holder.
        if (AppUtils.isArabic(context)) {
            if (!this.listLoaded) {
                this.listLoaded = true;
                // An empty list is left as it is, but the flag is still set, so the check does not
                // run again.
                if (!(forecasts == null || forecasts.isEmpty())) {
                    // The field is reassigned, so getItemCount and binding read the result of
                    // CollectionsKt.reversed from here on.
                    this.forecasts = CollectionsKt.reversed(this.forecasts);
                }
            }
        }
        return new ForecastViewHolder(forecastAdapterView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ForecastViewHolder holder = (ForecastViewHolder) vh;
        // The neighbouring entries are looked up but not used further.
        int previousIndex = position - 1;
        Forecast previousForecast = previousIndex >= 0 && previousIndex <= CollectionsKt.getLastIndex(forecasts) ? forecasts.get(previousIndex) : null;
        Forecast forecastResponse = forecasts.get(position);
        int nextIndex = position + 1;
        Forecast nextForecast = nextIndex >= 0 && nextIndex <= CollectionsKt.getLastIndex(forecasts) ? forecasts.get(nextIndex) : null;
        int adapterItemCount = getItemCount();

        Context context = this.context;
        City city = this.city;
        String transFormedRes;
        String transFormedTemperature;
        String str3;

        // Day or night is judged from the entry's time converted to the city timezone; the result
        // picks the night or day variant of the condition icon.
        DayNightChecker utils = new DayNightChecker(city, 0);
        String timeResponse = forecastResponse.getTimeUtc();
        String formatedDate = DateUtils.formatDate(timeResponse, "yyyy-MM-dd'T'HH:mm:ss", city.timezone);
        boolean isNight = utils.isNight(formatedDate);

        int resId = ViewUtils.getWeatherIconRes(forecastResponse.getWeatherCondition(), isNight);


        // The default is stored on the forecast itself, so the later isSunRise and isSunSet calls,
        // including those before the wind views, never see null.
        if (forecastResponse.getIsSunRiseSet() == null) {
            forecastResponse.setIsSunRiseSet(new IsSunRiseSet("", 8));
        }
        // Sunrise rows take their time text from the 24-hour sun time, converted to 12-hour form
        // when the device is not in 24-hour mode; the sunrise drawable replaces the day/night icon
        // chosen above.
        if (forecastResponse.getIsSunRiseSet().isSunRise()) {


            ViewUtils.hideView(holder.windLayout);
            transFormedRes =  String.valueOf(DateUtils.convertTime( forecastResponse.getIsSunRiseSet().getSunTimeIn24H(),"HH:mm","HH:mm",""));

            if (!ViewUtils.is24HourFormat()) {
                transFormedRes = DateUtils.toTwelveHour(transFormedRes, city.timezone);
            }
            transFormedTemperature =context.getString(R.string.sunrise);
            resId = R.drawable.ic_sunrise;
        } else if (forecastResponse.getIsSunRiseSet().isSunSet()) {
            ViewUtils.hideView(holder.windLayout);
            transFormedRes =  String.valueOf(DateUtils.convertTime( forecastResponse.getIsSunRiseSet().getSunTimeIn24H(),"HH:mm","HH:mm",""));

            if (!ViewUtils.is24HourFormat()) {
                transFormedRes = DateUtils.toTwelveHour(transFormedRes, city.timezone);
            }
            transFormedTemperature =context.getString(R.string.sunset);
            resId = R.drawable.ic_sunset;
        } else {
            // Ordinary rows show wind, a formatted temperature, and either the city-local 24-hour
            // time or a localized 12-hour string.
            ViewUtils.showView(holder.windLayout);

            String strTime = ViewUtils.formatTimeText(DateUtils.formatDate(forecastResponse.getTimeUtc(), "yyyy-MM-dd'T'HH:mm:ss", city.timezone), holder);
            transFormedTemperature = ViewUtils.formatTemperature(forecastResponse.getTemperature(), false, context, true);
            transFormedRes = !ViewUtils.is24HourFormat() ? ViewUtils.getHourlyLocalizedDate(holder, forecastResponse.getTimeUtc()) : strTime;
        }

        // After reversal the original first entry sits at the last position, so with listLoaded
        // the label goes there; otherwise it goes on position 0. For example, with five reversed
        // items, position 4 reads "now". The check uses getAdapterPosition, not the position
        // argument.
        if (this.showNowLabel && (holder.getAdapterPosition() == 0 || adapterItemCount - 1 == holder.getAdapterPosition())) {
            if (this.listLoaded) {
                if (adapterItemCount - 1 == holder.getAdapterPosition()) {
                    transFormedRes =context.getString(R.string.str_now);
                }
            }
            if (!this.listLoaded) {
                if (holder.getAdapterPosition() == 0) {
                    transFormedRes =context.getString(R.string.str_now);
                }
            }
        }

        // Localization runs on the final text, so a "now" label passes through it too.
        str3=ViewUtils.localizeTime(context, transFormedRes);
        holder.timeView.setText(str3);
        holder.iconView.setImageResource(resId);
        holder.temperatureView.setText(transFormedTemperature);
        // Sun rows hide both wind views even though windLayout is already hidden. If setting the
        // icon, rotation or speed throws, the exception is printed and the remaining wind steps
        // are skipped.
        if (forecastResponse.getIsSunRiseSet().isSunRise() || forecastResponse.getIsSunRiseSet().isSunSet()) {
            ViewUtils.hideView(holder.windDirectionView);
            ViewUtils.hideView(holder.windSpeedView);
        } else {
            ViewUtils.showView(holder.windDirectionView);
            ViewUtils.showView(holder.windSpeedView);
            try {
                // The rotation is the wind direction in degrees. The speed is rounded before
                // formatting, so 12.6 becomes 13.
                holder.windDirectionView.setImageDrawable(ViewUtils.getWindIcon(context, forecastResponse.getWindSpeed()));
                holder.windDirectionView.setRotation((float) forecastResponse.getWindDirDeg());
                holder.windSpeedView.setText(String.valueOf(ViewUtils.formatNumber(kotlin.math.MathKt.roundToInt(forecastResponse.getWindSpeed()))));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        try {
            // If the condition equals "NA" ignoring case, a zero temperature shows as "-". Zero
            // speed with zero direction hides both wind views.
            if (kotlin.text.StringsKt.equals(kotlin.text.StringsKt.replace(forecastResponse.getWeatherCondition(), " ", "", false), "NA", true)) {
                if (forecastResponse.getTemperature() == 0.0d) {
                    holder.temperatureView.setText("-");
                }
                if (forecastResponse.getWindDirDeg() == 0.0d && forecastResponse.getWindSpeed() == 0.0d) {
                    ViewUtils.hideView(holder.windDirectionView);
                    ViewUtils.hideView(holder.windSpeedView);
                }
            } else {
                // This branch shows both wind views for every entry whose condition is not NA,
                // sunrise and sunset rows included.
                ViewUtils.showView(holder.windDirectionView);
                ViewUtils.showView(holder.windSpeedView);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final int getItemCount() {
        // Reads the current field, so after the Arabic reversal the count comes from the reversed
        // list.
        return forecasts.size();
    }

    /**
     * Looks up the row's views once per inflated row and applies a font to the whole row.
     */
    public static final class ForecastViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final ImageView iconView;
        public final TextView temperatureView;
        public final ImageView windDirectionView;
        public final TextView windSpeedView;
        public final RelativeLayout windLayout;

        public ForecastViewHolder(View view) {
            super(view);
            this.timeView = view.findViewById(R.id.tvTime);
            this.iconView = view.findViewById(R.id.ivIcon);
            this.temperatureView = view.findViewById(R.id.tvTemperature);
            this.windDirectionView = view.findViewById(R.id.ivWindIcon);
            this.windSpeedView = view.findViewById(R.id.tvWindSpeed);
            this.windLayout = view.findViewById(R.id.rlWind);
                    // The font choice depends on the application context's language: Cairo for
                    // Arabic, SF UI Text otherwise.
                    Context context=NCMSApplication.AppContextHolder.getAppContext();
                    String str = AppUtils.isArabic(context) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
            FontCache.FontApplier.applyFont(context, str, view);
        }
    }
}
