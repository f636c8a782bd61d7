/*
 * Keeps one Koin container, which register takes from the holder's koin field.
 */
package koincontext;

import core.Koin;

import util.lazy.LazyHolder;

/**
 * The process-wide context: holds the one started container.
 */
public final class KoinContextImpl implements KoinContext {
    public Koin koin;

    @Override
    public void register(LazyHolder koinApplication) {
        if (this.koin != null) {
            throw new IllegalStateException("A Koin Application has already been started");
        }
        // If the holder's koin is null, the field stays null, so a later register is still
        // accepted.
        this.koin = koinApplication.koin;
    }
}
