package app.camera.core;

import android.util.Size;

/**
 * The largest sizes a camera offers for analysis, preview and recording.
 */
public abstract class SurfaceSizes {
    public abstract Size getAnalysisSize();

    public abstract Size getPreviewSize();

    public abstract Size getRecordSize();
}
