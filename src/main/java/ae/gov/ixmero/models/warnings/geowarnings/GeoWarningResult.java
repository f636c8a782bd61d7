/*
 * Gson target for one warning: identifiers, two numeric indexes, code strings, messages in English
 * and Arabic, from and to dates as text, and a GeoFeatureCollection of areas. Nothing is parsed or
 * computed here, and the dates stay raw strings.
 */
package ae.gov.ixmero.models.warnings.geowarnings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One active warning: its level ("Take action", "Be prepared", "Be aware"), the phenomena codes
 * (FG fog, DS dust ...), its texts, its validity and the areas it covers as GeoJSON features.
 */
public final class GeoWarningResult {
    @SerializedName("id")
    private String id;
    /**
     * index and warningIndex are primitive ints, so missing keys read as 0, which cannot be told
     * apart from a real 0.
     */
    @SerializedName("index")
    private int index;
    @SerializedName("date")
    private String date;
    @SerializedName("warning_code")
    private String warningCode;
    @SerializedName("warning_index")
    private int warningIndex;
    /**
     * codes starts as an empty list, so a warning without codes iterates as none rather than
     * throwing on null.
     */
    @SerializedName("codes")
    private List<String> codes = new ArrayList<>();
    @SerializedName("message_en")
    private String messageEn;
    @SerializedName("message_ar")
    private String messageAr;
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;
    /**
     * Defaults to an empty FeatureCollection, so getFeatureCollection().getFeatures() gives an
     * empty list when the key is absent; an explicit null replaces the object.
     */
    @SerializedName("feature_collection")
    private GeoFeatureCollection featureCollection = new GeoFeatureCollection();

    public final String getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getWarningCode() {
        return this.warningCode;
    }

    public final int getWarningIndex() {
        return this.warningIndex;
    }

    public final List<String> getCodes() {
        return this.codes;
    }

    public final String getMessageEn() {
        return this.messageEn;
    }

    public final String getMessageAr() {
        return this.messageAr;
    }

    public final String getFromDate() {
        return this.fromDate;
    }

    public final String getToDate() {
        return this.toDate;
    }

    public final GeoFeatureCollection getFeatureCollection() {
        return this.featureCollection;
    }

    @Override
    public String toString() {
        // Leaves out warningIndex, both messages and the feature collection, so the areas never
        // appear in this text.
        return "GeoWarningResult(id=" + this.id + ", index=" + this.index + ", date=" + this.date + ", warningCode=" + this.warningCode + ", codes=" + this.codes + ", fromDate=" + this.fromDate + ", toDate=" + this.toDate + ')';
    }
}
