/*
 * Groups a list of Forecast entries with a Place and a PlaceUsed. Both constructors give all three
 * fields non-null defaults, and the fields are final, so equals, hashCode and toString can use
 * them without null checks. Only the forecast list is exposed, and it is returned as-is, so
 * callers changing it change this object's equality and hash.
 */
package ae.gov.ixmero.models.forecast;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Forecasts {
   private final List<Forecast> forecast;
   private final Place place;
   private final PlaceUsed placeUsed;

   // The argument is ignored; every field gets its default value.
   public Forecasts(Object marker) {
      super();
      List forecastList = (List)(new ArrayList());
      // Place and PlaceUsed are built with a null argument; equals and hashCode then rely on their
      // own methods.
      Place defaultPlace = new Place(null);
      PlaceUsed defaultPlaceUsed = new PlaceUsed(null);
      this.forecast = forecastList;
      this.place = defaultPlace;
      this.placeUsed = defaultPlaceUsed;
   }

   public final List<Forecast> getForecast() {
      return this.forecast;
   }

   public Forecasts() {
      this((Object)null);
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Forecasts)) {
         return false;
      } else {
         Forecasts forecasts = (Forecasts)other;
         if(!Intrinsics.areEqual(this.forecast, forecasts.forecast)) {
            return false;
         } else if(!Intrinsics.areEqual(this.place, forecasts.place)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.placeUsed, forecasts.placeUsed);
         }
      }
   }

   public int hashCode() {
      // Worked example: the default empty forecast list hashes to 1, so the result is (31 + place
      // hash) * 31 + placeUsed hash.
      return (this.forecast.hashCode() * 31 + this.place.hashCode()) * 31 + this.placeUsed.hashCode();
   }

   public String toString() {
      return "Forecasts(forecast=" + this.forecast + ", place=" + this.place + ", placeUsed=" + this.placeUsed + ')';
   }
}
