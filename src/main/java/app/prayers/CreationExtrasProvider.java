/*
 * Supplies the CreationExtras for the view model lazy built in PrayersFragment. It resolves the
 * owner from the owner lazy it shares with the store and factory providers. When that owner
 * implements HasDefaultViewModelProviderFactory, it asks for the owner's default extras; otherwise
 * it falls back to CreationExtras.Empty, so the result is never null.
 */
package app.prayers;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.common.FragmentViewModels;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Lazy ownerLazy;

    public CreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner owner = FragmentViewModels.ownerOf(this.ownerLazy);
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory defOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            defOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            defOwner = null;
        }
        if (defOwner != null) {
            extras = defOwner.getDefaultViewModelCreationExtras();
        }
        // This also covers an owner that has the interface but returns null extras.
        if (extras == null) {
            return CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
