/*
 * Gson model for one layer entry, mapping the JSON keys Name, queryable and Title onto string
 * fields.
 */
package ae.gov.ixmero.models.maps.ncms_radars;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LayerX {
   /**
    * There is no explicit constructor, so fields stay null until Gson fills them from JSON; an
    * absent key leaves its field null.
    */
   @SerializedName("Name")
   private String name;
   @SerializedName("queryable")
   private String queryable;
   @SerializedName("Title")
   private String title;

   @Override
   public int hashCode() {
      // Each null field adds 0, so a fully empty object hashes to 0; queryable is kept as a
      // string, not parsed.
      return ((this.name == null ? 0 : this.name.hashCode()) * 31 + (this.queryable == null ? 0 : this.queryable.hashCode())) * 31 + (this.title == null ? 0 : this.title.hashCode());
   }

   @Override
   public String toString() {
      return "LayerX(name=" + this.name + ", queryable=" + this.queryable + ", title=" + this.title + ')';
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LayerX)) {
         return false;
      } else {
         LayerX layer = (LayerX)other;
         if (!Intrinsics.areEqual(this.name, layer.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.queryable, layer.queryable)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, layer.title)) {
            return false;
         } else {
            return true;
         }
      }
   }
}
