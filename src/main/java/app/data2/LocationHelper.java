/*
 * Sends add or remove location-preference requests to the backend and reads stored cities from the
 * local SQLite database. addRemoveLocation builds the endpoint from the AnalyticsLogger base URL,
 * sends the two ids as a map of RequestBody parts with shared headers, and enqueues the call so
 * its outcome is only logged, asynchronously. getLocations picks an all-rows or app-specific
 * query, maps each cursor row to a City, and for the WORLD type drops cities whose category is 2.
 */
package app.data2;

import ae.gov.ixmero.models.CityTypes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.City;
import app.network.ApiFactory;
import app.network.NcmsApiService;
import app.ui.AnalyticsLogger;
import app.util.DateFormatterUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LocationHelper {

    /**
     * Returns as soon as the call is enqueued, so callers get no result; the response or failure
     * reaches only the log. Any exception while building the request is rethrown unchanged through
     * sneakyThrow.
     */
    public static void addRemoveLocation(String locationId, String placeId, boolean add) {
        try {
            HashMap<String, RequestBody> params;
            JSONObject jOBj;

            Intrinsics.checkNotNullParameter(placeId, "locationID");
            StringBuilder append = new StringBuilder().append(AnalyticsLogger.getBaseUrl());
            StringBuilder stringBuild = append.append("/location-preference/");
            // The path suffix is "add" when add is true and "remove" otherwise, giving for example
            // base + "/location-preference/add".
            String str = "remove";
            if (add) {
                str = "add";
            }
            String stringBuild2 = stringBuild.append(str).toString();

            NcmsApiService api = ApiFactory.getApi();
            HashMap headers = AnalyticsLogger.getHeaders();
            params = new HashMap<>();
            // Both ids are wrapped with a null media type and sent as parts keyed "location_id"
            // and "place_id".
            params.put("location_id", RequestBody.Companion.create(locationId, null));
            params.put("place_id", RequestBody.Companion.create(placeId, null));
            jOBj = new JSONObject();
            jOBj.put("location_id", locationId);
            jOBj.put("place_id", placeId);
            String string = jOBj.toString();

            Intrinsics.checkNotNullExpressionValue(string, "jOBj.toString()");

            Call<ResponseBody> addRemoveCall = api.callAddRemove(headers, stringBuild2, params);

            addRemoveCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public final void onFailure(Call<ResponseBody> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                        String message = t.getMessage();
                        // The throwable's message can be null; String.valueOf turns that into the
                        // text "null" so the log always receives a string.
                        DateFormatterUtils.logResponse("ADD_REMOVE_LOCATIONS", String.valueOf(message), this);
                }

                @Override
                 public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                        // The body is serialized back to JSON only for logging; a null body, as on
                        // a non-success status, serializes to "null".
                        String json = new Gson().toJson(response.body());
                        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(response.body())");
                        DateFormatterUtils.logResponse("ADD_REMOVE_LOCATIONS", json, this);
                    }
            });
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns a list of City objects that may be empty. Any exception in the query or cursor loop,
     * including a null appid, is swallowed and keeps only the rows read before it; a null database
     * leaves the list empty.
     */
    public static ArrayList getLocations(String appid, CityTypes type, String source, boolean all) {
        ArrayList list = new ArrayList<>();
        try {
            Cursor cursors = null;
            // An empty appid selects the query over all rows, otherwise the per-appid query;
            // queryArgs receives the same arguments in both cases.
            String query = (appid.length() == 0 ? 1 : 0) != 0 ? ApiFactory.buildAllQuery(type, source, all) : ApiFactory.buildQuery(appid, type, source, all);
            SQLiteDatabase db = ApiFactory.database;
            if (db != null) {
                cursors = db.rawQuery(query, ApiFactory.queryArgs(appid, type, source, all));
            }
            if (cursors != null) {
                while (cursors.moveToNext()) {
                    list.add(new City(cursors));
                }
                cursors.close();
            }
        } catch (Exception e) {
        }
        // Keeps cities whose category is null or anything other than 2, so categories [1, 2, null]
        // keep the first and third.
        if (type == CityTypes.WORLD) {
            ArrayList temp = new ArrayList();
            for (Object ele : list) {
                boolean excluded = ((City) ele).category != null && ((City) ele).category == 2;
                if (!excluded) {
                    temp.add(ele);
                }
            }
            list = new ArrayList(temp);
        }
        return list;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates as it is, checked or
        // not; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
