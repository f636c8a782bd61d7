/*
 * Hides a progress bar when an image load ends, whether it succeeds or fails. The bar is read from
 * a Kotlin Ref.ObjectRef at callback time, so it may be assigned after this object is created. If
 * it is still null, either callback throws UninitializedPropertyAccessException.
 */
package app.weather.map;

import android.widget.ProgressBar;

import app.common.ViewUtils;
import app.imageloader.Callback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProgressBarHider implements Callback {
    public final Ref.ObjectRef<ProgressBar> progressBarRef;

    public ProgressBarHider(Ref.ObjectRef<ProgressBar> objectRef) {
        this.progressBarRef = objectRef;
    }

    @Override
    public final void onSuccess() {
        ProgressBar progressBar = this.progressBarRef.element;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        ViewUtils.hide(progressBar);
    }

    @Override
    public final void onError(Exception exception) {
        // The exception is not inspected, so errors end the same way as success.
        Intrinsics.checkNotNullParameter(exception, "e");
        ProgressBar progressBar = this.progressBarRef.element;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        ViewUtils.hide(progressBar);
    }
}
