package app.worldweather;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.ToggleLiveDataHolder;

/**
 * View model of the city pages and the prayers screen: the loading flag (boolLiveData, shown as
 * the loading dialog by WorldWeatherFragment) and a general event value (objectLiveData). The
 * prayers screen observes the same two under the names locationUiEvent and cameraCode.
 */
public final class WeatherViewModel extends ToggleLiveDataHolder {
    public final MutableLiveData<Object> cameraCode = this.objectLiveData;
    public final MutableLiveData<Boolean> locationUiEvent = this.boolLiveData;
}
