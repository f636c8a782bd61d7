/*
 * Returns the ViewModelStore of the lazily resolved owner, where the created view model is kept.
 */
package app.dispatch;

import androidx.lifecycle.ViewModelStore;

import app.common.FragmentViewModels;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy owner;

    public ViewModelStoreSupplier(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = FragmentViewModels.ownerOf(this.owner).getViewModelStore();
        // Fails at once with a null-check error rather than handing a null store on to the
        // view-model machinery.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
