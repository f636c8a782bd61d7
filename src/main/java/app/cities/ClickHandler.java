/*
 * Provides one click listener that performs different actions, chosen by kind, on a target object.
 * Each branch casts target to the type its kind expects, so a kind paired with the wrong target
 * throws ClassCastException when clicked. Every kind other than 0 to 6, including negative ones,
 * falls through to the password-visibility branch.
 */
package app.cities;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.maps.layers.MapLayerItem;
import ae.gov.ixmero.ui.city.AddCityActivityV2;
import ae.gov.ixmero.ui.mapslayer.MapsLayerActivity;
import ae.gov.ixmero.ui.qiblaFinder.QiblaFinderActivity;
import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.settings.listeners.SettingsFragment;

import app.progress.f_2;
import app.progress.k;
import app.progress.t_2;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Kind 0 expects an AddCityActivityV2, 1 a MapsLayerActivity, 2 a QiblaFinderActivity, 3 a
     * SettingsFragment, 4 a SplashActivity, 5 an f_2, 6 a k, and any other kind a t_2.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

     @Override
     public final void onClick(View view) {
         int i = this.kind;
         Object obj = this.target;
         switch (i) {
            case 0 -> {
                // Forwards the click to the llFlag view, so that view's own handler runs.
                AddCityActivityV2 activity = (AddCityActivityV2) obj;
                ((LinearLayout) activity.getCachedView(R.id.llFlag)).performClick();
            }
            case 1 -> {
                MapsLayerActivity activity = (MapsLayerActivity) obj;
                // The same path is passed for both path arguments, and the item goes back through
                // returnResult with the portal title.
                MapLayerItem item = activity.createLayerItem("SEISMOLOGY_ID", R.string.earthquakes_portal, "/jpg/aws", "/jpg/aws");
                String title = activity.getString(R.string.earthquakes_portal);
                activity.returnResult(item, title);
            }
            case 2 -> {
                ComponentActivity activity = (QiblaFinderActivity) obj;
                // Behaves like pressing the back button on the qibla screen.
                activity.onBackPressed();
            }
            case 3 -> {
                SettingsFragment.updateTabSelection((SettingsFragment) obj, CityTypes.UAE);
            }
            case 4 -> {
                SplashActivity activity = (SplashActivity) obj;
                // Passes the Arabic language code to the splash screen.
                activity.onLanguageSelected("ar");
            }
            case 5 -> {
                // Clears the text of the attached field
                f_2 delegate = (f_2) obj;
                EditText editText = delegate.e;
                // With no field attached, nothing happens, and q is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
            }
            case 6 -> {
                ((k) obj).u();
            }
            default -> {
                // Toggles password visibility while keeping the cursor position
                t_2 delegate = (t_2) obj;
                TextView textView = delegate.f;
                if (textView != null) {
                    // getSelectionEnd returns -1 when there is no selection, and that case skips
                    // the restore below.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView current = delegate.f;
                    // A password-masked field becomes plain text. Any other state, including
                    // having no transformation method, becomes masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        ((EditText) delegate.f).setSelection(selectionEnd);
                    }
                    delegate.q();
                }
            }
        }
    }
}
