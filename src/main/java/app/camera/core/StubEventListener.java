/*
 * Overrides every EventListener callback with throw null, so calling any of them throws
 * NullPointerException instead of running the base class's no-op.
 */
package app.camera.core;

import app.common.FlagStyleables;

public final class StubEventListener extends EventListener {
    @Override // app.camera.core.EventListener
    public final void onConfigure(EventConfig config) {
        throw null;
    }

    @Override // app.camera.core.EventListener
    public final void onError(FlagStyleables flagStyleables) {
        throw null;
    }

    @Override // app.camera.core.EventListener
    public final void onStart() {
        throw null;
    }
}
