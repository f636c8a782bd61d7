package util.lazy;

import core.Unit;
import functions.Action;
import runtime.Lambda;

public final class LazyInitializer extends Lambda implements Action {
    public final LazyHolder owner;

    public LazyInitializer(LazyHolder lazyHolder) {
        super(0);
        this.owner = lazyHolder;
    }

    /**
     * Each invocation calls execute on the owner's pool again and returns Unit.
     */
    @Override
    public final Object invoke() {
        this.owner.pool.execute();
        return Unit.INSTANCE;
    }
}
