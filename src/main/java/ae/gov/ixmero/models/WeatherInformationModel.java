/*
 * Mutable weather state made of a day/night flag, a condition string that is kept non-null, and a
 * forecast that starts null and is attached later through setForecast. Value equality, hashing and
 * toString cover all three fields.
 */
package ae.gov.ixmero.models;

import ae.gov.ixmero.models.forecast.Forecast;


import kotlin.jvm.internal.Intrinsics;

public final class WeatherInformationModel {
    private boolean isDay;
    private String weatherCondition;

    private Forecast forecast;

    public WeatherInformationModel(boolean isDay, String weatherCondition) {
        // Throws at once on a null condition, and the setter keeps the same rule, so hashCode can
        // read the condition directly.
        Intrinsics.checkNotNullParameter(weatherCondition, "weatherCondition");
        this.isDay = isDay;
        this.weatherCondition = weatherCondition;
        this.forecast = null;
    }

    public final void setWeatherCondition(String weatherCondition) {
        Intrinsics.checkNotNullParameter(weatherCondition, "<set-?>");
        this.weatherCondition = weatherCondition;
    }

    public int hashCode() {
        int dayHash = this.isDay ? 1 : 0;
        // Computes (isDay*31 + condition)*31, then adds the forecast's hash, or 0 when none is
        // set. For example, night with no forecast gives condition.hashCode()*31.
        int partial = (dayHash * 31 + this.weatherCondition.hashCode()) * 31;
        Forecast forecast = this.forecast;
        return partial + (forecast == null ? 0 : forecast.hashCode());
    }

    public final String getWeatherCondition() {
        return this.weatherCondition;
    }

    public final boolean isDay() {
        return this.isDay;
    }

    public final void setDay(boolean isDay) {
        this.isDay = isDay;
    }

    public final void setForecast(Forecast forecast) {
        this.forecast = forecast;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeatherInformationModel)) {
            return false;
        }
        WeatherInformationModel weatherInformationModel = (WeatherInformationModel) obj;
        if (this.isDay != weatherInformationModel.isDay) {
            return false;
        }
        if (!Intrinsics.areEqual(this.weatherCondition, weatherInformationModel.weatherCondition)) {
            return false;
        }
        // Forecast comparison uses Forecast.equals, and two nulls count as equal.
        if (!Intrinsics.areEqual(this.forecast, weatherInformationModel.forecast)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "WeatherInformationModel(isDay=" + this.isDay + ", weatherCondition=" + this.weatherCondition + ", forecast=" + this.forecast + ')';
    }
}
