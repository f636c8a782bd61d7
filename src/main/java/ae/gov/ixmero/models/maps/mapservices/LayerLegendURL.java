/*
 * Holds the format and address of a layer's legend image as two non-null strings, with value-based
 * equals, hashCode and toString.
 */
package ae.gov.ixmero.models.maps.mapservices;

import kotlin.jvm.internal.Intrinsics;

public final class LayerLegendURL {
   private String format;
   private String href;

   public LayerLegendURL(String format, String href) {
      Intrinsics.checkNotNullParameter(format, "format");
      Intrinsics.checkNotNullParameter(href, "href");
      this.format = format;
      this.href = href;
   }

   // Builds an empty instance; the argument is ignored.
   public LayerLegendURL(int i) {
      this("", "");
   }

   /**
    * Chains through the int constructor, so it also yields an empty format and href.
    */
   public LayerLegendURL() {
      this(0);
   }

   public final String getHref() {
      return this.href;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LayerLegendURL)) {
         return false;
      } else {
         LayerLegendURL url = (LayerLegendURL)other;
         if (!Intrinsics.areEqual(this.format, url.format)) {
            return false;
         } else if (!Intrinsics.areEqual(this.href, url.href)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Two-field hash: for an empty instance both strings hash to 0, giving 0*31+0 = 0.
      return this.format.hashCode() * 31 + this.href.hashCode();
   }

   @Override
   public String toString() {
      return "LayerLegendURL(format=" + this.format + ", href=" + this.href + ')';
   }
}
