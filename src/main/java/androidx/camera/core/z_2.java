package androidx.camera.core;

import androidx.lifecycle.Observer;

/**
 * The app's own LiveData observers of its fragments' view models, merged into one class under a
 * renamed package: kind 0 is WorldWeatherFragment's, kind 1 PrayersFragment's, kind 2
 * SettingsFragment's. Like the app's other observers of these holders (app.cities.ResultObserver,
 * app.dispatch.CallbackHandler), they keep the LiveData active and ignore the values.
 */
public final class z_2 implements Observer<Object> {
    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
    }
}
