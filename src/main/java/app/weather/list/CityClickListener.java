/*
 * Row click handler for CityListAdapter that flips the tapped city's selected flag, then reports
 * the city and its bound position through the adapter's onCityClick callback.
 */
package app.weather.list;

import android.view.View;

import app.data.City;

import kotlin.jvm.internal.Intrinsics;

public final class CityClickListener implements View.OnClickListener {
    public final City city;
    public final CityListAdapter listAdapter;
    public final int position;

    public CityClickListener(City city, CityListAdapter listAdapter, int position) {
        this.city = city;
        this.listAdapter = listAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        City city = this.city;
        Intrinsics.checkNotNullParameter(city, "$city");
        CityListAdapter listAdapter = this.listAdapter;
        Intrinsics.checkNotNullParameter(listAdapter, "this$0");
        // Toggled before the callback so the handler sees the new state; the row's check mark
        // changes only when the adapter binds the row again.
        city.selected = !city.selected;
        listAdapter.onCityClick.invoke(city, this.position);
    }
}
