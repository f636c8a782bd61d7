/*
 * Acts as an OkHttp EventListener factory that hands every call the single listener given to the
 * constructor, after rejecting a null call.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.EventListener;

public final class FixedResultListener implements EventListener.Factory {
    public final EventListener response;

    @Override
    public final EventListener create(Call it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.response;
    }

    public FixedResultListener(EventListener builder) {
        this.response = builder;
    }
}
