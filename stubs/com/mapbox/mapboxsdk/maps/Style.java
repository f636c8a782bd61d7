// Stand-in for the Mapbox Maps SDK Style (com.mapbox.mapboxsdk.maps.Style): a map style kept as
// data - its layers (in drawing order), sources and images. Loading reads the style JSON (through
// the OkHttp client given to HttpRequestUtil, from assets or a file) only for the ids and types of
// its sources and layers; nothing is drawn. As in the SDK, a style that a newer one replaced, or
// one still loading, refuses to be used (IllegalStateException).
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;
import com.mapbox.mapboxsdk.storage.FileSource;
import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Style {
    private static final String TAG = "Mbgl-Style";
    /** The kind the SDK gives style requests in FileSource's resource transform. */
    private static final int RESOURCE_KIND_STYLE = 1;

    private final Builder builder;
    private final LinkedHashMap<String, Layer> layers = new LinkedHashMap<>();
    private final LinkedHashMap<String, Source> sources = new LinkedHashMap<>();
    private final HashMap<String, Bitmap> images = new HashMap<>();
    private boolean fullyLoaded;

    Style(Builder builder) {
        this.builder = builder;
    }

    public String getUri() {
        return builder.styleUri != null ? builder.styleUri : "";
    }

    public String getJson() {
        return builder.styleJson != null ? builder.styleJson : "";
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    private void validateState(String methodCall) {
        if (!fullyLoaded) {
            throw new IllegalStateException(String.format(
                    "Calling %s when a newer style is loading/has loaded.", methodCall));
        }
    }

    // Layers

    public List<Layer> getLayers() {
        validateState("getLayers");
        return new ArrayList<>(layers.values());
    }

    public Layer getLayer(String id) {
        validateState("getLayer");
        return layers.get(id);
    }

    /** Adds the layer on top of all others; a taken id throws CannotAddLayerException. */
    public void addLayer(Layer layer) {
        validateState("addLayer");
        if (layers.containsKey(layer.getId())) {
            throw new CannotAddLayerException("Layer " + layer.getId() + " already exists");
        }
        layers.put(layer.getId(), layer);
    }

    public boolean removeLayer(String layerId) {
        validateState("removeLayer");
        return layers.remove(layerId) != null;
    }

    public boolean removeLayer(Layer layer) {
        validateState("removeLayer");
        return layers.remove(layer.getId()) != null;
    }

    // Sources

    public List<Source> getSources() {
        validateState("getSources");
        return new ArrayList<>(sources.values());
    }

    public Source getSource(String id) {
        validateState("getSource");
        return sources.get(id);
    }

    /** A taken id throws CannotAddSourceException. */
    public void addSource(Source source) {
        validateState("addSource");
        if (sources.containsKey(source.getId())) {
            throw new CannotAddSourceException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    /** A source that a layer still uses is kept, and false is returned. */
    public boolean removeSource(String sourceId) {
        validateState("removeSource");
        for (Layer layer : layers.values()) {
            if (sourceId.equals(layer.getSourceId())) {
                Log.w(TAG, "Source '" + sourceId + "' is in use, cannot remove");
                return false;
            }
        }
        return sources.remove(sourceId) != null;
    }

    public boolean removeSource(Source source) {
        return removeSource(source.getId());
    }

    // Images

    public void addImage(String name, Bitmap image) {
        validateState("addImage");
        images.put(name, image);
    }

    public void addImages(HashMap<String, Bitmap> images) {
        validateState("addImages");
        this.images.putAll(images);
    }

    public Bitmap getImage(String id) {
        validateState("getImage");
        // Only images added through addImage or addImages are found. Sprite images named by the
        // style document are never loaded here, though the SDK's getImage also returns those.
        return images.get(id);
    }

    public void removeImage(String name) {
        validateState("removeImage");
        images.remove(name);
    }

    // Loading, driven by MapboxMap

    /** A newer style replaces this one: it can no longer be used. */
    void clear() {
        fullyLoaded = false;
    }

    /**
     * Reads the style document on a worker thread and hands it to onRead on the main thread. A
     * document that cannot be read gives an empty style (logged).
     */
    void read(final Context context, final android.os.Handler mainHandler, final ReadCallback onRead) {
        if (builder.styleJson != null) {
            mainHandler.post(() -> onRead.onRead(builder.styleJson));
            return;
        }
        final String uri = FileSource.getInstance(context).transform(RESOURCE_KIND_STYLE, getUri());
        new Thread(() -> {
            String json = "";
            try {
                json = fetch(context, uri);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "Failed to load style " + uri + ": " + e);
            }
            final String document = json;
            mainHandler.post(() -> onRead.onRead(document));
        }, "MapStyleLoader").start();
    }

    private static String fetch(Context context, String uri) throws IOException {
        if (uri == null || uri.isEmpty()) {
            return "";
        }
        if (uri.startsWith("asset://")) {
            try (InputStream in = context.getAssets().open(uri.substring("asset://".length()))) {
                return readAll(in);
            }
        }
        if (uri.startsWith("file://")) {
            try (InputStream in = new FileInputStream(new File(uri.substring("file://".length())))) {
                return readAll(in);
            }
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            OkHttpClient client = HttpRequestUtil.getOkHttpClient();
            try (Response response = client.newCall(new Request.Builder().url(uri).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                return response.body().string();
            }
        }
        Log.w(TAG, "Unsupported style URI " + uri);
        return "";
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    interface ReadCallback {
        void onRead(String json);
    }

    /** Takes the sources and layers that the style document names, then marks the style loaded. */
    void onDidFinishLoadingStyle(String json) {
        layers.clear();
        sources.clear();
        try {
            JsonElement root = json == null || json.trim().isEmpty() ? null : JsonParser.parseString(json);
            if (root != null && root.isJsonObject()) {
                JsonObject style = root.getAsJsonObject();
                if (style.has("sources") && style.get("sources").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : style.getAsJsonObject("sources").entrySet()) {
                        sources.put(entry.getKey(), sourceOf(entry.getKey(), entry.getValue()));
                    }
                }
                if (style.has("layers") && style.get("layers").isJsonArray()) {
                    JsonArray array = style.getAsJsonArray("layers");
                    for (JsonElement element : array) {
                        Layer layer = layerOf(element.getAsJsonObject());
                        if (layer != null) {
                            layers.put(layer.getId(), layer);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Unreadable style document: " + e);
        }
        // This is set even when the document was empty or unreadable, so a failed load still
        // yields a usable empty style. The SDK instead reports the failure through its map-load
        // failure listener.
        fullyLoaded = true;
    }

    private static Source sourceOf(String id, JsonElement element) {
        JsonObject source = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        String type = source.has("type") ? source.get("type").getAsString() : "";
        switch (type) {
            case "geojson":
                // The document's inline data or data URL is dropped, so this source starts with no
                // features. The SDK's source holds whatever the style gave it.
                return new GeoJsonSource(id);
            case "raster":
                return new RasterSource(id, source.has("url") ? source.get("url").getAsString() : null,
                        source.has("tileSize") ? source.get("tileSize").getAsInt() : RasterSource.DEFAULT_TILE_SIZE);
            default:
                // Vector, raster-dem, image and other kinds come back as StyleSource. The SDK
                // returns its own typed classes for these, such as VectorSource, so instanceof
                // checks and casts behave differently here.
                return new StyleSource(id, type);
        }
    }

    private static Layer layerOf(JsonObject layer) {
        if (!layer.has("id")) {
            return null;
        }
        String id = layer.get("id").getAsString();
        String sourceId = layer.has("source") ? layer.get("source").getAsString() : null;
        String type = layer.has("type") ? layer.get("type").getAsString() : "";
        Layer result;
        switch (type) {
            case "symbol":
                result = new SymbolLayer(id, sourceId);
                break;
            case "line":
                result = new LineLayer(id, sourceId);
                break;
            case "fill":
                result = new FillLayer(id, sourceId);
                break;
            case "circle":
                result = new CircleLayer(id, sourceId);
                break;
            case "raster":
                result = new RasterLayer(id, sourceId);
                break;
            default:
                // Background, fill-extrusion, heatmap and other kinds become StyleLayer, where the
                // SDK gives its own typed layer classes such as BackgroundLayer.
                result = new StyleLayer(id, sourceId, type);
                break;
        }
        // Only layout visibility is carried over. Paint and other layout properties, filters and
        // min/max zoom in the document are dropped, whereas SDK layers read back every property
        // the style set.
        if (layer.has("layout") && layer.get("layout").isJsonObject()) {
            JsonObject layout = layer.getAsJsonObject("layout");
            if (layout.has("visibility")) {
                result.setProperties(PropertyFactory.visibility(layout.get("visibility").getAsString()));
            }
        }
        return result;
    }

    /** A source of a kind the app never makes itself (vector, raster-dem, image...). */
    static final class StyleSource extends Source {
        final String type;

        StyleSource(String id, String type) {
            super(id);
            this.type = type;
        }
    }

    /** A layer of a kind the app never makes itself (background, fill-extrusion, heatmap...). */
    static final class StyleLayer extends Layer {
        final String type;

        StyleLayer(String id, String sourceId, String type) {
            super(id, sourceId);
            this.type = type;
        }
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private String styleUri;
        private String styleJson;

        public Builder fromUri(String uri) {
            this.styleUri = uri;
            return this;
        }

        public Builder fromUrl(String url) {
            return fromUri(url);
        }

        public Builder fromJson(String styleJson) {
            this.styleJson = styleJson;
            return this;
        }

        public String getUri() {
            return styleUri;
        }

        public String getJson() {
            return styleJson;
        }

        Style build() {
            return new Style(this);
        }
    }
}
