package ae.gov.ixmero.models.forecast;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * The "aggregated-from" object of a forecast entry: the span of source entries a daily value was
 * built from. No code reads its fields; Forecast uses it only in equals, hashCode and toString.
 */
public final class AggregatedForm {
   @SerializedName("start_time")
   private String startTime = "";
   @SerializedName("end_time")
   private String endTime = "";

   public final String getStartTime() {
      return this.startTime;
   }

   public final String getEndTime() {
      return this.endTime;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof AggregatedForm)) {
         return false;
      }
      AggregatedForm that = (AggregatedForm) other;
      return Intrinsics.areEqual(this.startTime, that.startTime) && Intrinsics.areEqual(this.endTime, that.endTime);
   }

   public int hashCode() {
      int hash = this.startTime == null ? 0 : this.startTime.hashCode();
      return hash * 31 + (this.endTime == null ? 0 : this.endTime.hashCode());
   }

   public String toString() {
      return "AggregatedForm(startTime=" + this.startTime + ", endTime=" + this.endTime + ')';
   }
}
