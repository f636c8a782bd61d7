/*
 * RecyclerView adapter that fills hourly-forecast rows with weather observations, showing time,
 * temperature, a rotated wind icon and wind speed. Observation values arrive as strings and are
 * parsed during binding. A bad temperature shows "--". A bad wind value stops the remaining wind
 * steps, so those views keep what an earlier binding set. As in the forecast list, Arabic reverses
 * the list once when the first holder is created. The first and last rows read "now" when their
 * observation is recent enough, and AM/PM markers are then replaced with localized strings.
 */
package app.weather.forecast;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.maps.observiatons.Observation;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewUtils;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.time.DateUtils;

import java.util.List;

public final class ObservationAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Replaced by its reversed form on the Arabic path; binding and the count read whatever is
     * stored here.
     */
    public List<Observation> observations;
    /**
     * Only guards the one-time reversal; binding never reads it.
     */
    public boolean listLoaded;

    public ObservationAdapter(MainActivity mainActivity, List<Observation> list) {
        this.context = mainActivity;
        this.observations = list;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View obvResponseView = layoutInflater.inflate(R.layout.adapter_item_hourly_forecast, parent, false);
        // Arabic layouts show the list reversed; this is done once, on the first created holder.
        if (AppUtils.isArabic(context)) {
            if (!this.listLoaded) {
                this.listLoaded = true;
                if (!(observations == null || observations.isEmpty())) {
                    this.observations = kotlin.collections.CollectionsKt.reversed(this.observations);
                }
            }
        }
        return new ObservationViewHolder(obvResponseView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ObservationViewHolder holder = (ObservationViewHolder) viewHolder;
        String strTime;
        String windDegree;
        Observation observation = this.observations.get(position);
        int adapterItemCount = getItemCount();


        Context context = this.context;
        // The raw time is parsed and formatted for the holder; this text is used unless the row
        // qualifies for "now".
        strTime = ViewUtils.formatTimeText(ViewUtils.parseTime(holder,observation.getTime()),holder);

        // A null or non-numeric temperature makes parseDouble throw, so the row shows a
        // placeholder.
        Double temperature = null;

        try {
            temperature = Double.parseDouble(observation.getTemperature());
        } catch (Exception ignored) {
        }

        String transFormedTemperature = temperature == null ? "--" : ViewUtils.formatTemperature(temperature,false, context,true);
        holder.temperatureView.setText(transFormedTemperature);

        try {

            // The string read here is the wind speed. A null leaves windSpeed null; that null is
            // passed to getWindIcon and hides the speed text.
            windDegree = observation.getWindSpeed();

            Double windSpeed = null;
            if (windDegree != null) {
                // A non-numeric speed throws here, so the icon, rotation and speed steps are all
                // skipped.
                windSpeed = Double.parseDouble(windDegree);
            }
            holder.iconView.setImageDrawable(ViewUtils.getWindIcon(context, windSpeed));

            if (windSpeed != null) {
                // The direction string becomes the rotation in degrees. If it fails to parse, the
                // icon is already set but the speed text is not updated.
                holder.iconView.setRotation(Float.parseFloat(observation.getWindDirDeg()));
                holder.windSpeedView.setText(String.valueOf(ViewUtils.formatNumber(kotlin.math.MathKt.roundToInt(windSpeed))));
                ViewUtils.showView(holder.windSpeedView);

            } else {
                ViewUtils.hideView(holder.windSpeedView);

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // Only the two end positions are checked, whatever the order; each end gets "now" if its
        // own observation passes the time test.
        if (holder.getAdapterPosition() == 0 || adapterItemCount - 1 == holder.getAdapterPosition()) {

            long diff = 0;

            try {

                // If the difference call throws, diff stays 0, which passes the "<= 1" test, so a
                // failed comparison still yields "now". Negative differences pass as well.
                diff = DateUtils.getTimeDifference(String.valueOf(DateUtils.getCurrentTime()), observation.getTime());

            } catch (Exception ignored) {

            }

            if (diff <= 1) {
                strTime = context.getString(R.string.str_now);
            }
        }


        String am, pm;
        am = context.getString(R.string.am);
        pm = context.getString(R.string.pm);
        // This runs after the "now" check, so a "now" label passes through the AM/PM replace as well.
        strTime = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(strTime, "AM", am, true), "PM", pm, true);

        holder.timeView.setText(strTime);
    }

    @Override
    public final int getItemCount() {
        return observations.size();
    }

    /**
     * Holds the row views. ivIcon is only handed to setupIconView, while the wind icon goes into
     * the ivWindIcon view stored as iconView.
     */
    public static final class ObservationViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView temperatureView;
        public final ImageView iconView;
        public final TextView windSpeedView;


        public ObservationViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tvTime);
            ImageView iconView2 = view.findViewById(R.id.ivIcon);
            this.temperatureView =  view.findViewById(R.id.tvTemperature);
            this.iconView =  view.findViewById(R.id.ivWindIcon);
            this.windSpeedView =  view.findViewById(R.id.tvWindSpeed);
            ViewUtils.setupIconView(iconView2);
            // The application context's language picks the font: Cairo for Arabic, SF UI Text
            // otherwise.
            Context context= NCMSApplication.AppContextHolder.getAppContext();

            String str = AppUtils.isArabic(context) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";

            FontCache.FontApplier.applyFont(context, str, view);
        }
    }
}
