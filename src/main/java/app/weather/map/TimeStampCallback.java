package app.weather.map;

import ae.gov.ixmero.models.time.TimeStampResponse;

import checks.NullChecks;
import pc.Call;
import pc.Callback;
import pc.Response;

/**
 * Publishes the time-stamp response to the view model, with null for every unusable result.
 */
public final class TimeStampCallback implements Callback<TimeStampResponse> {
    public final WeatherViewModel viewModel;

    public TimeStampCallback(WeatherViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<TimeStampResponse> call , Response<TimeStampResponse> response) {
        NullChecks.checkParameter(call , "call");
        NullChecks.checkParameter(response , "response");
        TimeStampResponse responseBody = response.body;
        // An empty body and a failed call both end as null in timeStampData, so observers see one
        // empty state for either case.
        if (responseBody == null) {
            this.viewModel.timeStampData.k(null);
        } else {
            this.viewModel.timeStampData.k(responseBody);
        }
    }

    @Override
    public final void onFailure(Call<TimeStampResponse> call , Throwable th) {
        NullChecks.checkParameter(call , "call");
        NullChecks.checkParameter(th , "t");
        this.viewModel.timeStampData.k(null);
    }
}
