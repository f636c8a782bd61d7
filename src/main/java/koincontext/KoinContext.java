package koincontext;

import util.lazy.LazyHolder;

/**
 * Where the started container is kept for the process.
 */
public interface KoinContext {
    /** Keeps the container of the started application; a second start is refused. */
    void register(LazyHolder koinApplication);
}
