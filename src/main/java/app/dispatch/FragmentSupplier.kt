/*
 * Returns the fragment it was constructed with, unchanged, on every call.
 */
package app.dispatch

import androidx.fragment.app.Fragment

internal class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
