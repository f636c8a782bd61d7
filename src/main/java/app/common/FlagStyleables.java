package app.common;

import ae.gov.ixmero.models.maps.layers.MapLayersResponse;

import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import app.ui.AppUtils;
import kotlin.jvm.functions.Function0;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Several small pieces that share this name in the code:
 * <ul>
 *   <li>the Retrofit callback of MainActivity's map-layers request: a received body is stored as
 *   JSON under the pref {@code MAP_LAYERS_DATA_NEW}, where MapsFragment and MapsLayerActivity read
 *   the layer list;</li>
 *   <li>the locale matcher of the app start (an instance is handed to the locale resolver, and
 *   {@link #findMatchingLocale} picks the supported locale for a system locale);</li>
 *   <li>{@link #measure}, the start-up timing helper;</li>
 *   <li>a plain value type for the camera event listeners.</li>
 * </ul>
 */
public final class FlagStyleables implements Callback<MapLayersResponse> {

    public FlagStyleables() {
    }

    @Override
    public void onResponse(Call<MapLayersResponse> call, Response<MapLayersResponse> response) {
        MapLayersResponse body = response.body();
        // A failed or empty response leaves the previously stored layers in place.
        if (body == null) {
            return;
        }
        try {
            AppUtils.putStringPref("MAP_LAYERS_DATA_NEW", new Gson().toJson(body));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<MapLayersResponse> call, Throwable t) {
    }

    /**
     * Returns the supported locale matching the given one: first one with the same language and
     * country, else one with the same language, else null.
     */
    public static Locale findMatchingLocale(Locale locale, List<Locale> supportedLocales) {
        if (locale == null || supportedLocales == null) {
            return null;
        }
        for (Locale supported : supportedLocales) {
            if (supported.getLanguage().equals(locale.getLanguage())
                    && supported.getCountry().equals(locale.getCountry())) {
                return supported;
            }
        }
        for (Locale supported : supportedLocales) {
            if (supported.getLanguage().equals(locale.getLanguage())) {
                return supported;
            }
        }
        return null;
    }

    /** Runs the block and returns the time it took in milliseconds. */
    public static double measure(Function0<?> block) {
        long start = System.nanoTime();
        block.invoke();
        return (System.nanoTime() - start) / 1_000_000.0d;
    }
}
