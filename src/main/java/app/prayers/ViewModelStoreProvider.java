/*
 * Supplies the ViewModelStore for the view model lazy. It resolves the owner from the shared owner
 * lazy and returns that owner's store, so the model lives as long as that store.
 */
package app.prayers;

import androidx.lifecycle.ViewModelStore;

import app.common.FragmentViewModels;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = FragmentViewModels.ownerOf(this.ownerLazy).getViewModelStore();
        return viewModelStore;
    }
}
