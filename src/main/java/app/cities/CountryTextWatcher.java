/*
 * Runs the country search on SelectCountryActivityV1 with the field's full text after each change.
 * The other two TextWatcher callbacks do nothing.
 */
package app.cities;

import ae.gov.ixmero.ui.city.SelectCountryActivityV1;

import android.text.Editable;
import android.text.TextWatcher;

public final class CountryTextWatcher implements TextWatcher {

    public final SelectCountryActivityV1 activity;

    public CountryTextWatcher(SelectCountryActivityV1 activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable becomes the text "null" before the search runs.
        String text = String.valueOf(editable);
        this.activity.searchCountries(text);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
