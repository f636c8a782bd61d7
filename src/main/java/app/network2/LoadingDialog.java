/*
 * Keeps at most one non-cancelable loading dialog, stored in the static instance field, which the
 * nested Controller shows and hides. show reuses the stored dialog and creates a new one for the
 * given activity only when the field is null. hide dismisses the dialog if it is showing and then
 * clears the field, so the next show builds a fresh dialog.
 */
package app.network2;

import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends Dialog {
    /**
     * Shared across the process; while it is set, show ignores its activity argument and reuses
     * this dialog.
     */
    public static LoadingDialog instance;

    public LoadingDialog(MainActivity mainActivity) {
        super(mainActivity, R.style.TransparentProgressDialog);
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        setTitle(null);
        setCancelable(false);
        setOnCancelListener(null);
        setContentView(R.layout.loading_dialog);
    }

    public static final class Controller {
        public static void hide() {
            // An exception from dismiss is printed and swallowed, and in that case the field is
            // not cleared.
            try {
                Dialog dialog = LoadingDialog.instance;
                if (dialog != null && dialog.isShowing()) {
                    Dialog current = LoadingDialog.instance;
                    Intrinsics.checkNotNull(current);
                    current.dismiss();
                }
                // Cleared even when the dialog was already hidden, so the next show does not reuse
                // a dialog built for an earlier activity.
                LoadingDialog.instance = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void show(MainActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Dialog dialog = LoadingDialog.instance;
            if (dialog == null) {
                (LoadingDialog.instance = new LoadingDialog(activity)).setCancelable(false);
                Dialog current = LoadingDialog.instance;
                Intrinsics.checkNotNull(current);
                current.show();
            } else {
                try {
                    // A dialog that is already showing is left alone. Failures of show here are
                    // printed, but a failure on the new-dialog path above propagates.
                    if (!dialog.isShowing()) {
                        Dialog current = LoadingDialog.instance;
                        Intrinsics.checkNotNull(current);
                        current.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
