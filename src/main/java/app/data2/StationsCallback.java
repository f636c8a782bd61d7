/*
 * Retrofit callback for a stations request that publishes the response into LiveData and stores
 * each returned station locally as a City. On a non-success status it parses the error body into
 * the same response type so observers still get an object. During insertion, while the
 * "StationDefaultAdded" preference is unset, it fetches a STATIONS city, marks it favourite, sets
 * the flag and registers it with the backend through LocationHelper.addRemoveLocation.
 */
package app.data2;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.stations.StationResult;
import ae.gov.ixmero.models.stations.StationsBaseResponse;

import androidx.lifecycle.MutableLiveData;

import app.data.City;
import app.network.ApiFactory;
import app.ui.AppUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StationsCallback implements Callback<StationsBaseResponse> {
    public final MutableLiveData<StationsBaseResponse> liveData;
    public final LocationHelper locationHelper;

    public StationsCallback(MutableLiveData<StationsBaseResponse> liveData, LocationHelper locationHelper) {
        this.liveData = liveData;
        this.locationHelper = locationHelper;
    }

    @Override
    public final void onFailure(Call<StationsBaseResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Observers receive null here as well as when an error body cannot be parsed, so null
        // covers both cases.
        this.liveData.setValue(null);
    }

    @Override
    public final void onResponse(Call<StationsBaseResponse> call, Response<StationsBaseResponse> response) {
        List<StationResult> items;
        City city;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        MutableLiveData<StationsBaseResponse> liveData = this.liveData;
        liveData.setValue(response.body());
        // body() is null for non-success statuses; the error body is then parsed into a
        // StationsBaseResponse. A missing body or invalid JSON is swallowed and leaves the value
        // null.
        if (liveData.getValue() == null) {
            try {
                ResponseBody responseBody = response.errorBody();
                Intrinsics.checkNotNull(responseBody);
                String strString = responseBody.string();
                JSONObject jObjError = new JSONObject(strString);
                StationsBaseResponse stationsBaseResponse = new Gson().fromJson(jObjError.toString(), StationsBaseResponse.class);
                liveData.setValue(stationsBaseResponse);
            } catch (Exception e) {
            }
        }
        LocationHelper locationHelper = this.locationHelper;
        // Stations are read back from the LiveData value, so a parsed error response that carries
        // station results is stored as well.
        if (liveData.getValue() != null) {
            Object value = liveData.getValue();
            Intrinsics.checkNotNull(value);
            items = ((StationsBaseResponse) value).getStationResult();
            if (items != null) {
                Iterator<StationResult> it = items.iterator();
                while (it.hasNext()) {
                    StationResult station = it.next();
                    City cityInstance = new City(station);
                    city = cityInstance;
                    try {
                        city.type = "icao";
                        ApiFactory.insertCity(city);
                        // Checked for every station; once the flag is set, later stations skip
                        // this block.
                        if (!AppUtils.getBooleanPrefOrDefault("StationDefaultAdded", false)) {
                            List<City> cities = new ArrayList<>();
                            cities.add(ApiFactory.fetchCity(CityTypes.STATIONS));
                            // fetchCity's result is added even when null, so the list holds one
                            // entry; a null entry is skipped below, leaving the flag unset and the
                            // fetch retried for the next station.
                            if (!cities.isEmpty()) {
                                for (City ele : (ArrayList<City>) cities) {
                                    if (ele != null) {
                                        ele.type = "icao";
                                        ApiFactory.setCityFavourite(ele, true);
                                        AppUtils.putBooleanPref("StationDefaultAdded", true);
                                        String strCoordinateKey = AppUtils.coordinateKey(ele);
                                        // The local favourite and the flag are set whatever the
                                        // key; backend registration happens only for a non-empty
                                        // coordinate key.
                                        if (strCoordinateKey.length() > 0) {
                                            String strValueOf = String.valueOf(ele.id);
                                            // getClass() throws NullPointerException when the
                                            // helper field is null, which the catch below logs;
                                            // the add call itself is static.
                                            locationHelper.getClass();
                                            LocationHelper.addRemoveLocation(strValueOf, strCoordinateKey, true);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception exception) {
                        // Caught per station, so one failing station does not stop the rest from
                        // being stored.
                        exception.printStackTrace();
                    }
                }
            }
        }
    }
}
