/*
 * Base for contracts that turn an input into a launch Intent and turn the returned Intent and
 * result code into an output. getSynchronousResult lets a subclass answer without launching; the
 * default null means the Intent is always launched.
 */
package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultContract<I, O> {

    public abstract Intent createIntent(ComponentActivity componentActivity, Object obj);

    public SynchronousResult getSynchronousResult(ComponentActivity componentActivity, Object obj) {
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        return null;
    }
    public abstract Object parseResult(Intent intent, int resultCode);

    public static final class SynchronousResult<T> {
        public final T value;

        @SuppressWarnings("unchecked")
        public SynchronousResult(Serializable value) {
            // Unchecked cast: the stored value is whatever Serializable was passed, typed as T.
            this.value = (T) value;
        }
    }
}
