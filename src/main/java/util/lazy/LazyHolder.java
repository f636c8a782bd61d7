package util.lazy;

import core.Koin;

public final class LazyHolder {
    public final Koin koin;

    public LazyHolder() {
        // The container is created as soon as the holder is built.
        this.koin = new Koin();
    }
}
