/*
 * Pages through the favourite cities of one type, one pager page per city, each with a background
 * image and a weather scene. setup supplies the type, start page and listener. setupData then
 * loads the favourites and, in list order, builds one WeatherFragment, background view and
 * WeatherInformationModel per city before binding the pager. Page callbacks keep selectedPage, the
 * toolbar and the visible background in step, and tear down the shared WeatherSkyController scene
 * on each selection after the first. Forecasts arrive through onForecastLoaded, and the toolbar
 * actions toggle a favourite or open the city picker, reading the favourites table directly.
 */
package app.worldweather;

import androidx.core.content.ContextCompat;
import adapters.WeatherPagerAdapter;
import app.ui.base.ToggleLiveDataHolder;
import app.ui.base.ToolbarFragment;
import callback.ForecastCallback;
import app.cities.CityFavouritesViewModel;
import app.common.FragmentViewModels;
import app.common.ViewUtils;
import app.data.City;
import app.time.DateUtils;
import app.daylight.DayNightChecker;
import app.dispatch.CallbackDispatcher;
import app.dispatch.CityForecastArgs;
import app.dispatch.WeatherFragment;
import app.network2.LoadingDialog;
import app.network.ApiFactory;
import app.settings.listeners.FavouriteCitiesDao;
import app.ui.AppUtils;
import app.weather.WeatherSkyController;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.WeatherInformationModel;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.models.forecast.HourlyForecastDataPrefModel;
import ae.gov.ixmero.ncmsemmitter.NCMSCloudsView;
import ae.gov.ixmero.ncmviews.timesky.SkyTimeBackgroundView;
import ae.gov.ixmero.ui.city.AddCityActivityV2;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.core.z_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;

import kotlin.text.StringsKt;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.Unit;

import particles.CloudParticle;

import emitters.CloudEmitter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Implements ForecastCallback so that the page fragments built in setupData can report their
 * forecasts back here through onForecastLoaded.
 */
public final class WorldWeatherFragment extends ToolbarFragment implements ForecastCallback {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Receives the page index and this fragment's city type each time selectPage runs, whether
     * that comes from a swipe, setupData or the picker result.
     */
    public interface OnCitySelectedListener {
        void onCitySelected(int position, CityTypes cityType);
    }

    /**
     * Set only by setup. Most methods call checkNotNull on it, so setup must run before the view
     * is built or those methods throw.
     */
    public CityTypes cityType;
    /**
     * Page to show first. setupData resets it to 0 when it is past the last city, and the picker
     * result rewrites it before rebuilding.
     */
    public int initialPage;
    public OnCitySelectedListener pageListener;


    /**
     * The pager's current item, read at each scroll-state change and used to choose which
     * background to reveal when scrolling stops.
     */
    public int currentPage;
    /**
     * Index into cities, weatherInfos and backgroundImages for the page being shown. Favourite
     * toggling and forecast updates act on this index.
     */
    public int selectedPage;

    /**
     * Replaced by a new adapter on every setupData call that finds favourites, and null before the
     * first such call.
     */
    public WeatherPagerAdapter pagerAdapter;
    /**
     * Maps a view id to the View found under getView(). findToolbarView fills it and clearCache
     * empties it.
     */
    public final LinkedHashMap viewCache3;

    /**
     * The three view models below are created lazily on the first getValue and scoped to this
     * fragment itself, so they live as long as its ViewModelStore.
     */
    public final ViewModelLazy cityViewModel;
    public final ViewModelLazy favouriteViewModel;
    public final ViewModelLazy weatherViewModel;

