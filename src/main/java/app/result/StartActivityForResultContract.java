/*
 * Contract that launches a caller-built Intent unchanged and returns the result code and data
 * Intent as an ActivityResult. It keeps the default null synchronous result, so it always
 * launches.
 */
package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class StartActivityForResultContract extends ActivityResultContract<Intent, ActivityResult> {
    @Override
    public final Intent createIntent(ComponentActivity componentActivity, Object input) {
        Intent intent = (Intent) input;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // The data Intent may be null; it is passed through as it is.
        return new ActivityResult(resultCode, intent);
    }
}
