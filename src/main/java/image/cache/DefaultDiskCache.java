/*
 * Concrete disk cache that only passes its directory and name generator to ImageDiskCache.
 */
package image.cache;

import naming.NameGenerator;

import java.io.File;

public final class DefaultDiskCache extends ImageDiskCache {
    public DefaultDiskCache(File file, NameGenerator fileNameGenerator) {
        super(file, fileNameGenerator);
    }
}
