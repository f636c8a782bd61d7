/*
 * Wraps a FragmentSupplier and returns its result unchanged; SettingsFragment wraps it in
 * LazyKt.lazy so the owner fragment is fetched once, when first needed.
 */
package app.settings.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerCastSupplier extends Lambda implements Function0 {

    public final Function0 fragmentSupplier;

    public OwnerCastSupplier(FragmentSupplier fragmentSupplier) {
        super(0);
        this.fragmentSupplier = fragmentSupplier;
    }

    @Override
    public final Object invoke() {
        return this.fragmentSupplier.invoke();
    }
}
