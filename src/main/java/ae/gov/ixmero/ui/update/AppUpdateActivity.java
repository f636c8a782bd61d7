/*
 * Shows the app update prompt: the layout comes from getLayoutId, and initViews attaches click
 * listeners to the update and close rows. Each listener is built with a numeric tag (10 and 9) and
 * this activity. Pressing back closes the whole task instead of returning to the screen
 * underneath.
 */
package ae.gov.ixmero.ui.update;

import ae.ncm.android.worldweather.R;

import android.view.Window;
import android.widget.LinearLayout;

import app.ui.base.BaseActivity;
import app.ui.base.ClickDispatcher;
import app.ui.base.ClickHandler;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateActivity extends BaseActivity {

    public static final int STABLE = 0;

    public AppUpdateActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public final synchronized void initViews() {
        // Runs as part of the BaseActivity view setup, so the views looked up below must already
        // be in the inflated layout.
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // Let the layout extend beyond the screen decorations
        window.setFlags(512, 512);
        LinearLayout llUpdate = (LinearLayout) findViewById(R.id.llUpdate);
        llUpdate.setOnClickListener(new ClickHandler(10, this));
        LinearLayout llClose = (LinearLayout) findViewById(R.id.llClose);
        llClose.setOnClickListener(new ClickDispatcher(9, this));
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_app_update;
    }

    @Override
    public final void onBackPressed() {
        // finishAffinity finishes this activity and every activity below it with the same
        // affinity, so the user cannot back out of the prompt into the app.
        finishAffinity();
    }
}
