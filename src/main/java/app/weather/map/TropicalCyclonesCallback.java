/*
 * Retrofit callback that posts the cyclone response to the view model's tropicalCyclonesData and
 * logs the outcome. postValue may be called from any thread. A null body, as Retrofit returns for
 * a non-success HTTP status, is posted as it is, and a failed request also posts null.
 */
package app.weather.map;

import ae.gov.ixmero.models.aeristropical.TropicalCyclonesResponse;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TropicalCyclonesCallback implements Callback<TropicalCyclonesResponse> {
    public final WeatherViewModel viewModel;

    public TropicalCyclonesCallback(WeatherViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<TropicalCyclonesResponse> call , Response<TropicalCyclonesResponse> response) {
        Intrinsics.checkNotNullParameter(call , "call");
        Intrinsics.checkNotNullParameter(response , "response");
        // Observers see the same null for an error status as for a network failure.
        this.viewModel.tropicalCyclonesData.postValue(response.body());
        Log.d("TROPICAL_CYCLONES" , "Response received");
    }

    @Override
    public final void onFailure(Call<TropicalCyclonesResponse> call , Throwable th) {
        Intrinsics.checkNotNullParameter(call , "call");
        Intrinsics.checkNotNullParameter(th , "t");
        this.viewModel.tropicalCyclonesData.postValue(null);
        Log.d("TROPICAL_CYCLONES" , "Error : " + th);
    }
}
