package app.dispatch;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.DaysForcastDataV1;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.models.forecast.HourlyForecastDataPrefModel;
import ae.gov.ixmero.models.maps.observiatons.ObservationResponse;
import ae.gov.ixmero.models.maps.observiatons.ObservationResult;
import ae.ncm.android.worldweather.R;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.common.ViewUtils;
import app.data.City;
import app.daylight.DayNightChecker;
import app.message.MessageHelper;
import app.network.ApiFactory;
import app.network.ListCallback;
import app.remote.ForecastLoader;
import app.remote.PrayersCallback;
import app.ui.AnalyticsLogger;
import ae.gov.ixmero.models.prayer.PrayersResponse;
import app.ui.base.ClickDispatcher;
import app.ui.base.ClickHandler;
import app.time.DateUtils;
import app.weather.forecast.ForecastAdapter;
import app.weather.forecast.ForecastListAdapter;
import app.weather.forecast.HourlyForecastAdapter;
import app.worldweather.WeatherViewModel;
import callback.ForecastCallback;
import app.data.LiveDataSource;
import app.weather.forecast.ObservationAdapter;
import ae.gov.ixmero.models.maps.observiatons.Observation;
import weatherdata.TimeOfDayEntry;

/**
 * One city's weather page inside the World / Stations pager (WorldWeatherFragment creates it with
 * {@link #cityArgs} and {@link #forecastCallback}). It shows the cached forecast at once, then
 * loads the city's forecast from the server: the dial (via QiblaFragment.bindForecast), the
 * forecast lists under it (ForecastAdapter), pull-to-refresh and the scroll effects of
 * ScrollListener. Layout {@code R.layout.fragment_weather}.
 */
public final class WeatherFragment extends QiblaFragment {
    public static final int DEFAULT_FLAG = 0;

    public CityForecastArgs cityArgs;
    public ForecastCallback forecastCallback;
    public ForecastAdapter adapter;
    /** Set after a failed load; the next failure shows the error instead of retrying. */
    public boolean useSavedData;

    /** The forecast lists of the last load (null when it failed); WidgetDataObserver type 0 shows them. */
    public final MutableLiveData<List<Forecasts>> forecastLiveData = new MutableLiveData<>();
    /** The city's prayer times; CallbackDispatcher kind 0 keeps them as prayerResponse for the prayer button. */
    public final MutableLiveData<PrayersResponse> prayersLiveData = new MutableLiveData<>();
    public final ArrayList<Forecast> hourlyForecasts = new ArrayList<>();
    public final ArrayList<Forecast> dailyForecasts = new ArrayList<>();
    public final ArrayList<ObservationResult> observations = new ArrayList<>();
    /** The observations of this page's station (stations only), oldest first; null until loaded. */
    public List<Observation> stationObservations;
    private final ForecastLoader forecastLoader = new ForecastLoader();

    public WeatherFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void initArguments() {
        if (cityArgs != null) {
            cityType = cityArgs.cityType;
            savedLocation = cityArgs.location;
        }
    }

