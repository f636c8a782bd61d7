/*
 * Shows a cancelable dialog in the transparent progress style whose ImageView, from
 * warning_legend_dialog, displays the drawable resource id passed as n.
 */
package ui.popup;

import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class WarningLegendDialog extends Dialog
{
    public WarningLegendDialog(final MainActivity context, final int n) {
        super(context, R.style.TransparentProgressDialog);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setTitle(null);
        this.setCancelable(true);
        this.setOnCancelListener(null);
        this.setContentView(R.layout.warning_legend_dialog);
        // ivImageView can only be found after setContentView; a layout without it fails the
        // not-null check.
        final View viewById = this.findViewById(R.id.ivImageView);
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(R.id.ivImageView)");
        ((ImageView)viewById).setImageResource(n);
    }
}
