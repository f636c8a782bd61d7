package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Makes the item at adapter position 2 span two grid columns; every other item spans one.
 */
public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        if (position == 2) {
            return 2;
        }
        return 1;
    }
}
