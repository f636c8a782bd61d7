/*
 * Dismisses its popup window when the view is clicked. kind is stored, but both branches dismiss
 * alike, so any kind behaves the same.
 */
package app.ui.base;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {
    public final int kind;
    public final PopupWindow popupWindow;

    /**
     * Takes the window first and the kind second, the reverse of the other listeners in this
     * package.
     */
    public PopupDismissListener(PopupWindow popupWindow, int kind) {
        this.kind = kind;
        this.popupWindow = popupWindow;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                this.popupWindow.dismiss();
                return;
            }
            default: {
                this.popupWindow.dismiss();
                return;
            }
        }
    }
}
