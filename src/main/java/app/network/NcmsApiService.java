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

import http.ResponseBody;
import http.ValueWrapper;

import pc.Call;

import requests.DynamicUrl;
import requests.GetRequest;
import requests.HeaderMap;
import requests.Multipart;
import requests.PartMap;
import requests.PostRequest;
import requests.QueryParam;

/**
 * Every call takes its full URL at call time and its headers from the given map, so both must be
 * built by the caller each time.
 */
public interface NcmsApiService {

    @GetRequest
    Call<WeatherBaseResponse> forecasts(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    @GetRequest
    Call<ObservationResponse> callGetObservations(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    /**
     * Sent as a multipart POST; each map entry becomes one part, keyed by its name.
     */
    @Multipart
    @PostRequest
    Call<ResponseBody> callAddRemove(@HeaderMap Map<String, String> map, @DynamicUrl String url, @PartMap Map<String, ValueWrapper> parts);

    /**
     * The three values are added as query parameters after the given URL.
     */
    @GetRequest
    Call<PrayersResponse> callGetPrayerTimings(@HeaderMap Map<String, String> map, @DynamicUrl String url, @QueryParam("latitude") String latitude, @QueryParam("longitude") String longitude, @QueryParam("timezone") String timezone);

    @GetRequest
    Call<MapSettingsResponse> callGetMapSettings(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    @GetRequest
    Call<NearByLocationResponse> callGetNearByLocationData(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    @GetRequest
    Call<StationsBaseResponse> callGetStations(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    @GetRequest
    Call<TropicalCyclonesResponse> callGetTropicalCyclonesData(
            @HeaderMap Map<String, String> map, @DynamicUrl String url);

    @GetRequest
    Call<DbUpdateResponse> callGetDbUpdates(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    @GetRequest
    Call<MapLayersResponse> callGetMapLayers(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    /**
     * The body stays raw and unparsed, so the caller reads and closes it.
     */
    @GetRequest
    Call<ResponseBody> callGetMapRadars(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    @GetRequest
    Call<TimeStampResponse> callGetSatTimeStamps(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    /**
     * Only the URL decides which warning set comes back; the method name does not.
     */
    @GetRequest
    Call<GeoWarningResponse> callGetMapWarningsGEOWarnings(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    @GetRequest
    Call<AriesLayersResponseModel> callGetAriesMapLayers(@HeaderMap Map<String, String> map, @DynamicUrl String url);

    /**
     * Uses the same header map as the other calls; none carries its own fixed headers.
     */
    @GetRequest
    Call<TimeResponse> callGetCurrentAriesTime(@HeaderMap Map<String, String> map, @DynamicUrl String url);


}
