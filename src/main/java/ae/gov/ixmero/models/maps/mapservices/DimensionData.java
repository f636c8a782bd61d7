/*
 * Holds one layer's geographic bounding box, its list of dimension items and its style as a value
 * object with field-wise equality, a combined hash and a readable text form. The no-argument and
 * int constructors both end in the three-argument one with fresh empty parts, so every instance
 * starts with non-null fields.
 */
package ae.gov.ixmero.models.maps.mapservices;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionData {
   private EXGeographicBoundingBox exGeographicBoundingBox;
   private ArrayList<DimensionItem> dimensions;
   private LayerStyle style;

   /**
    * A null argument raises an exception before any field is set; the list is stored as passed, so
    * later changes to it show through getDimensions.
    */
   public DimensionData(EXGeographicBoundingBox exGeographicBoundingBox, ArrayList<DimensionItem> dimensions, LayerStyle style) {
      Intrinsics.checkNotNullParameter(exGeographicBoundingBox, "exGeographicBoundingBox");
      Intrinsics.checkNotNullParameter(dimensions, "dimensions");
      Intrinsics.checkNotNullParameter(style, "style");
      this.exGeographicBoundingBox = exGeographicBoundingBox;
      this.dimensions = dimensions;
      this.style = style;
   }

   // Builds an empty instance; the argument is ignored.
   public DimensionData(int i) {
      this(new EXGeographicBoundingBox(), new ArrayList<DimensionItem>(), new LayerStyle());
   }

   public DimensionData() {
      this(0);
   }

   public final ArrayList<DimensionItem> getDimensions() {
      return this.dimensions;
   }

   public final LayerStyle getStyle() {
      return this.style;
   }

   /**
    * Compares box, dimensions and style in that order; EXGeographicBoundingBox and LayerStyle
    * define no equals, so those two match only when they are the same objects.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DimensionData)) {
         return false;
      } else {
         DimensionData data = (DimensionData)other;
         if (!Intrinsics.areEqual(this.exGeographicBoundingBox, data.exGeographicBoundingBox)) {
            return false;
         } else if (!Intrinsics.areEqual(this.dimensions, data.dimensions)) {
            return false;
         } else if (!Intrinsics.areEqual(this.style, data.style)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // With part hashes 1, 2 and 3 this gives (1*31+2)*31+3 = 1026.
      return (this.exGeographicBoundingBox.hashCode() * 31 + this.dimensions.hashCode()) * 31 + this.style.hashCode();
   }

   @Override
   public String toString() {
      return "DimensionData(exGeographicBoundingBox=" + this.exGeographicBoundingBox + ", dimensions=" + this.dimensions + ", style=" + this.style + ')';
   }
}
