package repository;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.mapsettings.DataEndpoint;
import ae.gov.ixmero.models.mapsettings.DefaultLayer;
import ae.gov.ixmero.models.mapsettings.MapSettingsResponse;
import ae.gov.ixmero.models.mapsettings.Result;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiFactory;
import app.ui.AnalyticsLogger;
import app.ui.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The map settings ("<base>/map-settings"): loaded once per process (again on request), stored in
 * the preferences the rest of the app reads, and handed to the splash. A failed load gives null.
 */
public final class DataRepository {
    private static MutableLiveData<MapSettingsResponse> settings;

    private DataRepository() {
    }

    /**
     * The map settings. With refresh, or before a first load, a new request is made and a new
     * holder returned, so earlier observers are not called again.
     */
    public static synchronized LiveData<MapSettingsResponse> getLiveData(boolean refresh) {
        if (settings != null && !refresh) {
            return settings;
        }
        final MutableLiveData<MapSettingsResponse> liveData = new MutableLiveData<>();
        settings = liveData;
        String url = AnalyticsLogger.getBaseUrl() + "/map-settings";
        ApiFactory.getApi().callGetMapSettings(AnalyticsLogger.getHeaders(), url).enqueue(new Callback<MapSettingsResponse>() {
            @Override
            public void onResponse(Call<MapSettingsResponse> call, Response<MapSettingsResponse> response) {
                MapSettingsResponse body = response.isSuccessful() ? response.body() : null;
                if (body != null) {
                    store(body);
                }
                publish(liveData, body);
            }

            @Override
            public void onFailure(Call<MapSettingsResponse> call, Throwable t) {
                t.printStackTrace();
                publish(liveData, null);
            }
        });
        return liveData;
    }

    private static void publish(MutableLiveData<MapSettingsResponse> liveData, MapSettingsResponse value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /** Writes the settings to the APP_PREFS keys the screens read. */
    private static void store(MapSettingsResponse response) {
        Result result = response.getResult();
        if (result == null) {
            return;
        }
        DataEndpoint endpoint = result.getDataEndpoint();
        if (endpoint != null) {
            AppUtils.putStringPref("NWP_URL_", endpoint.getEndpoint());
            AppUtils.putStringPref("ARIES_URL", endpoint.getEndpointV2());
            AppUtils.putIntPref(endpoint.getIsTropicalVisible(), "ARIES_TROPICAL");
            if (endpoint.getReqHeaders() != null) {
                AppUtils.putStringPref(AnalyticsLogger.PREF_DATA_API_KEY, endpoint.getReqHeaders().getDataApiKey());
            }
        }
        if (result.getLayers() != null) {
            DefaultLayer defaultLayer = result.getLayers().getDefaultLayer();
            if (defaultLayer != null) {
                AppUtils.putStringPref("MAP_SELECTED_LAYER_GROUP", defaultLayer.getGroup());
                AppUtils.putStringPref("MAP_SELECTED_LAYER_D", defaultLayer.getRef());
            }
        }
        if (result.getMbLayer() != null) {
            AppUtils.putBooleanPref("SET_MB_CLOUD_ENABLED", result.getMbLayer().getIsMbCloudEnabled() == 1);
        }
        AppUtils.putStringPref("APP_MAP_ACCESS_TOKEN_V1", result.getAccessToken());
        AppUtils.putStringPref(AnalyticsLogger.PREF_MAP_AUTH_TOKEN, result.getAuthToken());
        AppUtils.putStringPref("APP_MAP_PROVIDER", result.getMapProvider());
        AppUtils.putStringPref("APP_MAP_ICON_BASE_URL", result.getIconBaseUrl());
        // The update check splits this on dots into numbers, so an absent version is stored as "0".
        String appVersion = result.getAppVersion();
        AppUtils.putStringPref("PLAY_STORE_VERSION", appVersion == null || appVersion.length() == 0 ? "0" : appVersion);
        NCMSApplication.AppContextHolder.getAppContext().getSharedPreferences("APP_PREFS", 0).edit()
                .putLong("TOKEN_FETCHED_TIME", System.currentTimeMillis()).apply();
    }
}
