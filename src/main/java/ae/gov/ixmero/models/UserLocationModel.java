/*
 * Stores the user's coordinates and nearby place as JSON in a string preference under the key
 * UserLocationModel. Building with values writes the store at once, while building with no
 * arguments reads it back, so the two constructors act as save and load.
 */
package ae.gov.ixmero.models;

import ae.gov.ixmero.models.nearbyLocation.NearByPlace;

import app.ui.AppUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import kotlin.jvm.internal.Intrinsics;

public final class UserLocationModel {

    private Double lat;
    private Double lng;
    private NearByPlace nearbyPlace;

    public UserLocationModel() {
        // Coordinates start at 0, so a missing, empty or unreadable store still leaves an instance
        // with 0, 0 and a null place.
        lat = (double) 0;
        lng = (double) 0;
        try {
            AppUtils appUtils = AppUtils.INSTANCE;
            String json = AppUtils.getStringPref$default(appUtils, "UserLocationModel");
            if (json == null || json.length() == 0) {
                return;
            }
            // The registered creator gives Gson an instance from the private blank constructor,
            // and Gson then copies the stored lat, lng and nearbyPlace into it.
            UserLocationModel userLocationModel = new GsonBuilder().registerTypeAdapter(UserLocationModel.class, (InstanceCreator<UserLocationModel>) type -> new UserLocationModel(null)).create().fromJson(json, UserLocationModel.class);
            Intrinsics.checkNotNullExpressionValue(userLocationModel, "Gson().fromJson(json, Us\u2026ocationModel::class.java)");
            this.lat = userLocationModel.lat;
            this.lng = userLocationModel.lng;
            this.nearbyPlace = userLocationModel.nearbyPlace;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /** A blank copy for Gson to fill: the no-arg constructor would read the store again, without end. */
    private UserLocationModel(Void blank) {
    }

    public UserLocationModel(double lat, double lng, NearByPlace nearbyPlace) {
        this.lat = lat;
        this.lng = lng;
        this.nearbyPlace = nearbyPlace;
        // Serialization runs only after all three fields are assigned, so the stored JSON holds
        // the new values.
        String json = new Gson().toJson(this);
        AppUtils.putStringPref("UserLocationModel", json);
    }

    public final NearByPlace getNearbyPlace() {
        return this.nearbyPlace;
    }

}
