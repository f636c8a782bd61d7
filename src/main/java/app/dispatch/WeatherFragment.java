package app.dispatch;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.models.forecast.HourlyForecastDataPrefModel;
import ae.gov.ixmero.models.maps.observiatons.ObservationResponse;
import ae.gov.ixmero.models.maps.observiatons.ObservationResult;
import ae.ncm.android.worldweather.R;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.data.City;
import app.message.MessageHelper;
import app.network.ApiFactory;
import app.network.ListCallback;
import app.remote.ForecastLoader;
import app.ui.base.ClickDispatcher;
import app.ui.base.ClickHandler;
import app.weather.forecast.ForecastAdapter;
import app.worldweather.WeatherViewModel;
import callback.ForecastCallback;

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
    public final ArrayList<Forecast> hourlyForecasts = new ArrayList<>();
    public final ArrayList<Forecast> dailyForecasts = new ArrayList<>();
    public final ArrayList<ObservationResult> observations = new ArrayList<>();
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
        City city = cityArgs != null ? cityArgs.location : null;
        if (city != null && cityType != null) {
            HourlyForecastDataPrefModel cached = ApiFactory.getCachedForecast(String.valueOf(city.id), cityType);
            if (cached != null) {
                loadFromCache(cached, false);
            }
        }
        loadWeather();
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
                    forecastLiveData.setValue((List<Forecasts>) list);
                }

                @Override
                public void onError(String message) {
                    forecastLiveData.setValue(null);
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
        List<Forecast> forecasts = lists.get(0).getForecast();
        hourlyForecasts.clear();
        hourlyForecasts.addAll(forecasts);
        dailyForecasts.clear();
        if (lists.size() > 1 && lists.get(1).getForecast() != null) {
            dailyForecasts.addAll(lists.get(1).getForecast());
        }
        Forecast current = model.getCurrentForecast() != null ? model.getCurrentForecast() : (forecasts.isEmpty() ? null : forecasts.get(0));
        City city = cityArgs != null ? cityArgs.location : null;
        if (current == null || city == null || getView() == null) {
            return;
        }
        bindForecast(current, city);
        if (forecastCallback != null) {
            forecastCallback.onForecastLoaded(current, cityArgs.name, city);
        }
        adapter = new ForecastAdapter(dailyForecasts, new ArrayList(lists), hourlyForecasts, observations,
                new ArrayList<>(), getMainActivity(), cityType, city, (WeatherViewModel) viewModel.getValue());
        View list = findCachedView(R.id.recyclerView);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).setAdapter(adapter);
        }
        View graph = findCachedView(R.id.cvMainGraph);
        if (graph != null) {
            graph.post(new GraphHeightSyncer(this));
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

    /** New station observations: they replace the shown ones and the lists are redrawn. */
    public static void onObservationResponse(WeatherFragment fragment, ObservationResponse response) {
        if (response == null || response.getObservationResult() == null) {
            return;
        }
        fragment.observations.clear();
        fragment.observations.addAll(response.getObservationResult());
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
