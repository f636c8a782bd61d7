/*
 * Drives the weather screen's scroll effects from a NestedScrollView. A scroll change may start
 * the sun and moon gauge animation near the bottom of the cities list. It also fades and hides the
 * dial view over the first 800 px and toggles the prayer button and pull-to-refresh from the same
 * offset.
 */
package app.dispatch;

import ae.ncm.android.worldweather.R;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.ViewUtils;
import app.weather.forecast.ForecastAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final WeatherFragment fragment;

    public ScrollListener(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WeatherFragment weatherFragment = this.fragment;
        Intrinsics.checkNotNullParameter(weatherFragment, "this$0");
        Intrinsics.checkNotNullParameter(nestedScrollView, "v");
        float scroll = scrollY;
        ViewGroup citiesScrollView = (NestedScrollView) weatherFragment.findCachedView(R.id.nsvCitiesMain);
        int childCount = ((NestedScrollView) weatherFragment.findCachedView(R.id.nsvCitiesMain)).getChildCount();
        // Fires when scrolling down within 1000 px of the end of the cities content: content 5000
        // and viewport 2000 give a threshold of 2000, so scrollY 2100 moving down fires. The
        // heights come from nsvCitiesMain, not from the view passed in.
        if (scroll >= citiesScrollView.getChildAt(childCount - 1).getMeasuredHeight()
                - ((NestedScrollView) weatherFragment.findCachedView(R.id.nsvCitiesMain)).getMeasuredHeight() - 1000.0f
                && scrollY > oldScrollY) {
            ForecastAdapter forecastAdapter = weatherFragment.adapter;
            // An adapter that has not yet been assigned throws the uninitialized-property error.
            if (forecastAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            try {
                // The hasObservation flag lets the gauge animation start once per adapter; later
                // scrolls skip it, and any exception it raises is dropped.
                if (!forecastAdapter.hasObservation) {
                    forecastAdapter.hasObservation = true;
                    ForecastAdapter.SunMoonViewHolder sunMoonViewHolder = forecastAdapter.sunMoonHolder;
                    if (sunMoonViewHolder != null) {
                        sunMoonViewHolder.animateGauges();
                    }
                }
            } catch (Exception unused) {
            }
        }
        nestedScrollView.getMeasuredHeight();
        nestedScrollView.getChildAt(0).getMeasuredHeight();
        // Past 800 px the dial is made transparent and hidden; below that, alpha fades linearly,
        // so scroll 200 gives (800 - 200) / 800 = 0.75 and scroll 0 gives 1.
        if (scroll > 800.0f) {
            ((LinearLayout) weatherFragment.findCachedView(R.id.llDialView)).setAlpha(0.0f);
            LinearLayout llDialView = (LinearLayout) weatherFragment.findCachedView(R.id.llDialView);
            Intrinsics.checkNotNullExpressionValue(llDialView, "llDialView");
            ViewUtils.hide(llDialView);
        } else {
            LinearLayout llDialView2 = (LinearLayout) weatherFragment.findCachedView(R.id.llDialView);
            Intrinsics.checkNotNullExpressionValue(llDialView2, "llDialView");
            ViewUtils.show(llDialView2);
            ((LinearLayout) weatherFragment.findCachedView(R.id.llDialView)).setAlpha((800.0f - scroll) / 800.0f);
        }
        // INVISIBLE keeps the button's layout space. Below this, pull-to-refresh is enabled only
        // while scrollY is at most 10.
        weatherFragment.findCachedView(R.id.btnPrayer).setVisibility(scroll < 400.0f ? View.VISIBLE : View.INVISIBLE);
        ((SwipeRefreshLayout) weatherFragment.findCachedView(R.id.swipeRefresh)).setEnabled(!(scrollY > 10));
    }
}
