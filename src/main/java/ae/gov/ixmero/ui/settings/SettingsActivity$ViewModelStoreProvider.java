/*
 * Hands back the activity's view-model store when invoked, so the lazy holder looks up and keeps
 * its view model in the store tied to this activity.
 */
package ae.gov.ixmero.ui.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsActivity$ViewModelStoreProvider extends Lambda implements Function0 {
	public final ComponentActivity activity;

	public SettingsActivity$ViewModelStoreProvider(ComponentActivity componentActivity) {
		super(0);
		this.activity = componentActivity;
	}

	@Override
	public final ViewModelStore invoke() {
		ViewModelStore viewModelStore = this.activity.getViewModelStore();
		return viewModelStore;
	}
}
