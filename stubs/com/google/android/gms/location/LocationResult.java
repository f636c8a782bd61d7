// Stand-in for Play services location's LocationResult (play-services-location): the fixes of
// one delivery, oldest first (field p, its R8-renamed name in the project).
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {
    public final List<Location> p;

    public LocationResult(List<Location> locations) {
        this.p = Collections.unmodifiableList(locations);
    }
}
