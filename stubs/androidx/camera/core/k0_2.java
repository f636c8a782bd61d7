// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (MetadataImageReader): images waiting for their capture result, by timestamp. a_5 is its
// lock, d "closed", i the images, h() matches images with results. It is itself a reader.
package androidx.camera.core;

import android.util.LongSparseArray;

public class k0_2 implements i0_2 {
    public final Object a_5 = new Object();
    public boolean d;
    public final LongSparseArray<g0_2> i = new LongSparseArray<>();

    /** The stand-in has no capture results, so images stay waiting. */
    public void h() {
    }

    /** Images are handed out only once matched, which never happens here. */
    @Override
    public g0_2 e() {
        return null;
    }

    @Override
    public int d() {
        return MAX_IMAGES;
    }

    static final int MAX_IMAGES = 4;
}
