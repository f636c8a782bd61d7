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
            // An IllegalStateException from startPlayback is printed and dropped. The switch keeps
            // its new state either way.
            this$0.togglePlayback(z);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public MapCheckedChangeListener(MapsFragment owner) {
        this.owner = owner;
    }
}
