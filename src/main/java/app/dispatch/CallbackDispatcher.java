/*
 * Routes callbacks from many listener interfaces through one class: each instance pairs an int
 * kind with an Object target, and each interface method casts target to the type its kind expects
 * and runs the matching body. The bodies handle image-reader arrivals, a gzip-compressed HTTP POST
 * and its reply, grouping cursor rows into a map, storing future completers, LiveData updates for
 * prayers, loading, geo-warnings and the splash flow, Task results, pager transforms and
 * Crashlytics deferred-proxy calls. The instance holds no state of its own beyond these two final
 * fields; results are written into the target objects. A kind and target must be paired correctly
 * at construction, or the first cast throws ClassCastException.
 */
package app.dispatch;

import ae.gov.ixmero.models.mapsettings.MapSettingsResponse;
import ae.gov.ixmero.models.prayer.PrayersResponse;
import ae.gov.ixmero.models.warnings.geowarnings.GeoWarningResponse;
import ae.gov.ixmero.models.warnings.geowarnings.GeoWarningResult;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.gov.ixmero.ui.update.AppUpdateActivity;
import ae.ncm.android.worldweather.R;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.g0_2;
import androidx.camera.core.k0_2;
import androidx.camera.core.p0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.gson.Gson;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import app.ui.base.BaseActivity;
import app.ui.base.ObserverDispatcher;

import app.ui.AnalyticsLogger;
import app.ui.AppUtils;
import app.ui.FontCache;

import app.common.ViewUtils;

import app.cities.CityFavouritesViewModel;

import app.data.City;

import app.weather.TaskDispatcher;

import app.weather.map.GeoWarningCodeComparator;
import app.weather.map.GeoWarningDateComparator;
import app.weather.map.MapsFragment;
import app.weather.map.StyleLoadedListener;

import app.worldweather.WorldWeatherFragment;

import app.network2.LoadingDialog;

import ui.popup.ErrorDialog;

import app.dialogs.InternetDialog;

import splash.SplashAnimationTask;
import splash.SplashRetryListener;

import f7.p;
import f7.t_2;

import camera.b0_2;

import androidx.camera.core.i0_2;

import x6.n_2;

import y6.m_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Shared callback implementation; {@code kind} selects which callback body runs for {@code target}.
 */
public final class CallbackDispatcher implements Observer, i0_2.a_2, com.google.android.gms.tasks.OnCompleteListener, com.google.android.gms.tasks.OnSuccessListener, ViewPager2.PageTransformer, CallbackToFutureAdapter.Resolver, g7.b_2.a_2, p.a_2, AnalyticsEventLogger, Deferred.DeferredHandler {

    /**
     * Selects the branch in the methods that switch on it; onSuccess, onComplete, transformPage,
     * e, handle and logEvent ignore it and always cast target the same way.
     */
    public final int kind;
    /**
     * Object the selected branch casts and acts on; its runtime type must match what the kind's
     * branch expects.
     */
    public final Object target;

    /**
     * Image-available callback: kind 0 drains images into a k0_2 target, and every other kind
     * hands the reader to a p0_2 target.
     */
    @Override
    public void a(i0_2 imageReader) {
        switch (kind) {
            case 0: {
                k0_2 metadataImageReader = ((k0_2) target);
                // All reads and writes of the k0_2 target's fields happen under its a_5 lock, so
                // this drain cannot interleave with other code holding that lock.
                synchronized (metadataImageReader.a_5) {
                    // When flag d is set, nothing is acquired and the images stay in the reader.
                    if (!metadataImageReader.d) {
                        int count = 0;
                        g0_2 imageProxy;
                        // Drains at most imageReader.d() images per call; for example, with d()
                        // returning 4 and five images queued, four are taken and the fifth waits
                        // for the next callback.
                        do {
                            try {
                                imageProxy = imageReader.e();
                                // In a do-while, continue jumps straight to the loop condition, so
                                // a null image ends the loop without counting.
                                if (imageProxy == null) {
                                    continue;
                                }
                            } catch (IllegalStateException e) {
                                Log.d("MetadataImageReader", "Failed to acquire next image.", e);
                                imageProxy = null;
                                continue;
                            }
                            count++;
                            // Each image is stored in map i under the key R().b() of its proxy,
                            // and h() runs after every single insert rather than once at the end.
                            metadataImageReader.i.put(imageProxy.R().b(), imageProxy);
                            metadataImageReader.h();
                        } while (imageProxy != null && count < imageReader.d());
                    }
                }
                return;
            }
            // Any kind other than 0 takes this path, passing the reader to h() while the p0_2
            // target's i lock is held.
            default: {
                p0_2 processingReader = (p0_2) target;
                synchronized (processingReader.i) {
                    processingReader.h(imageReader);
                }
                break;
            }
        }

    }

