/*
 * Retrofit callback that publishes a nearby-location result into a LiveData supplied by the
 * caller. A failure sets null and a response sets its body, which is null for non-success
 * statuses, so observers must treat null as no data.
 */
package app.data2;

import ae.gov.ixmero.models.nearbyLocation.NearByLocationResponse;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NearbyLocationCallback implements Callback<NearByLocationResponse> {
    public final MutableLiveData<NearByLocationResponse> liveData;

     public NearbyLocationCallback(MutableLiveData<NearByLocationResponse> liveData) {
        this.liveData = liveData;
     }

    @Override
    public final void onFailure(Call<NearByLocationResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<NearByLocationResponse> call, Response<NearByLocationResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        this.liveData.setValue(response.body());
    }
}
