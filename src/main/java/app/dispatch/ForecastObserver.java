/*
 * Reacts to live data for a WeatherFragment, with type choosing what the change holds. Type 0
 * takes a fresh hourly forecast list, stamps it with the current date, saves it for the fragment's
 * city and then renders from that saved model. Any other type hands an observation response to the
 * fragment's static handler.
 */
package app.dispatch;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.models.forecast.HourlyForecastDataPrefModel;
import ae.gov.ixmero.models.maps.observiatons.ObservationResponse;

import androidx.lifecycle.Observer;

import app.data.City;
import app.network.ApiFactory;
import app.util.DateFormatterUtils;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ForecastObserver implements Observer {
    public final WeatherFragment owner;
    public final int type;

    public ForecastObserver(WeatherFragment owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        WeatherFragment weatherFragment = this.owner;
        switch (i) {
            case 0:
                List hourlyResponse = (List) obj;
                Intrinsics.checkNotNullParameter(weatherFragment, "this$0");
                // Null, empty or forecast-less responses are dropped without touching the cache or
                // the screen.
                if (hourlyResponse == null || hourlyResponse.isEmpty()) {
                    return;
                }
                Collection forecast = ((Forecasts) hourlyResponse.get(0)).getForecast();
                if (forecast == null || forecast.isEmpty()) {
                    return;
                }
                // The stamp is formatted with the pattern the model itself supplies.
                String currentDateInUTC = DateFormatterUtils.formatDate(new Date(), new HourlyForecastDataPrefModel().getFormate());
                HourlyForecastDataPrefModel hourlyForecastDataPrefModel = new HourlyForecastDataPrefModel();
                hourlyForecastDataPrefModel.setDateTimeUTC(currentDateInUTC);
                hourlyForecastDataPrefModel.setHourlyForecasts(hourlyResponse);
                CityForecastArgs cityForecastArgs = weatherFragment.cityArgs;
                // cityArgs and its location must be set by now, or checkNotNull throws before
                // anything is saved.
                City city = cityForecastArgs != null ? cityForecastArgs.location : null;
                Intrinsics.checkNotNull(city);
                String string = String.valueOf(city.id);
                CityForecastArgs cityForecastArgs2 = weatherFragment.cityArgs;
                CityTypes cityTypes = cityForecastArgs2 != null ? cityForecastArgs2.cityType : null;
                Intrinsics.checkNotNull(cityTypes);
                // Saved with the city id as a string together with the city type; an id of 42 is
                // passed as "42".
                ApiFactory.saveForecast(string, cityTypes, hourlyForecastDataPrefModel);
                // The screen is refreshed from the same model that was just saved.
                weatherFragment.loadFromCache(hourlyForecastDataPrefModel, true);
                break;
            default:
                WeatherFragment.onObservationResponse(weatherFragment, (ObservationResponse) obj);
                break;
        }
    }
}
