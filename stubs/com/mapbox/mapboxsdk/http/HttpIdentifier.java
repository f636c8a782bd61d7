// Stand-in for the Mapbox Maps SDK HttpIdentifier (com.mapbox.mapboxsdk.http.HttpIdentifier): names
// the app in map requests as "package/versionName (versionCode)".
package com.mapbox.mapboxsdk.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mapbox.mapboxsdk.Mapbox;

public class HttpIdentifier {
    private HttpIdentifier() {
    }

    /** Empty when Mapbox.getInstance has not run or the package is unknown. */
    public static String getIdentifier() {
        Context context = Mapbox.getApplicationContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.format("%s/%s (%s)", context.getPackageName(), info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
