/*
 * Base listener whose three callbacks do nothing by default, so subclasses override only the
 * events they need.
 */
package app.camera.core;

import app.common.FlagStyleables;

public abstract class EventListener {
    public void onConfigure(EventConfig config) {
    }

    public void onError(FlagStyleables flagStyleables) {
    }

    public void onStart() {
    }
}
