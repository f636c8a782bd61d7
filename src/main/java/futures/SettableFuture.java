/*
 * Lets any holder complete the future. create() returns a new instance, and set, setException and
 * setFuture are public overrides that pass straight to AbstractFuture and return its result.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * An {@link AbstractFuture} that anyone holding it may complete.
 */
public final class SettableFuture<V> extends AbstractFuture<V> {
    /**
     * FutureUtils.immediateFuture gets its completed futures from this, followed by set.
     */
    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }
}
