/*
 * Serves as the country picker's two-argument callback, using only its first argument.
 */
package app.cities;

import ae.gov.ixmero.ui.city.SelectCountryActivityV1;

import android.app.Activity;
import android.content.Intent;

import app.data.CountryInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class CountryPickedAction extends Lambda implements Function2 {
    public final SelectCountryActivityV1 activity;

    public CountryPickedAction(SelectCountryActivityV1 activity) {
        super(2);
        this.activity = activity;
    }

    /**
     * Returns the picked country to the calling screen and closes it.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a CountryInfo, and the second argument is ignored.
        CountryInfo country = (CountryInfo) o;

        Intent resultIntent = new Intent();
        // The caller reads the country from the "result" extra of the OK result.
        resultIntent.putExtra("result", country);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();

        // Unit is returned to satisfy the Kotlin function type.
        return Unit.INSTANCE;
    }
}
