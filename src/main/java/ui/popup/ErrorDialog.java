/*
 * Builds a modal error dialog from the dialog_error layout in the transparent progress style,
 * which neither the back key nor an outside tap can close. The message text and the OK button each
 * get an Arabic or Latin font, chosen from the application context's language. The OK button's
 * clicks go to a DialogButtonListener built with 2, the given ErrorAction and this dialog.
 */
package ui.popup;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.base.DialogButtonListener;

import java.util.HashMap;

import splash.ErrorAction;

import app.ui.AppUtils;
import app.ui.FontCache;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({ "ValidFragment" })
public final class ErrorDialog extends Dialog implements View.OnClickListener
{
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onClick(final View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }

    public interface OnConfirmListener
    {
        void onConfirm();
    }

    public ErrorDialog(final SplashActivity activity, final ErrorAction listener) {
        super(activity, R.style.TransparentProgressDialog);
        this.setTitle(null);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setOnCancelListener(null);
        // The content view must be set before the findViewById calls below; otherwise they return
        // null and the not-null checks throw.
        this.setContentView(R.layout.dialog_error);
        final TextView messageView = (TextView) this.findViewById(R.id.tvMessage);
        Intrinsics.checkNotNullExpressionValue(messageView, "tvMessage");
        final Context appContext = NCMSApplication.appContext;
        final Context context = NCMSApplication.AppContextHolder.getAppContext();
        // The language check uses the application context, not the activity; with Arabic active
        // both views get Cairo-Regular, otherwise sf-ui-text-regular.
        final String font = AppUtils.isArabic(context) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
        final HashMap cache = FontCache.typefaceCache;
        FontCache.FontApplier.applyFont(context, font, messageView);
        final Button okButton = (Button) this.findViewById(R.id.btnOK);
        Intrinsics.checkNotNullExpressionValue(okButton, "btnOK");
        final Context buttonContext = NCMSApplication.AppContextHolder.getAppContext();
        // The condition here is negated and the branches are swapped, so the button ends up with
        // the same font mapping as the message.
        FontCache.FontApplier.applyFont(buttonContext, !AppUtils.isArabic(buttonContext) ? "fonts/sf-ui-text-regular.otf" : "fonts/Cairo-Regular.ttf", okButton);
        ((Button) this.findViewById(R.id.btnOK)).setOnClickListener(new DialogButtonListener(2, listener, this));
    }
}
