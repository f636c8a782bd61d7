/*
 * Adapts the fragment supplier into a store-owner supplier. invoke casts the supplied object,
 * throwing ClassCastException if it is not a ViewModelStoreOwner.
 */
package app.prayers;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerSupplier extends Lambda implements Function0 {
    public final Function0 supplier;

    public StoreOwnerSupplier(FragmentSupplier supplier) {

        super(0);
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) supplier.invoke();
    }

}
