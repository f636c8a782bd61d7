/*
 * Builds the hourly forecast URL for a city from stored preferences and the city's station fields,
 * then sends it through the shared API with analytics headers. The most recent call is kept, so a
 * new load cancels the previous request first; results reach the caller through ForecastCallback.
 */
package app.remote;

import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.models.forecast.WeatherBaseResponse;

import app.network.ListCallback;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.Objects;

import app.data.City;
import app.ui.AnalyticsLogger;
import app.ui.AppUtils;

import retrofit2.Call;

public final class ForecastLoader {

    public Call<WeatherBaseResponse> call;

    public final void loadForecasts(ListCallback<List<Forecasts>> callback, City city) {
        AppUtils appUtils = AppUtils.INSTANCE;
        String apiToken = AppUtils.getStringPref$default(appUtils, "APP_MAP_ACCESS_TOKEN_V1");
        String urlTemplateRaw = city.getStationUrl();
        // Only the exact-case text stationType is replaced, so stationType/x becomes AE/x.
        String urlTemplate = StringsKt.replace(Objects.requireNonNull(urlTemplateRaw), "stationType", "AE", false);
        String stationType, stationTypeSuffix = "";
        // The station id depends on the kind of identifier the city uses
        if (StringsKt.contains(String.valueOf(city.getType()), "icao", true) && !(city.getIcao() == null || city.getIcao().length() == 0)) {
            stationTypeSuffix = String.valueOf(city.getIcao());
        } else if (StringsKt.contains(String.valueOf(city.getType()), "geonameid", true) && !(city.getGeonameId() == null)) {
            stationTypeSuffix = String.valueOf(city.getGeonameId());
        }
        stationType = stationTypeSuffix;
        String nwpUrl = AppUtils.getStringPref$default(appUtils, "NWP_URL_");
        // With NWP_URL_ set to N, token T, template S and id X, the result is
        // N/T/forecast-data/hourly/9d/S/X.json; a missing base leaves a leading slash.
        String url = (nwpUrl != null ? nwpUrl : "") + '/' + apiToken + "/forecast-data/hourly/9d/" + urlTemplate + '/' + stationType + ".json";
        try {
            if (call != null)
                call.cancel();
        } catch (Exception ignored) {
        }
        call = app.network.ApiFactory.getApi().forecasts(AnalyticsLogger.getHeaders(), url);
        if (call != null) {
            call.enqueue(new ForecastCallback(callback));
        }
    }

}
