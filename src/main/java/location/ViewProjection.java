/*
 * Holds a matrix together with the view width and height it was computed for, as built by
 * CompassUpdateListener.
 */
package location;

public final class ViewProjection {

    public final float[] matrix;

    public final float width;

    public final float height;

    public ViewProjection(float[] matrix, float width, float height) {
        this.matrix = matrix;
        this.width = width;
        this.height = height;
    }
}
