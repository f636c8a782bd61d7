/*
 * Declares the CLIENT_TELEMETRY feature once at class load, also as the only element of
 * allFeatures.
 */
package app.signin;

import common.ApiFeature;

public final class TelemetryFeatures {
    public static final ApiFeature[] allFeatures;
    public static final ApiFeature clientTelemetry;

    static {
        ApiFeature feature = new ApiFeature("CLIENT_TELEMETRY");
        clientTelemetry = feature;
        allFeatures = new ApiFeature[]{feature};
    }
}
