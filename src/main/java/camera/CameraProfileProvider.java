package camera;

/**
 * Tells whether a camera supports a recording quality (CamcorderProfile).
 */
public interface CameraProfileProvider {
    boolean hasProfile(int cameraId, int quality);
}
