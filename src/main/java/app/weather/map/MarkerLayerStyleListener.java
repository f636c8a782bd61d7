/*
 * Style-load callback that builds the station marker display for a MapsFragment. It wraps the
 * fragment's awsFeatureCollection in a GeoJsonSource, optionally registers a tinted arrow image,
 * and adds two symbol layers on that source. The marker layer shows each feature's value text with
 * a rotated icon. The callout layer repeats the text with an icon named by the feature and shows
 * only selected features. The source is added first, then the image, then the layers that
 * reference them.
 */
package app.weather.map;

import ae.ncm.android.worldweather.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerLayerStyleListener implements Style.OnStyleLoaded {
    public final /* synthetic */ MapsFragment f$0;
    public final /* synthetic */ boolean f$1;

    public /* synthetic */ MarkerLayerStyleListener(MapsFragment mapsFragment, boolean z9) {
        this.f$0 = mapsFragment;
        this.f$1 = z9;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        Bitmap bitmap;
        MapsFragment this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(style, "it");
        // The source is built from awsFeatureCollection as it stands now and kept in geoJsonSource
        // on the fragment. It is added to the style before either layer that names SOURCE_ID.
        this$0.geoJsonSource = new GeoJsonSource(this$0.SOURCE_ID, this$0.awsFeatureCollection);
        String sourceId = this$0.SOURCE_ID;
        style.addSource(this$0.geoJsonSource);
        boolean z9 = this.f$1;
        String str = this$0.MARKER_IMAGE_ID;
        // The arrow image is registered only when the flag is true. Otherwise nothing is added
        // under MARKER_IMAGE_ID here, although the marker layer below still names that id.
        if (z9) {
            // Inside this branch z9 is always true, so i3 is always -65536.
            int i3 = z9 ? -65536 : 0;
            bitmap = BitmapFactory.decodeResource(this$0.getResources(), R.drawable.ic_wind_arrow);
            Paint paint = new Paint();
            // SRC_IN keeps the arrow's alpha shape and replaces its colours with i3.
            paint.setColorFilter(new PorterDuffColorFilter(i3, PorterDuff.Mode.SRC_IN));
            // The tinted arrow is drawn at 0,0 into a new ARGB_8888 bitmap of the decoded size,
            // and that copy is the image registered under MARKER_IMAGE_ID.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(bitmap.widt\u2026 Bitmap.Config.ARGB_8888)");
            new Canvas(createBitmap).drawBitmap(bitmap, 0.0f, 0.0f, paint);
            style.addImage(str, createBitmap);
        }
        String str2 = this$0.MARKER_LAYER_ID;
        // Text comes from buildValueExpression and its colour from buildColorExpression, at size
        // 14 with a 0.5 black halo. The icon is offset by -10,-10 and rotated by each feature's
        // PROPERTY_ICON_ROTATE value, converted to a number. Overlap is off for both text and
        // icons, so colliding markers may be left out.
        SymbolLayer withProperties = new SymbolLayer(str2, sourceId).withProperties(PropertyFactory.textField(this$0.buildValueExpression()), PropertyFactory.backgroundColor(ContextCompat.getColor(this$0.getMainActivity(), R.color.colorAppBlue)), PropertyFactory.textSize(Float.valueOf(14.0f)), PropertyFactory.textColor(this$0.buildColorExpression()), PropertyFactory.textAllowOverlap(Boolean.FALSE), PropertyFactory.iconOffset(new Float[]{Float.valueOf(-10.0f), Float.valueOf(-10.0f)}), PropertyFactory.iconImage(str), PropertyFactory.textHaloColor(ContextCompat.getColor(this$0.getMainActivity(), R.color.colorBlack)), PropertyFactory.textHaloWidth(Float.valueOf(0.5f)), PropertyFactory.iconAllowOverlap(Boolean.FALSE), PropertyFactory.iconIgnorePlacement(Boolean.FALSE), PropertyFactory.iconRotate(Expression.toNumber(Expression.get(this$0.PROPERTY_ICON_ROTATE))));
        Intrinsics.checkNotNullExpressionValue(withProperties, "SymbolLayer(MARKER_LAYER\u2026onExpression())\n        )");
        style.addLayer(withProperties);
        String str3 = this$0.CALLOUT_LAYER_ID;
        String str4 = this$0.PROPERTY_SELECTED;
        // The "{name}" icon image takes each feature's name property as its image id, and the icon
        // is anchored at its bottom. The filter shows a feature only when its PROPERTY_SELECTED
        // value equals true.
        SymbolLayer withFilter = new SymbolLayer(str3, sourceId).withProperties(PropertyFactory.textField(this$0.buildValueExpression()), PropertyFactory.backgroundColor(ContextCompat.getColor(this$0.getMainActivity(), R.color.colorAppBlue)), PropertyFactory.textSize(Float.valueOf(14.0f)), PropertyFactory.textColor(this$0.buildColorExpression()), PropertyFactory.textAllowOverlap(Boolean.FALSE), PropertyFactory.iconOffset(new Float[]{Float.valueOf(-9.0f), Float.valueOf(-9.0f)}), PropertyFactory.iconImage("{name}"), PropertyFactory.textHaloColor(ContextCompat.getColor(this$0.getMainActivity(), R.color.colorBlack)), PropertyFactory.textHaloWidth(Float.valueOf(0.5f)), PropertyFactory.iconAllowOverlap(Boolean.FALSE), PropertyFactory.iconIgnorePlacement(Boolean.FALSE), PropertyFactory.iconOffset(new Float[]{Float.valueOf(-2.0f), Float.valueOf(-2.0f)}), PropertyFactory.iconAnchor("bottom")).withFilter(Expression.eq(Expression.get(str4), Expression.literal(true)));
        Intrinsics.checkNotNullExpressionValue(withFilter, "SymbolLayer(CALLOUT_LAYE\u2026ELECTED), literal(true)))");
        // The callout layer is added after the marker layer, so it draws above it.
        style.addLayer(withFilter);
    }
}
