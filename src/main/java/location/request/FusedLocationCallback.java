package location.request;

import android.os.IInterface;

/** The fused-location callback a LocationUpdateRequest carries as a binder. */
public interface FusedLocationCallback extends IInterface {
}
