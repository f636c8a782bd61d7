package app.compat;

import android.os.Build;

import java.util.Locale;

public final class ApiLevels {

    /**
     * Returns true on API 33 or later, or on an API 32 pre-release build whose codename
     * is at least "Tiramisu".
     */
    public static boolean isTiramisuOrLater() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }

        // On API 32, a preview build reports a codename other than REL. ROOT-locale upper-casing
        // keeps the comparison independent of the device locale.
        if (Build.VERSION.SDK_INT >= 32) {
            String codename = Build.VERSION.CODENAME;
            return ("REL".equals(codename) ? false :
                    codename.toUpperCase(Locale.ROOT).compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0);

        } else {
            return false;
        }
    }

}
