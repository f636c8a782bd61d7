package formatters;

import ae.gov.ixmero.models.aeris.AriesLayersResponseModel;

import com.google.gson.Gson;

import app.ui.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of MainActivity's Aeris map-layers request: a received body is stored as JSON
 * under the pref {@code MAP_ARIES_LAYERS_DATA}, where the map-layer picker reads the Aeris groups.
 */
public final class DateFormatterUtils implements Callback<AriesLayersResponseModel> {

    public DateFormatterUtils() {
    }

    @Override
    public void onResponse(Call<AriesLayersResponseModel> call, Response<AriesLayersResponseModel> response) {
        AriesLayersResponseModel body = response.body();
        // A failed or empty response keeps the previously stored groups.
        if (body == null) {
            return;
        }
        try {
            AppUtils.putStringPref("MAP_ARIES_LAYERS_DATA", new Gson().toJson(body));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<AriesLayersResponseModel> call, Throwable t) {
    }
}
