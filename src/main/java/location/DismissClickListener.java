/*
 * Dialog button handler that dismisses the dialog for every type value and ignores which button
 * was pressed; the non-zero branch first reads CompassListener.code into a local.
 */
package location;

import android.content.DialogInterface;

import app.compass.CompassListener;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public DismissClickListener(int i) {
        this.type = i;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                dialog.dismiss();
                return;
            default:
                int code = CompassListener.code;
                dialog.dismiss();
                return;
        }
    }

}
