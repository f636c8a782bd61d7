/*
 * LiveData observer shared by activity screens: action picks how a change is handled, and target
 * is the activity the reaction runs on. Code 0 ignores the emitted StationsBaseResponse and uses
 * the change only as a signal to run onPostCreated. Every other code treats target as
 * AddCityActivityV2 and refreshes its city list from the activity's current state.
 */
package app.ui.base;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.stations.StationsBaseResponse;
import ae.gov.ixmero.ui.city.AddCityActivityV2;
import ae.ncm.android.worldweather.R;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import app.data.City;
import app.weather.list.CityListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ObserverDispatcher implements Observer {
    public final int action;
    public final BaseActivity target;

    /**
     * Unlike the other dispatchers here, the constructor takes the activity before the action
     * code.
     */
    public ObserverDispatcher(BaseActivity baseActivity, int i) {
        this.action = i;
        this.target = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.action;
        BaseActivity baseActivity = this.target;
        switch (i) {
            case 0:
                StationsBaseResponse stationsBaseResponse = (StationsBaseResponse) obj;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                try {
                    baseActivity.onPostCreated();
                    return;
                } catch (Exception e) {
                    // Any exception from onPostCreated is printed and swallowed, so it never
                    // propagates out of onChanged.
                    e.printStackTrace();
                    return;
                }
            default:
                AddCityActivityV2 addCityActivityV2 = (AddCityActivityV2) baseActivity;
                List<City> list = (List) obj;
                CityTypes cityTypes = AddCityActivityV2.defaultCityType;
                Intrinsics.checkNotNullParameter(addCityActivityV2, "this$0");
                CityListAdapter cityListAdapter = addCityActivityV2.cityAdapter;
                if (cityListAdapter == null) {
                    // The adapter must be set before the first change arrives; otherwise this
                    // throws UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The emitted list is not used; the adapter gets getAvailableCities() instead.
                List<City> availableCities = addCityActivityV2.getAvailableCities();
                // String.valueOf turns null text into the string "null", which then becomes the
                // adapter query.
                String valueOf = String.valueOf(((AppCompatEditText) addCityActivityV2.getCachedView(R.id.etAddCity)).getText());
                Intrinsics.checkNotNullParameter(addCityActivityV2.cityType, "cityType");
                cityListAdapter.cities = availableCities;
                cityListAdapter.query = valueOf;
                cityListAdapter.notifyDataSetChanged();
                return;
        }
    }
}
