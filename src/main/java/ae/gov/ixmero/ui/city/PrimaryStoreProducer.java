/*
 * Returns the activity's view model store; AddCityActivityV2 passes it to the lazy holder of its
 * CityListController model.
 */
package ae.gov.ixmero.ui.city;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrimaryStoreProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public PrimaryStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        // Throws if the store is null, so a null never reaches the holder.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
