package app.camera.core;

/**
 * A camera that use cases can be attached to.
 */
public interface CameraHandle {
    Info getInfo();

    /** Fixed facts about a camera. */
    final class Info {
        public final String cameraId;

        public Info(String cameraId) {
            this.cameraId = cameraId;
        }
    }
}
