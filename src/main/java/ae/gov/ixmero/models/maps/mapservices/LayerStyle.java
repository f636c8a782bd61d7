/*
 * Mutable style record whose name, title and legend start as empty strings and an empty
 * LayerLegendURL, then change only through setters, which accept null.
 */
package ae.gov.ixmero.models.maps.mapservices;

public final class LayerStyle {
   private String name = "";
   private String title = "";
   private LayerLegendURL legendURL = new LayerLegendURL(0);

   public final LayerLegendURL getLegendURL() {
      return this.legendURL;
   }

   public final void setLegendURL(LayerLegendURL legendURL) {
      this.legendURL = legendURL;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setTitle(String title) {
      this.title = title;
   }
}
