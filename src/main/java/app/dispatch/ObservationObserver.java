/*
 * Live data observer that passes observation responses to one of two fragments, chosen by type.
 * Type 0 forwards to WeatherFragment's static handler. Any other type replaces the map fragment's
 * stored observation results and rebuilds its station layer.
 */
package app.dispatch;

import ae.gov.ixmero.models.maps.observiatons.ObservationResponse;
import ae.gov.ixmero.models.maps.observiatons.ObservationResult;

import androidx.lifecycle.Observer;

import app.weather.map.MapsFragment;
import app.ui.base.BaseFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ObservationObserver implements Observer {
    public final BaseFragment target;
    public final int type;

    public ObservationObserver(BaseFragment baseFragment, int i) {
        this.type = i;
        this.target = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        BaseFragment baseFragment = this.target;
        switch (i) {
            case 0:
                WeatherFragment.onObservationResponse((WeatherFragment) baseFragment, (ObservationResponse) obj);
                return;
            default:
                // The target must be a MapsFragment here, or the cast throws.
                MapsFragment mapsFragment = (MapsFragment) baseFragment;
                ObservationResponse observationResponse = (ObservationResponse) obj;
                Intrinsics.checkNotNullParameter(mapsFragment, "this$0");
                ArrayList<ObservationResult> observationResults = mapsFragment.observationResults;
                // Clearing first replaces the results rather than appending, so repeated responses
                // do not pile up.
                observationResults.clear();
                observationResults.addAll(observationResponse.getObservationResult());
                // Runs after the list is filled, so the layer is built from the new results.
                mapsFragment.loadStationLayer();
                return;
        }
    }
}
