/*
 * Turns a WMS capabilities response into the list of radar layers for one LiveData. The body text
 * goes to LiveDataSource.parseCapabilities. Each outcome (success, HTTP error or failed call) ends
 * in one setValue, with an empty list whenever nothing could be parsed.
 */
package app.data;

import ae.gov.ixmero.models.maps.mapservices.LayerItem;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives a radar server's WMS capabilities and publishes its layers (an empty list when the
 * request fails).
 */
public final class MapRadarsCallback implements Callback<ResponseBody> {
    public final MutableLiveData<ArrayList<LayerItem>> liveData;
    public final LiveDataSource dataSource;

    public MapRadarsCallback(MutableLiveData<ArrayList<LayerItem>> liveData, LiveDataSource dataSource) {
        this.liveData = liveData;
        this.dataSource = dataSource;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ArrayList<LayerItem> layers = new ArrayList<>();
        ResponseBody body = response.body();
        if (response.isSuccessful() && body != null) {
            try {
                // body.string() may throw on a broken read, which leaves layers empty; the finally
                // closes the body either way.
                layers = this.dataSource.parseCapabilities(body.string());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                body.close();
            }
        }
        // An HTTP error yields the same empty list as a server with no layers.
        this.liveData.setValue(layers);
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        this.liveData.setValue(new ArrayList<LayerItem>());
    }
}
