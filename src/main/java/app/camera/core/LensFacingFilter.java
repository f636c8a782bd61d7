package app.camera.core;

/**
 * Selects the cameras that face one way: 0 front, 1 back.
 */
public final class LensFacingFilter implements androidx.camera.core.k {
    public final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
