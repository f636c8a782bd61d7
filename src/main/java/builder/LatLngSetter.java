package builder;

public interface LatLngSetter<T> {
    n0.a_2 setLatitude(double latitude);

    n0.a_2 setLongitude(double longitude);

    /**
     * Sets latitude, then longitude, and returns this. The setters' results are ignored.
     */
    default LatLngSetter setLatLng(double latitude, double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
        return this;
    }
}
