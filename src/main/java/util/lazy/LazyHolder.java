package util.lazy;

import v4.TaskPool;

public final class LazyHolder {
    public final TaskPool pool;

    public LazyHolder() {
        // The pool is created with argument 3 as soon as the holder is built.
        this.pool = new TaskPool(3);
    }
}
