// Stand-in for the Mapbox Maps SDK CannotAddLayerException
// (com.mapbox.mapboxsdk.style.layers.CannotAddLayerException): thrown when a layer id is taken.
package com.mapbox.mapboxsdk.style.layers;

public class CannotAddLayerException extends RuntimeException {
    public CannotAddLayerException(String message) {
        super(message);
    }
}
