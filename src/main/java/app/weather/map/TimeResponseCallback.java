/*
 * Passes the result of a Retrofit time request into the view model's timeData LiveData. A parsed
 * body is set as the value. A response with no body and a failed call both set null, so observers
 * see null without learning which case occurred.
 */
package app.weather.map;

import ae.gov.ixmero.models.time.TimeResponse;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TimeResponseCallback implements Callback<TimeResponse> {
    public final WeatherViewModel viewModel;

    public TimeResponseCallback(WeatherViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<TimeResponse> call, Response<TimeResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        TimeResponse timeResponse = response.body();
        if (timeResponse == null) {
            // response.body() is null for unsuccessful HTTP statuses, so those responses also land
            // here.
            this.viewModel.timeData.setValue(null);
        } else {
            this.viewModel.timeData.setValue(timeResponse);
        }
    }

    @Override
    public final void onFailure(Call<TimeResponse> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        this.viewModel.timeData.setValue(null);
    }
}
