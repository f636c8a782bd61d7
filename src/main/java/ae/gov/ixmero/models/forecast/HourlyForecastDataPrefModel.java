/*
 * Holds the state for an hourly forecast view: the list of Forecasts groups, the current Forecast,
 * a UTC date-time string, a position and an ObservationResponse. The list starts empty and its
 * setter rejects null, so getHourlyForecasts never returns null; currentForecast starts null.
 */
package ae.gov.ixmero.models.forecast;

import ae.gov.ixmero.models.maps.observiatons.ObservationResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HourlyForecastDataPrefModel {
   /**
    * Date-time pattern with a 24-hour clock and seconds.
    */
   private final String formate = "yyyy-MM-dd HH:mm:ss";
   private List<Forecasts> hourlyForecasts = (List)(new ArrayList());
   private String dateTimeUTC = "";
   private int currentPos;
   private Forecast currentForecast;
   private ObservationResponse observationResponse;

   public final String getFormate() {
      return this.formate;
   }

   public final List<Forecasts> getHourlyForecasts() {
      return this.hourlyForecasts;
   }

   public final Forecast getCurrentForecast() {
      return this.currentForecast;
   }

   public final void setCurrentForecast(Forecast currentForecast) {
      this.currentForecast = currentForecast;
   }

   public final void setHourlyForecasts(List<Forecasts> hourlyForecasts) {
      // Throws on null, which keeps the list non-null for callers of getHourlyForecasts.
      Intrinsics.checkNotNullParameter(hourlyForecasts, "<set-?>");
      this.hourlyForecasts = hourlyForecasts;
   }

   public final void setDateTimeUTC(String dateTimeUTC) {
      this.dateTimeUTC = dateTimeUTC;
   }
}
