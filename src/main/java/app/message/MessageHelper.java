package app.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's short message helper: {@code MessageHelper.Companion.make(type, duration, context, text).show()}.
 * It builds a Toast whose text sits on a rounded dark badge. The callers pass type 0 and 3, both for
 * error texts; type 3 gets a red badge, every other type a dark grey one.
 */
public final class MessageHelper {
    /** Duration 0 is Toast.LENGTH_SHORT, any other value Toast.LENGTH_LONG. */
    public static final Companion Companion = new Companion();

    private MessageHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Toast make(int type, int duration, Context context, String message) {
            Toast toast = new Toast(context);
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            float density = context.getResources().getDisplayMetrics().density;
            int padH = (int) (16 * density);
            int padV = (int) (10 * density);
            textView.setPadding(padH, padV, padH, padV);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * density);
            background.setColor(colorFor(type));
            textView.setBackground(background);
            toast.setView(textView);
            toast.setDuration(duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) (64 * density));
            return toast;
        }

        private static int colorFor(int type) {
            return type == 3 ? 0xFFC62828 : 0xE6323232;
        }
    }
}
