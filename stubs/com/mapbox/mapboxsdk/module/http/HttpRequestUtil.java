// Stand-in for the Mapbox Maps SDK HttpRequestUtil (com.mapbox.mapboxsdk.module.http.HttpRequestUtil):
// keeps the OkHttp client (and log flags) that the map uses for its requests; the stand-in loads
// styles through it.
package com.mapbox.mapboxsdk.module.http;

import okhttp3.OkHttpClient;

public class HttpRequestUtil {
    private static OkHttpClient client;
    private static boolean logEnabled = true;
    private static boolean printRequestUrlOnFailure;

    public static synchronized void setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** The client set by setOkHttpClient, or a default one made on first use. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setPrintRequestUrlOnFailure(boolean enabled) {
        printRequestUrlOnFailure = enabled;
    }

    public static boolean isPrintRequestUrlOnFailure() {
        return printRequestUrlOnFailure;
    }
}
