/*
 * Pairs a Mapbox GeoJSON FeatureCollection with a flag that marks its features as forecast data,
 * both set through the constructor. equals and hashCode compare both parts, so the flag alone
 * tells apart two models built from the same collection.
 */
package ae.gov.ixmero.models.aeristropical;

import com.mapbox.geojson.FeatureCollection;

import kotlin.jvm.internal.Intrinsics;

public final class TropicalStormFeatureCollectionModel {
    private boolean isForecast;

    private FeatureCollection featureCollection;

    public final boolean getIsForecast() {
        return this.isForecast;
    }

    public final FeatureCollection getFeatureCollection() {
        return this.featureCollection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TropicalStormFeatureCollectionModel)) {
            return false;
        }
        TropicalStormFeatureCollectionModel tropicalStormFeatureCollectionModel = (TropicalStormFeatureCollectionModel) other;
        return this.isForecast == tropicalStormFeatureCollectionModel.isForecast && Intrinsics.areEqual(this.featureCollection, tropicalStormFeatureCollectionModel.featureCollection);
    }

    @Override
    public final int hashCode() {
        // The flag becomes 1 or 0 and is scaled by 31 before the collection's hash is added. For
        // true and a collection hashing to 5, the result is 31 + 5 = 36.
        int i = this.isForecast ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return (i * 31) + this.featureCollection.hashCode();
    }

    @Override
    public final String toString() {
        return "TropicalStormFeatureCollectionModel(isForecast=" + this.isForecast + ", featureCollection=" + this.featureCollection + ')';
    }

    public TropicalStormFeatureCollectionModel(boolean isForecast, FeatureCollection featureCollection) {
        this.isForecast = isForecast;
        this.featureCollection = featureCollection;
    }
}
