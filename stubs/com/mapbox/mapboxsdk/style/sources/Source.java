// Stand-in for the Mapbox Maps SDK Source (com.mapbox.mapboxsdk.style.sources.Source): a style
// source kept as data.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + "}";
    }
}
