package maplayers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * View model of the map-layer picker. {@code mapLayersState} tells whether the layer list is
 * ready; the picker reads the layer groups from the stored map-layer preferences.
 */
public final class MapLayersViewModel extends ViewModel {
    public final LayersState mapLayersState = new LayersState();

    public static final class LayersState {
        private final MutableLiveData<Boolean> liveData = new MutableLiveData<>(Boolean.TRUE);

        public LiveData<Boolean> getLiveData() {
            return liveData;
        }
    }
}
