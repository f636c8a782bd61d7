/*
 * Click listener that dismisses its popup window; both kind branches perform the same check and
 * dismissal.
 */
package app.weather.map;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements View.OnClickListener {

    public final PopupWindow popupWindow;
    public final int kind;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PopupWindow popupWindow = this.popupWindow;
        switch (kind) {
            case 0: {
                int i = MapsFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
        }
    }

    /**
     * The popup comes first and the kind second.
     */
    public PopupDismissListener(PopupWindow popupWindow, int i) {
        this.kind = i;
        this.popupWindow = popupWindow;
    }
}
