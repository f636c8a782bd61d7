/*
 * Sorts geo warning results by date using Kotlin's compareValues, which falls back to the dates'
 * own compareTo.
 */
package app.weather.map;

import ae.gov.ixmero.models.warnings.geowarnings.GeoWarningResult;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders geo warnings by date (nulls first). */
public final class GeoWarningDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // Both arguments must be GeoWarningResult or the cast throws ClassCastException; two null
        // dates compare equal.
        return ComparisonsKt.compareValues(((GeoWarningResult) a).getDate(), ((GeoWarningResult) b).getDate());
    }
}