    /**
     * Kind 5 performs one upload and maps its outcome to a w6.b_2.b_3 result; any other kind fills
     * a map of sets from a cursor and returns null.
     */
    @Override
    public Object apply(Object obj) {
        // apply cannot declare checked exceptions, so IOException from the connection and
        // MalformedURLException from new URL are rethrown unchanged through sneakyThrow.
        try {
            switch (kind) {
                case 5: {
                    w6.b_2 backend = ((w6.b_2) target);
                    w6.b_2.a_2 request = (w6.b_2.a_2) obj;
                    URL url = request.a;
                    String logTag = c7.a_2.c("CctTransportBackend");
                    // Priority 4 is Log.INFO, so the request URL is logged only when that tag is
                    // loggable at info level.
                    if (Log.isLoggable(logTag, 4)) {
                        Log.i(logTag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is fixed at 30000 ms, while the read timeout comes from the
                    // backend's g field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so 301, 302 and 307 reach the
                    // status check below and are returned to the caller.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // The body is always sent gzip-compressed as JSON; the API key header is added
                    // only when request.c is non-null.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.c;
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Closing the gzip stream at the end of this block writes the gzip trailer and
                    // completes the request body before getResponseCode is called.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.a_5.encode(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        c7.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new w6.b_2.b_3(500, null, 0);
                    } catch (EncodingException | IOException e) {
                        c7.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new w6.b_2.b_3(400, null, 0);
                    }
                    // getResponseCode sends the request if needed and blocks until the status line
                    // arrives.
                    int responseCode = httpURLConnection.getResponseCode();
                    Integer num = responseCode;
                    logTag = c7.a_2.c("CctTransportBackend");
                    if (Log.isLoggable(logTag, 4)) {
                        Log.i(logTag, String.format("Status Code: %d", num));
                    }
                    c7.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    c7.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // For 301, 302 or 307 the body is skipped and the Location header becomes the
                    // result's URL, with a wait of 0.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        // Any status other than 200 and the three redirects is returned as-is with
                        // no URL and a wait of 0.
                        if (responseCode != 200) {
                            return new w6.b_2.b_3(responseCode, null, 0);
                        }
                        // The reply is decompressed only when the server declares gzip
                        // Content-Encoding; otherwise the raw stream is read.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream bufferedInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            // The body is parsed by n_2.a and its field a becomes the third value
                            // of the result; for example, a 200 reply yields b_3(200, null, that
                            // value).
                            long nextRequestWaitMillis = n_2.a(new BufferedReader(new InputStreamReader(bufferedInputStream))).a;
                            return new w6.b_2.b_3(responseCode, null, nextRequestWaitMillis);
                        }
                    }
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new w6.b_2.b_3(responseCode, new URL(headerField), 0);
                }
                default: {
                    // Fills the caller's map in place: keys are the long in column 0, values are
                    // sets built from columns 1 and 2.
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) obj;
                    v6.b_2 storeDefault = p.u;
                    // Iterates every remaining row; the cursor is neither rewound nor closed here.
                    while (cursor.moveToNext()) {
                        long contextId = cursor.getLong(0);
                        // A set is created the first time a given id appears, so rows sharing an
                        // id accumulate in one set; for rows (7,x,y), (7,z,w) the map gets 7 ->
                        // {b_2(x,y), b_2(z,w)}.
                        Set set = (Set) map.get(Long.valueOf(contextId));
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(contextId), set);
                        }
                        set.add(new p.b_2(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        } catch (Throwable throwable) {
            // The generic throw tricks the compiler into accepting checked throwables; the return
            // statement is never actually reached.
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Kind 6 calls h() on the i field of an e7.i_2 target, kind 7 returns r() from an f7.c_2
     * target, and any other kind walks the contexts from b.y().
     */
    @Override
    public Object b() {
        int kindValue = kind;
        Object owner = target;
        switch (kindValue) {
            case 6: {
                ((e7.i_2) owner).i.h();
                return null;
            }
            case 7: {
                return ((f7.c_2) owner).r();
            }
            default: {
                e7.k scheduler = (e7.k) owner;
                // c.b is called once per context returned by b.y(), each time with the constant 1.
                for (m_2 transportContext : scheduler.b.y()) {
                    scheduler.c.b(transportContext, 1);
                }
                return null;
            }
        }
    }

    /**
     * Stores the completer on the target and returns a label string, which CallbackToFutureAdapter
     * uses only to describe the future.
     */
    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 3: {
                j2.k camera = (j2.k) target;
                // checkState fails if p is already set, so this kind may attach a completer to a
                // given camera only once.
                ViewUtils.checkState(camera.p == null, "Camera can only be released once, so release completer should be null on creation.");
                camera.p = completer;
                return "Release[camera=" + camera + "]";
            }
            default: {
                b0_2 session = (b0_2) target;
                // The completer is assigned under the session's a_5 lock, so code holding that
                // lock sees either the old completer or the new one.
                synchronized (session.a_5) {
                    session.t = completer;
                    return "StartStreamingFuture[session=" + session + "]";
                }
            }
        }

    }

    /**
     * LiveData observer: kind 0 shows the next prayer, kind 1 toggles the loading dialog, kind 2
     * draws geo-warnings on the map, and any other kind drives the splash screen from map
     * settings.
     */
    @Override
    public void onChanged(Object obj) {
        int mapAvailable = 0;
        int kindValue = kind;
        Object owner = target;
        switch (kindValue) {
            case 0: {
                PrayersResponse prayersResponse = (PrayersResponse) obj;
                QiblaFragment fragment = (QiblaFragment) owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null response leaves the fragment untouched; a non-null one is stored on the
                // fragment before any view is updated.
                if (prayersResponse != null) {
                    fragment.prayerResponse = prayersResponse;
                    try {
                        MainActivity mActivity = fragment.getMainActivity();
                        City city = fragment.savedLocation;
                        // A null savedLocation makes checkNotNull throw, which the catch below
                        // swallows, so the text is not shown.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(city);
                        ArrayList<String> arrayList = ViewUtils.prayerHelper.buildPrayerList(mActivity, prayersResponse, city);
                        // Only the first entry of the built list is displayed; with an empty list
                        // the text view keeps its previous text and visibility.
                        if (arrayList.size() >= 1) {
                            ((AppCompatTextView) fragment.findCachedView(R.id.tvPrayerTime)).setText(arrayList.get(0));
                            ((AppCompatTextView) fragment.findCachedView(R.id.tvPrayerTime)).setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any failure while building or showing the prayer text is printed and
                        // ignored, leaving the stored response in place.
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                WorldWeatherFragment fragment = (WorldWeatherFragment) owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null Boolean makes this check throw, so the observer expects only true or
                // false.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Boolean) obj, "it");
                // True shows the shared loading dialog over the main activity; false hides it.
                if (((Boolean) obj).booleanValue()) {
                    LoadingDialog loadingDialog = LoadingDialog.instance;
                    LoadingDialog.Controller.show(fragment.getMainActivity());
                } else {
                    LoadingDialog loadingDialog = LoadingDialog.instance;
                    LoadingDialog.Controller.hide();
                }
                break;
            }
            // Kind 2 handles geo-warning results: a null or empty result resets the map and shows
            // a no-warnings message, otherwise results are ordered and turned into map features.
            case 2: {
                GeoWarningResponse geoWarningResponse = (GeoWarningResponse) obj;
                MapsFragment fragment = (MapsFragment) owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null response and one whose results are null or empty follow the same reset
                // path.
                Collection results = geoWarningResponse != null ? geoWarningResponse.getResults() : null;
                if (results == null || results.isEmpty()) {
                    fragment.resetStyleToDefault();
                    LoadingDialog loadingDialog = LoadingDialog.instance;
                    LoadingDialog.Controller.hide();
                    String mTitle = fragment.getString(R.string.warnings);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mTitle, "getString(R.string.warnings)");
                    String mDetailText = fragment.getString(R.string.no_active_warnings);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mDetailText, "getString(R.string.no_active_warnings)");
                    fragment.showInfoOnMap(mTitle, mDetailText, fragment.mapView);
                    // The popup is refreshed after the message is shown, and this branch does not
                    // build any features.
                    fragment.updateWarningPopup();
                } else {
                    LoadingDialog loadingDialog = LoadingDialog.instance;
                    LoadingDialog.Controller.hide();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(geoWarningResponse);
                    // warningResults is the fragment's own list, cleared here so each update
                    // replaces the previous warnings rather than appending to them.
                    ArrayList<GeoWarningResult> mGeoWarningResultArrayList = fragment.warningResults;
                    mGeoWarningResultArrayList.clear();
                    showWarnings: {
                        // Results are copied into warningResults only for code 200; for any other
                        // code the list stays empty and an empty feature collection is built.
                        if (geoWarningResponse.getCode() == 200) {
                            if (geoWarningResponse.getResults().isEmpty()) {
                                String mTitle = fragment.getString(R.string.warnings);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mTitle, "getString(R.string.warnings)");
                                String mDetailText = fragment.getString(R.string.no_active_warnings);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mDetailText, "getString(R.string.no_active_warnings)");
                                fragment.showInfoOnMap(mTitle, mDetailText, fragment.mapView);
                                break showWarnings;
                            }
                            // Sorts a copy by warning code, so within each date group below the
                            // items keep code order.
                            ArrayList tempList = new ArrayList(geoWarningResponse.getResults());
                            if (tempList.size() > 1) {
                                GeoWarningCodeComparator geoWarningCodeComparator = new GeoWarningCodeComparator<>();
                                if (tempList.size() > 1) {
                                    Collections.sort(tempList, geoWarningCodeComparator);
                                }
                            }
                            // Keep the first result of each date, then order those dates
                            Set set = new HashSet();
                            final ArrayList tempListFinal = new ArrayList();
                            Iterator temptListIt = tempList.iterator();
                            while (temptListIt.hasNext()) {
                                Object next = temptListIt.next();
                                GeoWarningResult geoWarningResult = (GeoWarningResult) next;
                                // Set.add returns false for a date already seen, so only the first
                                // result per date in code order is kept.
                                if (set.add(geoWarningResult.getDate())) {
                                    tempListFinal.add(next);
                                }
                            }
                            // Example: code-sorted A(d2), B(d1), C(d2) keeps A and B; if the date
                            // comparator puts d1 before d2, the dates end up as d1, d2.
                            ArrayList tempListFinalArrayList = new ArrayList(tempListFinal);
                            if (tempListFinalArrayList.size() > 1) {
                                GeoWarningDateComparator geoWarningDateComparator = new GeoWarningDateComparator<>();
                                if (tempListFinalArrayList.size() > 1) {
                                    Collections.sort(tempListFinalArrayList, geoWarningDateComparator);
                                }
                            }
                            // Group all results by date in the sorted date order
                            ArrayList groupedList = new ArrayList();
                            // For each date in date order, every result with that date is
                            // collected in code order; the example above yields B, A, C.
                            for (Object item : tempListFinalArrayList) {
                                final String date = ((GeoWarningResult) item).getDate();
                                List filteredList = new ArrayList();
                                final Iterator unsortedGeoList = tempList.iterator();
                                while (unsortedGeoList.hasNext()) {
                                    Object unsortedItem = unsortedGeoList.next();
                                    GeoWarningResult geoWarningResult = (GeoWarningResult) unsortedItem;
                                    if (!kotlin.jvm.internal.Intrinsics.areEqual(geoWarningResult.getDate(), date)) {
                                        continue;
                                    }
                                    filteredList.add(unsortedItem);
                                }
                                groupedList.addAll(filteredList);
                            }
                            // The grouped list fills warningResults, which the popup and the
                            // feature loop both read afterwards.
                            mGeoWarningResultArrayList.addAll(groupedList);
                        }
                        // Each GeoJSON feature of every result becomes one Mapbox feature, so the
                        // collection size is the sum of all results' feature counts.
                        ArrayList<Feature> features = new ArrayList<>();
                        Iterator<GeoWarningResult> iterator = mGeoWarningResultArrayList.iterator();
                        while (iterator.hasNext()) {
                            final GeoWarningResult geoWarningResult = iterator.next();
                            String warningCode = geoWarningResult.getWarningCode();
                            final int mWarningIndexByCode = geoWarningResult.getWarningIndex();
                            // The count is taken once per result, then each feature is fetched by
                            // index.
                            final int length = geoWarningResult.getFeatureCollection().getFeatures().size();
                            for (int i2 = 0; i2 < length; i2++) {
                                final ae.gov.ixmero.models.warnings.geowarnings.Feature feature = (ae.gov.ixmero.models.warnings.geowarnings.Feature) geoWarningResult.getFeatureCollection().getFeatures().get(i2);
                                // Converts the app's feature model into a Mapbox Feature by
                                // serializing it with Gson and parsing that JSON again.
                                final String json = new Gson().toJson(feature).toString();
                                final Feature mapboxFeature = Feature.fromJson(json);
                                // Every feature carries its result's warning code, warning index
                                // and a color looked up from the code, under the fragment's
                                // property names.
                                mapboxFeature.addStringProperty(fragment.PROPERTY_NAME, warningCode);
                                mapboxFeature.addNumberProperty(fragment.PROPERTY_WARNING_INDEX, mWarningIndexByCode);
                                final String mColorByIndex = AnalyticsLogger.getWarningColor(warningCode);
                                mapboxFeature.addStringProperty(fragment.PROPERTY_COLOR_VALUE, mColorByIndex);
                                features.add(mapboxFeature);
                            }
                        }
                        // The collection is stored on the fragment before the style reloads, so
                        // the style-loaded listener can read it.
                        fragment.warningFeatureCollection = FeatureCollection.fromFeatures(features);
                        MapboxMap mapboxMap = fragment.mapboxMap;
                        if (mapboxMap != null) {
                            mapAvailable = 1;
                        }
                        if (mapAvailable != 0) {
                            if (mapboxMap != null) {
                                final Style.Builder builder = new Style.Builder();
                                // Reloading the style from its URL triggers StyleLoadedListener
                                // kind 1 with this fragment once the style has loaded; a null map
                                // skips this step.
                                mapboxMap.setStyle(builder.fromUri(AnalyticsLogger.getStyleUrl())
                                        , new StyleLoadedListener(1, fragment));
                            }
                        }
                        // The camera move runs whether or not a map was available.
                        fragment.moveCamera();
                    }
                    // Runs for every non-empty response, including codes other than 200.
                    fragment.updateWarningPopup();
                }
                break;
            }
            // Splash step: a null map-settings response shows a retry dialog; otherwise cities are
            // observed and the app version is compared with the stored store version.
            default: {
                MapSettingsResponse mapSettingsResponse = (MapSettingsResponse) obj;
                SplashActivity activity = (SplashActivity) owner;
                final int flag = SplashActivity.initialFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Non-null settings start the city observer first; failures there are printed and
                // do not stop the version check.
                if (mapSettingsResponse != null) {
                    try {
                        ((splash.CityListController) activity.viewModelLazy.getValue()).getCities().observe(activity, new ObserverDispatcher(activity, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final AppUtils appUtils = AppUtils.INSTANCE;
                    final String oldVersion = AppUtils.getAppVersion(activity);
                    String newVersion = AppUtils.getStringPref$default(appUtils, "PLAY_STORE_VERSION");
                    // A missing stored version is treated as empty, which yields zero parts.
                    String newVersionOrEmpty = newVersion == null ? "" : newVersion;
                    // Both versions split on dots; each part must parse as an int for the loop
                    // below.
                    String[] oldVersionParts = (String[]) new kotlin.text.Regex("\\.").split(oldVersion, 0).toArray(new String[0]);
                    String[] newVersionParts = newVersionOrEmpty.isEmpty() ? new String[0] : (String[]) new kotlin.text.Regex("\\.").split(newVersionOrEmpty, 0).toArray(new String[0]);
                    // Only the common prefix of parts is compared, part by part, as integers.
                    int versionCount = Math.min(oldVersionParts.length, newVersionParts.length);
                    int versionIndex = 0;
                    int versionComparisonResult = 0;
                    // Example: old 1.2.3 against new 1.3 stops at index 1 because 2 < 3, giving
                    // -1.
                    while (true) {
                        if (versionIndex >= versionCount) {
                            break;
                        }
                        Integer oldVersionPart = Integer.valueOf(oldVersionParts[versionIndex]);
                        Integer newVersionPart = Integer.valueOf(newVersionParts[versionIndex]);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(oldVersionPart, "oldVersionPart");
                        int intValue = oldVersionPart;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newVersionPart, "newVersionPart");
                        if (intValue < newVersionPart) {
                            versionComparisonResult = -1;
                            break;
                        }
                        if (intValue > newVersionPart) {
                            versionComparisonResult = 1;
                            break;
                        }
                        versionIndex++;
                    }
                    // On an equal prefix the longer version counts as greater: old 1.2 against new
                    // 1.2.1 gives -1; an empty new version gives 1.
                    if (versionComparisonResult == 0 && oldVersionParts.length != newVersionParts.length) {
                        versionComparisonResult = oldVersionParts.length > newVersionParts.length ? 1 : -1;
                    }
                    // Only a negative result, meaning the installed version is older, opens the
                    // update screen.
                    if (versionComparisonResult >= 0 ? false : true) {
                        try {
                            Intent updateIntent = new Intent(activity, AppUpdateActivity.class);
                            activity.startActivity(updateIntent);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    } else {
                        // When the language flag is already set, a TaskDispatcher kind 2 runs on
                        // the main thread after 1000 ms.
                        if (AppUtils.getBooleanPref("IS_INIT_LANGUAGE")) {
                            new Handler(Looper.getMainLooper()).postDelayed(new TaskDispatcher(2, activity), 1000);
                            break;
                        } else {
                            // Without the flag, loading is hidden and the language choice views
                            // are shown with the Cairo regular font.
                            activity.setLoadingVisible(false);
                            Button mArabic = (Button) activity.findCachedViewById(R.id.btnArabic);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mArabic, "btnArabic");
                            HashMap fontCache = FontCache.typefaceCache;
                            final String fontRegular = "fonts/Cairo-Regular.ttf";
                            FontCache.FontApplier.applyFont(activity, fontRegular, mArabic);
                            TextView mTvArabic = (TextView) activity.findCachedViewById(R.id.tvArabic);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mTvArabic, "tvArabic");
                            FontCache.FontApplier.applyFont(activity, fontRegular, mTvArabic);
                            Button mEnglish = (Button) activity.findCachedViewById(R.id.btnEnglish);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mEnglish, "btnEnglish");
                            FontCache.FontApplier.applyFont(activity, fontRegular, mEnglish);
                            TextView mTvEnglish = (TextView) activity.findCachedViewById(R.id.tvEnglish);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mTvEnglish, "tvEnglish");
                            FontCache.FontApplier.applyFont(activity, fontRegular, mTvEnglish);
                            ((Button) activity.findCachedViewById(R.id.btnArabic)).setOnClickListener(new app.cities.ClickHandler(4, activity));
                            ((Button) activity.findCachedViewById(R.id.btnEnglish)).setOnClickListener(new app.ui.base.ClickHandler(9, activity));
                            if (AppUtils.getBooleanPref("IS_INIT_LANGUAGE")) {
                                ((splash.CityListController) activity.viewModelLazy.getValue()).openNextScreen(activity, 0L, 0, true);
                                break;
                            } else {
                                // Else-branch path: a SplashAnimationTask kind 1 is posted to the
                                // main looper after 1000 ms.
                                new Handler(Looper.getMainLooper()).postDelayed(new SplashAnimationTask(activity, 1), 1000);
                                break;
                            }
                        }
                    }
                } else {
                    // Null settings hide loading and show an error dialog whose
                    // SplashRetryListener lets the user retry.
                    activity.setLoadingVisible(false);
                    new ErrorDialog(activity, new SplashRetryListener(activity)).show();
                    break;
                }
            }
        }

    }

    /**
     * Forwards the task result to the target Kotlin function; a null target throws before invoke.
     */
    @Override
    public void onSuccess(Object obj) {
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    /**
     * Firebase Task listener used for topic subscription; target must be the topic string, and a
     * null topic or task throws.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        String topic = (String) target;
        InternetDialog internetDialog = BaseActivity.internetDialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topic, "$topic");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        // A log line is written only when task.isSuccessful() is true. Otherwise the callback does nothing.
        if (task.isSuccessful()) {
            Log.d("notificationsTopic", "Subsribed: ".concat(topic));
        }
    }

    /**
     * Stores the kind and target without checking them; a mismatch surfaces only when a callback
     * casts target.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The page transformer of WorldWeatherFragment's pager (built there as kind 2). Pages are left
     * where the pager lays them out; the page that settles in the middle redraws the sky that its
     * selection tore down (onPageSelected), from the page's stored condition and day flag.
     */
    @Override
    public void transformPage(View page, float position) {
        // Position 0.0 is the page centered in the ViewPager2, so the sky is redrawn only once a
        // page fully settles.
        WorldWeatherFragment fragment = (WorldWeatherFragment) target;
        android.widget.RelativeLayout sky = app.weather.WeatherSkyController.rootLayout;
        // The redraw happens only while the shared sky layout exists and is not visible, and
        // selectedPage must index a stored weather info to avoid an out-of-bounds get.
        if (position == 0.0f && sky != null && sky.getVisibility() != View.VISIBLE && fragment.selectedPage < fragment.weatherInfos.size()) {
            fragment.applyWeatherBackground(fragment.weatherInfos.get(fragment.selectedPage), fragment.getCityName(fragment.selectedPage));
        }
    }

    /**
     * Returns the writable database of a t_2 target, regardless of kind.
     */
    public Object e() {
        return ((t_2) this.target).getWritableDatabase();
    }

    /**
     * Passes the provider to the static CrashlyticsNativeComponentDeferredProxy.a together with
     * the target proxy.
     */
    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy = (CrashlyticsNativeComponentDeferredProxy) target;
        CrashlyticsNativeComponentDeferredProxy.a(crashlyticsNativeComponentDeferredProxy, provider);
    }

    /**
     * Delegates the event name and bundle to the static AnalyticsDeferredProxy.b with the target
     * proxy.
     */
    @Override
    public void logEvent(String name, Bundle bundle) {
        AnalyticsDeferredProxy analyticsDeferredProxy = (AnalyticsDeferredProxy) target;
        AnalyticsDeferredProxy.b(analyticsDeferredProxy, name, bundle);
    }

    /** Rethrows any throwable, including checked ones, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
