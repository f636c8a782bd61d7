/*
 * Wraps a coordinate array; the array is kept as passed, not copied.
 */
package location;

public final class Vector3 {
    public final double[] coordinates;

    public Vector3(double[] coordinates) {
        this.coordinates = coordinates;
    }
}
