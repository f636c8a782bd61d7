package callback;

import ae.gov.ixmero.models.forecast.Forecast;

import app.data.City;

/** Told by a city page when that page's current forecast has loaded. */
public interface ForecastCallback {
    void onForecastLoaded(Forecast forecast, String cityName, City city);
}
