/*
 * Declares a single query that reports whether the implementer is currently enabled.
 */
package app.camera.core;

public interface Checkable {
    boolean isEnabled();
}
