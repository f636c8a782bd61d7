package global;

import koincontext.KoinContext;

/**
 * The one container context of the process; set once under {@link #lock} at start.
 */
public final class KoinContextHolder {
    public static final Object lock = new Object();
    public static KoinContext context;

    private KoinContextHolder() {
    }
}
