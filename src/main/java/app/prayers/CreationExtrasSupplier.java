/*
 * Supplies the CreationExtras used when the WeatherViewModel is built. It resolves the lazily held
 * store owner and returns that owner's default creation extras. It falls back to the empty extras
 * when the owner has no default factory or returns null.
 */
package app.prayers;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.common.FragmentViewModels;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy owner;


    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = FragmentViewModels.ownerOf(this.owner);
        HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory) (storeOwner instanceof HasDefaultViewModelProviderFactory ? storeOwner : null);
        CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }

    public CreationExtrasSupplier(Lazy owner) {
        super(0);
        this.owner = owner;
    }
}
