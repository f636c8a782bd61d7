/*
 * Pairs a Location with three Cartesian coordinates, which fromLocation computes from latitude and
 * longitude.
 */
package location;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

public final class EcefPoint {
    public final double[] ecef;
    public final android.location.Location location;

    public EcefPoint(android.location.Location location, double[] ecef) {
        this.location = location;
        this.ecef = ecef;
    }

    public static final class EcefConverter {
        // Converts a WGS84 geodetic position to earth-centered, earth-fixed coordinates
        public static EcefPoint fromLocation(Location location) {
            Intrinsics.checkNotNullParameter(location, "location");

            double latitudeRadians = Math.toRadians(location.getLatitude());
            double longitudeRadians = Math.toRadians(location.getLongitude());

            double cosLatitude = Math.cos(latitudeRadians);
            double sinLatitude = Math.sin(latitudeRadians);
            double cosLongitude = Math.cos(longitudeRadians);
            double sinLongitude = Math.sin(longitudeRadians);

            // n depends only on latitude, and altitude is never read. At latitude 0 and longitude
            // 0, n is 6378137 and the result is (6378137, 0, 0).
            double n = 6378137.0 / Math.sqrt(1.0 - 0.00669437999014 * sinLatitude * sinLatitude);

            // The z factor 0.99330562000986 equals 1 minus the 0.00669437999014 used for n.
            double[] ecef = {n * cosLatitude * cosLongitude, n * cosLatitude * sinLongitude, n * 0.99330562000986 * sinLatitude};
            return new EcefPoint(location, ecef);
        }
    }
}
