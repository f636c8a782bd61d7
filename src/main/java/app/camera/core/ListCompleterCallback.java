/*
 * Completes a CallbackToFutureAdapter completer from a list result, then cancels a timeout future.
 * On success it copies the list, optionally strips nulls, and sets the copy. On failure it sets an
 * unmodifiable empty list, so the completer never receives the throwable. Both paths set the
 * completer first and then cancel the timeout with interruption allowed.
 */
package app.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class ListCompleterCallback implements p2.c_2 {
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
    public final boolean filterNulls;
    public final ScheduledFuture timeoutFuture;

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        List arrayList = new ArrayList(list);
        if (this.filterNulls) {
            // removeAll with a singleton null removes every null element, so [a, null, b, null]
            // becomes [a, b]. The caller's list is untouched because this works on the copy.
            arrayList.removeAll(Collections.singleton(null));
        }
        this.completer.set(arrayList);
        this.timeoutFuture.cancel(true);
    }

    /** Completes with an empty list on failure. */
    @Override
    public final void a(Throwable throwable) {
        this.completer.set(Collections.unmodifiableList(Collections.emptyList()));
        this.timeoutFuture.cancel(true);
    }

    public ListCompleterCallback(boolean filterNulls, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer, ScheduledFuture timeoutFuture) {
        this.filterNulls = filterNulls;
        this.completer = completer;
        this.timeoutFuture = timeoutFuture;
    }
}
