package app.weather.list;

import ae.gov.ixmero.models.prayer.KeyValueObject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.City;

import ui.city.CitySelectionAdapter;

import ya.h_2;

/**
 * Kind 0 pairs PrayerListAdapter with KeyValueObject. Any other value pairs CitySelectionAdapter
 * with City and calls onCityAction, not onCityClick.
 */
public final class PrayerClickListener implements View.OnClickListener {
    // Selects which adapter created this listener.
    public final int kind;
    public final RecyclerView.e_2 adapter;
    public final Object item;
    public final int position;

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object item = this.item;
        RecyclerView.e_2 adapter = this.adapter;
        switch (this.kind) {
            case 0:
                {
                    PrayerListAdapter prayerListAdapter = (PrayerListAdapter) adapter;
                    KeyValueObject keyValueObject = (KeyValueObject) item;
                    h_2.f(prayerListAdapter, "this$0");
                    h_2.f(keyValueObject, "$prayerItem");
                    prayerListAdapter.onPrayerClick.l(keyValueObject, position);
                    return;
                }
            default:
                {
                    CitySelectionAdapter citySelectionAdapter = (CitySelectionAdapter) adapter;
                    City city = (City) item;
                    h_2.f(citySelectionAdapter, "this$0");
                    h_2.f(city, "$cityModel");
                    citySelectionAdapter.onCityAction.l(city, position);
                    return;
                }
        }
    }

    /**
     * Types are not checked here. A wrong adapter or item for the kind throws ClassCastException
     * only when clicked.
     */
    public PrayerClickListener(RecyclerView.e_2 adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
}
