/*
 * Runnable that gives the main graph card the current height of the days-forecast card by writing
 * that height into the graph card's layout params; getHeight is zero until the days card has been
 * laid out.
 */
package app.dispatch;

import ae.ncm.android.worldweather.R;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

public final class GraphHeightSyncer implements Runnable {
    public final WeatherFragment fragment;

    public GraphHeightSyncer(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public final void run() {
        WeatherFragment weatherFragment = this.fragment;
        ViewGroup.LayoutParams layoutParams = ((CardView) weatherFragment.findCachedView(R.id.cvMainGraph)).getLayoutParams();
        layoutParams.height = ((CardView) weatherFragment.findCachedView(R.id.cvMainDaysForecast)).getHeight();
    }
}