    public WorldWeatherFragment () {
        super();

        this.viewCache3 = new LinkedHashMap();

        // Owner supplier for the city view model. It returns this fragment, so the store, extras
        // and factory lambdas below all resolve against the fragment and not its activity.
        Lazy cityOwnerEx = kotlin.LazyKt.lazy( () -> {
            return (ViewModelStoreOwner) this;
        } );

        this.cityViewModel = FragmentViewModels.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass( CityFavouritesViewModel.class ),
                () -> {
                    // The store lookup goes through the lazy owner, so the store used is this
                    // fragment's own.
                    ViewModelStoreOwner owner = FragmentViewModels.ownerOf( cityOwnerEx );

                    ViewModelStore storeOwner = owner.getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue( storeOwner, "owner.viewModelStore" );

                    return storeOwner;
                },
                () -> {
                    ViewModelStoreOwner ownerEx = FragmentViewModels.ownerOf( cityOwnerEx );

                    // Uses the owner's default creation extras when it offers them, else
                    // CreationExtras.Empty, so the provider never receives null.
                    HasDefaultViewModelProviderFactory hasExtra = ownerEx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerEx : null;
                    CreationExtras result = hasExtra != null ? hasExtra.getDefaultViewModelCreationExtras() : null;

                    return result == null ? CreationExtras.Empty.INSTANCE : result;
                },
                () -> {
                    ViewModelStoreOwner ownerEx = FragmentViewModels.ownerOf( cityOwnerEx );

                    HasDefaultViewModelProviderFactory hasExtra = ownerEx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerEx : null;
                    ViewModelProvider.Factory result = hasExtra != null ? hasExtra.getDefaultViewModelProviderFactory() : null;

                    // Falls back to the fragment's own default factory when the owner offers none.
                    if (result == null)  result = getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue( result, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory" );

                    return result;
                }
        );

        // Uses the same owner, store, extras and factory resolution as above, this time for the
        // favourites view model.
        Lazy favOwnerEx = kotlin.LazyKt.lazy( () -> {
            return (ViewModelStoreOwner) this;
        } );

        this.favouriteViewModel = FragmentViewModels.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass( FavouriteCitiesDao.class ),
                () -> {
                    ViewModelStoreOwner owner = FragmentViewModels.ownerOf( favOwnerEx );

                    ViewModelStore storeOwner = owner.getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue( storeOwner, "owner.viewModelStore" );

                    return storeOwner;
                },
                () -> {
                    ViewModelStoreOwner ownerEx = FragmentViewModels.ownerOf( favOwnerEx );

                    HasDefaultViewModelProviderFactory hasExtra = ownerEx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerEx : null;
                    CreationExtras result = hasExtra != null ? hasExtra.getDefaultViewModelCreationExtras() : null;

                    return result == null ? CreationExtras.Empty.INSTANCE : result;
                },
                () -> {
                    ViewModelStoreOwner ownerEx = FragmentViewModels.ownerOf( favOwnerEx );

                    HasDefaultViewModelProviderFactory hasExtra = ownerEx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerEx : null;
                    ViewModelProvider.Factory result = hasExtra != null ? hasExtra.getDefaultViewModelProviderFactory() : null;

                    if (result == null)  result = getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue( result, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory" );

                    return result;
                }
        );

        // Uses the same resolution again for WeatherViewModel, whose two LiveData streams
        // setupViews observes.
        Lazy weatherOwnerEx = kotlin.LazyKt.lazy( () -> {
            return (ViewModelStoreOwner) this;
        } );

        this.weatherViewModel = FragmentViewModels.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass( WeatherViewModel.class ),
                () -> {
                    ViewModelStoreOwner owner = FragmentViewModels.ownerOf( weatherOwnerEx );

                    ViewModelStore storeOwner = owner.getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue( storeOwner, "owner.viewModelStore" );

                    return storeOwner;
                },
                () -> {
                    ViewModelStoreOwner ownerEx = FragmentViewModels.ownerOf( weatherOwnerEx );

                    HasDefaultViewModelProviderFactory hasExtra = ownerEx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerEx : null;
                    CreationExtras result = hasExtra != null ? hasExtra.getDefaultViewModelCreationExtras() : null;

                    return result == null ? CreationExtras.Empty.INSTANCE : result;
                },
                () -> {
                    ViewModelStoreOwner ownerEx = FragmentViewModels.ownerOf( weatherOwnerEx );

                    HasDefaultViewModelProviderFactory hasExtra = ownerEx instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerEx : null;
                    ViewModelProvider.Factory result = hasExtra != null ? hasExtra.getDefaultViewModelProviderFactory() : null;

                    if (result == null)  result = getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue( result, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory" );

                    return result;
                }
        );
    }

    /**
     * Number of onPageSelected calls so far. The first selection leaves the sky scene running, and
     * each later one tears it down.
     */
    public int scrollCount;
    /**
     * True only between a first DRAGGING state and the next state change; any other state clears
     * it.
     */
    public boolean isDragging;

    /**
     * Set when a drag starts and consumed by the next onPageScrolled, so the scroll direction is
     * recorded once per drag.
     */
    public boolean dragStarted;
    /**
     * Offset below which the first scroll event of a drag counts as forward.
     */
    public final float dragThreshold;

    public boolean isForwardScroll;

    /**
     * One ImageView per page, in page order, added by addBackgroundView. Only the current page's
     * view is left at alpha 1.
     */
    public final ArrayList<ImageView> backgroundImages;
    /**
     * Hidden and revealed together with backgroundImages when scrolling stops, and indexed by page
     * in the same way.
     */
    public final ArrayList<ImageView> foregroundImages;

    /**
     * One model per page, parallel to backgroundImages. onForecastLoaded updates the selected
     * page's entry in place.
     */
    public final ArrayList<WeatherInformationModel> weatherInfos;

    /**
     * Favourites of cityType in the order loadFavourites returns them; page index i shows
     * cities.get(i).
     */
    public ArrayList<City> cities;

    /**
     * Weather condition and city name last passed to applyWeatherBackground.
     */
    public String lastWeatherKey;
    public String lastCityName;

    /**
     * Observer for the weather view model's boolean LiveData, registered in setupViews.
     */
    public final CallbackDispatcher weatherObserver;
    /**
     * Observer for the weather view model's object LiveData, registered in setupViews.
     */
    public final z_2 renderObserver;

    {
        // Java runs this block after super() and before the constructor body, so these fields are
        // set before any lazy view model is configured.
        this.dragThreshold = 0.5f;

        // Scroll direction starts as forward until the first drag measures it.
        this.isForwardScroll = true;

        this.backgroundImages = new ArrayList();
        this.foregroundImages = new ArrayList();

        this.weatherInfos = new ArrayList();

        this.cities = new ArrayList();

        this.lastWeatherKey = "";
        this.lastCityName = "";

        this.weatherObserver = new CallbackDispatcher( 1, this );

        this.renderObserver = new z_2( 0 );
    }

