/*
 * Supplies the activity's default view-model creation extras each time it is invoked, as the
 * no-argument function the lazy view-model holder calls when it first builds its view model.
 */
package ae.gov.ixmero.ui.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsActivity$CreationExtrasProvider extends Lambda implements Function0 {
	public final ComponentActivity activity;

	public SettingsActivity$CreationExtrasProvider(ComponentActivity componentActivity) {
		super(0);
		this.activity = componentActivity;
	}

	@Override
	public final CreationExtras invoke() {
		return this.activity.getDefaultViewModelCreationExtras();
	}
}
