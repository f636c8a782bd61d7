package app.weather.map;

import ae.gov.ixmero.models.aeristropical.TropicalCyclonesResponse;

import android.util.Log;

import checks.NullChecks;
import pc.Call;
import pc.Callback;
import pc.Response;

/**
 * Publishes the tropical cyclone response to the view model and logs each outcome.
 */
public final class TropicalCyclonesCallback implements Callback<TropicalCyclonesResponse> {
    public final WeatherViewModel viewModel;

    public TropicalCyclonesCallback(WeatherViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<TropicalCyclonesResponse> call , Response<TropicalCyclonesResponse> response) {
        NullChecks.checkParameter(call , "call");
        NullChecks.checkParameter(response , "response");
        // The body is passed on as it is, so an empty body reaches observers as null, the same as
        // a failure.
        this.viewModel.tropicalCyclonesData.j(response.body);
        Log.d("TROPICAL_CYCLONES" , "Response received");
    }

    @Override
    public final void onFailure(Call<TropicalCyclonesResponse> call , Throwable th) {
        NullChecks.checkParameter(call , "call");
        NullChecks.checkParameter(th , "t");
        this.viewModel.tropicalCyclonesData.j(null);
        Log.d("TROPICAL_CYCLONES" , "Error : " + th);
    }
}
