/*
 * Holds one forecast entry: temperatures, dewpoint, humidity, pressure, visibility, wind, rain and
 * fog chances, sun and moon times, a selection flag and a nested list of hourly Forecast entries.
 * Gson's SerializedName maps the JSON key "aggregated-from", which is not a legal Java name, onto
 * aggregated_from. Both constructors give every reference field a non-null default except
 * aggregated_from. equals, hashCode and toString all cover every field, including isSelected and
 * hourlyForcast. So clearing the selection, editing the hourly list or calling a setter changes
 * equality and the hash of an instance already stored in a HashSet or used as a HashMap key.
 */
package ae.gov.ixmero.models.forecast;

import app.common.CommonUtils;

import hash.HashUtils;

import ae.gov.ixmero.models.IsSunRiseSet;


import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Forecast {
   /**
    * Stays null after construction; equals and hashCode both accept null here.
    */
   @SerializedName("aggregated-from")
   private AggregatedForm aggregated_from;
   private double chance_of_fog;
   private double chance_of_rain;
   private double dewpoint;
   private double dewpoint_avg;
   private double dewpoint_max;
   private double dewpoint_min;
   private double humidity;
   private double humidity_avg;
   private double humidity_max;
   private double humidity_min;
   private double low_cloud_cover;
   /**
    * Started as an empty ArrayList, so a default instance holds a list, not null; equals compares
    * it element by element in order.
    */
   private List<String> moonrise_moonset;
   private double pressure;
   private double pressure_avg;
   private double pressure_max;
   private double pressure_min;
   private double sun_duration;
   private List<String> sunrise_sunset;
   private double temperature;
   private double temperature_avg;
   private double temperature_feelslike;
   private double temperature_max;
   private double temperature_min;
   private String time_local;
   private String time_utc;
   private double visibility;
   private double visibility_avg;
   private String weather_condition;
   private String wind_dir_compass;
   private double wind_dir_deg;
   private double wind_speed;
   /**
    * Built fresh by the constructor; setIsSunRiseSet may later put null here, which equals,
    * hashCode and toString all tolerate.
    */
   private IsSunRiseSet isSunRiseSet;
   /**
    * Part of equals and hashCode, so two entries that differ only in selection are unequal and
    * usually hash apart.
    */
   private boolean isSelected;
   /**
    * Nested entries of the same type; equals, hashCode and toString recurse into each element, so
    * deep nesting costs work in proportion to the whole tree.
    */
   private ArrayList<Forecast> hourlyForcast;

   // The argument is ignored; every field gets its default value.
   public Forecast(Object marker) {
      super();
      // Each instance gets its own list objects, so instances never share list state through the
      // constructor.
      List moonriseList = (List)(new ArrayList());
      List sunriseList = (List)(new ArrayList());
      // A separate IsSunRiseSet per instance keeps getIsSunRiseSet non-null until setIsSunRiseSet
      // is called with null.
      IsSunRiseSet sunRiseSet = new IsSunRiseSet(null, 15);
      ArrayList hourlyList = new ArrayList();
      this.aggregated_from = null;
      this.moonrise_moonset = moonriseList;
      this.sunrise_sunset = sunriseList;
      // These four strings must be non-null because hashCode calls hashCode on them directly with
      // no null check; empty strings satisfy that for a fresh instance.
      this.time_local = "";
      this.time_utc = "";
      this.weather_condition = "";
      this.wind_dir_compass = "";
      this.isSunRiseSet = sunRiseSet;
      this.hourlyForcast = hourlyList;
   }

   public final double getTemperature() {
      return this.temperature;
   }

   public final double getTemperatureMin() {
      return this.temperature_min;
   }

   public final double getTemperatureMax() {
      return this.temperature_max;
   }

   public final double getTemperatureFeelslike() {
      return this.temperature_feelslike;
   }

   public final double getChanceOfRain() {
      return this.chance_of_rain;
   }

   public final double getHumidity() {
      return this.humidity;
   }

   public final String getWeatherCondition() {
      return this.weather_condition;
   }

   public final void setWeatherCondition(String weatherCondition) {
      // Throws when given null, which keeps weather_condition non-null for the direct hashCode
      // call on it.
      Intrinsics.checkNotNullParameter(weatherCondition, "<set-?>");
      this.weather_condition = weatherCondition;
   }

   public final String getTimeUtc() {
      return this.time_utc;
   }

   public final String getTimeLocal() {
      return this.time_local;
   }

   public final String getWindDirCompass() {
      return this.wind_dir_compass;
   }

   public final double getWindDirDeg() {
      return this.wind_dir_deg;
   }

   public final double getWindSpeed() {
      return this.wind_speed;
   }

   public final IsSunRiseSet getIsSunRiseSet() {
      return this.isSunRiseSet;
   }

   public final void setIsSunRiseSet(IsSunRiseSet isSunRiseSet) {
      // Accepts null, unlike setWeatherCondition; the null branch in hashCode covers this field.
      this.isSunRiseSet = isSunRiseSet;
   }

   /**
    * Temperature setters change both equals and hashCode results, so update an instance before
    * putting it into a hashed collection, not after.
    */
   public final void setTemperature(double temperature) {
      this.temperature = temperature;
   }

   public final void setTemperatureMax(double temperatureMax) {
      this.temperature_max = temperatureMax;
   }

   public final void setTemperatureMin(double temperatureMin) {
      this.temperature_min = temperatureMin;
   }

   /**
    * Delegates with a null marker, so both constructors yield identical default instances.
    */
   public Forecast() {
      this((Object)null);
   }

   /**
    * Returns false on the first differing field, checked in declaration order; cheap identity and
    * type checks run first.
    */
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Forecast)) {
         return false;
      } else {
         Forecast forecast = (Forecast)other;
         if(!Intrinsics.areEqual(this.aggregated_from, forecast.aggregated_from)) {
            return false;
         } else if(Double.compare(this.chance_of_fog, forecast.chance_of_fog) != 0) {
            return false;
         } else if(Double.compare(this.chance_of_rain, forecast.chance_of_rain) != 0) {
            return false;
         } else if(Double.compare(this.dewpoint, forecast.dewpoint) != 0) {
            return false;
         } else if(Double.compare(this.dewpoint_avg, forecast.dewpoint_avg) != 0) {
            return false;
         } else if(Double.compare(this.dewpoint_max, forecast.dewpoint_max) != 0) {
            return false;
         } else if(Double.compare(this.dewpoint_min, forecast.dewpoint_min) != 0) {
            return false;
         } else if(Double.compare(this.humidity, forecast.humidity) != 0) {
            return false;
         } else if(Double.compare(this.humidity_avg, forecast.humidity_avg) != 0) {
            return false;
         } else if(Double.compare(this.humidity_max, forecast.humidity_max) != 0) {
            return false;
         } else if(Double.compare(this.humidity_min, forecast.humidity_min) != 0) {
            return false;
         } else if(Double.compare(this.low_cloud_cover, forecast.low_cloud_cover) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.moonrise_moonset, forecast.moonrise_moonset)) {
            return false;
         } else if(Double.compare(this.pressure, forecast.pressure) != 0) {
            return false;
         } else if(Double.compare(this.pressure_avg, forecast.pressure_avg) != 0) {
            return false;
         } else if(Double.compare(this.pressure_max, forecast.pressure_max) != 0) {
            return false;
         } else if(Double.compare(this.pressure_min, forecast.pressure_min) != 0) {
            return false;
         } else if(Double.compare(this.sun_duration, forecast.sun_duration) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.sunrise_sunset, forecast.sunrise_sunset)) {
            return false;
         } else if(Double.compare(this.temperature, forecast.temperature) != 0) {
            return false;
         } else if(Double.compare(this.temperature_avg, forecast.temperature_avg) != 0) {
            return false;
         } else if(Double.compare(this.temperature_feelslike, forecast.temperature_feelslike) != 0) {
            return false;
         } else if(Double.compare(this.temperature_max, forecast.temperature_max) != 0) {
            return false;
         } else if(Double.compare(this.temperature_min, forecast.temperature_min) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.time_local, forecast.time_local)) {
            return false;
         } else if(!Intrinsics.areEqual(this.time_utc, forecast.time_utc)) {
            return false;
         } else if(Double.compare(this.visibility, forecast.visibility) != 0) {
            return false;
         } else if(Double.compare(this.visibility_avg, forecast.visibility_avg) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.weather_condition, forecast.weather_condition)) {
            return false;
         } else if(!Intrinsics.areEqual(this.wind_dir_compass, forecast.wind_dir_compass)) {
            return false;
         } else if(Double.compare(this.wind_dir_deg, forecast.wind_dir_deg) != 0) {
            return false;
         } else if(Double.compare(this.wind_speed, forecast.wind_speed) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.isSunRiseSet, forecast.isSunRiseSet)) {
            return false;
         } else if(this.isSelected != forecast.isSelected) {
            return false;
         } else {
            // List equality calls equals on each nested Forecast, so the comparison descends
            // through every hourly level.
            return Intrinsics.areEqual(this.hourlyForcast, forecast.hourlyForcast);
         }
      }
   }

   /**
    * Folds exactly the fields that equals compares, so equal objects feed identical inputs to the
    * same combining steps.
    */
   public int hashCode() {
      // fields are folded in declaration order with the multiplier 31
      AggregatedForm aggregatedFrom = this.aggregated_from;
      // A null aggregated_from contributes 0, so hashing starts at 0 before the first double is
      // combined.
      int hash = (aggregatedFrom == null ? 0 : aggregatedFrom.hashCode()) * 31;
      hash = CommonUtils.hashCombine(this.chance_of_fog, hash, 31);
      hash = CommonUtils.hashCombine(this.chance_of_rain, hash, 31);
      hash = CommonUtils.hashCombine(this.dewpoint, hash, 31);
      hash = CommonUtils.hashCombine(this.dewpoint_avg, hash, 31);
      hash = CommonUtils.hashCombine(this.dewpoint_max, hash, 31);
      hash = CommonUtils.hashCombine(this.dewpoint_min, hash, 31);
      hash = CommonUtils.hashCombine(this.humidity, hash, 31);
      hash = CommonUtils.hashCombine(this.humidity_avg, hash, 31);
      hash = CommonUtils.hashCombine(this.humidity_max, hash, 31);
      hash = CommonUtils.hashCombine(this.humidity_min, hash, 31);
      hash = CommonUtils.hashCombine(this.low_cloud_cover, hash, 31);
      hash = HashUtils.hashList(this.moonrise_moonset, hash, 31);
      hash = CommonUtils.hashCombine(this.pressure, hash, 31);
      hash = CommonUtils.hashCombine(this.pressure_avg, hash, 31);
      hash = CommonUtils.hashCombine(this.pressure_max, hash, 31);
      hash = CommonUtils.hashCombine(this.pressure_min, hash, 31);
      hash = CommonUtils.hashCombine(this.sun_duration, hash, 31);
      hash = HashUtils.hashList(this.sunrise_sunset, hash, 31);
      hash = CommonUtils.hashCombine(this.temperature, hash, 31);
      hash = CommonUtils.hashCombine(this.temperature_avg, hash, 31);
      hash = CommonUtils.hashCombine(this.temperature_feelslike, hash, 31);
      hash = CommonUtils.hashCombine(this.temperature_max, hash, 31);
      hash = CommonUtils.hashCombine(this.temperature_min, hash, 31);
      // Unlike the aggregated_from and isSunRiseSet steps, no null guard, so a null time_local
      // here raises NullPointerException.
      hash = (hash + this.time_local.hashCode()) * 31;
      hash = (hash + this.time_utc.hashCode()) * 31;
      hash = CommonUtils.hashCombine(this.visibility, hash, 31);
      hash = CommonUtils.hashCombine(this.visibility_avg, hash, 31);
      hash = (hash + this.weather_condition.hashCode()) * 31;
      hash = (hash + this.wind_dir_compass.hashCode()) * 31;
      hash = CommonUtils.hashCombine(this.wind_dir_deg, hash, 31);
      hash = CommonUtils.hashCombine(this.wind_speed, hash, 31);
      // Null-safe step: null isSunRiseSet adds 0 before the multiply by 31.
      hash = ((this.isSunRiseSet == null ? 0 : this.isSunRiseSet.hashCode()) + hash) * 31;
      // Worked example: with hash 2 and isSelected true this gives (2 + 1) * 31 = 93; with
      // isSelected false it gives 62.
      hash = (hash + (this.isSelected ? 1 : 0)) * 31;
      // An empty ArrayList hashes to 1 by the List contract, so continuing the example a selected
      // entry with no hourly data ends at 94; no null guard on the list.
      return this.hourlyForcast.hashCode() + hash;
   }

   public String toString() {
      // Prints every field in declaration order; nested hourly entries print through their own
      // toString, so output grows with the nesting.
      return "Forecast(aggregated_from=" + this.aggregated_from + ", chance_of_fog=" + this.chance_of_fog + ", chance_of_rain=" + this.chance_of_rain + ", dewpoint=" + this.dewpoint + ", dewpoint_avg=" + this.dewpoint_avg + ", dewpoint_max=" + this.dewpoint_max + ", dewpoint_min=" + this.dewpoint_min + ", humidity=" + this.humidity + ", humidity_avg=" + this.humidity_avg + ", humidity_max=" + this.humidity_max + ", humidity_min=" + this.humidity_min + ", low_cloud_cover=" + this.low_cloud_cover + ", moonrise_moonset=" + this.moonrise_moonset + ", pressure=" + this.pressure + ", pressure_avg=" + this.pressure_avg + ", pressure_max=" + this.pressure_max + ", pressure_min=" + this.pressure_min + ", sun_duration=" + this.sun_duration + ", sunrise_sunset=" + this.sunrise_sunset + ", temperature=" + this.temperature + ", temperature_avg=" + this.temperature_avg + ", temperature_feelslike=" + this.temperature_feelslike + ", temperature_max=" + this.temperature_max + ", temperature_min=" + this.temperature_min + ", time_local=" + this.time_local + ", time_utc=" + this.time_utc + ", visibility=" + this.visibility + ", visibility_avg=" + this.visibility_avg + ", weather_condition=" + this.weather_condition + ", wind_dir_compass=" + this.wind_dir_compass + ", wind_dir_deg=" + this.wind_dir_deg + ", wind_speed=" + this.wind_speed + ", isSunRiseSet=" + this.isSunRiseSet + ", isSelected=" + this.isSelected + ", hourlyForcast=" + this.hourlyForcast + ')';
   }

   public final void deselect() {
      // The only code in this class that writes isSelected; it clears the flag and never sets it.
      this.isSelected = false;
   }
}
