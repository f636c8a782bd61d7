package screens;

import ae.ncm.android.worldweather.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.ui.base.BaseActivity;

/**
 * Base of the search screens (city search): a search field whose hint comes from
 * {@link #getSearchHint()}, views looked up through {@link #getCachedView(int)}, and
 * {@link #onReload()} to search again.
 */
public abstract class BaseSearchActivity extends BaseActivity {

    public abstract View getCachedView(int id);

    public abstract String getSearchHint();

    public abstract void onReload();

    /** Lets the window shrink for the keyboard so the result list stays above it. */
    public void prepareLayout() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setupStatusBarColor();
    }

    /** Puts the screen's search hint on the search field. */
    public void updateHeader() {
        View field = getCachedView(R.id.etAddCity);
        if (field instanceof EditText) {
            ((EditText) field).setHint(getSearchHint());
        }
    }

    /**
     * Registers for an activity result with one of the app's own contracts (app.result): the
     * contract builds the intent and reads the result, and the callback gets the parsed value.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <I, O> ActivityResultLauncher<I> x(final app.result.ActivityResultContract<I, O> contract, ActivityResultCallback callback) {
        final ComponentActivity host = this;
        androidx.activity.result.contract.ActivityResultContract<I, O> adapter =
                new androidx.activity.result.contract.ActivityResultContract<I, O>() {
                    @Override
                    public Intent createIntent(Context context, I input) {
                        return contract.createIntent(host, input);
                    }

                    @Override
                    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
                        app.result.ActivityResultContract.SynchronousResult result = contract.getSynchronousResult(host, input);
                        return result == null ? null : new SynchronousResult<>((O) result.value);
                    }

                    @Override
                    public O parseResult(int resultCode, Intent intent) {
                        return (O) contract.parseResult(intent, resultCode);
                    }
                };
        return registerForActivityResult(adapter, (ActivityResultCallback<O>) callback);
    }
}
