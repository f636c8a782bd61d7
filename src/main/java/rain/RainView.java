package rain;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the live particles of a rain effect. The list is shared with the effect, which changes
 * it on its timer thread, so drawing locks it.
 */
public final class RainView extends View {
    public ArrayList<l.b_2> particles;

    public RainView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList<l.b_2> list = particles;
        if (list == null) {
            return;
        }
        synchronized (list) {
            for (int index = 0; index < list.size(); index++) {
                list.get(index).draw(canvas);
            }
        }
    }
}
