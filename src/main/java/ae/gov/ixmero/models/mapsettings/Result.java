package ae.gov.ixmero.models.mapsettings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The "result" of the map settings: the data endpoints and their request key, the map server's
 * token and provider, the layer and style defaults, and the store version of the app.
 */
public final class Result {
    @SerializedName("data_endpoint")
    private DataEndpoint dataEndpoint = new DataEndpoint(0);
    @SerializedName("layers")
    private Layers layers = new Layers(null);
    @SerializedName("mb_layer")
    private MBLayer mbLayer = new MBLayer(0);
    @SerializedName("styles")
    private List<Style> styles = new ArrayList<>();
    /** Token of the forecast and tile paths (APP_MAP_ACCESS_TOKEN_V1). */
    @SerializedName("access_token")
    private String accessToken = "";
    /** Query part ("name=value") added to map-server requests. */
    @SerializedName("auth_token")
    private String authToken = "";
    @SerializedName("map_provider")
    private String mapProvider = "";
    @SerializedName("icon_base_url")
    private String iconBaseUrl = "";
    /** Newest version of the app in the store; older installs must update. */
    @SerializedName("app_version")
    private String appVersion = "";

    /** Empty settings; the argument is not used. */
    public Result(int i) {
    }

    public Result() {
    }

    public final DataEndpoint getDataEndpoint() {
        return this.dataEndpoint;
    }

    public final Layers getLayers() {
        return this.layers;
    }

    public final MBLayer getMbLayer() {
        return this.mbLayer;
    }

    public final List<Style> getStyles() {
        return this.styles;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getMapProvider() {
        return this.mapProvider;
    }

    public final String getIconBaseUrl() {
        return this.iconBaseUrl;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    @Override
    public String toString() {
        return "Result(dataEndpoint=" + this.dataEndpoint + ", layers=" + this.layers + ", mbLayer=" + this.mbLayer + ", styles=" + this.styles + ", mapProvider=" + this.mapProvider + ", appVersion=" + this.appVersion + ')';
    }
}
