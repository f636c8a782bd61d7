/*
 * Zero-argument Kotlin function for a ViewModelLazy that returns the held activity's default
 * view-model creation extras, fetched each time it is invoked.
 */
package ae.gov.ixmero.ui.mapslayer;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public CreationExtrasGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }
}
