package app.savedstate;

/**
 * The registry a SavedStateOwner exposes; SavedStateLifecycleObserver keeps isStarted true
 * between the owner's ON_START and ON_STOP.
 */
public final class SavedStateRegistry {
    public boolean isStarted;
}
