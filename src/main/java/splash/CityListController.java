package splash;

import ae.gov.ixmero.models.stations.StationsBaseResponse;
import ae.gov.ixmero.ui.main.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data2.LocationHelper;
import app.data2.StationsCallback;
import app.network.ApiFactory;
import app.ui.AnalyticsLogger;
import app.ui.AppUtils;

/**
 * View model of the start screens (splash and the first-run city picker): it loads the weather
 * stations and opens the main screen on the chosen city.
 */
public final class CityListController extends ViewModel {
    /**
     * The weather stations list, loaded from the server; StationsCallback stores the stations
     * as they arrive. The splash observes it to seed its default cities again.
     */
    public final MutableLiveData<StationsBaseResponse> getCities() {
        MutableLiveData<StationsBaseResponse> liveData = new MutableLiveData<>();
        String url = AnalyticsLogger.getBaseUrl().concat("/aws/stations");
        ApiFactory.getApi().callGetStations(AnalyticsLogger.getHeaders(), url).enqueue(new StationsCallback(liveData, new LocationHelper()));
        return liveData;
    }

    /**
     * Opens the main screen on the world city at the given index after the delay and closes the
     * calling screen. From the splash the index is that of the user's current location. From the
     * first-run picker (fromSplash false) the picked city becomes the current city and the main
     * screen starts on a new task at the first city.
     */
    public final void openNextScreen(final Activity activity, long delay, final int index, final boolean fromSplash) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("SHOW_CURRENT_LOCATION", true);
                intent.putExtra("CURRENT_LOCATION_INDEX", index);
                if (!fromSplash) {
                    AppUtils.putBooleanPref("IS_CURRENT_CITY", true);
                    intent.putExtra("IS_FROM_SPLASH_WHEN_LOCATION_IS_OFF", 1);
                    // NEW_TASK | CLEAR_TASK
                    intent.setFlags(268468224);
                }
                activity.startActivity(intent);
                activity.finish();
            }
        }, delay);
    }
}
