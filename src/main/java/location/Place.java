/*
 * A named place carrying its PlaceModel and Location; all three fields are fixed at construction.
 */
package location;

import android.location.Location;

public final class Place {
    public final Location location;

    public final PlaceModel model;

    public final String name;

    public Place(String name, PlaceModel model, Location location) {
        this.name = name;
        this.model = model;
        this.location = location;
    }
}
