package app.ui;

import java.util.HashMap;

/**
 * Holder of the app server's address, its request headers and the map-server URL helpers.
 *
 * The base URL is one setting: the JVM system property "ncm.baseUrl" when a run gives it (for
 * example a local server on this machine), otherwise the placeholder host below. Every URL the
 * app builds for its own server starts with it.
 *
 * The data API key and the map token come from the map settings (repository.DataRepository
 * stores them in the APP_PREFS file); before they arrive the requests go without them.
 */
public final class AnalyticsLogger {
    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    /** Placeholder host used when no run sets "ncm.baseUrl". */
    public static final String DEFAULT_BASE_URL = "https://api.example";

    /** Preference keys written by the map settings. */
    public static final String PREF_DATA_API_KEY = "DATA_API_KEY";
    public static final String PREF_MAP_AUTH_TOKEN = "APP_MAP_AUTH_TOKEN";

    public static final String DEFAULT_STYLE_PATH = "/styles/ncm-bright-terrain/style.json";

    /** The station value shown on the map (AWS_TEMP, AWS_WIND, AWS_HUMIDITY, AWS_AIR_PRESSURE, AWS_SOLAR). */
    private static String awsType = "AWS_TEMP";

    private AnalyticsLogger() {
    }

    /** Base URL of the app's server, without a trailing slash. */
    public static String getBaseUrl() {
        String url = System.getProperty("ncm.baseUrl");
        if (url == null || url.trim().length() == 0) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /** Headers sent with every call to the app's server. */
    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String key = readPref(PREF_DATA_API_KEY);
        if (key.length() > 0) {
            headers.put("data-api-key", key);
        }
        return headers;
    }

    /** Token added to map-server URLs as a query part ("name=value"); null until the map settings give one. */
    public static String getAuthToken() {
        String token = readPref(PREF_MAP_AUTH_TOKEN);
        return token.length() == 0 ? null : token;
    }

    /** Base of the map server (styles, tiles, legends, WMS); the same server as the data. */
    public static String getMapBaseUrl() {
        return getBaseUrl();
    }

    /**
     * The map base followed by the path; when signed and a token is known, the token is added as
     * a query part.
     */
    public static String buildMapUrl(String path, boolean signed) {
        String url = getMapBaseUrl() + (path.startsWith("/") ? path : "/" + path);
        String token = getAuthToken();
        if (signed && token != null) {
            return appendToken(getMapBaseUrl(), url, token);
        }
        return url;
    }

    /**
     * Adds the token to a URL under the map base. URLs that already carry it, or that lie on
     * another host, come back unchanged.
     */
    public static String appendToken(String mapBaseUrl, String url, String token) {
        if (token == null || token.length() == 0 || url.contains(token) || !url.startsWith(mapBaseUrl)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + token;
    }

    /** Path of the chosen map style (pref MAP_STYLE), light terrain by default. */
    public static String getStylePath() {
        String path = readPref("MAP_STYLE");
        return path.length() == 0 ? DEFAULT_STYLE_PATH : path;
    }

    /** Full, signed URL of the chosen map style. */
    public static String getStyleUrl() {
        return buildMapUrl(getStylePath(), true);
    }

    /**
     * URL of a tile service layer. NWP layers name the model run and the forecast time; other
     * layers name the time only. The {z}/{x}/{y} placeholders are left for the map.
     */
    public static String buildTileUrl(String serviceUrl, String layerId, String runTime, String style, String forecastTime, boolean isNwpLayer) {
        String base = serviceUrl.length() == 0 ? getMapBaseUrl() : serviceUrl;
        if (base.startsWith("/")) {
            base = getMapBaseUrl() + base;
        }
        StringBuilder url = new StringBuilder(base);
        url.append(base.contains("?") ? "&" : "?");
        url.append("layer=").append(layerId);
        if (style != null && style.length() > 0) {
            url.append("&style=").append(style);
        }
        if (isNwpLayer) {
            url.append("&run=").append(runTime).append("&time=").append(forecastTime);
        } else if (runTime != null && runTime.length() > 0) {
            // Other layers carry their frame time as the run time (the forecast time is empty).
            url.append("&time=").append(runTime);
        }
        url.append("&z={z}&x={x}&y={y}");
        String token = getAuthToken();
        return token == null ? url.toString() : appendToken(getMapBaseUrl(), url.toString(), token);
    }

    /** Legend image of a map-server layer; the path may be relative to the map base. */
    public static String getLegendUrl(String path, boolean signed) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            String token = getAuthToken();
            return signed && token != null ? appendToken(getMapBaseUrl(), path, token) : path;
        }
        return buildMapUrl(path, signed);
    }

    /** Legend image of an Aeris layer, by the layer's name. */
    public static String getAriesLegendUrl(String layerName) {
        return buildMapUrl("/aeris-weather/legends/" + layerName + ".png", true);
    }

    /** Icon URL of a map layer: relative names hang under APP_MAP_ICON_BASE_URL. */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String iconBase = readPref("APP_MAP_ICON_BASE_URL");
        if (iconBase.length() == 0) {
            iconBase = getMapBaseUrl() + (url.startsWith("/") ? "" : "/");
        }
        return iconBase + url;
    }

    /** Id of the layer chosen on the map (pref MAP_LAY_SELECTED). */
    public static String getSelectedId() {
        return readPref("MAP_LAY_SELECTED");
    }

    /** The chosen layer's id is also its type for the fixed layers (STATION_ID, WARNINGS_ID ...). */
    public static String getLayerType() {
        return getSelectedId();
    }

    public static String getAwsType() {
        return awsType;
    }

    public static void setAwsType(String type) {
        awsType = type;
    }

    /**
     * Colour (#RRGGBB) of a warning by its level: "Take action" red, "Be prepared" orange,
     * "Be aware" yellow, anything else green.
     */
    public static String getWarningColor(String code) {
        String c = code == null ? "" : code.trim().toLowerCase(java.util.Locale.ENGLISH);
        if (c.equals("take action")) {
            return "#E53935";
        }
        if (c.equals("be prepared")) {
            return "#FB8C00";
        }
        if (c.equals("be aware")) {
            return "#FDD835";
        }
        return "#43A047";
    }

    /** Colour (#RRGGBB) of a station temperature in degrees Celsius. */
    public static String getColorForValue(double value) {
        if (value < 10) {
            return "#2F80ED";
        }
        if (value < 20) {
            return "#27AE60";
        }
        if (value < 30) {
            return "#F2C94C";
        }
        if (value < 40) {
            return "#F2994A";
        }
        return "#EB5757";
    }

    /** The station value chosen on the map (the buttons pass an AWS_ type), read by getAwsType. */
    public static void logEvent(String name) {
        awsType = name;
    }

    private static String readPref(String key) {
        try {
            String value = AppUtils.getStringPref$default(AppUtils.INSTANCE, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            // No app context yet (e.g. before the Application starts).
            return "";
        }
    }
}
