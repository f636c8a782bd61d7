/*
 * Bundles the city, its type and display name for a forecast screen; the forecasts argument is not
 * stored, and hasAlerts and isCurrent are always false.
 */
package app.dispatch;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecasts;

import app.data.City;

import kotlin.jvm.internal.Intrinsics;

public final class CityForecastArgs {
    public final boolean hasAlerts;
    public final boolean isCurrent;
    public final City location;
    public final String name;
    public final CityTypes cityType;

    public CityForecastArgs(Forecasts forecasts, CityTypes cityTypes, String str, City city) {
        // Only cityType is null-checked; name and city may be null.
        Intrinsics.checkNotNullParameter(cityTypes, "cityType");
        this.cityType = cityTypes;
        this.name = str;
        this.location = city;
        this.hasAlerts = false;
        this.isCurrent = false;
    }
}
