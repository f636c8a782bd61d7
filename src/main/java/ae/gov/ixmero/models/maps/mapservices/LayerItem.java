/*
 * Pairs a layer's name and title with its DimensionData; the no-argument constructor fills in
 * empty strings and an empty DimensionData.
 */
package ae.gov.ixmero.models.maps.mapservices;

import kotlin.jvm.internal.Intrinsics;

public final class LayerItem {
   private String name;
   private String title;
   private DimensionData dimensions;

   /**
    * Name and title must be non-null, but dimensions is not checked and may be null, which
    * getDimensions then returns as is.
    */
   public LayerItem(String name, String title, DimensionData dimensions) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(title, "title");
      this.name = name;
      this.title = title;
      this.dimensions = dimensions;
   }

   public LayerItem() {
      this("", "", new DimensionData(0));
   }

   public final DimensionData getDimensions() {
      return this.dimensions;
   }

   public final String getName() {
      return this.name;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LayerItem)) {
         return false;
      } else {
         LayerItem item = (LayerItem)other;
         if (!Intrinsics.areEqual(this.name, item.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, item.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dimensions, item.dimensions)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // A null dimensions counts as 0 in the hash and prints as null in toString; equals treats
      // two nulls as equal through areEqual.
      return (this.name.hashCode() * 31 + this.title.hashCode()) * 31 + (this.dimensions == null ? 0 : this.dimensions.hashCode());
   }

   @Override
   public String toString() {
      return "LayerItem(name=" + this.name + ", title=" + this.title + ", dimensions=" + this.dimensions + ')';
   }
}
