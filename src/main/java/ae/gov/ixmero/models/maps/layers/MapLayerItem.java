/*
 * Holds one map layer, either filled by Gson from JSON keys or built in code by the ten-argument
 * constructor. That constructor copies one id into id, layerId and layerKey, one name into name,
 * nameEn and nameAr, and the description into info, leaving every other field null. writeToParcel
 * and the private Parcel constructor move all 32 fields between screens in one fixed order, and
 * CREATOR is how Android rebuilds the object from that order. getType prefers category over
 * typeId, while getLayerType always returns typeId.
 */
package ae.gov.ixmero.models.maps.layers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One map layer of the map-layers API ("<base>/map-layers") or one of the fixed layers the app
 * adds (stations, warnings, external pages). typeId says how the map shows it (TILES_ID,
 * ARIES_TILES_ID, STATION_ID, WARNINGS_ID ...). Passed between screens as a Parcelable
 * (extra APP_MAP_LAYER_DATA).
 */
public final class MapLayerItem implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("layer_id")
    private String layerId;
    @SerializedName("layer_key")
    private String layerKey;
    @SerializedName("name")
    private String name;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_ar")
    private String nameAr;
    @SerializedName("description")
    private String description;
    @SerializedName("info")
    private String info;
    @SerializedName("url")
    private String url;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("image_name")
    private String imageName;
    @SerializedName("icon_url")
    private String iconUrl;
    /**
     * Boxed Long, not a primitive, so a missing is_overlay_type key stays null, and the Parcel
     * round trip keeps that null.
     */
    @SerializedName("is_overlay_type")
    private Long isOverlayType;
    /**
     * start and timeSteps are boxed Integers for the same reason: absent means null, and unboxing
     * such a value in a caller would throw a NullPointerException.
     */
    @SerializedName("start")
    private Integer start;
    @SerializedName("time_steps")
    private Integer timeSteps;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("category")
    private String category;
    @SerializedName("status")
    private String status;
    @SerializedName("wms_name")
    private String wmsName;
    @SerializedName("radar_flag")
    private String radarFlag;
    @SerializedName("aries_id")
    private String ariesId;
    @SerializedName("label_visibility")
    private String labelVisibility;
    @SerializedName("zoom")
    private String zoom;
    /**
     * center and coordinates are ArrayLists of text; Parcel.readValue returns a written list as an
     * ArrayList, which is what lets the reading constructor cast it back.
     */
    @SerializedName("center")
    private java.util.ArrayList<String> center;
    @SerializedName("coordinates")
    private java.util.ArrayList<String> coordinates;
    @SerializedName("tile_path")
    private String tilePath;
    @SerializedName("image_format")
    private String imageFormat;
    @SerializedName("map_service_url")
    private String mapServiceUrl;
    @SerializedName("map_service_style")
    private String mapServiceStyle;
    /**
     * intervalMinutes is a Long and forwardSteps and backwardSteps are Integers; all three stay
     * null unless the JSON supplies them.
     */
    @SerializedName("interval_minutes")
    private Long intervalMinutes;
    @SerializedName("forward_steps")
    private Integer forwardSteps;
    @SerializedName("backward_steps")
    private Integer backwardSteps;

    /**
     * Gson uses this constructor, and every field stays null until parsing fills it.
     */
    public MapLayerItem() {
    }

    /**
     * A layer with its display texts, URLs and time range; the last argument (which fields keep
     * their defaults) is not needed here.
     */
    public MapLayerItem(String id, String name, String description, String url, String thumbnail, Long isOverlayType, Integer start, Integer timeSteps, String typeId, int defaults) {
        // layerId and layerKey get the same id, so a lookup by any of the three finds this layer;
        // e.g. id "L1" makes all three "L1". Fields outside the argument list (imageName, iconUrl,
        // category, status, wmsName and the rest) stay null, and the final int argument is never
        // read.
        this.id = id;
        this.layerId = id;
        this.layerKey = id;
        this.name = name;
        // nameEn and nameAr both receive the one name, so either language shows the same text.
        this.nameEn = name;
        this.nameAr = name;
        this.description = description;
        // info mirrors description, so getInfo and getDescription agree for a layer built here.
        this.info = description;
        this.url = url;
        this.thumbnail = thumbnail;
        this.isOverlayType = isOverlayType;
        this.start = start;
        this.timeSteps = timeSteps;
        this.typeId = typeId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLayerId() {
        return this.layerId;
    }

    public final String getLayerKey() {
        return this.layerKey;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final Long getIsOverlayType() {
        return this.isOverlayType;
    }

    public final Integer getStart() {
        return this.start;
    }

    public final Integer getTimeSteps() {
        return this.timeSteps;
    }

    public final String getTypeId() {
        return this.typeId;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getWmsName() {
        return this.wmsName;
    }

    public final String getRadarFlag() {
        return this.radarFlag;
    }

    public final String getAriesId() {
        return this.ariesId;
    }

    public final String getLabelVisibility() {
        return this.labelVisibility;
    }

    public final String getZoom() {
        return this.zoom;
    }

    public final java.util.ArrayList<String> getCenter() {
        return this.center;
    }

    public final java.util.ArrayList<String> getCoordinates() {
        return this.coordinates;
    }

    public final String getTilePath() {
        return this.tilePath;
    }

    public final String getImageFormat() {
        return this.imageFormat;
    }

    public final String getMapServiceUrl() {
        return this.mapServiceUrl;
    }

    public final String getMapServiceStyle() {
        return this.mapServiceStyle;
    }

    public final Long getIntervalMinutes() {
        return this.intervalMinutes;
    }

    public final Integer getForwardSteps() {
        return this.forwardSteps;
    }

    public final Integer getBackwardSteps() {
        return this.backwardSteps;
    }

    /**
     * setTypeId changes what getLayerType returns, and also what getType returns while category is
     * null.
     */
    public final void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Setting category to a non-null value makes getType return it instead of typeId.
     */
    public final void setCategory(String category) {
        this.category = category;
    }

    /** Kind of layer: its category (radar, satellite, nwp) when it has one, else its type id. */
    public final String getType() {
        // Only null falls back: category "radar" with typeId "T" gives "radar", category null
        // gives "T", and an empty category "" is returned as "" because it is not null.
        return this.category != null ? this.category : this.typeId;
    }

    /**
     * Ignores category, unlike getType.
     */
    public final String getLayerType() {
        return this.typeId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each writeValue stores a type tag before the value, so null fields survive the trip. The
        // write order here must match the read order in the Parcel constructor one for one, and a
        // field added to one list must go into the other at the same position.
        out.writeValue(this.id);
        out.writeValue(this.layerId);
        out.writeValue(this.layerKey);
        out.writeValue(this.name);
        out.writeValue(this.nameEn);
        out.writeValue(this.nameAr);
        out.writeValue(this.description);
        out.writeValue(this.info);
        out.writeValue(this.url);
        out.writeValue(this.thumbnail);
        out.writeValue(this.imageName);
        out.writeValue(this.iconUrl);
        out.writeValue(this.isOverlayType);
        out.writeValue(this.start);
        out.writeValue(this.timeSteps);
        out.writeValue(this.typeId);
        out.writeValue(this.category);
        out.writeValue(this.status);
        out.writeValue(this.wmsName);
        out.writeValue(this.radarFlag);
        out.writeValue(this.ariesId);
        out.writeValue(this.labelVisibility);
        out.writeValue(this.zoom);
        out.writeValue(this.center);
        out.writeValue(this.coordinates);
        out.writeValue(this.tilePath);
        out.writeValue(this.imageFormat);
        out.writeValue(this.mapServiceUrl);
        out.writeValue(this.mapServiceStyle);
        out.writeValue(this.intervalMinutes);
        out.writeValue(this.forwardSteps);
        out.writeValue(this.backwardSteps);
    }

    @SuppressWarnings("unchecked")
    private MapLayerItem(Parcel in) {
        // This class loader is handed to every readValue call, for any value type that needs
        // loading.
        ClassLoader loader = MapLayerItem.class.getClassLoader();
        this.id = (String) in.readValue(loader);
        this.layerId = (String) in.readValue(loader);
        this.layerKey = (String) in.readValue(loader);
        this.name = (String) in.readValue(loader);
        this.nameEn = (String) in.readValue(loader);
        this.nameAr = (String) in.readValue(loader);
        this.description = (String) in.readValue(loader);
        this.info = (String) in.readValue(loader);
        this.url = (String) in.readValue(loader);
        this.thumbnail = (String) in.readValue(loader);
        this.imageName = (String) in.readValue(loader);
        this.iconUrl = (String) in.readValue(loader);
        // Each cast assumes the value written at the same position; if the two orders drift apart,
        // a String read where a Long was written throws ClassCastException.
        this.isOverlayType = (Long) in.readValue(loader);
        this.start = (Integer) in.readValue(loader);
        this.timeSteps = (Integer) in.readValue(loader);
        this.typeId = (String) in.readValue(loader);
        this.category = (String) in.readValue(loader);
        this.status = (String) in.readValue(loader);
        this.wmsName = (String) in.readValue(loader);
        this.radarFlag = (String) in.readValue(loader);
        this.ariesId = (String) in.readValue(loader);
        this.labelVisibility = (String) in.readValue(loader);
        this.zoom = (String) in.readValue(loader);
        // These casts are unchecked, hence the SuppressWarnings on the constructor: the element
        // type of the list is not checked when reading.
        this.center = (java.util.ArrayList<String>) in.readValue(loader);
        this.coordinates = (java.util.ArrayList<String>) in.readValue(loader);
        this.tilePath = (String) in.readValue(loader);
        this.imageFormat = (String) in.readValue(loader);
        this.mapServiceUrl = (String) in.readValue(loader);
        this.mapServiceStyle = (String) in.readValue(loader);
        this.intervalMinutes = (Long) in.readValue(loader);
        this.forwardSteps = (Integer) in.readValue(loader);
        this.backwardSteps = (Integer) in.readValue(loader);
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild the object from a Parcel;
     * createFromParcel hands the Parcel to the private constructor.
     */
    public static final Parcelable.Creator<MapLayerItem> CREATOR = new Parcelable.Creator<MapLayerItem>() {
        @Override
        public MapLayerItem createFromParcel(Parcel in) {
            return new MapLayerItem(in);
        }

        @Override
        public MapLayerItem[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new MapLayerItem[size];
        }
    };

    @Override
    public String toString() {
        // Prints only six of the fields, so two layers that differ in, say, tilePath print the
        // same text.
        return "MapLayerItem(id=" + this.id + ", layerKey=" + this.layerKey + ", name=" + this.name + ", typeId=" + this.typeId + ", category=" + this.category + ", url=" + this.url + ')';
    }
}
