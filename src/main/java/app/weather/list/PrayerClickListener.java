/*
 * Click listener shared by two adapters and chosen by kind. Kind 0 forwards a KeyValueObject to
 * PrayerAdapter.onPrayerClick, and any other value forwards a City to
 * CitySelectionAdapter.onItemClick. The adapter and item are cast only on click, so a mismatch
 * with kind shows up as a ClassCastException when the row is tapped.
 */
package app.weather.list;

import ae.gov.ixmero.models.prayer.KeyValueObject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.City;

import ui.city.CitySelectionAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PrayerClickListener implements View.OnClickListener {
    // Selects which adapter created this listener.
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    /**
     * Position fixed when the listener was created, not looked up again on click.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (this.kind) {
            case 0:
                {
                    PrayerAdapter prayerListAdapter = (PrayerAdapter) adapter;
                    KeyValueObject keyValueObject = (KeyValueObject) item;
                    Intrinsics.checkNotNullParameter(prayerListAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(keyValueObject, "$prayerItem");
                    prayerListAdapter.onPrayerClick.invoke(keyValueObject, position);
                    return;
                }
            // Every kind other than 0 ends up here. This is the item-click path for
            // CitySelectionAdapter, while ClickHandler's default path handles that adapter's
            // delete clicks.
            default:
                {
                    CitySelectionAdapter citySelectionAdapter = (CitySelectionAdapter) adapter;
                    City city = (City) item;
                    Intrinsics.checkNotNullParameter(citySelectionAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(city, "$cityModel");
                    citySelectionAdapter.onItemClick.invoke(city, position);
                    return;
                }
        }
    }

    /**
     * The caller must pass an adapter and item that match kind.
     */
    public PrayerClickListener(RecyclerView.Adapter adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
}
