/*
 * Runs one of two splash-screen steps, chosen by the kind given at construction. Kind 0 opens the
 * city picker for world cities and then finishes the splash activity. Any other kind hides the two
 * text labels, starts an entrance animation on each language button and reveals the language row.
 * Views come from the activity's view cache, and each lookup is null-checked, so a missing view
 * throws instead of being skipped.
 */
package splash;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.ui.city.AddCityActivityV2;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;

import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAnimationTask implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    /**
     * kind picks the branch in run: 0 for the city picker, any other value for the language
     * reveal.
     */
    public SplashAnimationTask(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                CityTypes defaultCityType = AddCityActivityV2.defaultCityType;
                AddCityActivityV2.CityPickerLauncher.start(splashActivity, CityTypes.WORLD, true, ae.gov.ixmero.ui.spalsh.UnitLambda.INSTANCE);
                // Finishing right after launching the picker removes the splash from the back
                // stack, so Back does not return to it.
                splashActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // Both text labels are hidden before either button starts animating.
                TextView textView = (TextView) splashActivity.findCachedViewById(R.id.tvArabic);
                Intrinsics.checkNotNullExpressionValue(textView, "tvArabic");
                ViewUtils.hide(textView);
                TextView textView2 = (TextView) splashActivity.findCachedViewById(R.id.tvEnglish);
                Intrinsics.checkNotNullExpressionValue(textView2, "tvEnglish");
                ViewUtils.hide(textView2);
                Button button = (Button) splashActivity.findCachedViewById(R.id.btnEnglish);
                Intrinsics.checkNotNullExpressionValue(button, "btnEnglish");
                // Each button gets its own animation instance loaded from resources, with a
                // different animation for each button.
                button.startAnimation(AnimationUtils.loadAnimation(splashActivity, R.anim.left_in_with_right));
                Button button2 = (Button) splashActivity.findCachedViewById(R.id.btnArabic);
                Intrinsics.checkNotNullExpressionValue(button2, "btnArabic");
                button2.startAnimation(AnimationUtils.loadAnimation(splashActivity, R.anim.right_in_with_left));
                LinearLayout linearLayout = (LinearLayout) splashActivity.findCachedViewById(R.id.llLanguage);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "llLanguage");
                // The language row is made visible last, after animations have been started on
                // both of its buttons.
                ViewUtils.show(linearLayout);
                return;
        }
    }
}
