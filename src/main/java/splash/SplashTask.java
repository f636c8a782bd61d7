/*
 * Runs one of two jobs chosen by kind. Kind 0 drives the splash screen's location step: with
 * location permission it uses the stored fix to find a nearby city, or asks for a new fix. Without
 * permission, the flag decides between a popup offering settings or close and a delayed start. Any
 * other kind passes the target and flag to FirebaseInstallations.c. The target's type must match
 * the kind, since run casts it without checking.
 */
package splash;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.common.ViewUtils;
import app.location.LocationHelper;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.ui.base.DialogButtonListener;
import app.ui.base.DialogClickListener;
import app.ui.base.DispatchRunnable;
import app.ui.base.MultiCallback;
import app.ui.base.PopupDismissListener;

import com.google.firebase.installations.FirebaseInstallations;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SplashTask implements Runnable {
    /**
     * The target is a SplashActivity for kind 0 and a FirebaseInstallations for any other kind.
     */
    public final int kind;
    public final boolean showDialog;
    public final Object target;

    public SplashTask(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.showDialog = z;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.showDialog;
        Object obj = this.target;
        switch (i) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) obj;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                LocationHelper locationHelper = new LocationHelper(splashActivity);
                if (locationHelper.hasPermission) {
                    // The stored fix is used when either coordinate is non-zero; a fix at
                    // exactly 0,0 leads to a fresh location request instead.
                    if (locationHelper.getLatitude() != 0.0d || locationHelper.getLongitude() != 0.0d) {
                        splashActivity.fetchNearbyCity(new LatLng(locationHelper.getLatitude(), locationHelper.getLongitude()));
                        return;
                    } else {
                        // With permission but no usable stored fix, a location request is made,
                        // and a MultiCallback bound to the activity receives the result.
                        app.core.LocationHelper.requestLocation(splashActivity, new MultiCallback(4, splashActivity));
                        return;
                    }
                } else if (z) {
                    // The loading indicator is hidden first, even when the popup is then skipped
                    // because ivSplash is missing.
                    splashActivity.setLoadingVisible(false);
                    // The ivSplash lookup checks that the splash layout is still present; if it is
                    // gone, nothing is shown and run returns.
                    if (((ImageView) splashActivity.findCachedViewById(R.id.ivSplash)) != null) {
                        String title = splashActivity.getString(R.string.permission_required);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.permission_required)");
                        String message = splashActivity.getString(R.string.permission_required_message);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permission_required_message)");
                        // main_layout is the anchor for showing the popup; if it is missing, the
                        // popup is built and wired but never displayed.
                        View findViewById = splashActivity.findViewById(R.id.main_layout);
                        String settingsText = splashActivity.getString(R.string.settings);
                        Intrinsics.checkNotNullExpressionValue(settingsText, "getString(R.string.settings)");
                        String closeText = splashActivity.getString(R.string.str_close);
                        Intrinsics.checkNotNullExpressionValue(closeText, "getString(R.string.str_close)");
                        // Both button actions wrap the activity; each one is later passed to its
                        // button's listener together with the popup.
                        OpenSettingsAction openSettingsAction = new OpenSettingsAction(splashActivity);
                        CloseAction closeAction = new CloseAction(splashActivity);
                        try {
                            // Width and height of -2 mean WRAP_CONTENT; the final true makes the
                            // window focusable, but setFocusable(false) below overrides it.
                            PopupWindow popupWindow = new PopupWindow(View.inflate(splashActivity, R.layout.popup_message_info, null), -2, -2, true);
                            popupWindow.setOutsideTouchable(false);
                            popupWindow.setFocusable(false);
                            // The views come from the inflated content; a missing one leads to a
                            // NullPointerException, either from a null check or from a later call,
                            // and the catch below swallows it.
                            TextView textView = (TextView) popupWindow.getContentView().findViewById(R.id.tvTitle);
                            LinearLayout linearLayout = (LinearLayout) popupWindow.getContentView().findViewById(R.id.llClose);
                            TextView textView2 = (TextView) popupWindow.getContentView().findViewById(R.id.tvMessage);
                            Button button = (Button) popupWindow.getContentView().findViewById(R.id.btnPositive);
                            Button button2 = (Button) popupWindow.getContentView().findViewById(R.id.btnNegative);
                            View findViewById2 = popupWindow.getContentView().findViewById(R.id.viewDivider);
                            LinearLayout linearLayout2 = (LinearLayout) popupWindow.getContentView().findViewById(R.id.llButtonView);
                            // The button row, the negative button and the divider are shown
                            // explicitly for this two-button form.
                            Intrinsics.checkNotNullExpressionValue(linearLayout2, "llButtonView");
                            ViewUtils.show(linearLayout2);
                            Intrinsics.checkNotNullExpressionValue(button2, "btnNegative");
                            ViewUtils.show(button2);
                            ViewUtils.show(button2);
                            Intrinsics.checkNotNullExpressionValue(findViewById2, "viewDivider");
                            ViewUtils.show(findViewById2);
                            button.setText(settingsText);
                            button2.setText(closeText);
                            textView.setText(title);
                            textView2.setText(message);
                            // Tapping the close area only dismisses the popup, while each button
                            // listener gets both its action and the popup.
                            linearLayout.setOnClickListener(new PopupDismissListener(popupWindow, 0));
                            button.setOnClickListener(new DialogClickListener(0, openSettingsAction, popupWindow));
                            button2.setOnClickListener(new DialogButtonListener(0, closeAction, popupWindow));
                            if (findViewById != null) {
                                View contentView = popupWindow.getContentView();
                                Intrinsics.checkNotNullExpressionValue(contentView, "popupWindow.contentView");
                                // Fonts are chosen from the application context: Cairo when it
                                // reports Arabic, the SF UI text font otherwise, and applied to
                                // the whole popup content.
                                Context appContext = NCMSApplication.appContext;
                                Context appContext2 = NCMSApplication.AppContextHolder.getAppContext();
                                String str = "fonts/Cairo-Regular.ttf";
                                if (!AppUtils.isArabic(appContext2)) {
                                    str = "fonts/sf-ui-text-regular.otf";
                                }
                                HashMap typefaces = FontCache.typefaceCache;
                                FontCache.FontApplier.applyFont(appContext2, str, contentView);
                                // Showing is posted to the anchor view's queue instead of being
                                // done inline; DispatchRunnable gets both the popup and the
                                // anchor.
                                findViewById.post(new DispatchRunnable(0, popupWindow, findViewById));
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                } else {
                    // Without permission and with the dialog flag off, startup goes on through
                    // scheduleDelayedStart with 1000.
                    splashActivity.scheduleDelayedStart(1000L);
                    return;
                }
            default:
                // Any kind other than 0 forwards the flag to FirebaseInstallations.c, so the
                // target must be a FirebaseInstallations.
                FirebaseInstallations.c((FirebaseInstallations) obj, z);
                return;
        }
    }
}
