package app.common;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * The {@code by viewModels()} helpers that the fragments spell out in Java: a lazy view model built
 * from store, creation-extras and factory producers, and the owner read from an owner lazy.
 */
public final class FragmentViewModels {
    private FragmentViewModels() {
    }

    /**
     * Returns a lazy view model of the given class. Nothing is created until the first getValue();
     * a null factory producer falls back to the fragment's default factory.
     */
    public static <VM extends ViewModel> ViewModelLazy<VM> createViewModelLazy(
            Fragment fragment, KClass<VM> viewModelClass, Function0<ViewModelStore> storeProducer,
            Function0<CreationExtras> extrasProducer, Function0<ViewModelProvider.Factory> factoryProducer) {
        Function0<ViewModelProvider.Factory> factory = factoryProducer != null
                ? factoryProducer
                : fragment::getDefaultViewModelProviderFactory;
        Function0<CreationExtras> extras = extrasProducer != null
                ? extrasProducer
                : () -> CreationExtras.Empty.INSTANCE;
        return new ViewModelLazy<>(viewModelClass, storeProducer, factory, extras);
    }

    /** Same as {@link #createViewModelLazy}. */
    public static <VM extends ViewModel> ViewModelLazy<VM> viewModels(
            Fragment fragment, KClass<VM> viewModelClass, Function0<ViewModelStore> storeProducer,
            Function0<CreationExtras> extrasProducer, Function0<ViewModelProvider.Factory> factoryProducer) {
        return createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    /** The store owner held by the lazy (resolving it on first use). */
    public static ViewModelStoreOwner ownerOf(Lazy<? extends ViewModelStoreOwner> ownerLazy) {
        return ownerLazy.getValue();
    }
}
