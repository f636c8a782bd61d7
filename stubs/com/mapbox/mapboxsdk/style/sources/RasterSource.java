// Stand-in for the Mapbox Maps SDK RasterSource (com.mapbox.mapboxsdk.style.sources.RasterSource):
// a raster tile source kept as data; no tile is fetched.
package com.mapbox.mapboxsdk.style.sources;

public class RasterSource extends Source {
    public static final int DEFAULT_TILE_SIZE = 512;

    private final TileSet tileSet;
    private final String url;
    private final int tileSize;

    public RasterSource(String id, TileSet tileSet, int tileSize) {
        super(id);
        this.tileSet = tileSet;
        this.url = null;
        this.tileSize = tileSize;
    }

    /** A source named in a loaded style by its TileJSON URL. */
    public RasterSource(String id, String uri, int tileSize) {
        super(id);
        this.tileSet = null;
        this.url = uri;
        this.tileSize = tileSize;
    }

    public TileSet getTileSet() {
        return tileSet;
    }

    public String getUrl() {
        return url;
    }

    public int getTileSize() {
        return tileSize;
    }
}
