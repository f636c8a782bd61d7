/*
 * Sets latitude and then longitude in one call, discarding both returned builders, and returns
 * this for chaining.
 */
package builder;

import org.shredzone.commons.suncalc.util.BaseBuilder;

public interface LatLngSetter<T> {
    BaseBuilder setLatitude(double latitude);

    BaseBuilder setLongitude(double longitude);

    default LatLngSetter setLatLng(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
        return this;
    }
}
