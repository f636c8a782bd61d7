/*
 * Gson model for an observation reply, mapping the JSON key result to a list of ObservationResult
 * and status to a string.
 */
package ae.gov.ixmero.models.maps.observiatons;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ObservationResponse {
   /**
    * Either field is null when the JSON lacks its key, so callers of getObservationResult must
    * handle null as well as an empty list.
    */
   @SerializedName("result")
   private List<ObservationResult> observationResult;
   @SerializedName("status")
   private String status;

   @Override
   public String toString() {
      return "ObservationResponse(observationResult=" + this.observationResult + ", status=" + this.status + ')';
   }

   public final List<ObservationResult> getObservationResult() {
      return this.observationResult;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ObservationResponse)) {
         return false;
      } else {
         ObservationResponse response = (ObservationResponse)other;
         if (!Intrinsics.areEqual(this.observationResult, response.observationResult)) {
            return false;
         } else if (!Intrinsics.areEqual(this.status, response.status)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Null fields count as 0; with a null list the result is just the status hash, or 0 if
      // status is also null.
      return (this.observationResult == null ? 0 : this.observationResult.hashCode()) * 31 + (this.status == null ? 0 : this.status.hashCode());
   }
}
