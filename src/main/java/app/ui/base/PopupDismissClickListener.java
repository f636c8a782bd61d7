/*
 * Click listener for popup buttons that runs positiveClick and then dismisses popup.
 */
package app.ui.base;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final Function0 positiveClick;
    public final PopupWindow popup;

    public PopupDismissClickListener(Function0 positiveClick, PopupWindow popup) {
        this.positiveClick = positiveClick;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        Function0 function0 = this.positiveClick;
        Intrinsics.checkNotNullParameter(function0, "$positiveButtonClick");
        PopupWindow popupWindow = this.popup;
        Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        // The callback runs before dismiss, so if it throws the popup stays open.
        function0.invoke();
        popupWindow.dismiss();
    }
}
