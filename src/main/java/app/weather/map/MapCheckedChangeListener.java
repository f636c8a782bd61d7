package app.weather.map;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

// Passes the checked state on to the fragment.
public final class MapCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MapsFragment owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MapsFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // An IllegalStateException from startPlayback is printed and the switch is set back
            // to its previous state.
            this$0.togglePlayback(z);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(!z);
            compoundButton.setOnCheckedChangeListener(this);
        }
    }

    public MapCheckedChangeListener(MapsFragment owner) {
        this.owner = owner;
    }
}
