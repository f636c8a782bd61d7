package app.weather.map;

import android.widget.CompoundButton;

// Passes the checked state on to the fragment.
public final class MapCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MapsFragment owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            // An IllegalStateException from startPlayback is printed and the switch is set back
            // to its previous state.
            owner.togglePlayback(isChecked);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(!isChecked);
            compoundButton.setOnCheckedChangeListener(this);
        }
    }

    public MapCheckedChangeListener(MapsFragment owner) {
        this.owner = owner;
    }
}
