/*
 * Retrofit callback that publishes the time-stamp response to the view model's timeStampData. A
 * missing body and a failed request both publish null, so observers must treat null as no data. It
 * uses setValue, which LiveData allows only on the main thread, so it relies on callbacks arriving
 * there, as Retrofit's default Android executor does.
 */
package app.weather.map;

import ae.gov.ixmero.models.time.TimeStampResponse;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TimeStampCallback implements Callback<TimeStampResponse> {
    public final WeatherViewModel viewModel;

    public TimeStampCallback(WeatherViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<TimeStampResponse> call , Response<TimeStampResponse> response) {
        Intrinsics.checkNotNullParameter(call , "call");
        Intrinsics.checkNotNullParameter(response , "response");
        TimeStampResponse responseBody = response.body();
        if (responseBody == null) {
            this.viewModel.timeStampData.setValue(null);
        } else {
            this.viewModel.timeStampData.setValue(responseBody);
        }
    }

    @Override
    public final void onFailure(Call<TimeStampResponse> call , Throwable th) {
        Intrinsics.checkNotNullParameter(call , "call");
        Intrinsics.checkNotNullParameter(th , "t");
        this.viewModel.timeStampData.setValue(null);
    }
}
