/*
 * Holds an image list under the JSON key result and a status code, with value-style equals,
 * hashCode and toString, and the class declares no accessor for either field.
 */
package ae.gov.ixmero.models.stations.images;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageResponse {
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageResponse)) return false;
        ImageResponse that = (ImageResponse) o;
        if (!Intrinsics.areEqual(imageResult, that.imageResult)) return false;
        return status == that.status;
    }

    @Override
    public final int hashCode() {
        // This requires imageResult to be non-null, because it calls hashCode on it directly. The
        // result is the list hash times 31 plus status, so an empty list (hash 1) with status 0
        // gives 31.
        int result = imageResult.hashCode();
        return result * 31 + Integer.hashCode(status);
    }

    @SerializedName("result")
    private List<ImageResult> imageResult;

    @SerializedName("status")
    private int status;

    @Override
    public final String toString() {
        return "ImageResponse(" +
                "imageResult=" + this.imageResult +
                ", status=" + this.status + ')';
    }
}
