package app.weather.map;

import android.widget.CompoundButton;

import app.common.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * The stations check box: checked shows the choice of station reading (radioGroupAWS), unchecked
 * hides it. kind is the branch of the shared listener; 0 is the only one.
 */
public final class AwsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final MapsFragment fragment;

    public AwsCheckedChangeListener(int kind, MapsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MapsFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isChecked) {
            ViewUtils.show(this$0.radioGroupAWS);
        } else {
            ViewUtils.hide(this$0.radioGroupAWS);
        }
    }
}
