/*
 * Returns the activity's default view model creation extras each time it is invoked;
 * AddCityActivityV2 uses it for its FavouriteCitiesDao model.
 */
package ae.gov.ixmero.ui.city;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeatherExtrasProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public WeatherExtrasProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
