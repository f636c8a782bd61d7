/*
 * Retrofit interface for the weather backend: every method takes a caller-built header map and a
 * full or relative URL, so no endpoint path is fixed here and the base URL only resolves relative
 * ones. Each method returns an unexecuted Call that the caller must execute or enqueue. Typed
 * responses depend on a converter registered on the Retrofit instance.
 */
package app.network;

import ae.gov.ixmero.models.aeris.AriesLayersResponseModel;
import ae.gov.ixmero.models.aeristropical.TropicalCyclonesResponse;
import ae.gov.ixmero.models.databaseModel.DbUpdateResponse;
import ae.gov.ixmero.models.forecast.WeatherBaseResponse;
import ae.gov.ixmero.models.maps.layers.MapLayersResponse;
import ae.gov.ixmero.models.maps.observiatons.ObservationResponse;
import ae.gov.ixmero.models.mapsettings.MapSettingsResponse;
import ae.gov.ixmero.models.nearbyLocation.NearByLocationResponse;
import ae.gov.ixmero.models.prayer.PrayersResponse;
import ae.gov.ixmero.models.stations.StationsBaseResponse;
import ae.gov.ixmero.models.time.TimeResponse;
import ae.gov.ixmero.models.time.TimeStampResponse;
import ae.gov.ixmero.models.warnings.geowarnings.GeoWarningResponse;

import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NcmsApiService {

    @GET
    Call<WeatherBaseResponse> forecasts(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<ObservationResponse> callGetObservations(@HeaderMap Map<String, String> map, @Url String url);

    /**
     * Each entry of parts becomes one multipart form part named by its key; the raw ResponseBody
     * comes back unparsed and must be closed by whoever reads it.
     */
    @Multipart
    @POST
    Call<ResponseBody> callAddRemove(@HeaderMap Map<String, String> map, @Url String url, @PartMap Map<String, RequestBody> parts);

    /**
     * The three coordinates are appended to the given URL as query parameters; Retrofit omits any
     * parameter whose value is null.
     */
    @GET
    Call<PrayersResponse> callGetPrayerTimings(@HeaderMap Map<String, String> map, @Url String url, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("timezone") String timezone);

    @GET
    Call<MapSettingsResponse> callGetMapSettings(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<NearByLocationResponse> callGetNearByLocationData(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<StationsBaseResponse> callGetStations(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<TropicalCyclonesResponse> callGetTropicalCyclonesData(
            @HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<DbUpdateResponse> callGetDbUpdates(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<MapLayersResponse> callGetMapLayers(@HeaderMap Map<String, String> map, @Url String url);

    /**
     * Returned as a raw ResponseBody, so no converter runs and the caller parses and closes it.
     */
    @GET
    Call<ResponseBody> callGetMapRadars(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<TimeStampResponse> callGetSatTimeStamps(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<GeoWarningResponse> callGetMapWarningsGEOWarnings(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<AriesLayersResponseModel> callGetAriesMapLayers(@HeaderMap Map<String, String> map, @Url String url);

    @GET
    Call<TimeResponse> callGetCurrentAriesTime(@HeaderMap Map<String, String> map, @Url String url);


}
