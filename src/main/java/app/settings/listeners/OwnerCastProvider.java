/*
 * Wraps a ParentFragmentProvider and returns whatever it produces, unchanged; SettingsFragment
 * passes it to LazyKt.lazy so the owner is computed once, on first use.
 */
package app.settings.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerCastProvider extends Lambda implements Function0 {
    public final Function0 parentProvider;

    public OwnerCastProvider(ParentFragmentProvider parentProvider) {
        super(0);
        this.parentProvider = parentProvider;
    }

    @Override
    public final Object invoke() {
        return this.parentProvider.invoke();
    }
}
