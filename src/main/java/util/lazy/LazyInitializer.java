package util.lazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyInitializer extends Lambda implements Function0 {
    public final LazyHolder owner;

    public LazyInitializer(LazyHolder lazyHolder) {
        super(0);
        this.owner = lazyHolder;
    }

    /**
     * Each invocation creates the owner's eager instances again and returns Unit.
     */
    @Override
    public final Object invoke() {
        this.owner.koin.createEagerInstances();
        return Unit.INSTANCE;
    }
}
