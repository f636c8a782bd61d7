package base;

import ae.ncm.android.worldweather.R;

import android.view.View;
import android.widget.TextView;

/**
 * Base of the secondary screens with a toolbar (country picker, map-layer picker): the toolbar
 * title comes from {@link #getScreenTitle()}, its back button closes the screen, and the view
 * model is observed once the views exist.
 */
public abstract class BaseActivity extends app.ui.base.BaseActivity {

    public abstract void observeViewModel();

    public abstract String getScreenTitle();

    public abstract void setupToolbar();

    public abstract View _$_findCachedViewById(int id);

    /** Runs after setupViews (see app.ui.base.BaseActivity.onCreate). */
    @Override
    public void initViews() {
        observeViewModel();
    }

    /** Colours the status bar for the screen. */
    public void prepareWindow() {
        setupStatusBarColor();
    }

    /** Puts the screen title on the toolbar, wires its back button to close the screen, then setupToolbar(). */
    public void prepareToolbar() {
        View title = _$_findCachedViewById(R.id.tvToolbarTitle);
        if (title instanceof TextView) {
            ((TextView) title).setText(getScreenTitle());
        }
        View back = _$_findCachedViewById(R.id.btnToolbarBack);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        setupToolbar();
    }
}
