package app.camera.core;

/**
 * The result of one completed capture, handed to {@link EventListener#onConfigure}.
 */
public interface EventConfig {
}
