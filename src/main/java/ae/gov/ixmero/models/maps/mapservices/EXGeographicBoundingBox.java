/*
 * Stores the four edges of a geographic bounding box as text, each starting empty and replaced
 * through its setter.
 */
package ae.gov.ixmero.models.maps.mapservices;

public final class EXGeographicBoundingBox {
   private String northBoundLatitude;
   private String southBoundLatitude;
   private String eastBoundLongitude;
   private String westBoundLongitude;

   public EXGeographicBoundingBox() {
      this.northBoundLatitude = "";
      this.southBoundLatitude = "";
      this.eastBoundLongitude = "";
      this.westBoundLongitude = "";
   }

   /**
    * The setters take any value, including null, without checks; equals and hashCode come from
    * Object, so boxes compare by identity.
    */
   public final void setEastBoundLongitude(String eastBoundLongitude) {
      this.eastBoundLongitude = eastBoundLongitude;
   }

   public final void setNorthBoundLatitude(String northBoundLatitude) {
      this.northBoundLatitude = northBoundLatitude;
   }

   public final void setSouthBoundLatitude(String southBoundLatitude) {
      this.southBoundLatitude = southBoundLatitude;
   }

   public final void setWestBoundLongitude(String westBoundLongitude) {
      this.westBoundLongitude = westBoundLongitude;
   }
}
