package app.charts.entries;

import android.graphics.drawable.Drawable;

/**
 * One point of a data set: x, y and an optional icon drawn centred on the point.
 */
public class ChartEntry {
    public float x;
    public float y;
    public Drawable icon;

    public ChartEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The icon comes first here; x and y follow.
     */
    public ChartEntry(Drawable icon, float x, float y) {
        this(x, y);
        this.icon = icon;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Drawable getIcon() {
        return icon;
    }
}
