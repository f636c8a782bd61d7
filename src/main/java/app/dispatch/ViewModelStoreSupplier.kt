/*
 * Returns the ViewModelStore of the owner that FragmentViewModels.ownerOf resolves from the lazy,
 * looked up again on each call.
 */
package app.dispatch

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.FragmentViewModels

internal class ViewModelStoreSupplier(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return FragmentViewModels.ownerOf(ownerLazy).viewModelStore
    }
}
