/*
 * ToggleLiveDataHolder subclass that gives each instance its own LiveDataSource in store.
 */
package mainnav;

import app.ui.base.ToggleLiveDataHolder;

import app.data.LiveDataSource;

public final class StoreHostActivity extends ToggleLiveDataHolder {
    public final LiveDataSource store = new LiveDataSource();

}
