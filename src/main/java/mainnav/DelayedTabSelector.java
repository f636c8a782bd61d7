package mainnav;

import ae.gov.ixmero.ui.main.MainActivity;

import android.os.Handler;
import android.os.Looper;

import homecountry.HomeCountryHelper;

import na.k;

import xa.l_2;

import ya.i_2;

public final class DelayedTabSelector extends i_2 implements l_2 {
    public final MainActivity activity;

    public DelayedTabSelector(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // xa.l_2
    public final Object i(Object obj) {
        int tabIndex = ((Number) obj).intValue();
        // The flag is set before posting, so it is already true during the 200 ms before the tab
        // changes.
        HomeCountryHelper.tabSwitchPending = true;
        MainActivity mainActivity = this.activity;
        // Posting to the main looper runs the selection on the UI thread, whatever thread calls i.
        new Handler(Looper.getMainLooper()).postDelayed(new NavTabSelector(tabIndex, mainActivity), 200L);
        return k.a;
    }
}
