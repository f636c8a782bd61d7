/*
 * Handles forecast and observation updates for a WeatherFragment, chosen by type. For type 0 it
 * retries once with saved data on a null list and shows an error on empty data. Otherwise it
 * renders the forecast and, when the city stored for the widget matches the fragment's city,
 * stores the fragment's useSavedData flag as a preference. Other types forward observation
 * responses.
 */
package app.dispatch;

import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.models.maps.observiatons.ObservationResponse;

import androidx.lifecycle.Observer;

import app.data.City;
import app.ui.AppUtils;

import com.google.gson.Gson;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetDataObserver implements Observer {
    public final WeatherFragment owner;
    public final int type;

    public WidgetDataObserver(WeatherFragment weatherFragment, int i) {
        this.type = i;
        this.owner = weatherFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        City city;
        int i = this.type;
        WeatherFragment weatherFragment = this.owner;
        switch (i) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(weatherFragment, "this$0");
                // A first null list sets useSavedData and reloads; a second null shows the error,
                // so there is one retry.
                if (list == null) {
                    if (weatherFragment.useSavedData) {
                        weatherFragment.showLoadingError();
                        return;
                    } else {
                        weatherFragment.useSavedData = true;
                        weatherFragment.loadWeather();
                        return;
                    }
                }
                if (list.isEmpty()) {
                    weatherFragment.showLoadingError();
                    return;
                }
                Collection forecast = ((Forecasts) list.get(0)).getForecast();
                if (forecast == null || forecast.isEmpty()) {
                    weatherFragment.showLoadingError();
                    return;
                }
                // The UI is updated before the widget check, so a failure below does not undo it.
                weatherFragment.updateForecastUi(list);
                AppUtils appUtils = AppUtils.INSTANCE;
                // The widget city is stored as JSON; a missing or unparsable value leaves city
                // null.
                String stringPrefFromApp = AppUtils.getStringPref$default(appUtils, "WIDGET_DATA");
                City city2 = null;
                try {
                    city = (City) (stringPrefFromApp == null ? null : new Gson().fromJson(stringPrefFromApp, City.class));
                } catch (Exception e) {
                    city = null;
                }
                try {
                    // A null city or a missing cityArgs location throws here and is caught below,
                    // so the preference is left unchanged.
                    Intrinsics.checkNotNull(city);
                    Long l = city.id;
                    CityForecastArgs cityForecastArgs = weatherFragment.cityArgs;
                    if (cityForecastArgs != null) {
                        city2 = cityForecastArgs.location;
                    }
                    Intrinsics.checkNotNull(city2);
                    // areEqual compares null ids without throwing; only a match writes the
                    // preference.
                    if (Intrinsics.areEqual(l, city2.id)) {
                        boolean z = weatherFragment.useSavedData;
                        AppUtils.putBooleanPref("callWithLatLngFromWidget", z);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                WeatherFragment.onObservationResponse(weatherFragment, (ObservationResponse) obj);
                return;
        }
    }
}
