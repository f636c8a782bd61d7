package models;

import android.content.res.Resources;

/**
 * The width of a cloud particle in dp, and its mass, which divides the forces acting on it.
 */
public final class CloudSize {
    public final int sizeInDp;
    public final float mass;

    public CloudSize(int sizeInDp) {
        this(sizeInDp, 5.0f);
    }

    public CloudSize(int sizeInDp, float mass) {
        this.sizeInDp = sizeInDp;
        this.mass = mass;
    }

    /**
     * The width in pixels of the screen's density; 500dp on a density-2 screen gives 1000px.
     */
    public float getSizeInPx() {
        return sizeInDp * Resources.getSystem().getDisplayMetrics().density;
    }
}
