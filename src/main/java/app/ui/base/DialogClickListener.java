package app.ui.base;

import ae.gov.ixmero.models.MapCopyRightModel;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;

import ui.maplayers.CopyRightAdapter;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object window;

    public DialogClickListener(int kind, Object target, Object window) {
        this.kind = kind;
        this.target = target;
        this.window = window;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                Function0 positiveButtonClick = (Function0)this.target;
                PopupWindow popupWindow = (PopupWindow)this.window;
                positiveButtonClick.invoke();
                popupWindow.dismiss();
                return;
            }
            case 1: {
                Function0 negativeButtonClick = (Function0)this.target;
                PopupWindow popupWindow = (PopupWindow)this.window;
                negativeButtonClick.invoke();
                popupWindow.dismiss();
                return;
            }
            // No window is dismissed on this path; the model is only handed to the adapter's
            // onCopyRightClick callback.
            default: {
                CopyRightAdapter adapter = (CopyRightAdapter)this.target;
                MapCopyRightModel model = (MapCopyRightModel)this.window;
                adapter.onCopyRightClick.invoke(model);
                return;
            }
        }
    }
}
