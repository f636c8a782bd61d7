/*
 * Handles the result of a widget forecast fetch started by
 * WeatherWidgetProvider.fetchAndRenderWidget, receiving a success flag and a list of Forecasts. On
 * success with data, it caches an HourlyForecastDataPrefModel under the city id and city type. It
 * then broadcasts an update intent that makes the provider redraw from that cache. On success
 * without data from a place-key fetch, it asks the provider to fetch again by coordinates. An
 * empty coordinate result, or any failure, ends with nothing done.
 */
package ae.gov.ixmero.widgets;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.models.forecast.HourlyForecastDataPrefModel;

import android.content.Context;
import android.content.Intent;

import app.data.City;

import app.network.ApiFactory;

import java.util.Date;
import java.util.List;

import kotlin.Unit;

import weather.DateFormatterUtils;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class WeatherRefreshCallback extends Lambda implements Function2 {
    /**
     * The city and city type are shared with the fetch call through these holders and are read
     * only when the callback runs.
     */
    public final ObjectRef<City> cityHolder;
    public final ObjectRef<CityTypes> cityTypeHolder;
    public final Context appContext;
    public final boolean useCoordinates;
    public final WeatherWidgetProvider widgetProvider;
    /**
     * Passed through unchanged to the coordinate refetch, so that call posts or skips the
     * provider's delayed task exactly as the first call did.
     */
    public final boolean isRetry;

    public WeatherRefreshCallback(ObjectRef<City> cityObj, ObjectRef<CityTypes> cityTypeObj, Context context, boolean useCoords, WeatherWidgetProvider provider, boolean retry) {
        super(2);
        this.cityHolder = cityObj;
        this.cityTypeHolder = cityTypeObj;
        this.appContext = context;
        this.useCoordinates = useCoords;
        this.widgetProvider = provider;
        this.isRetry = retry;
    }

    @Override
    public final Object invoke(Object successObj, Object forecastObj) {
        boolean isEmpty;
        // successObj must be a non-null Boolean; unboxing null throws.
        boolean isSuccess = ((Boolean) successObj).booleanValue();
        List<Forecasts> forecastList = (List) forecastObj;
        if (isSuccess) {
            // Data counts as present only if the list is non-null, has an element, and its first
            // element holds at least one entry.
            if (forecastList != null && !forecastList.isEmpty() && !forecastList.get(0).getForecast().isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
            Context ctx = appContext;
            if (!isEmpty) {
                // Cache the fresh forecast and ask the widget to redraw from it
                Forecasts primarySlot = forecastList.get(0);
                // The first entry of the first element is stored as the current forecast; an empty
                // entry list is treated above as no result.
                Forecast currentFc = (Forecast) ((Forecasts) primarySlot).getForecast().get(0);
                City cityObj = (City) cityHolder.element;
                CityTypes cityTypeObj = (CityTypes) cityTypeHolder.element;
                Intrinsics.checkNotNullParameter(currentFc, "currentForecast");
                Intrinsics.checkNotNullParameter(cityTypeObj, "cityType");
                Date now = new Date();
                // The timestamp is the moment the data arrived, formatted with the pattern taken
                // from a fresh model instance.
                String timestamp = DateFormatterUtils.formatDateTime(now, new HourlyForecastDataPrefModel().getFormate());
                HourlyForecastDataPrefModel prefModel = new HourlyForecastDataPrefModel();
                prefModel.setDateTimeUTC(timestamp);
                prefModel.setHourlyForecasts(forecastList);
                prefModel.setCurrentForecast(currentFc);
                // A null city throws here, after the model is built but before anything is saved
                // or broadcast.
                Intrinsics.checkNotNull(cityObj);
                // Uses the same key, city id plus city type, that updateWidgetViews uses to read
                // the cache back.
                ApiFactory.saveForecast(String.valueOf(cityObj.id), cityTypeObj, prefModel);
                Intrinsics.checkNotNullParameter(ctx, "context");
                Intent widgetRefresh = new Intent(ctx, WeatherWidgetProvider.class);
                widgetRefresh.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                // The extra value 1 is what WeatherWidgetProvider.onReceive checks to call
                // updateWidgetViews instead of the default widget handling.
                widgetRefresh.putExtra("com.ncm.weather.UpdateAction", 1);
                ctx.sendBroadcast(widgetRefresh);
            } else if (!useCoordinates) {
                // Nothing found for the place key, try again by coordinates
                widgetProvider.fetchAndRenderWidget(ctx, isRetry, true);
            }
        }
        // The Kotlin Function2 contract requires a return value, so Unit is returned in every
        // case.
        return Unit.INSTANCE;
    }
}
