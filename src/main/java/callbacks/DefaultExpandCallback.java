package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The forecast list's default expand callback: it takes the expanded row's position and does nothing. */
public final class DefaultExpandCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final DefaultExpandCallback INSTANCE = new DefaultExpandCallback();

    private DefaultExpandCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Integer position) {
        return Unit.INSTANCE;
    }
}
