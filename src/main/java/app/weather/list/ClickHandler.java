package app.weather.list;

import ae.gov.ixmero.models.aeristropical.TropicalCycloneItem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.City;
import app.data.CountryInfo;

import home.HomeCountryHelper;

import app.weather.map.TropicalCycloneAdapter;

import ui.city.CitySelectionAdapter;

import ya.h_2;

/**
 * One listener serves three adapters. The kind decides how adapter and item are cast when clicked.
 */
public final class ClickHandler implements View.OnClickListener {
    // Selects which adapter created this listener.
    public final int kind;
    public final int position;
    public final RecyclerView.e_2 adapter;
    public final Object item;

    public ClickHandler(RecyclerView.e_2 adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object item = this.item;
        RecyclerView.e_2 adapter = this.adapter;
        // Kind 0 expects CountryListAdapter with CountryInfo, kind 1 TropicalCycloneAdapter with
        // TropicalCycloneItem, and any other value CitySelectionAdapter with City. A mismatch
        // throws ClassCastException only on click.
        switch (this.kind) {
            case 0:
                {
                    CountryListAdapter countryListAdapter = (CountryListAdapter) adapter;
                    CountryInfo countryInfo = (CountryInfo) item;
                    h_2.f(countryListAdapter, "this$0");
                    h_2.f(countryInfo, "$country");
                    countryListAdapter.onCountryClick.l(countryInfo, position);
                    return;
                }
            case 1:
                {
                    TropicalCycloneAdapter tropicalCycloneAdapter = (TropicalCycloneAdapter) adapter;
                    TropicalCycloneItem tropicalCycloneItem = (TropicalCycloneItem) item;
                    h_2.f(tropicalCycloneAdapter, "this$0");
                    h_2.f(tropicalCycloneItem, "$item");
                    // The shared static index is set before the callback and before f(), so both
                    // read the new selection.
                    HomeCountryHelper.selectedIndex = position;
                    tropicalCycloneAdapter.onItemClick.l(tropicalCycloneItem, position);
                    tropicalCycloneAdapter.f();
                    return;
                }
            default:
                {
                    CitySelectionAdapter citySelectionAdapter = (CitySelectionAdapter) adapter;
                    City city = (City) item;
                    h_2.f(citySelectionAdapter, "this$0");
                    h_2.f(city, "$cityModel");
                    citySelectionAdapter.onCityClick.l(city, position);
                    return;
                }
        }
    }

    /**
     * This constructor always creates kind 1, the tropical cyclone case.
     */
    public ClickHandler(int position, TropicalCycloneAdapter tropicalCycloneAdapter, TropicalCycloneItem tropicalCycloneItem) {
        this.kind = 1;
        this.position = position;
        this.adapter = tropicalCycloneAdapter;
        this.item = tropicalCycloneItem;
    }
}
