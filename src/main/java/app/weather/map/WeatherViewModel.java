/*
 * View model holding LiveData for cyclone, time and time-stamp responses, plus a LiveDataSource.
 * The cyclone and time-stamp values are set by TropicalCyclonesCallback and TimeStampCallback
 * respectively, and null in either means no data.
 */
package app.weather.map;

import ae.gov.ixmero.models.aeristropical.TropicalCyclonesResponse;
import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.gov.ixmero.models.time.TimeResponse;
import ae.gov.ixmero.models.time.TimeStampResponse;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.ToggleLiveDataHolder;

public final class WeatherViewModel extends ToggleLiveDataHolder {

    public final app.data.LiveDataSource dataHolder = new app.data.LiveDataSource();

    public final MutableLiveData<TropicalCyclonesResponse> tropicalCyclonesData = new MutableLiveData<>();

    public final MutableLiveData<TimeResponse> timeData = new MutableLiveData<>();

    public final MutableLiveData<TimeStampResponse> timeStampData = new MutableLiveData<>();

    /**
     * Builds the warnings layer item for the given key. It passes the same localized "warnings"
     * string twice and a fixed "/jpg/aws" path, with all remaining arguments fixed.
     */
    public static MapLayerItem createWarningsLayerItem(MainActivity mainActivity, String layerKey) {
        String string = mainActivity.getString(R.string.warnings);
        String string2 = mainActivity.getString(R.string.warnings);
        return new MapLayerItem(layerKey, string, string2, "/jpg/aws", "", 0L, 0, 0, null, 133169152);
    }
}
