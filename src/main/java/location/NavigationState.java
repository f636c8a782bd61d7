/*
 * A bundle of a place, a Vector3 position and its PlaceModel in final fields, with no behavior of
 * its own.
 */
package location;

public final class NavigationState {
    public final Place place;
    public final Vector3 position;
    public final PlaceModel model;

    public NavigationState(Place place2, Vector3 vector3, PlaceModel placeModel) {
        this.place = place2;
        this.position = vector3;
        this.model = placeModel;
    }
}
