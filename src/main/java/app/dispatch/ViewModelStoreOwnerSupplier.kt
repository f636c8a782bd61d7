/*
 * Supplies the owner by calling the fragment supplier on each invocation, relying on Fragment
 * itself being a ViewModelStoreOwner.
 */
package app.dispatch

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerSupplier(
    private val fragmentSupplier: () -> Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentSupplier()
    }
}
