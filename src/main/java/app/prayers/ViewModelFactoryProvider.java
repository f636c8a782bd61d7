/*
 * Supplies the ViewModelProvider.Factory for the view model lazy. It resolves the owner from the
 * same owner lazy as the store and extras providers. It uses the owner's default factory when the
 * owner implements HasDefaultViewModelProviderFactory and returns one; otherwise it falls back to
 * the fragment's own default factory. In PrayersFragment the owner is the fragment itself, so both
 * paths lead to that fragment's factory.
 */
package app.prayers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.common.FragmentViewModels;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = FragmentViewModels.ownerOf(this.ownerLazy);
        ViewModelProvider.Factory defFactory = null;
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            defFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        }
        // Reached when the owner lacks the interface or returns a null factory.
        if (defFactory == null) {
            defFactory = this.fragment.getDefaultViewModelProviderFactory();
        }
        return defFactory;
    }
}
