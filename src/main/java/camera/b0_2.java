package camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A capture session that is waiting for its repeating stream to start. The completer of the
 * start-streaming future is kept in {@link #t}, set and read under the {@link #a_5} lock; the
 * session completes it once the first frame of the stream arrives.
 */
public class b0_2 {
    /** The session lock. */
    public final Object a_5 = new Object();
    /** The completer of the start-streaming future, or null while none is pending. */
    public CallbackToFutureAdapter.Completer t;
}
