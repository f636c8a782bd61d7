/*
 * Click listener shared by three adapters and chosen by kind. Kind 0 passes a CountryInfo to
 * CountryListAdapter.onCountryClick. Kind 1 stores the tapped index in
 * HomeCountryHelper.selectedIndex, passes a TropicalCycloneItem to
 * TropicalCycloneAdapter.onItemClick and redraws that adapter. Any other value passes a City to
 * CitySelectionAdapter.onDeleteClick. The adapter and item are kept as plain objects and cast only
 * on click, so a kind that does not match them fails with ClassCastException only when the row is
 * tapped.
 */
package app.weather.list;

import ae.gov.ixmero.models.aeristropical.TropicalCycloneItem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.City;
import app.data.CountryInfo;

import app.home.HomeCountryHelper;

import app.weather.map.TropicalCycloneAdapter;

import ui.city.CitySelectionAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    // Selects which adapter created this listener.
    public final int kind;
    /**
     * Adapter position captured when the listener was made; it is not read again at click time.
     */
    public final int position;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    /**
     * General constructor; the caller must pass adapter and item types that agree with kind.
     */
    public ClickHandler(RecyclerView.Adapter adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (this.kind) {
            case 0:
                {
                    CountryListAdapter countryListAdapter = (CountryListAdapter) adapter;
                    CountryInfo countryInfo = (CountryInfo) item;
                    Intrinsics.checkNotNullParameter(countryListAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(countryInfo, "$country");
                    countryListAdapter.onCountryClick.invoke(countryInfo, position);
                    return;
                }
            case 1:
                {
                    TropicalCycloneAdapter tropicalCycloneAdapter = (TropicalCycloneAdapter) adapter;
                    TropicalCycloneItem tropicalCycloneItem = (TropicalCycloneItem) item;
                    Intrinsics.checkNotNullParameter(tropicalCycloneAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(tropicalCycloneItem, "$item");
                    // The shared static index is set before the callback and before notifyDataSetChanged(), so both
                    // read the new selection.
                    HomeCountryHelper.selectedIndex = position;
                    tropicalCycloneAdapter.onItemClick.invoke(tropicalCycloneItem, position);
                    tropicalCycloneAdapter.notifyDataSetChanged();
                    return;
                }
            // Every kind other than 0 and 1 ends up here, so a wrong kind value acts as a delete
            // click.
            default:
                {
                    CitySelectionAdapter citySelectionAdapter = (CitySelectionAdapter) adapter;
                    City city = (City) item;
                    Intrinsics.checkNotNullParameter(citySelectionAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(city, "$cityModel");
                    citySelectionAdapter.onDeleteClick.invoke(city, position);
                    return;
                }
        }
    }

    /**
     * Fixes kind to 1, so the cyclone adapter and item cannot be paired with a mismatched kind.
     */
    public ClickHandler(int position, TropicalCycloneAdapter tropicalCycloneAdapter, TropicalCycloneItem tropicalCycloneItem) {
        this.kind = 1;
        this.position = position;
        this.adapter = tropicalCycloneAdapter;
        this.item = tropicalCycloneItem;
    }
}
