/*
 * Holds the request parameters sent to the weather API as JSON through Gson: duration, places,
 * product, timeStep and startTime. Values are set only in the constructor and never change
 * afterwards. equals and hashCode give value semantics over all five fields, so two requests with
 * the same parameters compare equal.
 */
package app.weather2;

import a3.f_2;


import app.data.StateNames;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherParams {
    @SerializedName("duration")
    private final String duration;
    @SerializedName("places")
    private final List<String> places;
    @SerializedName("product")
    private final String product;
    @SerializedName("timeStep")
    private final String timeStep;
    @SerializedName("startTime")
    private final String startTime;

    /**
     * The places list is stored as passed, so later changes the caller makes to it show up here.
     */
    public WeatherParams(String duration, ArrayList<String> places, String product, String timeStep, String startTime) {
        this.duration = duration;
        this.places = places;
        this.product = product;
        this.timeStep = timeStep;
        this.startTime = startTime;
    }

    @Override
    public final int hashCode() {
        // Builds the hash in the usual 31-multiplier chain: duration's hash times 31 goes into
        // f_2.d with places and 31, then product is added, the sum is multiplied by 31, timeStep
        // is added, the result is multiplied by 31, and startTime is added. duration, product,
        // timeStep and startTime must be non-null here, even though equals accepts nulls.
        return this.startTime.hashCode() + ((f_2.d(this.places, this.duration.hashCode() * 31, 31) + this.product.hashCode()) * 31 + this.timeStep.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Prints the fields in declaration order; appendWithChar adds startTime and the closing
        // parenthesis.
        return StateNames.appendWithChar(new StringBuilder("Params(duration=").append(this.duration).append(", places=").append(this.places).append(", product=").append(this.product).append(", timeStep=").append(this.timeStep).append(", startTime="), this.startTime, ')');
    }

    @Override
    public final boolean equals(Object result) {
        if (this != result) {
            if (result instanceof WeatherParams) {
                WeatherParams other = (WeatherParams)result;
                // Compares all five fields with null-tolerant equality. places uses List equality,
                // so the same names in a different order are not equal.
                if (Intrinsics.areEqual(this.duration, other.duration) && Intrinsics.areEqual(this.places, other.places) && Intrinsics.areEqual(this.product, other.product) && Intrinsics.areEqual(this.timeStep, other.timeStep) && Intrinsics.areEqual(this.startTime, other.startTime)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }
}
