/*
 * Delivers an asynchronous list result, or an error message on failure.
 */
package app.network;

import java.util.List;

public interface ListCallback<T> {
    void onSuccess(List list);

    void onError(String message);
}
