/*
 * Immutable value holding analysis, preview and record sizes. The analysis size may be null, while
 * preview and record sizes are required and checked in the constructor. Equality compares against
 * any SurfaceSizes through its getters, and both equality and hashing handle a null analysis size.
 */
package app.camera.core;

import android.util.Size;

public final class SurfaceSizeDefinition extends SurfaceSizes {
    public final Size analysisSize;
    public final Size previewSize;
    public final Size recordSize;

    public SurfaceSizeDefinition(Size analysisSize, Size previewSize, Size recordSize) {
        this.analysisSize = analysisSize;
        if (previewSize == null) {
            throw new NullPointerException("Null previewSize");
        }
        this.previewSize = previewSize;
        if (recordSize == null) {
            throw new NullPointerException("Null recordSize");
        }
        this.recordSize = recordSize;
    }

    @Override
    public final Size getAnalysisSize() {
        return this.analysisSize;
    }

    @Override
    public final Size getPreviewSize() {
        return this.previewSize;
    }

    @Override
    public final Size getRecordSize() {
        return this.recordSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SurfaceSizes) {
            SurfaceSizes other = (SurfaceSizes) obj;
            // A null analysis size equals only another null analysis size; the preview and record
            // sizes are never null, so they are compared directly.
            if ((this.analysisSize == null ? other.getAnalysisSize() == null : this.analysisSize.equals(other.getAnalysisSize())) && this.previewSize.equals(other.getPreviewSize()) && this.recordSize.equals(other.getRecordSize())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null analysisSize contributes 0 before mixing, which keeps hashCode consistent with
        // the null handling in equals.
        return ((((this.analysisSize == null ? 0 : this.analysisSize.hashCode()) ^ 1000003) * 1000003 ^ this.previewSize.hashCode()) * 1000003) ^ this.recordSize.hashCode();
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null analysis size as "null" instead of throwing.
        return "SurfaceSizeDefinition{analysisSize=" + String.valueOf(this.analysisSize) + ", previewSize=" + String.valueOf(this.previewSize) + ", recordSize=" + String.valueOf(this.recordSize) + "}";
    }
}
