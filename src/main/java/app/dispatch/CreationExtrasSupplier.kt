/*
 * Supplies the creation extras for a ViewModel. If the owner resolved through
 * FragmentViewModels.ownerOf implements HasDefaultViewModelProviderFactory, its default extras are
 * used; otherwise CreationExtras.Empty is returned.
 */
package app.dispatch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.FragmentViewModels

internal class CreationExtrasSupplier(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {

        return (FragmentViewModels.ownerOf(ownerLazy) as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty

    }
}
