/*
 * Runs the add-city search with the field's full text after every edit, and ignores the before and
 * during callbacks.
 */
package app.cities;

import ae.gov.ixmero.ui.city.AddCityActivityV2;

import android.text.Editable;
import android.text.TextWatcher;

public final class CityTextWatcher implements TextWatcher {
    public final AddCityActivityV2 activity;

    public CityTextWatcher(AddCityActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // String.valueOf turns a null Editable into the text "null", which is then passed to the
        // search.
        String query = String.valueOf(s);
        this.activity.searchCities(query);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }
}
