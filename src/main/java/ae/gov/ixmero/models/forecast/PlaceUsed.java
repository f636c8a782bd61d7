/*
 * Holds the altitude, coordinates, country code, identifier, name and time zone of a place; Lombok
 * derives equals, hashCode and toString from all six fields.
 */
package ae.gov.ixmero.models.forecast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import kotlin.collections.EmptyList;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@Keep
@EqualsAndHashCode
@ToString
public final class PlaceUsed {
    @NonNull
    private Object altitude = new Object();
    @NonNull
    private List<Double> coordinates = EmptyList.INSTANCE;
    @NonNull
    private String countryCode = "";
    @NonNull
    private String identifier = "";
    @NonNull
    private String name = "";
    @NonNull
    private String timeZone = "";

    // The argument is ignored; every field keeps its default value.
    public PlaceUsed(Object marker) {
    }

    public PlaceUsed() {
        this(null);
    }
}
