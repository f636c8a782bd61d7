// Stand-in for the Mapbox Maps SDK CannotAddSourceException
// (com.mapbox.mapboxsdk.style.sources.CannotAddSourceException): thrown when a source id is taken.
package com.mapbox.mapboxsdk.style.sources;

public class CannotAddSourceException extends RuntimeException {
    public CannotAddSourceException(String message) {
        super(message);
    }
}
