/*
 * One named group of map layers with English and Arabic names, a list of MapLayerItem entries and
 * an integer id, mapped by Gson from name_en, name_ar, layers and id. The constructors fill
 * defaults and reject nulls. The constructor sets id only to 0, so any other id comes from
 * deserialization.
 */
package ae.gov.ixmero.models.aeris;

import app.data.StateNames;

import ae.gov.ixmero.models.maps.layers.MapLayerItem;


import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MapLayerListItem {
    @SerializedName("name_en")

    private String nameEn;
    @SerializedName("name_ar")
    private String nameAr;

    @SerializedName("layers")
    private ArrayList<MapLayerItem> layers;

    @SerializedName("id")

    private int id;

    public MapLayerListItem() {
        // Mask 15 sets bits 1, 2 and 4, so every argument is replaced: both names become empty
        // strings and layers becomes a new empty list.
        this((String) null, (String) null, (ArrayList) null, 15);
    }

    /**
     * Bit 1 defaults nameEn, bit 2 nameAr and bit 4 layers. Any argument whose bit is clear is
     * kept as given and must be non-null; for example, mask 2 with a null layers list throws at
     * the layers check.
     */
    public MapLayerListItem(String nameEn, String nameAr, ArrayList layers, int mask) {
        if ((mask & 1) != 0) {
            nameEn = "";
        }
        if ((mask & 2) != 0) {
            nameAr = "";
        }
        if ((mask & 4) != 0) {
            layers = new ArrayList();
        }
        Intrinsics.checkNotNullParameter(nameEn, "nameEn");
        String arabicName = nameAr;
        Intrinsics.checkNotNullParameter(nameAr, "nameAr");
        Intrinsics.checkNotNullParameter(layers, "layers");
        this.nameEn = nameEn;
        this.nameAr = arabicName;
        this.layers = layers;
        this.id = 0;
    }

    public int hashCode() {
        // Computes ((nameEn*31 + nameAr)*31 + layers)*31 + id. For empty names, an empty list and
        // id 0, this gives 31.
        return Integer.hashCode(this.id) + ((this.layers.hashCode() + (this.nameEn.hashCode() * 31 + this.nameAr.hashCode()) * 31) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("MapLayerListItem(nameEn=");
        sb.append(this.nameEn);
        sb.append(", nameAr=");
        sb.append(this.nameAr);
        sb.append(", layers=");
        sb.append(this.layers);
        sb.append(", id=");
        return StateNames.appendWithChar(sb, String.valueOf(this.id), ')');
    }

    public final int getId() {
        return this.id;
    }

    public final ArrayList<MapLayerItem> getLayers() {
        return this.layers;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapLayerListItem)) {
            return false;
        }
        MapLayerListItem mapLayerListItem = (MapLayerListItem) obj;
        if (!Intrinsics.areEqual(this.nameEn, mapLayerListItem.nameEn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameAr, mapLayerListItem.nameAr)) {
            return false;
        }
        // List equality compares the MapLayerItem entries in order through their own equals.
        if (!Intrinsics.areEqual(this.layers, mapLayerListItem.layers)) {
            return false;
        }
        if (this.id != mapLayerListItem.id) {
            return false;
        }
        return true;
    }
}
