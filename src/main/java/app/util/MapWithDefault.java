/*
 * Extends Map with one extra accessor, getDefaultValue, and marks it for Kotlin as a mapped type.
 */
package app.util;

import java.util.Map;

public interface MapWithDefault<K, V> extends Map<K, V>, kotlin.jvm.internal.markers.KMappedMarker {
    Object getDefaultValue();
}
