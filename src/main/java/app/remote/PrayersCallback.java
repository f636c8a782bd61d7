/*
 * Pushes a Retrofit prayer-times response into a MutableLiveData. When there is no body, it falls
 * back to parsing the error body as the same response type.
 */
package app.remote;

import ae.gov.ixmero.models.prayer.PrayersResponse;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class PrayersCallback implements Callback<PrayersResponse> {

    public final MutableLiveData<PrayersResponse> liveData;

    public PrayersCallback(MutableLiveData<PrayersResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<PrayersResponse> call, Response<PrayersResponse> response) {
        // Observers get this value first, and it may be null before the error body is parsed.
        liveData.setValue(response.body());
        // Without a body, try to read the prayers response from the error body
        if (liveData.getValue() == null) {
            try {
                ResponseBody errResponseBody = response.errorBody();
                assert errResponseBody != null;
                String errStrResult = errResponseBody.string();
                JSONObject errJsonObj = new JSONObject(errStrResult);
                // Any read or parse failure leaves the live data at null.
                PrayersResponse errObj = new Gson().fromJson(errJsonObj.toString(), PrayersResponse.class);
                liveData.setValue(errObj);
            } catch (Exception e) {
                // do nothing

            }
        }
    }

    /**
     * Transport failures leave the live data unchanged.
     */
    @Override
    public final void onFailure(Call<PrayersResponse> call, Throwable t) {

    }

}