    /**
     * Toolbar action that toggles the selected city as a favourite. It refuses to add when 10 or
     * more favourites of this type exist, and it refuses to remove the only remaining favourite.
     * Otherwise it toggles, stores a JSON snapshot of a removed city, updates the location flag
     * and shows a confirmation popup.
     */
    @Override
    public final void goBack() {
        CityTypes currentCityType = cityType;
        Intrinsics.checkNotNull( currentCityType );
        ArrayList favsByType = ApiFactory.getFavourites( currentCityType );

        // Adding is refused at the limit, but removing is not. With 10 favourites and the selected
        // city already among them, the check fails and the flow goes on to remove it.
        if (favsByType.size() >= 10 && !isFavourite( selectedPage )) {
            String limitString = getString( R.string.you_cannot_add_more_than_what_items );
            Intrinsics.checkNotNullExpressionValue( limitString, "getString(R.string.you_c\u2026add_more_than_what_items)");

            showSnackbar( limitString );
        } else {
            CityTypes currentCityType1 = cityType;
            Intrinsics.checkNotNull( currentCityType1 );
            ArrayList favoritesList = ApiFactory.getFavourites( currentCityType1 );

            // Keeps at least one favourite. When there is exactly one favourite and it is the
            // selected city, removal is refused and only an information popup is shown.
            if ((favoritesList.size() == 1 && isFavourite( selectedPage )) == true) {
                String dialogMessage = getString( R.string.you_need_to_keep_at );
                Intrinsics.checkNotNullExpressionValue( dialogMessage, "getString(R.string.you_need_to_keep_at)");

                showMessagePopup( dialogMessage, 0, DismissAction.INSTANCE );
            } else {
                String dialogMessage;
                City removedCity;
                int iconResId;

                // Removal path: captures the city and its position in the favourites list, so the
                // JSON snapshot below records where it was.
                if (isFavourite( selectedPage )) {
                    dialogMessage = getString( R.string.removed_to_your_favorites );
                    Intrinsics.checkNotNullExpressionValue(dialogMessage, "getString(R.string.removed_to_your_favorites)");

                    removedCity = cities.get( selectedPage );

                    CityTypes currentCityType2 = cityType;
                    Intrinsics.checkNotNull( currentCityType2 );
                    ArrayList favsList = ApiFactory.getFavourites( currentCityType2 );

                    // Ids are matched as strings, ignoring case. The first match sets
                    // extraPosition; with no match, extraPosition keeps whatever value it already
                    // held.
                    for (int index = 0; index < favsList.size(); ++index) {
                        if (StringsKt.equals( String.valueOf( removedCity.id ), String.valueOf( ((City) favsList.get( index )).id ) , true)) {
                            removedCity.extraPosition = index;
                            break;
                        }
                    }

                    iconResId = R.drawable.ic_setting_trash;
                } else {
                    // Adding path: there is no snapshot city, so the JSON stored below becomes an
                    // empty string.
                    dialogMessage = getString( R.string.added_to_your_favorites );
                    Intrinsics.checkNotNullExpressionValue( dialogMessage, "getString(\n             \u2026r_favorites\n            )");

                    iconResId = R.drawable.ic_favourite_pop;
                    removedCity = null;
                }

                CityFavouritesViewModel viewModel = (CityFavouritesViewModel) this.cityViewModel.getValue();
                Object currentCity = cities.get( selectedPage );
                Intrinsics.checkNotNullExpressionValue( currentCity, "arrDBCityList[selectedPage]" );
                // The new state is computed before setCityFavourite writes it, because isFavourite
                // reads the database and would return the new state afterwards.
                boolean newFavState = !isFavourite( selectedPage );
                viewModel.stationsRepository.getClass();
                ApiFactory.setCityFavourite( (City) currentCity, newFavState );

                CityTypes thisCityType = cityType;
                Intrinsics.checkNotNull( thisCityType );

                String cityJson;
                if (removedCity != null) {
                    cityJson = new Gson().toJson( removedCity );
                    Intrinsics.checkNotNullExpressionValue( cityJson, "Gson().toJson(city)");
                } else {
                    cityJson = "";
                }

                AppUtils prefKey = AppUtils.INSTANCE;
                // One preference slot per city type: the key is this prefix plus the type's int
                // text. Each toggle overwrites the previous snapshot for that type, and an
                // addition clears it.
                String key = "TEMP_FAVOURITE_CITY" + thisCityType.getIntValueText();

                prefKey.putStringPref( key, cityJson );

                String deduplicationKey;
                boolean hasFav;

                // Station cities are keyed by coordinates and all others by place. An empty key
                // skips the location-flag update entirely.
                if (cityType == CityTypes.STATIONS) {
                    deduplicationKey = prefKey.coordinateKey( (City)cities.get( selectedPage ) );
                } else {
                    deduplicationKey = prefKey.placeKey( (City)cities.get( selectedPage ) );
                }

                hasFav = deduplicationKey.length() > 0  ?  true : false;

                if (hasFav) {
                    FavouriteCitiesDao favoritesDao = (FavouriteCitiesDao) favouriteViewModel.getValue();

                    // Passes the city id, the key and the new state, so the flag mirrors the
                    // favourite written above.
                    favoritesDao.updateLocationFlag(
                            String.valueOf( ((City)cities.get( selectedPage )).id ),

                            deduplicationKey,

                            newFavState
                    );
                }

                // The popup icon follows the path taken: a trash icon for a removal, a favourite
                // icon for an addition.
                showMessagePopup( dialogMessage, iconResId, ConfirmAction.INSTANCE );

                // Re-reads the favourites table, so the toolbar icon shows the state just written.
                updateToolbarButtons();
            }
        }
    }

    /**
     * Reports whether cities.get(index) is among the favourites of cityType by querying the
     * favourites table and comparing ids as strings, ignoring case. Each call runs a fresh query,
     * so it reflects writes made just before. It returns false when there is no database, the
     * query fails or no rows come back. cities.get(index) is evaluated only inside the loop, so a
     * bad index throws only when at least one row exists.
     */
    public final boolean isFavourite(int index) {
        CityTypes currentCityType = cityType;

        Intrinsics.checkNotNull( currentCityType );

        ArrayList results = new ArrayList();

        try {
            String sql = "SELECT * FROM NCM_PF_CITIES_Favourite";

            // WORLD takes every row whose country code does not contain the literal text
            // stationType, UAE takes those containing AE, and STATIONS those containing
            // stationType, each ordered by EXTRA_POSTION. Any other type reads the whole table.
            if (currentCityType == CityTypes.WORLD) {
                sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) NOT LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
            } else {
                if (currentCityType == CityTypes.UAE) {
                    sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%AE%') ORDER BY EXTRA_POSTION ASC";
                } else {
                    if (currentCityType == CityTypes.STATIONS) {
                        sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
                    }
                }
            }

            Cursor cursor = null;

            if (ApiFactory.database != null)  cursor = ApiFactory.database.rawQuery( sql, null );

            if (cursor != null) {
                while (cursor.moveToNext()) results.add( new City( cursor ) );

                cursor.close();
            }
        } catch (Exception e) {

        }

