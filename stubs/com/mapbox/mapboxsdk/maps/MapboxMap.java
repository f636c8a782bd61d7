// Stand-in for the Mapbox Maps SDK MapboxMap (com.mapbox.mapboxsdk.maps.MapboxMap): the map
// controller. It keeps the style, camera and listeners as data and calls back as the SDK does:
// style-loaded callbacks once a style has loaded, click listeners on a tap of the MapView, and
// feature queries answered from the GeoJSON sources of the style. Nothing is drawn.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {
    /** How far (in dp) from a point or line a tap still hits it. */
    private static final float HIT_TOLERANCE_DP = 16f;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final LocationComponent locationComponent;
    private final List<OnMapClickListener> onMapClickListeners = new CopyOnWriteArrayList<>();
    private final List<Style.OnStyleLoaded> awaitingStyleGetters = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition.Builder()
            .target(new LatLng(0.0, 0.0)).zoom(0.0).tilt(0.0).bearing(0.0).build();
    private Style style;
    private Style.OnStyleLoaded styleLoadedCallback;
    private boolean destroyed;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
        this.locationComponent = new LocationComponent(this);
    }

    // Style

    public void setStyle(Style.Builder builder) {
        setStyle(builder, null);
    }

    /**
     * Replaces the style: the old one can no longer be used, and the callback runs on the main
     * thread once the new one has loaded, followed by any getStyle callbacks still waiting.
     */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        if (style != null) {
            style.clear();
        }
        final Style newStyle = builder.build();
        style = newStyle;
        styleLoadedCallback = callback;
        newStyle.read(mapView.getContext(), mainHandler, json -> {
            // A style replaced while it was loading never reports.
            if (destroyed || style != newStyle) {
                return;
            }
            newStyle.onDidFinishLoadingStyle(json);
            Style.OnStyleLoaded loaded = styleLoadedCallback;
            styleLoadedCallback = null;
            if (loaded != null) {
                loaded.onStyleLoaded(newStyle);
            }
            // A newer style set by that callback is the one the waiting getters get.
            if (style != newStyle) {
                return;
            }
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(awaitingStyleGetters);
            awaitingStyleGetters.clear();
            for (Style.OnStyleLoaded getter : waiting) {
                getter.onStyleLoaded(newStyle);
            }
        });
    }

    /** Runs the callback now when a style is loaded, otherwise once the coming one has loaded. */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style != null && style.isFullyLoaded()) {
            onStyleLoaded.onStyleLoaded(style);
        } else {
            awaitingStyleGetters.add(onStyleLoaded);
        }
    }

    /** The loaded style, or null while none has loaded. */
    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    // Settings and helpers

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    // Camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition(this);
    }

    /** Nothing is drawn, so the camera takes its end position at once. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    // Clicks

    public void addOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.remove(listener);
    }

    /** A tap on the MapView: listeners are asked in order until one handles it. */
    boolean onTap(PointF screenPoint) {
        LatLng point = projection.fromScreenLocation(screenPoint);
        for (OnMapClickListener listener : onMapClickListeners) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }

    // Queries

    /**
     * Features of the named layers (all layers when none is named) under the screen point, topmost
     * layer first. Only GeoJSON sources hold features; hidden layers and features their layer's
     * filter rejects are left out.
     */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        List<Feature> result = new ArrayList<>();
        Style current = getStyle();
        if (current == null) {
            return result;
        }
        List<String> wanted = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
        List<Layer> layers = current.getLayers();
        float tolerance = HIT_TOLERANCE_DP * mapView.getResources().getDisplayMetrics().density;
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if ((wanted != null && !wanted.contains(layer.getId())) || layer instanceof RasterLayer
                    || "none".equals(layer.getVisibility().value) || layer.getSourceId() == null) {
                continue;
            }
            Source source = current.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(layer.getFilterExpression())) {
                if (hits(feature.geometry(), coordinates, tolerance)) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    private boolean hits(Geometry geometry, PointF tap, float tolerance) {
        if (geometry instanceof Point) {
            PointF p = screen((Point) geometry);
            return Math.hypot(p.x - tap.x, p.y - tap.y) <= tolerance;
        }
        if (geometry instanceof MultiPoint) {
            for (Point point : ((MultiPoint) geometry).coordinates()) {
                if (hits(point, tap, tolerance)) return true;
            }
            return false;
        }
        if (geometry instanceof LineString) {
            return nearLine(((LineString) geometry).coordinates(), tap, tolerance);
        }
        if (geometry instanceof MultiLineString) {
            for (List<Point> line : ((MultiLineString) geometry).coordinates()) {
                if (nearLine(line, tap, tolerance)) return true;
            }
            return false;
        }
        if (geometry instanceof Polygon) {
            return insidePolygon(((Polygon) geometry).coordinates(), tap);
        }
        if (geometry instanceof MultiPolygon) {
            for (List<List<Point>> polygon : ((MultiPolygon) geometry).coordinates()) {
                if (insidePolygon(polygon, tap)) return true;
            }
            return false;
        }
        if (geometry instanceof GeometryCollection) {
            for (Geometry part : ((GeometryCollection) geometry).geometries()) {
                if (hits(part, tap, tolerance)) return true;
            }
        }
        return false;
    }

    private PointF screen(Point point) {
        return projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
    }

    private boolean nearLine(List<Point> line, PointF tap, float tolerance) {
        for (int i = 0; i + 1 < line.size(); i++) {
            PointF a = screen(line.get(i));
            PointF b = screen(line.get(i + 1));
            double dx = b.x - a.x;
            double dy = b.y - a.y;
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, ((tap.x - a.x) * dx + (tap.y - a.y) * dy) / lengthSquared));
            if (Math.hypot(a.x + t * dx - tap.x, a.y + t * dy - tap.y) <= tolerance) {
                return true;
            }
        }
        return line.size() == 1 && hits(line.get(0), tap, tolerance);
    }

    /** Even-odd rule over all rings, so holes are left out. */
    private boolean insidePolygon(List<List<Point>> rings, PointF tap) {
        boolean inside = false;
        for (List<Point> ring : rings) {
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                PointF a = screen(ring.get(i));
                PointF b = screen(ring.get(j));
                if ((a.y > tap.y) != (b.y > tap.y) && tap.x < (b.x - a.x) * (tap.y - a.y) / (b.y - a.y) + a.x) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    void onDestroy() {
        destroyed = true;
        awaitingStyleGetters.clear();
        onMapClickListeners.clear();
        styleLoadedCallback = null;
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }
}
