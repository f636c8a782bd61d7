/*
 * Gives the favourites view model its ViewModelStore, taken from the owner that the shared lazy
 * resolves on first use. The same lazy backs the matching extras and factory producers.
 */
package app.settings.listeners;

import androidx.lifecycle.ViewModelStore;

import app.common.FragmentViewModels;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreSupplier extends Lambda implements Function0 {

    public final Lazy ownerLazy;

    public StoreSupplier(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = FragmentViewModels.ownerOf(ownerLazy).getViewModelStore();
        return viewModelStore;
    }
}
