/*
 * Produces CreationExtras for a lazily built view model. It first resolves the owner held in the
 * lazy, then returns that owner's default extras if the owner implements
 * HasDefaultViewModelProviderFactory.
 */
package app.settings.listeners;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.common.FragmentViewModels;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasSupplier extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ExtrasSupplier(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModels.ownerOf(this.ownerLazy);
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        // A null from either step becomes CreationExtras.Empty, so view-model creation always
        // receives extras, even if they are empty.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
