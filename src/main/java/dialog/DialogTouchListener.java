/*
 * Decides whether a touch on the dialog's window lands inside the content bounds; inside touches
 * pass on unconsumed, and outside ones reach the dialog as a rewritten copy.
 */
package dialog;

public final class DialogTouchListener implements android.view.View.OnTouchListener {
    public final android.app.Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;
    public DialogTouchListener(android.app.Dialog dialog, android.graphics.Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = android.view.ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }
        @Override
        public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
            android.view.View content = v.findViewById(16908290);
            // Bounds are the captured rect's corner plus the content view's offset: rect.left 100,
            // content left 20 and width 300 give x from 120 to 420.
            int left = (this.left + content.getLeft()) - 0;
            int right = (this.left + content.getLeft()) - 0 + content.getWidth();
            int top = this.top + content.getTop();
            int bottom = this.top + content.getTop() + content.getHeight();
            if (new android.graphics.RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
                return false;
            } else {
                android.view.MotionEvent obtain = android.view.MotionEvent.obtain(event);
                if (event.getAction() == 1) {
                    obtain.setAction(4);
                }
                // Below API level 28 the copy is forced to action 0 and moved to (-(slop+1),
                // -(slop+1)); a slop of 16 gives (-17, -17).
                if (28 > android.os.Build.VERSION.SDK_INT) {
                    obtain.setAction(0);
                    obtain.setLocation(-(this.touchSlop + 1), -(this.touchSlop + 1));
                }
                v.performClick();
                return this.dialog.onTouchEvent(obtain);
            }
        }
}
