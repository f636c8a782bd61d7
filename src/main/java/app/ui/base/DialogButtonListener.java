/*
 * Routes a click to one of two confirmation actions chosen by kind. Kinds 0 and 1 both treat
 * target as a no-argument callback and window as a PopupWindow. Any other kind treats them as an
 * ErrorDialog.OnConfirmListener and an ErrorDialog. In every branch the callback runs before the
 * window is dismissed. A kind paired with objects of the wrong type fails with ClassCastException
 * only on the first click, not when the listener is built.
 */
package app.ui.base;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;

import ui.popup.ErrorDialog;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object window;

    public DialogButtonListener(int kind, Object target, Object window) {
        this.kind = kind;
        this.target = target;
        this.window = window;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                Function0 negativeButtonClick = (Function0)this.target;
                PopupWindow popupWindow = (PopupWindow)this.window;
                negativeButtonClick.invoke();
                popupWindow.dismiss();
                return;
            }
            case 1: {
                Function0 onButtonClick = (Function0)this.target;
                PopupWindow popupWindow = (PopupWindow)this.window;
                onButtonClick.invoke();
                popupWindow.dismiss();
                return;
            }
            default: {
                // The ErrorDialog is only used as a Dialog here, so the plain Dialog dismiss is
                // enough.
                ErrorDialog.OnConfirmListener listener = (ErrorDialog.OnConfirmListener)this.target;
                Dialog dialog = (ErrorDialog)this.window;
                listener.onConfirm();
                dialog.dismiss();
                return;
            }
        }
    }
}
