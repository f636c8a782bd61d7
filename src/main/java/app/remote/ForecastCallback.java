/*
 * Adapts a Retrofit forecast response into a ListCallback. A successful HTTP reply with no error
 * object passes the forecast list to onSuccess, and every other outcome, including transport
 * failures, reaches onError as a message string.
 */
package app.remote;

import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.models.forecast.WeatherBaseResponse;

import app.network.ListCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class ForecastCallback implements Callback<WeatherBaseResponse> {

    public final ListCallback<List<Forecasts>> callback;

    public ForecastCallback(ListCallback<List<Forecasts>> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(@NotNull Call<WeatherBaseResponse> call, @NotNull Throwable t) {
        callback.onError(t.getMessage());
    }

    @Override
    public final void onResponse(@NotNull Call<WeatherBaseResponse> call, @NotNull Response<WeatherBaseResponse> response) {
        try {
            WeatherBaseResponse weather = response.body();
            // A null body is reported as an error.
            if (weather != null) {
                // The error object is checked even on HTTP success, so a 200 reply that carries an
                // error still goes to onError, with a fixed suffix added to its message.
                if (!response.raw().isSuccessful() || weather.getError() != null) {
                    callback.onError(weather.getError().getMessage() + "IsFromSuccesResponse200");
                } else {
                    callback.onSuccess(weather.getResult().getForecasts());
                }
            } else {
                callback.onError(String.valueOf(response.message()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(String.valueOf(e.getMessage()));
        }
    }

}