        // Any exception during the query or the reading is swallowed, and the rows collected
        // before it are still checked here.
        boolean isMatch = false;

        Iterator iterator = ((ArrayList)results).iterator();

        while(iterator.hasNext()) {
            Object obj = iterator.next();

            City city = (City)obj;

            if (StringsKt.equals( String.valueOf( ((City)this.cities.get(index)).id), String.valueOf(city.id ) , true)) {
                isMatch = true;
                break;
            }
        }

        return isMatch;

    }

    /**
     * Returns the city's name in the language pickLocalizedName chooses for the current context.
     * Any failure, such as an index outside cities, prints the trace and yields an empty string.
     */
    public final String getCityName(int index) {
        String result = "";

        try {

            AppUtils prefKey = AppUtils.INSTANCE;

            Context currentContext = getContext();

            String nameEn = ( (City)cities.get(index)) .nameEn;
            String nameAr = ( (City)cities.get(index)) .nameAr;

            result = prefKey.pickLocalizedName(currentContext, nameEn, nameAr);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

    /**
     * Works like getCityName but reads the subtitle fields, which feed the toolbar subtitle. It
     * returns an empty string on any failure.
     */
    public final String getLocalizedCityName(int index) {
        String result = "";

        try {

            AppUtils prefKey = AppUtils.INSTANCE;

            Context currentContext = getContext();

            City city = (City)cities.get( index );

            String nameEn = city.subtitleEn;
            String nameAr = city.subtitleAr;

            result = prefKey.pickLocalizedName( currentContext, nameEn, nameAr );
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

    /**
     * Moves every page-dependent part of the toolbar to the given index: selectedPage, title,
     * subtitle and favourite icon, then notifies the listener. The title is set only when the
     * title view is found.
     */
    public final void selectPage(int index) {

        selectedPage = index;

        String title = getCityName( index );

        if ( (TextView)findToolbarView( R.id.tvToolbarTitle) != null)  ( (TextView)findToolbarView( R.id.tvToolbarTitle) ).setText( title );

        setSubtitle( getLocalizedCityName( index ));
        updateToolbarButtons();

        if (pageListener != null) {
            CityTypes currentCityType = cityType;
            Intrinsics.checkNotNull( currentCityType );

            pageListener.onCitySelected( index, currentCityType );
        }
    }

    /**
     * Records the condition and city name, then hands the condition and the day flag to
     * WeatherSkyController to redraw the scene inside viewMainAnimations.
     */
    public final void applyWeatherBackground(WeatherInformationModel weatherInfo, String cityName) {
        String newWeatherKey = weatherInfo.getWeatherCondition();

        // The comparison result is not used; the scene is always reapplied.
        if ( Intrinsics.areEqual( lastWeatherKey, newWeatherKey ) ) {
            Intrinsics.areEqual( cityName, lastCityName );
        }

        lastWeatherKey = weatherInfo.getWeatherCondition();

        lastCityName = cityName;

        WeatherSkyController weatherController = WeatherSkyController.INSTANCE;
        MainActivity mainActivity = getMainActivity();

        RelativeLayout viewMainAnimations = (RelativeLayout)findToolbarView( R.id.viewMainAnimations );

        String activeState = weatherInfo.getWeatherCondition();

        boolean isDayTime = weatherInfo.isDay();

        ImageView infoListener = (ImageView)findToolbarView( R.id.ivWhiteLight );

        Intrinsics.checkNotNull( infoListener );

        weatherController.updateWeather( mainActivity, viewMainAnimations, activeState, isDayTime );
    }

    /**
     * Adds one background ImageView for a page and the matching WeatherInformationModel, keeping
     * both lists aligned with page positions. It must therefore be called once per page, in page
     * order.
     */
    public final void addBackgroundView(int position, City city, Forecast forecast) {
        // -1 is MATCH_PARENT for both width and height, so the image fills viewBackground.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( -1, -1 );

        ImageView imageView = new ImageView( getContext() );
        imageView.setScaleType( ImageView.ScaleType.FIT_XY );

        String weatherCondition = "";

        // A null forecast makes checkNotNull throw. The exception is swallowed and the condition
        // stays empty.
        try {
            Intrinsics.checkNotNull( forecast );
            weatherCondition = forecast.getWeatherCondition();
        } catch (Exception e) {

        }

        // Only the start page is visible; the others stay transparent until the scroll-state
        // callback reveals them.
        if (position != initialPage) {
            imageView.setAlpha( 0.0f );
        } else {
            imageView.setAlpha( 1.0f );
        }

        // Day or night is decided by DayNightChecker from the city, not from the forecast.
        boolean isDayTime = new DayNightChecker(city, 0).isDay();

        weatherInfos.add( new WeatherInformationModel( isDayTime, weatherCondition) );

        // Station pages get an ImageView with no drawable. Other types get the icon chosen for
        // their type, condition and day flag.
        if (cityType == CityTypes.STATIONS) {

        } else {
            MainActivity mainActivity = getMainActivity();

            CityTypes currentCityType = cityType;
            Intrinsics.checkNotNull( currentCityType );

            int weatherResId = ViewUtils.getWeatherIconRes( currentCityType, weatherCondition, isDayTime);

            imageView.setImageDrawable( ContextCompat.getDrawable( mainActivity, weatherResId ) );
        }

        backgroundImages.add( imageView );

        RelativeLayout viewBackground = (RelativeLayout)findToolbarView( R.id.viewBackground );
        viewBackground.addView( imageView, layoutParams );
    }

    /**
     * Must be called before the view is set up: it stores the type, start page and listener that
     * setupData, onResume and the toolbar actions read. A null type or listener throws at once.
     */
    public final void setup(CityTypes cityType, int initialPage, OnCitySelectedListener listener) {
        Intrinsics.checkNotNullParameter(cityType, "cityType");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.cityType = cityType;
        this.initialPage = initialPage;
        this.pageListener = listener;
    }

    /**
     * Sets the favourite icon from a fresh isFavourite query for selectedPage and makes the back
     * button visible. Call it after any change to the favourites or to the selected page.
     */
    public final void updateToolbarButtons() {

        int leftButtonResId = isFavourite(selectedPage) ? R.drawable.ic_toolbar_fav_filled : R.drawable.ic_toolbar_add_fav;

        ToolbarFragment.setToolbarIcons( this, leftButtonResId, 2 );

        ImageButton btnToolbarBack = (ImageButton)findToolbarView(R.id.btnToolbarBack);

        Intrinsics.checkNotNullExpressionValue( btnToolbarBack, "btnToolbarBack" );
        ViewUtils.show( btnToolbarBack );
    }

    /**
     * Receives forecasts from the page fragments wired to this callback in setupData, and updates
     * the selected page's model, background image and sky scene from them.
     */
    @Override
    public final void onForecastLoaded(Forecast forecast, String cityName, City city) {
        Intrinsics.checkNotNullParameter(cityName, "cityName");

        // Acts only when city is null or its id matches the selected page's id. Here the id
        // strings are compared with case-sensitive equals, unlike the case-insensitive matching
        // elsewhere.
        if (city == null || String.valueOf( ((City)cities.get( this.selectedPage)).id ).equals( String.valueOf(city.id) )) {
            boolean isDayTime = false;

            // Any failure in this block, including a null city or forecast, prints the trace and
            // drops the update.
            try {

                City safeCity = city;
                Intrinsics.checkNotNull(safeCity);

                DayNightChecker dayChecker = new DayNightChecker(city, 0);

                Forecast safeForecast = forecast;
                Intrinsics.checkNotNull(safeForecast);

                DateUtils.parseDate( safeForecast.getTimeUtc(), "yyyy-MM-dd'T'HH:mm:ss", city.timezone );

                isDayTime = dayChecker.isDay();
            } catch (Exception e) {
                e.printStackTrace();

                return;
            }

            try {
                // Skipped when no page models exist yet, for example before setupData has built
                // the pages.
                if ((this.weatherInfos == null || this.weatherInfos.isEmpty() ? true : false) == false) {

                    // The model, background image and scene for selectedPage are all updated in
                    // place, so the lists must still be aligned with the pager.
                    WeatherInformationModel weatherModel = this.weatherInfos.get( this.selectedPage );

                    Intrinsics.checkNotNullExpressionValue( weatherModel, "arrWeatherInfo[selectedPage]" );

                    weatherModel.setForecast( forecast );
                    weatherModel.setWeatherCondition( forecast.getWeatherCondition() );
                    weatherModel.setDay( isDayTime );

                    ImageView weatherImage = (ImageView)this.backgroundImages.get( this.selectedPage );

                    MainActivity mainActivity = getMainActivity();

                    String weatherCondition = forecast.getWeatherCondition();

                    CityTypes currentCityType = cityType;
                    Intrinsics.checkNotNull( currentCityType );

                    // Unlike addBackgroundView, this sets a drawable for station pages too.
                    int weatherResId = ViewUtils.getWeatherIconRes( currentCityType, weatherCondition, isDayTime);


                    weatherImage.setImageDrawable( ContextCompat.getDrawable( mainActivity, weatherResId ) );

                    applyWeatherBackground( weatherModel, cityName );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers one page-change callback and sets the page transformer. Each call adds another
     * callback, so call it once per view.
     */
    @Override
    public final void setupListeners() {
        ViewPager2 viewPager2 = (ViewPager2)findToolbarView(R.id.viewPager2);
        ViewPager2.OnPageChangeCallback pagerListener = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // Reads the pager's current item on every state change, so currentPage is up to
                // date by the time scrolling stops.
                currentPage = (
                        (ViewPager2)findToolbarView( R.id.viewPager2 )
                ).getCurrentItem();

                // State 1 is SCROLL_STATE_DRAGGING. The first such state starts a drag and arms
                // dragStarted for onPageScrolled; any other state, or a repeat, clears isDragging.
                if (!isDragging && state == 1) {
                    isDragging = true;
                    dragStarted = true;
                } else {
                    isDragging = false;
                }

                // State 0 is SCROLL_STATE_IDLE: every background and foreground is hidden, then
                // only the current page's is revealed. Each list's bounds are checked separately
                // because the two lists can differ in length.
                if ( state == 0 ) {
                    Iterator iterator;
                    ImageView imageView;
                    iterator=backgroundImages.iterator();

                    while (iterator.hasNext()) {
                        imageView = (ImageView)iterator.next();
                        imageView.setAlpha( 0.0F );
                    }

                    iterator = foregroundImages.iterator();

                    while (iterator.hasNext()) {
                        imageView = (ImageView)iterator.next();
                        imageView.setAlpha( 0.0F );
                    }

                    // Returning here also skips the foreground reveal.
                    if (currentPage < 0 || currentPage >= backgroundImages.size())  return;
                    ((ImageView)backgroundImages.get(currentPage)).setAlpha( 1.0F );
                    if (currentPage < 0 || currentPage >= foregroundImages.size()) return;
                    ((ImageView)foregroundImages.get(currentPage)).setAlpha( 1.0F );
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
                // Only the first scroll event of a drag sets the direction. An offset of 0.3 is
                // below 0.5 and gives forward true; an offset of 0.7 gives false.
                if ( dragStarted ) {
                    isForwardScroll = ( dragThreshold > offset ? 1:0 ) != 0;
                    dragStarted = false;
                }
            }


            @Override
            public void onPageSelected(int position) {
                selectedPage = position;

                selectPage( position );

                // Post-increment: i is the count before this selection, so the first selection
                // skips the teardown and every later one runs it.
                int i = scrollCount;
                scrollCount = i + 1;

                if (i > 0) {
                    // Resets the controller's state, then cancels its scopes and jobs and clears
                    // both cloud layers before the new page draws its own scene.
                    WeatherSkyController.applyWeatherState( 0 );

                    try {
                        kotlinx.coroutines.CoroutineScopeKt.cancel( WeatherSkyController.weatherScope, null );
                        kotlinx.coroutines.CoroutineScopeKt.cancel( WeatherSkyController.backgroundScope, null );
                        WeatherSkyController.animationJob.cancel( (java.util.concurrent.CancellationException) null );
                        WeatherSkyController.parentJob.cancel( (java.util.concurrent.CancellationException) null );
                        WeatherSkyController.clearCloudAnimation();

                        // Each lateinit layer is checked before use. An unset one throws
                        // UninitializedPropertyAccessException, which the catch below absorbs,
                        // skipping the remaining teardown steps.
                        NCMSCloudsView frontLayer = WeatherSkyController.cloudsFrontLayer;
                        if (frontLayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException( "cloudsFrontLayer" );
                            throw null;
                        }
                        frontLayer.particleSystems.clear();

                        View frontLayerView = WeatherSkyController.cloudsFrontLayer;
                        if (frontLayerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException( "cloudsFrontLayer" );
                            throw null;
                        }
                        frontLayerView.clearAnimation();

                        NCMSCloudsView frontSystems = WeatherSkyController.cloudsFrontLayer;
                        if (frontSystems == null) {
                            Intrinsics.throwUninitializedPropertyAccessException( "cloudsFrontLayer" );
                            throw null;
                        }
                        for (CloudParticle system : frontSystems.particleSystems) {
                            CloudEmitter renderSystem = system.renderSystem;
                            if (renderSystem == null) {
                                Intrinsics.throwUninitializedPropertyAccessException( "renderSystem" );
                                throw null;
                            }
                            renderSystem.enabled = false;
                        }

                        NCMSCloudsView backLayer = WeatherSkyController.cloudsBackLayer;
                        if (backLayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException( "cloudsBackLayer" );
                            throw null;
                        }
                        backLayer.particleSystems.clear();

                        View backLayerView = WeatherSkyController.cloudsBackLayer;
                        if (backLayerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException( "cloudsBackLayer" );
                            throw null;
                        }
                        backLayerView.clearAnimation();

                        NCMSCloudsView backSystems = WeatherSkyController.cloudsBackLayer;
                        if (backSystems == null) {
                            Intrinsics.throwUninitializedPropertyAccessException( "cloudsBackLayer" );
                            throw null;
                        }
                        for (CloudParticle system : backSystems.particleSystems) {
                            CloudEmitter renderSystem = system.renderSystem;
                            if (renderSystem == null) {
                                Intrinsics.throwUninitializedPropertyAccessException( "renderSystem" );
                                throw null;
                            }
                            renderSystem.enabled = false;
                        }

                        // Both cloud layers end up hidden. The weather container is emptied only
                        // when it is set, and rootLayout is hidden only when it is set.
                        NCMSCloudsView frontLayerToHide = WeatherSkyController.cloudsFrontLayer;
                        if (frontLayerToHide == null) {
                            Intrinsics.throwUninitializedPropertyAccessException( "cloudsFrontLayer" );
                            throw null;
                        }
                        ViewUtils.hide( frontLayerToHide );

                        NCMSCloudsView backLayerToHide = WeatherSkyController.cloudsBackLayer;
                        if (backLayerToHide == null) {
                            Intrinsics.throwUninitializedPropertyAccessException( "cloudsBackLayer" );
                            throw null;
                        }
                        ViewUtils.hide( backLayerToHide );

                        View weatherView = WeatherSkyController.weatherView;
                        if (weatherView != null) {
                            weatherView.clearAnimation();

                            ViewGroup weatherGroup = WeatherSkyController.weatherView;
                            if (weatherGroup == null) {
                                Intrinsics.throwUninitializedPropertyAccessException( "weatherView" );
                                throw null;
                            }
                            weatherGroup.removeAllViews();
                        }

                        RelativeLayout animationContainer = WeatherSkyController.rootLayout;
                        if (animationContainer != null) {
                            ViewUtils.hide( animationContainer );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        };

        // The transformer is a CallbackDispatcher built with this fragment; the pager applies it
        // to its pages as they scroll.
        viewPager2.registerOnPageChangeCallback( pagerListener );

        ((ViewPager2)this.findToolbarView( R.id.viewPager2) ).setPageTransformer(
                new CallbackDispatcher( 2, this )
        );
    }

    /**
     * Reloads favourites only when none are held, and returns if there are still none. For
     * STATIONS it then shows the station image, day or night judged from the first city; for every
     * other type it hides that image.
     */
    @Override
    public final void onResume() {
        super.onResume();

        boolean citiesEmpty = cities == null  ||  cities.isEmpty() ? true : false;

        if (citiesEmpty == true) {
            CityFavouritesViewModel viewModel = (CityFavouritesViewModel)cityViewModel.getValue();
            CityTypes currentCityType = cityType;

            Intrinsics.checkNotNull( currentCityType );

            cities = viewModel.loadFavourites( currentCityType );
        }

        // An empty list ends the method here, leaving the station image as it was.
        if (cities.isEmpty()) return;

        if (cityType == CityTypes.STATIONS) {
            Object arrObj = cities.get( 0 );
            Intrinsics.checkNotNullExpressionValue( arrObj, "arrDBCityList[0]" );

            City city = (City)arrObj;

            DayNightChecker dayNightChecker = new DayNightChecker( city, 0 );

            boolean isDayTime = dayNightChecker.isDay();

            ImageView ivStation = (ImageView)findToolbarView( R.id.ivStation );
            Intrinsics.checkNotNullExpressionValue( ivStation, "ivStation" );
            ViewUtils.show( ivStation );

            int resId = isDayTime  ?  R.drawable.ic_stations_default : R.drawable.ic_stations_night_bg_v2;

            ImageView stationImage = (ImageView)findToolbarView( R.id.ivStation );

            MainActivity home = this.getMainActivity();


            stationImage.setImageDrawable( ContextCompat.getDrawable( home, resId ) );

            ImageView ivStation2 = (ImageView)findToolbarView( R.id.ivStation );
            Intrinsics.checkNotNullExpressionValue( ivStation2, "ivStation" );
            ViewUtils.show( ivStation2 );
        } else {
            ImageView ivStation = (ImageView)findToolbarView( R.id.ivStation );
            Intrinsics.checkNotNullExpressionValue( ivStation, "ivStation" );
            ViewUtils.hide( ivStation );
        }
    }

    /**
     * Observes the weather view model's two LiveData streams with this fragment as lifecycle
     * owner, so delivery stops once the fragment is destroyed.
     */
    @Override
    public final void setupViews() {
        ToggleLiveDataHolder viewModel = (WeatherViewModel)weatherViewModel.getValue();

        viewModel.boolLiveDataAlias.observe( this, weatherObserver );
        viewModel.objectLiveDataAlias.observe( this, renderObserver );
    }

    /**
     * Rebuilds the whole pager: favourites, pages, backgrounds and models. It runs on first setup
     * and again after the picker returns, so the lists it fills are cleared first.
     */
    @Override
    public final void setupData() {
        super.setupData();

        ToolbarFragment.setToolbarIcons( this, 0, 3 );

        CityFavouritesViewModel viewModel = (CityFavouritesViewModel)cityViewModel.getValue();
        CityTypes currentCityType = cityType;
        Intrinsics.checkNotNull( currentCityType );

        ArrayList loadedCities = viewModel.loadFavourites( currentCityType );
        cities = loadedCities;

        // Clamps a stale start page. With 3 cities and initialPage 5, 5 > 2, so the pager opens at
        // 0; with no cities the bound is -1, so any positive page falls back to 0.
        if (this.initialPage > cities.size() - 1) this.initialPage = 0;

        updateToolbarButtons();

        // Builds the pages under this fragment's lock from a second favourites load. The loop runs
        // over that list's size but reads cities by index.
        synchronized (this) {
            CityFavouritesViewModel viewModel2 = (CityFavouritesViewModel)cityViewModel.getValue();
            CityTypes thisCityType = cityType;
            Intrinsics.checkNotNull( thisCityType );

            ArrayList tempList = viewModel2.loadFavourites( thisCityType );

            try {
                // With no favourites, nothing is built and the previous adapter stays attached.
                if (tempList.isEmpty() == false) {
                    weatherInfos.clear();

                    LoadingDialog current = LoadingDialog.instance;
                    // Hides the loading dialog once there is content to show.
                    LoadingDialog.Controller.hide();

                    MainActivity mainActivity = getMainActivity();

                    pagerAdapter = new WeatherPagerAdapter(mainActivity);
                    // Background views are cleared from both the list and viewBackground, so
                    // addBackgroundView starts again at index 0.
                    backgroundImages.clear();

                    ((RelativeLayout)findToolbarView(R.id.viewBackground)).removeAllViews();

                    int dataCount = tempList.size();

                    for (int itemPosition = 0; itemPosition < dataCount; itemPosition++ ) {
                        String cityName = this.getCityName( itemPosition );

                        // Falls back to an empty City when cities is shorter than the loop's list,
                        // so the page is still built.
                        City city = new City();

                        try {
                            Object cityObj = this.cities.get( itemPosition );
                            Intrinsics.checkNotNullExpressionValue( cityObj, "arrDBCityList[postion]");

                            city = (City)cityObj;
                        } catch (Exception e) {

                        }

                        String cityId = String.valueOf(city.id);

                        CityTypes currentCityType3 = cityType;
                        Intrinsics.checkNotNull( currentCityType3 );

                        Forecast currentForecast = null;

                        // Uses the cached forecast for this id and type, or null when none is
                        // cached, in which case addBackgroundView shows an empty condition.
                        HourlyForecastDataPrefModel model = ApiFactory.getCachedForecast( cityId, currentCityType3 );

                        if ( model!=null )  currentForecast = model.getCurrentForecast();

                        addBackgroundView( itemPosition, city, currentForecast );

                        // Each page fragment starts with empty Forecasts and has this fragment as
                        // its callback, which is how onForecastLoaded is reached.
                        WeatherFragment fragment = new WeatherFragment();
                        CityTypes cityType;

                        Forecasts emptyForecasts = new Forecasts( null);

                        // A city whose countryCode equals "ae" ignoring case is shown as UAE,
                        // whatever the fragment's type.
                        if (( StringsKt.equals( city.countryCode, "ae", true) ) == true)    cityType = CityTypes.UAE;
                        else {
                            cityType = this.cityType;
                            Intrinsics.checkNotNull( cityType );
                        }

                        fragment.cityArgs  = new CityForecastArgs( emptyForecasts, cityType, cityName, city );
                        fragment.forecastCallback = this;

                        WeatherPagerAdapter fragCreator = this.pagerAdapter;
                        if (fragCreator != null) {
                            fragCreator.fragments.add( fragment );
                        }
                    }

                    (((ViewPager2)this.findToolbarView(R.id.viewPager2))).setAdapter( this.pagerAdapter );
                    // Page 0 needs no jump because the pager starts there. Any later page is
                    // selected and then shown without animation.
                    if (this.initialPage > 0) {
                        this.selectPage( this.initialPage );
                        ((ViewPager2)this.findToolbarView(R.id.viewPager2)).setCurrentItem( this.initialPage, false );
                    }

                    // The subtitle is set for the start page in both cases.
                    setSubtitle( getLocalizedCityName( initialPage ));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after the pager is built: shows the settings button, then stops and hides the
        // sky-time view.
        setSettingsButtonVisible( true );

        ((SkyTimeBackgroundView)findToolbarView( R.id.viewSkyTime) ).stopAnimation();

        SkyTimeBackgroundView viewSkyTime = (SkyTimeBackgroundView)findToolbarView( R.id.viewSkyTime );

        Intrinsics.checkNotNullExpressionValue( viewSkyTime, "viewSkyTime" );

        ViewUtils.hide( viewSkyTime );
    }

    /**
     * Opens the city picker for this fragment's type and hands the chosen city to
     * AddCityResultHandler.
     */
    @Override
    public final void openSettings() {

        CityTypes arg = AddCityActivityV2.defaultCityType;

        MainActivity mainActivity = getMainActivity();

        CityTypes currentCityType = cityType;
        Intrinsics.checkNotNull( currentCityType );

        // Runs with the picked city. If the city is already a page, it jumps there, or returns at
        // once when that page is already selected. Otherwise it points initialPage past the
        // existing favourites and stores the city's JSON in the type's slot. Unless it returned
        // early, setupData then rebuilds the pager.
        final class AddCityResultHandler extends Lambda implements Function1 {

            AddCityResultHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object input) {
                City resultCity = (City) input;
                Intrinsics.checkNotNullParameter(resultCity, "it");

                boolean someCondition = false;

                int cityCount = cities.size();

                for (int i = 0; i < cityCount; i = (i + 1)) {
                    if (StringsKt.equals( String.valueOf(cities.get(i).id), String.valueOf(resultCity.id) , true) == true) {
                        Boolean isTarget = selectedPage == i ? true : false;

                        // The picked city is already on screen: nothing to reload.
                        if (isTarget == true)  return Unit.INSTANCE;

                        // initialPage is updated too, so the setupData call below opens on this
                        // page and not the old one.
                        initialPage = i;

                        selectPage( i );

                        ((ViewPager2) findToolbarView(R.id.viewPager2)).setCurrentItem(i, true);

                        someCondition = true;
                    }
                }

                // The city is not among the current pages, so this type's favourites are counted
                // with the same query that isFavourite uses.
                if (someCondition == false) {
                    CityTypes favouritesType = cityType;

                    Intrinsics.checkNotNull(favouritesType);

                    ArrayList favourites = new ArrayList();

                    try {
                        String sql = "SELECT * FROM NCM_PF_CITIES_Favourite";
                        if (favouritesType == CityTypes.WORLD) {
                            sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) NOT LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
                        } else {
                            if (favouritesType == CityTypes.UAE) {
                                sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%AE%') ORDER BY EXTRA_POSTION ASC";
                            } else {
                                if (favouritesType == CityTypes.STATIONS) {
                                    sql = "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC";
                                }
                            }
                        }

                        Cursor cursor = null;
                        if (ApiFactory.database != null) {
                            cursor = ApiFactory.database.rawQuery(sql, null);
                        }

                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                favourites.add(new City(cursor));
                            }

                            cursor.close();
                        }
                    } catch (Exception e) {

                    }

                    // With 3 rows, initialPage becomes 3, the page after the existing three.
                    // setupData clamps it back to 0 unless it then loads at least 4 cities.
                    initialPage = favourites.size();

                    CityTypes addedCityType = cityType;
                    Intrinsics.checkNotNull(addedCityType);
                    AppUtils prefKey = AppUtils.INSTANCE;
                    // Uses the same TEMP_FAVOURITE_CITY slot as goBack's snapshot, now holding the
                    // picked city.
                    prefKey.putStringPref(new String("TEMP_FAVOURITE_CITY") + addedCityType.getIntValueText(), (new Gson()).toJson(resultCity));

                }

                setupData();

                return Unit.INSTANCE;
            }
        }

        AddCityActivityV2.CityPickerLauncher.start( mainActivity, currentCityType, false, new AddCityResultHandler() );
    }

    /**
     * Drops all cached views. onDestroyView calls it so that a recreated view is looked up afresh
     * instead of returning views from the destroyed one.
     */
    @Override
    public final void clearCache() {
        this.viewCache3.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_world;
    }

    /**
     * No arguments are read here; setup supplies the type, start page and listener instead.
     */
    @Override
    public final void initArguments() {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    /**
     * Looks a view up by id under getView() and caches each hit in viewCache3. Misses are not
     * cached, so a later call retries. With no root view or no such id, it returns null.
     */
    @Override
    public final View findToolbarView(int id) {
        View cached = (View)this.viewCache3.get( id );

        if (cached == null) {
            View root = getView();

            if (root != null) {
                cached = root.findViewById( id );

                if (cached != null) {
                    this.viewCache3.put( id, cached );
                    return cached;
                }

                return cached;
            }

            return cached;
        }

        return cached;
    }

}