    @Override
    public void setupViews() {
        View list = findCachedView(R.id.recyclerView);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).setLayoutManager(new LinearLayoutManager(getMainActivity()));
            ((RecyclerView) list).setNestedScrollingEnabled(false);
        }
        // The cards' adapter exists from the start (the scroll listener reads it); a loaded forecast replaces it.
        adapter = new ForecastAdapter(dailyForecasts, new ArrayList(), hourlyForecasts, observations, new ArrayList<>(),
                getMainActivity(), cityType, cityArgs != null ? cityArgs.location : null, (WeatherViewModel) viewModel.getValue());
    }

    @Override
    public void setupListeners() {
        ((NestedScrollView) findCachedView(R.id.nsvCitiesMain)).setOnScrollChangeListener(new ScrollListener(this));
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(() -> {
            useSavedData = false;
            loadWeather();
        });
        findCachedView(R.id.btnPrayer).setOnClickListener(new ClickHandler(3, this));
        findCachedView(R.id.llDialView).setOnClickListener(new ClickDispatcher(4, this));
    }

    @Override
    public void setupData() {
        super.setupData();
        forecastLiveData.observe(getViewLifecycleOwner(), new WidgetDataObserver(this, 0));
        prayersLiveData.observe(getViewLifecycleOwner(), new CallbackDispatcher(0, this));
        City city = cityArgs != null ? cityArgs.location : null;
        if (city != null && cityType != null) {
            HourlyForecastDataPrefModel cached = ApiFactory.getCachedForecast(String.valueOf(city.id), cityType);
            if (cached != null) {
                loadFromCache(cached, false);
            }
        }
        loadWeather();
        loadPrayers();
        if (cityType == CityTypes.STATIONS) {
            LiveDataSource.getLiveData("").observe(getViewLifecycleOwner(), new ObservationObserver(this, 0));
        }
    }

    /**
     * Requests today's prayer times at the city's position, in UTC ("<base>/prayer-times?latitude=
     * &longitude=&timezone=UTC"); the prayers screen shows them in the city's zone.
     */
    public void loadPrayers() {
        City city = cityArgs != null ? cityArgs.location : null;
        if (city == null) {
            return;
        }
        prayerTimingRequest.setLat(String.valueOf(city.latitude));
        prayerTimingRequest.setLng(String.valueOf(city.longitude));
        prayerTimingRequest.setTimeZoneToUtc();
        ApiFactory.getApi().callGetPrayerTimings(AnalyticsLogger.getHeaders(), AnalyticsLogger.getBaseUrl() + "/prayer-times",
                prayerTimingRequest.getLat(), prayerTimingRequest.getLng(), prayerTimingRequest.getTimeZone())
                .enqueue(new PrayersCallback(prayersLiveData));
    }

    /** Requests the city's forecast; the result (or null on failure) goes to forecastLiveData. */
    public void loadWeather() {
        City city = cityArgs != null ? cityArgs.location : null;
        if (city == null) {
            showLoadingError();
            return;
        }
        try {
            forecastLoader.loadForecasts(new ListCallback<List<Forecasts>>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onSuccess(List list) {
                    // Retrofit may call back off the main thread (no Android platform executor).
                    forecastLiveData.postValue((List<Forecasts>) list);
                }

                @Override
                public void onError(String message) {
                    forecastLiveData.postValue(null);
                }
            }, city);
        } catch (Exception e) {
            e.printStackTrace();
            forecastLiveData.setValue(null);
        }
    }

    /** A freshly loaded forecast list: stored in the cache and shown (as ForecastObserver type 0 does). */
    public void updateForecastUi(List list) {
        new ForecastObserver(this, 0).onChanged(list);
    }

    /**
     * Shows a stored or fresh forecast: the current forecast on the dial, the hourly and daily
     * lists below, and the pager is told so it can update the background and sky.
     */
    public void loadFromCache(HourlyForecastDataPrefModel model, boolean fromNetwork) {
        View swipe = findCachedView(R.id.swipeRefresh);
        if (swipe instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) swipe).setRefreshing(false);
        }
        List<Forecasts> lists = model.getHourlyForecasts();
        if (lists == null || lists.isEmpty() || lists.get(0).getForecast() == null) {
            return;
        }
        City city = cityArgs != null ? cityArgs.location : null;
        if (city == null || getView() == null) {
            return;
        }
        // The hourly strip runs from the current hour on; its first item is the dial's forecast.
        List<Forecast> forecasts = weather.DateFormatterUtils.buildItemsToShow(lists, city);
        hourlyForecasts.clear();
        hourlyForecasts.addAll(forecasts);
        ArrayList<DaysForcastDataV1> days = buildDays(lists.get(0).getForecast(), city.timezone);
        dailyForecasts.clear();
        for (DaysForcastDataV1 day : days) {
            dailyForecasts.add(day.getForecast());
        }
        Forecast current = model.getCurrentForecast() != null ? model.getCurrentForecast() : (forecasts.isEmpty() ? null : forecasts.get(0));
        if (current == null) {
            return;
        }
        bindForecast(current, city);
        if (!days.isEmpty()) {
            Forecast today = days.get(0).getForecast();
            ((TextView) findCachedView(R.id.tvMinMaxTemp)).setText(ViewUtils.formatTemperatureValue(today.getTemperatureMax(), getContext())
                    + " / " + ViewUtils.formatTemperatureValue(today.getTemperatureMin(), getContext()));
        }
        DayNightChecker sun = new DayNightChecker(city, 0);
        ((TextView) findCachedView(R.id.tvSunrise)).setText(sun.sunrise);
        ((TextView) findCachedView(R.id.tvSunset)).setText(sun.sunset);
        sunSeekBar.setProgress(sun.sunProgress);
        if (forecastCallback != null) {
            forecastCallback.onForecastLoaded(current, cityArgs.name, city);
        }
        View hourly = findCachedView(R.id.recyclerViewHourly);
        if (hourly instanceof RecyclerView) {
            ((RecyclerView) hourly).setLayoutManager(new LinearLayoutManager(getMainActivity(), RecyclerView.HORIZONTAL, false));
            ((RecyclerView) hourly).setAdapter(stationObservations != null ? new ObservationAdapter(getMainActivity(), stationObservations)
                    : new HourlyForecastAdapter(getMainActivity(), hourlyForecasts, city));
        }
        View daysList = findCachedView(R.id.recyclerViewDays);
        if (daysList instanceof RecyclerView) {
            ((RecyclerView) daysList).setLayoutManager(new LinearLayoutManager(getMainActivity()));
            ((RecyclerView) daysList).setNestedScrollingEnabled(false);
            ((RecyclerView) daysList).setAdapter(new ForecastListAdapter(getMainActivity(), days, city, cityType));
        }
        // The precipitation chart: the rain chance of each hour of the strip, under its local time.
        ArrayList<TimeOfDayEntry> precipitation = new ArrayList<>();
        for (Forecast hour : hourlyForecasts) {
            precipitation.add(new TimeOfDayEntry(DateUtils.toTimeZone(hour.getTimeUtc(), "HH:mm", city.timezone), hour.getChanceOfRain()));
        }
        adapter = new ForecastAdapter(dailyForecasts, new ArrayList(lists), hourlyForecasts, observations,
                precipitation, getMainActivity(), cityType, city, (WeatherViewModel) viewModel.getValue());
        adapter.observation = stationObservations != null ? stationObservations.get(stationObservations.size() - 1) : null;
        View list = findCachedView(R.id.recyclerView);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).setAdapter(adapter);
        }
        View graph = findCachedView(R.id.cvMainGraph);
        if (graph != null) {
            // The page's view may be gone (ViewPager2 drops far pages) before the post runs.
            GraphHeightSyncer syncer = new GraphHeightSyncer(this);
            graph.post(() -> {
                if (getView() != null) {
                    syncer.run();
                }
            });
        }
    }

    /**
     * The 10-day list: the hourly forecasts grouped by the city's local date. A day's row shows
     * its midday forecast (the one nearest 12:00) with the day's lowest and highest temperature;
     * its expanded row lists the day's hours.
     */
    public static ArrayList<DaysForcastDataV1> buildDays(List<Forecast> forecasts, String timezone) {
        LinkedHashMap<String, List<Forecast>> byDate = new LinkedHashMap<>();
        for (Forecast forecast : forecasts) {
            String local = DateUtils.convertToLocal(forecast.getTimeUtc(), DateUtils.ISO, timezone);
            String date = local != null && local.length() >= 10 ? local.substring(0, 10) : "";
            if (!byDate.containsKey(date)) {
                byDate.put(date, new ArrayList<>());
            }
            byDate.get(date).add(forecast);
        }
        ArrayList<DaysForcastDataV1> days = new ArrayList<>();
        Gson gson = new Gson();
        for (List<Forecast> hours : byDate.values()) {
            Forecast midday = hours.get(0);
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            for (Forecast hour : hours) {
                min = Math.min(min, hour.getTemperature());
                max = Math.max(max, hour.getTemperature());
                if (distanceToNoon(hour, timezone) < distanceToNoon(midday, timezone)) {
                    midday = hour;
                }
            }
            Forecast summary = gson.fromJson(gson.toJson(midday), Forecast.class);
            summary.setTemperatureMin(min);
            summary.setTemperatureMax(max);
            days.add(new DaysForcastDataV1(summary, hours));
        }
        return days;
    }

    private static int distanceToNoon(Forecast forecast, String timezone) {
        try {
            return Math.abs(Integer.parseInt(DateUtils.convertToLocal(forecast.getTimeUtc(), DateUtils.ISO, timezone).substring(11, 13)) - 12);
        } catch (Exception e) {
            return 24;
        }
    }

    /** Loading failed twice (or returned nothing): stop the refresh spinner and say so. */
    public void showLoadingError() {
        View swipe = findCachedView(R.id.swipeRefresh);
        if (swipe instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) swipe).setRefreshing(false);
        }
        if (isAdded()) {
            MessageHelper.Companion.make(3, 1, requireContext(), getString(R.string.error_loading_data)).show();
        }
    }

    /**
     * New station observations: they replace the shown ones and the lists are redrawn. The page's
     * station (its awsStationId) shows its observations in the hourly strip and its latest one on
     * the wind card.
     */
    public static void onObservationResponse(WeatherFragment fragment, ObservationResponse response) {
        if (response == null || response.getObservationResult() == null) {
            return;
        }
        fragment.observations.clear();
        fragment.observations.addAll(response.getObservationResult());
        City city = fragment.cityArgs != null ? fragment.cityArgs.location : null;
        for (ObservationResult result : fragment.observations) {
            if (city != null && String.valueOf(result.getId()).equals(city.awsStationId) && !result.getObservations().isEmpty()) {
                fragment.stationObservations = result.getObservations();
                View hourly = fragment.findCachedView(R.id.recyclerViewHourly);
                if (hourly instanceof RecyclerView) {
                    ((RecyclerView) hourly).setLayoutManager(new LinearLayoutManager(fragment.getMainActivity(), RecyclerView.HORIZONTAL, false));
                    ((RecyclerView) hourly).setAdapter(new ObservationAdapter(fragment.getMainActivity(), fragment.stationObservations));
                }
                if (fragment.adapter != null) {
                    fragment.adapter.observation = fragment.stationObservations.get(fragment.stationObservations.size() - 1);
                }
            }
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
