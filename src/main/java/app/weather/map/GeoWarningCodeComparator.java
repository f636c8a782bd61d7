/*
 * Sorts geo warning results by warning code using Kotlin's compareValues, which falls back to the
 * codes' own compareTo.
 */
package app.weather.map;

import ae.gov.ixmero.models.warnings.geowarnings.GeoWarningResult;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders geo warnings by warning code (nulls first). */
public final class GeoWarningCodeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // Both arguments must be GeoWarningResult or the cast throws ClassCastException; two null
        // codes compare equal.
        return ComparisonsKt.compareValues(((GeoWarningResult) a).getWarningCode(), ((GeoWarningResult) b).getWarningCode());
    }
}
