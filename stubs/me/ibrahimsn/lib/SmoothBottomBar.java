// Stand-in for SmoothBottomBar (me.ibrahimsn.lib, a bottom navigation bar library that no
// registry here serves): a small working bar. Its items come from the menu resource named by the
// layout attribute app:menu (title and icon of each <item>); all items share the width, the
// active one is drawn on a rounded indicator with its title, the others as icons. A tap on another
// item makes it active and calls onItemSelected with its index; a tap on the active one calls
// onItemReselected. Setting itemActiveIndex from code calls neither.
package me.ibrahimsn.lib;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.xmlpull.v1.XmlPullParser;

/**
 * Draws a row of equal-width items read from the menu resource named by app:menu, with the active
 * item over a rounded indicator and showing its title. A tap makes the tapped item active and
 * triggers the selected callback, or the reselected callback if it was already active.
 */
public class SmoothBottomBar extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final List<CharSequence> titles = new ArrayList<>();
    private final List<Drawable> icons = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicator = new RectF();
    private final float density;
    private int itemActiveIndex;
    private Function1 onItemSelected;
    private Function1 onItemReselected;

    public SmoothBottomBar(Context context) {
        this(context, null);
    }

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Colours, the 11sp text size and the 24dp icon size are fixed in this stub, and no layout
        // attribute other than app:menu is read; the library also reads attributes such as
        // app:indicatorColor, app:textColor and app:iconSize.
        indicatorPaint.setColor(Color.argb(0x40, 0xFF, 0xFF, 0xFF));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        int menu = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "menu", 0);
        if (menu != 0) {
            readMenu(menu);
        }
    }

    private void readMenu(int menu) {
        try (XmlResourceParser parser = getResources().getXml(menu)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"item".equals(parser.getName())) {
                    continue;
                }
                int titleRes = parser.getAttributeResourceValue(ANDROID_NS, "title", 0);
                titles.add(titleRes != 0 ? getResources().getText(titleRes) : String.valueOf(parser.getAttributeValue(ANDROID_NS, "title")));
                int iconRes = parser.getAttributeResourceValue(ANDROID_NS, "icon", 0);
                Drawable icon = iconRes != 0 ? ContextCompat.getDrawable(getContext(), iconRes) : null;
                if (icon != null) {
                    icon = icon.mutate();
                }
                icons.add(icon);
            }
        } catch (Exception e) {
            throw new IllegalStateException("SmoothBottomBar: cannot read menu resource " + menu, e);
        }
    }

    public int getItemActiveIndex() {
        return itemActiveIndex;
    }

    public void setItemActiveIndex(int index) {
        // The indicator moves to the new item at once in this stub, whereas the library animates
        // it there.
        itemActiveIndex = index;
        invalidate();
    }

    /** listener gets the index (an Int) of the newly selected item. */
    public void setOnItemSelectedListener(Function1 listener) {
        onItemSelected = listener;
    }

    /** listener gets the index (an Int) of the active item tapped again. */
    public void setOnItemReselectedListener(Function1 listener) {
        onItemReselected = listener;
    }

    private float itemWidth() {
        return titles.isEmpty() ? 0f : (float) getWidth() / titles.size();
    }

    /** Items run right to left in a right-to-left layout. */
    private int slot(int index) {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? titles.size() - 1 - index : index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = itemWidth();
        float iconSize = 24 * density;
        float height = getHeight();
        for (int i = 0; i < titles.size(); i++) {
            float left = slot(i) * width;
            float centerY = height / 2f;
            boolean active = i == itemActiveIndex;
            if (active) {
                float inset = 8 * density;
                indicator.set(left + inset, inset, left + width - inset, height - inset);
                canvas.drawRoundRect(indicator, 16 * density, 16 * density, indicatorPaint);
            }
            Drawable icon = icons.get(i);
            float iconTop = active ? centerY - iconSize * 0.9f : centerY - iconSize / 2f;
            if (icon != null) {
                int l = Math.round(left + (width - iconSize) / 2f);
                int t = Math.round(iconTop);
                icon.setBounds(l, t, l + Math.round(iconSize), t + Math.round(iconSize));
                icon.setAlpha(active ? 255 : 160);
                icon.draw(canvas);
            }
            if (active) {
                canvas.drawText(titles.get(i).toString(), left + width / 2f, iconTop + iconSize + textPaint.getTextSize() * 1.1f, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titles.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int slot = (int) (event.getX() / itemWidth());
            int index = slot(Math.max(0, Math.min(titles.size() - 1, slot)));
            if (index != itemActiveIndex) {
                setItemActiveIndex(index);
                if (onItemSelected != null) {
                    onItemSelected.invoke(index);
                }
            } else if (onItemReselected != null) {
                onItemReselected.invoke(index);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
