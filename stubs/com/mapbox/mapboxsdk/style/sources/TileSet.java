// Stand-in for the Mapbox Maps SDK TileSet (com.mapbox.mapboxsdk.style.sources.TileSet): a tile
// source description (TileJSON version and tile URL templates) kept as data.
package com.mapbox.mapboxsdk.style.sources;

import java.util.Arrays;

public class TileSet {
    private final String tilejson;
    private final String[] tiles;

    public TileSet(String tilejson, String... tiles) {
        this.tilejson = tilejson;
        this.tiles = tiles;
    }

    public String getTilejson() {
        return tilejson;
    }

    public String[] getTiles() {
        return tiles;
    }

    @Override
    public String toString() {
        return "TileSet{tilejson=" + tilejson + ", tiles=" + Arrays.toString(tiles) + "}";
    }
}
