/*
 * Handles a tap on one day row of ForecastListAdapter by flipping that day's selected flag in the
 * adapter's shared forecasts list. Selection is exclusive: selecting a day clears every other day
 * and triggers a full rebind, while tapping the selected day deselects it and collapses its panel
 * directly.
 */
package app.weather.forecast;

import ae.gov.ixmero.models.forecast.Forecast;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DayClickListener implements View.OnClickListener {
    public final ForecastListAdapter adapter;
    public final int position;
    public final Forecast forecast;
    public final ForecastListAdapter.ForecastViewHolder holder;
    /**
     * Holds the row's local date string, shared by reference with the adapter's bind code.
     */
    public final Ref.ObjectRef localDate;


    public DayClickListener(ForecastListAdapter adapter, int position, Forecast forecast, ForecastListAdapter.ForecastViewHolder holder, Ref.ObjectRef dateLocal) {
        this.adapter = adapter;
        this.position = position;
        this.forecast = forecast;
        this.holder = holder;
        this.localDate = dateLocal;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        Intrinsics.checkNotNullParameter(this.forecast, "$forecastItem");
        Intrinsics.checkNotNullParameter(this.holder, "$holder");
        Intrinsics.checkNotNullParameter(this.localDate, "$dateLocal");
        boolean isSelected;

        if (this.adapter.forecasts.get(this.position).isSelected()) {
            // Deselect path: clears the list flag and the Forecast's own state, then toggleDetails
            // reads false and animates the panel shut without a rebind.
            adapter.forecasts.get(position).setSelected(false);
            this.forecast.deselect();
            String selectedDate = (String) this.localDate.element;
            this.adapter.toggleDetails(this.holder, this.position);
        } else {

            isSelected = !this.adapter.forecasts.get(position).isSelected();

            // isSelected is true here, because this branch runs only when the flag was false;
            // every flag is cleared first so just this day ends up selected.
            int i = 0, count = this.adapter.forecasts.size();
            while (i < count) {
                adapter.forecasts.get(i).setSelected(false);
                i++;
            }

            adapter.forecasts.get(position).setSelected(isSelected);

            this.adapter.notifyDataSetChanged();

        }
    }

}
