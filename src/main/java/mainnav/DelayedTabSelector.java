/*
 * Kotlin one-argument function that takes a tab index. It raises
 * HomeCountryHelper.tabSwitchPending and, 200 ms later, has NavTabSelector select the matching tab
 * on the main thread.
 */
package mainnav;

import ae.gov.ixmero.ui.main.MainActivity;

import android.os.Handler;
import android.os.Looper;

import app.home.HomeCountryHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DelayedTabSelector extends Lambda implements Function1 {
    public final MainActivity activity;

    public DelayedTabSelector(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        int tabIndex = ((Number) obj).intValue();
        // The flag is set at once, so it is already true during the whole delay before the tab
        // changes.
        HomeCountryHelper.tabSwitchPending = true;
        MainActivity mainActivity = this.activity;
        new Handler(Looper.getMainLooper()).postDelayed(new NavTabSelector(tabIndex, mainActivity), 200L);
        return Unit.INSTANCE;
    }
}
