package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads drawables through ContextCompat, which picks the right call for each API level.
 */
public final class DrawableUtils {
    public static final DrawableUtils INSTANCE = new DrawableUtils();

    private DrawableUtils() {
    }

    public static final class DrawableResolver {
        private DrawableResolver() {
        }

        /** The drawable with this resource id, themed by the context; null if it cannot be loaded. */
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
