/*
 * Drives the home-screen weather widget. Every broadcast rebuilds the RemoteViews, with the layout
 * chosen by app language and device manufacturer. The broadcast then either redraws from the
 * cached forecast (extra 1), starts a fetch (the sync action sent by the refresh button), or goes
 * to the default AppWidgetProvider dispatch. Finally it pushes the views with refresh and
 * tap-to-open intents. fetchAndRenderWidget reads the chosen city from the "WIDGET_DATA"
 * preference and hands a WeatherRefreshCallback to DateFormatterUtils.fetchForecasts; that
 * callback caches the result and broadcasts back. updateWidgetViews fills the current reading and
 * six hourly slots from the cache. It fetches when nothing is cached and when fewer than 24 later
 * hours remain. The remoteViews field is set in onReceive, and every other method that uses it
 * needs it set first.
 */
package ae.gov.ixmero.widgets;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.models.forecast.HourlyForecastDataPrefModel;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;
import android.view.View;

import app.ui.base.TaskDispatcher;

import com.google.gson.Gson;

import app.data.City;

import kotlin.text.StringsKt;

import app.network.ApiFactory;

import app.ui.AppUtils;

import app.common.ViewUtils;

import weather.DateFormatterUtils;

import widget.WidgetSlot;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class WeatherWidgetProvider extends AppWidgetProvider {

    public static final int STABLE = 0;

    /**
     * Rebuilt on every onReceive; methods only change it, and onReceive pushes it to the widget at
     * the end.
     */
    public RemoteViews remoteViews;
    public ComponentName widgetComponent;
    /**
     * Sent by the refresh button's PendingIntent and checked in onReceive to start a fetch.
     */
    public final String syncAction = "android.appwidget.action.WIDGET_SYNC_BUTTON_ACTION";
    public final String logTag = "WeatherWidgetProvider";

    /**
     * Fetches unless the last shown item matches an entry in the first element of list and at
     * least 24 entries follow that match. If it holds 24 entries and one matches, remaining is at
     * most 23, so a fetch starts. An empty itemsToShow always fetches; otherwise list must hold at least
     * one element.
     */
    public final void refreshIfNeeded(Context context, List list, ArrayList itemsToShow) {
        int remaining;
        if (itemsToShow.size() > 0) {
            Forecast lastShown = (Forecast) itemsToShow.get(itemsToShow.size() - 1);
            int size = ((Forecasts) list.get(0)).getForecast().size();
            // Without a match, remaining stays 0 and a fetch starts. With repeated times, the last
            // matching index wins. For example, 48 entries with the match at index 20 give 48 - 1
            // - 20 = 27, which is at least 24, so no fetch happens.
            remaining = 0;
            for (int index = 0; index < size; index++) {
                if (Intrinsics.areEqual(lastShown.getTimeUtc(), ((Forecast) ((Forecasts) list.get(0)).getForecast().get(index)).getTimeUtc())) {
                    remaining = ((Forecasts) list.get(0)).getForecast().size() - 1 - index;
                }
            }
        } else {
            remaining = 0;
        }
        // Not enough cached hours left, so fetch new data
        if (remaining < 24) {
            fetchAndRenderWidget(context, false, false);
        }
    }

    /**
     * Switches the views to loading, resolves the stored city and its type, and fetches forecasts
     * with a single key: the coordinate key if useCoordinates is set, otherwise the place key.
     * Every exception, including a missing or unparsable city, is printed and swallowed, so such a
     * call ends without a fetch.
     */
    public final void fetchAndRenderWidget(final Context context, final boolean isRetry, final boolean useCoordinates) {
        Object obj;
        Object obj2;
        try {
            RemoteViews remoteViews = this.remoteViews;
            Intrinsics.checkNotNull(remoteViews);
            // INVISIBLE, so the content keeps its space while the progress bar shows.
            remoteViews.setViewVisibility(R.id.llMain, View.INVISIBLE);
            RemoteViews remoteViews2 = this.remoteViews;
            Intrinsics.checkNotNull(remoteViews2);
            remoteViews2.setViewVisibility(R.id.progressBar, View.VISIBLE);
            final ObjectRef objectRef = new ObjectRef<>();
            // The city is stored as JSON. A missing or unparsable value becomes null, and the
            // checkNotNull below then throws into the outer catch.
            String stringPrefFromApp = AppUtils.getStringPref$default(AppUtils.INSTANCE, "WIDGET_DATA");
            if (stringPrefFromApp != null) {
                try {
                    obj = new Gson().fromJson(stringPrefFromApp, City.class);
                } catch (Exception e) {
                    obj = null;
                }
            } else {
                obj = null;
            }
            objectRef.element = obj;
            final ObjectRef objectRef2 = new ObjectRef<>();
            Object obj3 = objectRef.element;
            Intrinsics.checkNotNull(obj3);
            String str = ((City) obj3).countryCode;
            Intrinsics.checkNotNull(str);
            // A country code equal to "ae", ignoring case (so "AE" also matches), selects UAE; any
            // other code selects WORLD. A null code throws on the line before.
            if (StringsKt.equals(str, "ae", true)) {
                obj2 = CityTypes.UAE;
            } else {
                obj2 = CityTypes.WORLD;
            }
            objectRef2.element = obj2;
            City city2 = (City) objectRef.element;
            Intrinsics.checkNotNullParameter(city2, "city");
            CityTypes cityTypes = (CityTypes) obj2;
            Intrinsics.checkNotNullParameter(cityTypes, "cityType");
            ArrayList keys = new ArrayList();
            keys.add(useCoordinates ? AppUtils.coordinateKey(city2) : AppUtils.placeKey(city2));
            // Only first attempts post the TaskDispatcher, tagged 3, to the main thread with a
            // 1000 ms delay. Retries and cache-miss fetches pass isRetry true and skip it.
            if (!isRetry) {
                new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(3, this), 1000);
            }
            Object obj4 = objectRef.element;
            Intrinsics.checkNotNull(obj4);
            DateFormatterUtils.fetchForecasts(context, String.valueOf(((City) obj4).id), (ArrayList) keys, (CityTypes) obj2, (City) objectRef.element,
                    new WeatherRefreshCallback(objectRef, objectRef2, context, useCoordinates, this, isRetry));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Redraws from the cached forecast of the stored city. It only edits remoteViews: onReceive
     * pushes them afterwards, and onUpdate and onAppWidgetOptionsChanged run inside
     * super.onReceive before that push.
     */
    public final void updateWidgetViews(Context context) {
        City city;
        String stringPrefFromApp = AppUtils.getStringPref$default(AppUtils.INSTANCE, "WIDGET_DATA");
        if (stringPrefFromApp != null) {
            try {
                city = new Gson().fromJson(stringPrefFromApp, City.class);
            } catch (Exception e) {
                city = null;
            }
        } else {
            city = null;
        }
        try {
            RemoteViews remoteViews2 = this.remoteViews;
            if (remoteViews2 != null) {
                // The background saved from the last successful draw is applied first, so it still
                // shows if loading below fails.
                remoteViews2.setImageViewResource(R.id.ivBackgroundView, AppUtils.getIntPref("setCurrentBGForWidget"));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            RemoteViews remoteViews3 = this.remoteViews;
            Intrinsics.checkNotNull(remoteViews3);
            remoteViews3.getLayoutId();
            // With no stored city, all data drawing is skipped and only the visibility reset at
            // the end runs.
            if (city != null) {
                RemoteViews remoteViews4 = this.remoteViews;
                Intrinsics.checkNotNull(remoteViews4);
                remoteViews4.setTextViewText(R.id.tvCityName, AppUtils.pickLocalizedName(context, city.nameEn, city.nameAr));
                String valueOf = String.valueOf(city.id);
                HourlyForecastDataPrefModel cachedForecast = ApiFactory.getCachedForecast(valueOf, StringsKt.equals(city.countryCode, "ae", true) ? CityTypes.UAE : CityTypes.WORLD);
                if (cachedForecast == null) {
                    // On a cache miss it fetches with isRetry true, so no delayed dispatcher is
                    // posted; the callback's broadcast then brings this method back with data.
                    fetchAndRenderWidget(context, true, false);
                } else {
                    List<Forecasts> hourlyForecasts = cachedForecast.getHourlyForecasts();
                    DateFormatterUtils dateFormatterUtils = DateFormatterUtils.INSTANCE;
                    ArrayList buildItemsToShow = DateFormatterUtils.buildItemsToShow(hourlyForecasts, city);
                    // Item 0 is the current reading. An empty list throws here into the catch
                    // below, and the visibility reset at the end still runs.
                    Object obj = buildItemsToShow.get(0);
                    Intrinsics.checkNotNullExpressionValue(obj, "itemsToShow[0]");
                    Forecast forecast = (Forecast) obj;
                    int weatherBackground = DateFormatterUtils.getWeatherBackground(forecast.getWeatherCondition(), DateFormatterUtils.isDayForecast(forecast, city, false));
                    // Saved so the next onReceive can show this background before any data is
                    // drawn.
                    AppUtils.putIntPref(weatherBackground, "setCurrentBGForWidget");
                    RemoteViews remoteViews5 = this.remoteViews;
                    if (remoteViews5 != null) {
                        remoteViews5.setImageViewResource(R.id.ivBackgroundView, weatherBackground);
                    }
                    // Can start a fetch while this method goes on drawing the cached data.
                    refreshIfNeeded(context, hourlyForecasts, buildItemsToShow);
                    String formatTemperature = ViewUtils.formatTemperature(forecast.getTemperature(), false, context);
                    Intrinsics.checkNotNullParameter(context, "context");
                    int i = R.string.str_car;
                    // The unit preference defaults to true when unset. true picks str_car for
                    // Arabic and str_cen otherwise; false picks str_far for Arabic and str_fen
                    // otherwise.
                    if (AppUtils.getBooleanPrefOrDefault("APP_TEMP_UNIT", true)) {
                        if (!AppUtils.isArabic(context)) {
                            i = R.string.str_cen;
                        }
                    } else if (AppUtils.isArabic(context)) {
                        i = R.string.str_far;
                    } else {
                        i = R.string.str_fen;
                    }
                    String string = context.getString(i);
                    RemoteViews remoteViews6 = this.remoteViews;
                    Intrinsics.checkNotNull(remoteViews6);
                    remoteViews6.setTextViewText(R.id.tvMainTemperature, formatTemperature);
                    RemoteViews remoteViews7 = this.remoteViews;
                    Intrinsics.checkNotNull(remoteViews7);
                    remoteViews7.setTextViewText(R.id.tvCF, string);
                    ArrayList arrayList2 = new ArrayList();
                    // Six slots, each holding the view ids for the time, the icon and the
                    // temperature of one later hour.
                    arrayList2.add(new WidgetSlot(R.id.tvTime1, R.id.ivWeather1, R.id.tvTemperature1));
                    arrayList2.add(new WidgetSlot(R.id.tvTime2, R.id.ivWeather2, R.id.tvTemperature2));
                    arrayList2.add(new WidgetSlot(R.id.tvTime3, R.id.ivWeather3, R.id.tvTemperature3));
                    arrayList2.add(new WidgetSlot(R.id.tvTime4, R.id.ivWeather4, R.id.tvTemperature4));
                    arrayList2.add(new WidgetSlot(R.id.tvTime5, R.id.ivWeather5, R.id.tvTemperature5));
                    arrayList2.add(new WidgetSlot(R.id.tvTime6, R.id.ivWeather6, R.id.tvTemperature6));
                    int size = arrayList2.size();
                    int i2 = 0;
                    // Slot i shows the item after the current one, so item i + 1 must exist
                    while (i2 < size) {
                        // For example, with 4 items, slots 0 to 2 show items 1 to 3, and slots 3
                        // to 5 keep whatever the layout already holds.
                        if (buildItemsToShow.size() > i2 + 1) {
                            RemoteViews remoteViews8 = this.remoteViews;
                            Intrinsics.checkNotNull(remoteViews8);
                            remoteViews8.setTextViewText(((WidgetSlot) arrayList2.get(i2)).timeViewId, dateFormatterUtils.getTimeText((Forecast) buildItemsToShow.get(i2 + 1), city));
                            RemoteViews remoteViews9 = this.remoteViews;
                            Intrinsics.checkNotNull(remoteViews9);
                            remoteViews9.setTextViewText(((WidgetSlot) arrayList2.get(i2)).temperatureViewId, DateFormatterUtils.formatSlotTemperature((Forecast) buildItemsToShow.get(i2 + 1), context));
                            RemoteViews remoteViews10 = this.remoteViews;
                            Intrinsics.checkNotNull(remoteViews10);
                            remoteViews10.setImageViewResource(((WidgetSlot) arrayList2.get(i2)).iconViewId, DateFormatterUtils.getSlotIconRes((Forecast) buildItemsToShow.get(i2 + 1), city));
                        }
                        i2++;
                    }
                    RemoteViews remoteViews11 = this.remoteViews;
                    Intrinsics.checkNotNull(remoteViews11);
                    remoteViews11.setImageViewResource(R.id.ivIconMain, ViewUtils.getWeatherIconRes(forecast.getWeatherCondition(), DateFormatterUtils.isDayForecast(forecast, city, false)));
                    // Min and max come from the whole hourly list, not only from the items shown.
                    ArrayList minMaxForecasts = DateFormatterUtils.getMinMaxForecasts(context, hourlyForecasts, city);
                    RemoteViews remoteViews12 = this.remoteViews;
                    Intrinsics.checkNotNull(remoteViews12);
                    remoteViews12.setTextViewText(R.id.tvMinMaxTemp, DateFormatterUtils.formatMinMax(context, minMaxForecasts));
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Outside both try blocks, so the content is shown again and the progress bar hidden even
        // after a failure above.
        RemoteViews remoteViews = this.remoteViews;
        Intrinsics.checkNotNull(remoteViews);
        remoteViews.setViewVisibility(R.id.llMain, View.VISIBLE);
        RemoteViews remoteViews13 = this.remoteViews;
        Intrinsics.checkNotNull(remoteViews13);
        remoteViews13.setViewVisibility(R.id.progressBar, View.INVISIBLE);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int i, Bundle newOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(newOptions, "newOptions");
        // The locale is applied before any localized string is resolved in updateWidgetViews.
        ViewUtils.applyAppLocale(context);
        updateWidgetViews(context);
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        ViewUtils.applyAppLocale(context);
        Log.d(this.logTag, "onReceive == " + intent.getAction());
        try {
            // Samsung devices get the app_widget_ar or app_widget_en layout; other manufacturers
            // get widget_ar or widget.
            if (AppUtils.isArabic(context)) {
                int i = R.layout.app_widget_ar;
                if (!Intrinsics.areEqual(Build.MANUFACTURER, "samsung")) {
                    i = R.layout.widget_ar;
                }
                this.remoteViews = new RemoteViews(context.getPackageName(), i);
            } else {
                int i2 = R.layout.app_widget_en;
                if (!Intrinsics.areEqual(Build.MANUFACTURER, "samsung")) {
                    i2 = R.layout.widget;
                }
                this.remoteViews = new RemoteViews(context.getPackageName(), i2);
            }
            this.widgetComponent = new ComponentName(context, WeatherWidgetProvider.class);
            try {
                RemoteViews remoteViews = this.remoteViews;
                if (remoteViews != null) {
                    // Shows the background saved from the last draw before anything else changes
                    // the views.
                    remoteViews.setImageViewResource(R.id.ivBackgroundView, AppUtils.getIntPref("setCurrentBGForWidget"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Intrinsics.areEqual(intent.getAction(), this.syncAction)) {
                fetchAndRenderWidget(context, false, false);
            }
            // Extra 1 comes from WeatherRefreshCallback after new data is cached. Other intents,
            // the sync action included, go to the default dispatch, which can call onUpdate or
            // onAppWidgetOptionsChanged. Those need remoteViews, which is why it is built first.
            if (intent.getIntExtra("com.ncm.weather.UpdateAction", 0) == 1) {
                updateWidgetViews(context);
            } else {
                super.onReceive(context, intent);
            }
            Intent intent2 = new Intent(context, WeatherWidgetProvider.class);
            intent2.setAction(this.syncAction);
            // Request code 0 and the same intent each time. Below API 31 FLAG_ONE_SHOT lets the
            // intent be sent once, but it is recreated and attached again on every onReceive.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent2, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
            RemoteViews remoteViews2 = this.remoteViews;
            Intrinsics.checkNotNull(remoteViews2);
            remoteViews2.setOnClickPendingIntent(R.id.btnRefresh, broadcast);
            openAppOnTap(context, remoteViews2);
            // Updates every widget instance of this provider through the component, not by
            // individual widget id.
            AppWidgetManager.getInstance(context).updateAppWidget(this.widgetComponent, this.remoteViews);
        } catch (Exception e2) {
            Log.e(this.logTag, "Unhandled exception!", e2);
        }
    }

    @Override
    public final void onUpdate(final Context context, AppWidgetManager mgr, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mgr, "mgr");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // remoteViews must already be built, which holds when this runs from onReceive's default
        // dispatch.
        super.onUpdate(context, mgr, appWidgetIds);
        ViewUtils.applyAppLocale(context);
        RemoteViews remoteViews = this.remoteViews;
        Intrinsics.checkNotNull(remoteViews);
        openAppOnTap(context, remoteViews);
        updateWidgetViews(context);
    }

    /**
     * Makes a tap on the widget background open SplashActivity; request code 0 is reused on every
     * call.
     */
    private static void openAppOnTap(Context context, RemoteViews remoteViews) {
        Intent intent = new Intent(context, SplashActivity.class);
        PendingIntent activity = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.background, activity);
    }
}
