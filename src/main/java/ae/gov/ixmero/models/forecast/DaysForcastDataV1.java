package ae.gov.ixmero.models.forecast;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of the daily forecast list: the day's summary forecast, the hourly forecasts of that day
 * (shown when the row is expanded) and whether the row is expanded.
 */
public final class DaysForcastDataV1 {
    private Forecast forecast;
    private List<Forecast> details = new ArrayList<>();
    private boolean selected;

    public DaysForcastDataV1() {
    }

    public DaysForcastDataV1(Forecast forecast, List<Forecast> details) {
        this.forecast = forecast;
        this.details = details == null ? new ArrayList<Forecast>() : details;
    }

    public final Forecast getForecast() {
        return this.forecast;
    }

    public final void setForecast(Forecast forecast) {
        this.forecast = forecast;
    }

    public final List<Forecast> getDetails() {
        return this.details;
    }

    public final void setDetails(List<Forecast> details) {
        this.details = details;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "DaysForcastDataV1(forecast=" + this.forecast + ", details=" + this.details + ", selected=" + this.selected + ')';
    }
}
