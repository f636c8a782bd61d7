/*
 * Returns the activity's default view-model factory each time it is invoked. The lazy view-model
 * holder calls it to learn how to construct the view model it creates on first access.
 */
package ae.gov.ixmero.ui.settings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsActivity$ViewModelFactoryProvider extends Lambda implements Function0 {
	public final ComponentActivity activity;

	public SettingsActivity$ViewModelFactoryProvider(ComponentActivity componentActivity) {
		super(0);
		this.activity = componentActivity;
	}

	@Override
	public final Object invoke() {
		ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
		return defaultViewModelProviderFactory;
	}
}
