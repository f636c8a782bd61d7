/*
 * ViewModel base holding a Boolean and an Object MutableLiveData, each also reachable through a
 * raw-typed alias field that refers to the same instance.
 */
package app.ui.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public abstract class ToggleLiveDataHolder extends ViewModel {
    public final MutableLiveData<Boolean> boolLiveData = new MutableLiveData<>();
    public final MutableLiveData boolLiveDataAlias = this.boolLiveData;
    public final MutableLiveData<Object> objectLiveData = new MutableLiveData<>();
    public final MutableLiveData objectLiveDataAlias = this.objectLiveData;
}
