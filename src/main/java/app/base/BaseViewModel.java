package app.base;

import androidx.lifecycle.ViewModel;

/** Base of the app's screen view models (plain androidx ViewModels built by the default factory). */
public abstract class BaseViewModel extends ViewModel {
}
