package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import nb.e_2;
import nb.o;
import nb.o$a;

public final class FixedResultListener implements o.b_2 {
    public final o response;

    @Override
    public final o a(e_2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.response;
    }

    public FixedResultListener(o$a builder) {
        this.response = builder;
    }
}
