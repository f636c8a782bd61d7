/*
 * Holds the same weather readings as Forecast, minus aggregated_from, with temperature_avg,
 * temperature_max and temperature_min boxed as Double so a missing value can stay null instead of
 * reading as 0.0. The class declares no constructor or accessors, so Java supplies a no-argument
 * constructor that leaves every reference field null, every double 0.0 and isSelected false.
 * equals compares every field, and hashCode folds the same fields with a null check on each
 * reference field it hashes directly. Changing any field, including isSelected or the nested
 * hourly list, changes both results.
 */
package ae.gov.ixmero.models.forecast;

import app.common.CommonUtils;

import hash.HashUtils;

import ae.gov.ixmero.models.IsSunRiseSet;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ForecastTemp {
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
   private List<String> moonrise_moonset;
   private double pressure;
   private double pressure_avg;
   private double pressure_max;
   private double pressure_min;
   private double sun_duration;
   private List<String> sunrise_sunset;
   private double temperature;
   /**
    * Boxed, so null means no value; equals tells null from 0.0, but the hash does not.
    */
   private Double temperature_avg;
   private double temperature_feelslike;
   private Double temperature_max;
   private Double temperature_min;
   private String time_local;
   private String time_utc;
   private double visibility;
   private double visibility_avg;
   private String weather_condition;
   private String wind_dir_compass;
   private double wind_dir_deg;
   private double wind_speed;
   private IsSunRiseSet isSunRiseSet;
   private boolean isSelected;
   /**
    * Null until assigned, since nothing here creates the list; equals, hashCode and toString all
    * accept null.
    */
   private ArrayList<ForecastTemp> hourlyForcast;

   public int hashCode() {
      // fields are folded in declaration order with the multiplier 31
      int hash = Double.hashCode(this.chance_of_fog) * 31;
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
      // The moon and sun lists go to HashUtils.hashList with no null check of their own in this
      // method.
      hash = HashUtils.hashList(this.moonrise_moonset, hash, 31);
      hash = CommonUtils.hashCombine(this.pressure, hash, 31);
      hash = CommonUtils.hashCombine(this.pressure_avg, hash, 31);
      hash = CommonUtils.hashCombine(this.pressure_max, hash, 31);
      hash = CommonUtils.hashCombine(this.pressure_min, hash, 31);
      hash = CommonUtils.hashCombine(this.sun_duration, hash, 31);
      hash = HashUtils.hashList(this.sunrise_sunset, hash, 31);
      hash = CommonUtils.hashCombine(this.temperature, hash, 31);
      Double temperatureAvg = this.temperature_avg;
      // Null adds 0, and Double.valueOf(0.0).hashCode() is also 0, so null and 0.0 collide in the
      // hash even though equals keeps them apart.
      hash = (hash + (temperatureAvg == null ? 0 : temperatureAvg.hashCode())) * 31;
      hash = CommonUtils.hashCombine(this.temperature_feelslike, hash, 31);
      Double temperatureMax = this.temperature_max;
      hash = (hash + (temperatureMax == null ? 0 : temperatureMax.hashCode())) * 31;
      Double temperatureMin = this.temperature_min;
      hash = (hash + (temperatureMin != null ? temperatureMin.hashCode() : 0)) * 31;
      // Every String field is null-guarded here because nothing in this class ever assigns these
      // strings, so they start out null.
      hash = (hash + (this.time_local == null ? 0 : this.time_local.hashCode())) * 31;
      hash = (hash + (this.time_utc == null ? 0 : this.time_utc.hashCode())) * 31;
      hash = CommonUtils.hashCombine(this.visibility, hash, 31);
      hash = CommonUtils.hashCombine(this.visibility_avg, hash, 31);
      hash = (hash + (this.weather_condition == null ? 0 : this.weather_condition.hashCode())) * 31;
      hash = (hash + (this.wind_dir_compass == null ? 0 : this.wind_dir_compass.hashCode())) * 31;
      hash = CommonUtils.hashCombine(this.wind_dir_deg, hash, 31);
      hash = CommonUtils.hashCombine(this.wind_speed, hash, 31);
      // A null isSunRiseSet adds 0 before the multiply by 31, same as the other reference fields.
      hash = ((this.isSunRiseSet == null ? 0 : this.isSunRiseSet.hashCode()) + hash) * 31;
      hash = (hash + (this.isSelected ? 1 : 0)) * 31;
      // Worked example: with hash 62 and a null hourly list the result is 62; with an empty
      // ArrayList it is 63, since an empty list hashes to 1.
      return (this.hourlyForcast == null ? 0 : this.hourlyForcast.hashCode()) + hash;
   }

   /**
    * Stops at the first differing field in declaration order, after identity and type checks.
    */
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ForecastTemp)) {
         return false;
      } else {
         ForecastTemp temp = (ForecastTemp)other;
         // Double.compare makes NaN equal NaN and keeps 0.0 and -0.0 apart; for example dewpoint
         // 0.0 against -0.0 returns false.
         if(Double.compare(this.chance_of_fog, temp.chance_of_fog) != 0) {
            return false;
         } else if(Double.compare(this.chance_of_rain, temp.chance_of_rain) != 0) {
            return false;
         } else if(Double.compare(this.dewpoint, temp.dewpoint) != 0) {
            return false;
         } else if(Double.compare(this.dewpoint_avg, temp.dewpoint_avg) != 0) {
            return false;
         } else if(Double.compare(this.dewpoint_max, temp.dewpoint_max) != 0) {
            return false;
         } else if(Double.compare(this.dewpoint_min, temp.dewpoint_min) != 0) {
            return false;
         } else if(Double.compare(this.humidity, temp.humidity) != 0) {
            return false;
         } else if(Double.compare(this.humidity_avg, temp.humidity_avg) != 0) {
            return false;
         } else if(Double.compare(this.humidity_max, temp.humidity_max) != 0) {
            return false;
         } else if(Double.compare(this.humidity_min, temp.humidity_min) != 0) {
            return false;
         } else if(Double.compare(this.low_cloud_cover, temp.low_cloud_cover) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.moonrise_moonset, temp.moonrise_moonset)) {
            return false;
         } else if(Double.compare(this.pressure, temp.pressure) != 0) {
            return false;
         } else if(Double.compare(this.pressure_avg, temp.pressure_avg) != 0) {
            return false;
         } else if(Double.compare(this.pressure_max, temp.pressure_max) != 0) {
            return false;
         } else if(Double.compare(this.pressure_min, temp.pressure_min) != 0) {
            return false;
         } else if(Double.compare(this.sun_duration, temp.sun_duration) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.sunrise_sunset, temp.sunrise_sunset)) {
            return false;
         } else if(Double.compare(this.temperature, temp.temperature) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.temperature_avg, temp.temperature_avg)) {
            return false;
         } else if(Double.compare(this.temperature_feelslike, temp.temperature_feelslike) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.temperature_max, temp.temperature_max)) {
            return false;
         } else if(!Intrinsics.areEqual(this.temperature_min, temp.temperature_min)) {
            return false;
         } else if(!Intrinsics.areEqual(this.time_local, temp.time_local)) {
            return false;
         } else if(!Intrinsics.areEqual(this.time_utc, temp.time_utc)) {
            return false;
         } else if(Double.compare(this.visibility, temp.visibility) != 0) {
            return false;
         } else if(Double.compare(this.visibility_avg, temp.visibility_avg) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.weather_condition, temp.weather_condition)) {
            return false;
         } else if(!Intrinsics.areEqual(this.wind_dir_compass, temp.wind_dir_compass)) {
            return false;
         } else if(Double.compare(this.wind_dir_deg, temp.wind_dir_deg) != 0) {
            return false;
         } else if(Double.compare(this.wind_speed, temp.wind_speed) != 0) {
            return false;
         } else if(!Intrinsics.areEqual(this.isSunRiseSet, temp.isSunRiseSet)) {
            return false;
         } else if(this.isSelected != temp.isSelected) {
            // Selection state counts toward equality, as in Forecast.
            return false;
         } else {
            // A null list equals only another null list; otherwise List.equals compares nested
            // ForecastTemp entries in order, recursively.
            return Intrinsics.areEqual(this.hourlyForcast, temp.hourlyForcast);
         }
      }
   }

   public String toString() {
      // Null references print as "null", so a default instance shows null for every string, list
      // and boxed temperature.
      return "ForecastTemp(chance_of_fog=" + this.chance_of_fog + ", chance_of_rain=" + this.chance_of_rain + ", dewpoint=" + this.dewpoint + ", dewpoint_avg=" + this.dewpoint_avg + ", dewpoint_max=" + this.dewpoint_max + ", dewpoint_min=" + this.dewpoint_min + ", humidity=" + this.humidity + ", humidity_avg=" + this.humidity_avg + ", humidity_max=" + this.humidity_max + ", humidity_min=" + this.humidity_min + ", low_cloud_cover=" + this.low_cloud_cover + ", moonrise_moonset=" + this.moonrise_moonset + ", pressure=" + this.pressure + ", pressure_avg=" + this.pressure_avg + ", pressure_max=" + this.pressure_max + ", pressure_min=" + this.pressure_min + ", sun_duration=" + this.sun_duration + ", sunrise_sunset=" + this.sunrise_sunset + ", temperature=" + this.temperature + ", temperature_avg=" + this.temperature_avg + ", temperature_feelslike=" + this.temperature_feelslike + ", temperature_max=" + this.temperature_max + ", temperature_min=" + this.temperature_min + ", time_local=" + this.time_local + ", time_utc=" + this.time_utc + ", visibility=" + this.visibility + ", visibility_avg=" + this.visibility_avg + ", weather_condition=" + this.weather_condition + ", wind_dir_compass=" + this.wind_dir_compass + ", wind_dir_deg=" + this.wind_dir_deg + ", wind_speed=" + this.wind_speed + ", isSunRiseSet=" + this.isSunRiseSet + ", isSelected=" + this.isSelected + ", hourlyForcast=" + this.hourlyForcast + ')';
   }
}
