package country;

import ae.ncm.android.worldweather.R;

import android.content.Context;

import app.data.CountryInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The languages the app offers and the country the city search starts with.
 */
public final class HomeCountryHelper {
    /** English and Arabic; English, the first, is used when no system locale matches. */
    public static final List<Locale> supportedLocales =
            Collections.unmodifiableList(Arrays.asList(new Locale("en"), new Locale("ar")));

    private HomeCountryHelper() {
    }

    /**
     * The "all countries" entry, code "countryCodeWorld": with it the city search is not limited
     * to one country.
     */
    public static CountryInfo getDefaultCountry(Context context) {
        String name = context.getString(R.string.all_countries);
        return new CountryInfo(name, name, "countryCodeWorld", "");
    }
}
