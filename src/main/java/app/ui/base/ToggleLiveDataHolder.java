package app.ui.base;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.u_2;

/**
 * Each alias refers to the same LiveData object, not a copy.
 */
public abstract class ToggleLiveDataHolder extends h0_2 {
    public final u_2<Boolean> boolLiveData = new u_2<>();
    public final u_2 boolLiveDataAlias = this.boolLiveData;
    public final u_2<Object> objectLiveData = new u_2<>();
    public final u_2 objectLiveDataAlias = this.objectLiveData;
}
