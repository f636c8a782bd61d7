/*
 * Once a style has loaded, stores it on the fragment and stacks sources and layers on it in order:
 * the error-cone fill, one line layer per track, then one circle layer for all points, so the
 * circles are drawn above the lines. It then finds the last observed entry in the fragment's
 * single-cyclone list and uses it to set the player's index, item count, seek bar and labels. The
 * info card and marker are shown only when a current segment was given.
 */
package app.weather.map;

import ae.gov.ixmero.models.aeristropical.TropicalCycloneItem;
import ae.gov.ixmero.models.aeristropical.TropicalStormFeatureCollectionModel;
import ae.gov.ixmero.models.aeristropical.TropicalStormLineModel;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws one tropical cyclone on a freshly loaded style: the error cone as a pale area, the track
 * and forecast segments as lines coloured by category (forecast dashed), and every point as a
 * circle (layer "circle-layer-id", which taps query). Then the current position is shown with its
 * info card and marker, and the player is set to the last observed point.
 */
public final class CycloneStyleLoadedListener implements Style.OnStyleLoaded {
    public final MapsFragment fragment;
    public final ArrayList<ArrayList<Point>> errorCone;
    public final ArrayList<TropicalStormFeatureCollectionModel> tracks;
    public final FeatureCollection points;
    public final TropicalCycloneItem cyclone;
    public final TropicalStormLineModel currentSegment;

    public CycloneStyleLoadedListener(MapsFragment fragment, ArrayList<ArrayList<Point>> errorCone,
            ArrayList<TropicalStormFeatureCollectionModel> tracks, FeatureCollection points,
            TropicalCycloneItem cyclone, TropicalStormLineModel currentSegment) {
        this.fragment = fragment;
        this.errorCone = errorCone;
        this.tracks = tracks;
        this.points = points;
        this.cyclone = cyclone;
        this.currentSegment = currentSegment;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        MapsFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(style, "style");
        // Stored first, so the fragment methods called further down work on this style.
        this$0.currentStyle = style;
        // One expression is shared by the lines and the circles, so a track and its points get the
        // same colour for the same category.
        Expression categoryColor = MapsFragment.categoryColorExpression();

        List<List<Point>> rings = new ArrayList<>();
        for (ArrayList<Point> ring : this.errorCone) {
            // Rings of fewer than three points are dropped; for rings of sizes [5, 2], only the
            // first is kept. In GeoJSON the first kept ring is the outer edge and any later ones
            // are holes. If no ring is left, neither the cone source nor its layer is added.
            if (ring.size() > 2) {
                rings.add(ring);
            }
        }
        if (!rings.isEmpty()) {
            style.addSource(new GeoJsonSource("error-cone-source", Feature.fromGeometry(Polygon.fromLngLats(rings))));
            style.addLayer(new FillLayer("error-cone-layer-id", "error-cone-source").withProperties(
                    PropertyFactory.fillColor(Expression.rgb(255, 255, 255)),
                    PropertyFactory.fillOpacity(Float.valueOf(0.3f))));
        }

        // The index makes the ids unique; three tracks give line-source-id-0 to -2 and
        // line-layer-id-0 to -2.
        for (int i = 0; i < this.tracks.size(); i++) {
            TropicalStormFeatureCollectionModel track = this.tracks.get(i);
            String sourceId = "line-source-id-" + i;
            style.addSource(new GeoJsonSource(sourceId, track.getFeatureCollection()));
            LineLayer line = new LineLayer("line-layer-id-" + i, sourceId).withProperties(
                    PropertyFactory.lineColor(categoryColor),
                    PropertyFactory.lineWidth(Float.valueOf(2.0f)));
            if (track.getIsForecast()) {
                // Mapbox measures dash lengths in line widths, so with width 2 this gives 4-pixel
                // dashes and 4-pixel gaps.
                line.setProperties(PropertyFactory.lineDasharray(new Float[] {Float.valueOf(2.0f), Float.valueOf(2.0f)}));
            }
            style.addLayer(line);
        }

        // circle-radius is 2 for forecast points and 1 for track points.
        style.addSource(new GeoJsonSource("circle-source-id", this.points));
        // A circle-radius property of 2 maps to 6; any other value, including 1 or a missing one,
        // falls back to 4.
        style.addLayer(new CircleLayer("circle-layer-id", "circle-source-id").withProperties(
                PropertyFactory.circleRadius(Expression.match(Expression.get("circle-radius"), Expression.literal(Float.valueOf(4.0f)),
                        Expression.stop(Integer.valueOf(2), Float.valueOf(6.0f)))),
                PropertyFactory.circleColor(categoryColor)));
        MapsFragment.showMapLabels(style, true, true);

        ArrayList<TropicalStormLineModel> singleList = this$0.getArrSingleTropicalCycloneList();
        // Ends at the index of the last entry that is not a forecast. For the flags [observed,
        // observed, forecast, forecast] this gives 1. It stays 0 when the list is empty or every
        // entry is a forecast.
        int lastObserved = 0;
        for (int i = 0; i < singleList.size(); i++) {
            if (!singleList.get(i).getIsForecast()) {
                lastObserved = i;
            }
        }
        this$0.mapSelectedCurrentIndex = lastObserved;
        // The count is set even for an empty list, but the seek bar and labels are only updated
        // when there are entries.
        this$0.itemCount = singleList.size();
        if (!singleList.isEmpty()) {
            this$0.updatePlayerSeekBar(singleList.size(), lastObserved);
            this$0.updateCycloneLabels();
        }
        TropicalStormLineModel current = this.currentSegment;
        // With no current segment, no info card or marker is shown.
        if (current != null) {
            this$0.showCycloneInfo(current);
            this$0.showCycloneMarker(current);
        }
    }
}
