/*
 * Fills a day row's expanded panel with a horizontal list of that day's detail entries, built
 * through TodayForecastAdapter. ForecastListAdapter.toggleDetails passes it to
 * ViewUtils.expandView, and it reads the adapter's forecasts, activity, city and city type at call
 * time, using the position captured when it was created.
 */
package app.weather.forecast;

import ae.gov.ixmero.models.CityTypes;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.ViewUtils;
import app.data.City;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.AppUtils;

public final class ExpandDetailsCallback extends Lambda implements Function1 {
    public final ForecastListAdapter adapter;
    public final ForecastListAdapter.ForecastViewHolder holder;
    public final int position;

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        // With no details yet, only the progress bar is shown and the panel's list is left
        // untouched.
        if (adapter.forecasts.get(position).getDetails().isEmpty()) {
            ViewUtils.showView(this.holder.progressBar);

        } else {

            List weatherElementList = adapter.forecasts.get(position).getDetails();
            if (AppUtils.isArabic(adapter.activity)) {
                // For Arabic the entries go into a reversed copy, so the day's own detail list
                // keeps its order.
                List reversedList = CollectionsKt.reversed(adapter.forecasts.get(position).getDetails());
                weatherElementList = new ArrayList<>(reversedList);
            }
            City city = adapter.locationData;
            Intrinsics.checkNotNull(city);
            CityTypes cityType = adapter.cityType;
            TodayForecastAdapter todayAdapter = new TodayForecastAdapter(
                    adapter.activity,
                    cityType,
                    weatherElementList,
                    city
            );
            // Orientation 0 is horizontal, not reversed.
            this.holder.detailsRecyclerView.setLayoutManager(new LinearLayoutManager(adapter.activity, 0, false));
            RecyclerView detailsView = this.holder.detailsRecyclerView;
            detailsView.setAdapter(todayAdapter);
            if (AppUtils.isArabic(adapter.activity) && !weatherElementList.isEmpty()) {
                // Starts the Arabic list at its end, e.g. 8 entries scroll to index 7; the isEmpty
                // guard keeps the index from being -1.
                detailsView.scrollToPosition(weatherElementList.size() - 1);
            }

            ViewUtils.hideView(this.holder.progressBar);
        }
        return Unit.INSTANCE;
    }

    public ExpandDetailsCallback(ForecastListAdapter adapter, ForecastListAdapter.ForecastViewHolder holder, int position) {
        super(1);
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
