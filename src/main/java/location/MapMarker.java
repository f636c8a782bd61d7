/*
 * Holds one marker's screen position, place and model, with two shared paints built once when the
 * class is first initialized.
 */
package location;

import ae.gov.ixmero.application.NCMSApplication;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.ui.FontCache;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MapMarker {
    public static final Paint fillPaint;
    public static final Paint textPaint;
    public final int index;
    public final Place place;
    public final float x;
    public final float y;
    public final float z;
    public final PlaceModel model;

    static {
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        // Alpha 0 with all-zero HSV gives fully transparent black.
        paint.setColor(Color.HSVToColor(0, new float[]{0.0f, 0.0f, 0.0f}));
        fillPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        // -1 is 0xFFFFFFFF, opaque white; the text is 53 px and centered on the x passed when
        // drawing.
        paint2.setColor(-1);
        paint2.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
        paint2.setTextSize(53.0f);
        paint2.setTextAlign(Paint.Align.CENTER);
        HashMap hashMap = FontCache.typefaceCache;
        Context appContext = NCMSApplication.appContext;
        // This replaces the default typeface set above, and it needs the application context from
        // NCMSApplication during class initialization.
        paint2.setTypeface(FontCache.FontApplier.loadTypeface(NCMSApplication.AppContextHolder.getAppContext(), FontCache.FontApplier.getFontPath(NCMSApplication.AppContextHolder.getAppContext(), 3)));
        textPaint = paint2;
    }

    /**
     * TouchListener also uses index as the half-size of this marker's hit box.
     */
    public MapMarker(int index, Place place, Vector3 enu, float x, float y, float z, PlaceModel model) {
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(enu, "enu");
        this.index = index;
        this.place = place;
        this.x = x;
        this.y = y;
        this.z = z;
        this.model = model;
    }
}
