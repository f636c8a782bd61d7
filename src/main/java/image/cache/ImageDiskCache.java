/*
 * Base for image disk caches. Its constructor only rejects a null name generator with
 * IllegalArgumentException and does not keep the file.
 */
package image.cache;

import android.graphics.Bitmap;

import naming.NameGenerator;

import java.io.File;

public abstract class ImageDiskCache {
    static {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
    }

    public ImageDiskCache(File file, NameGenerator fileNameGenerator) {
        if(fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
    }
}
