package app.util;

import cb.c_2;

import com.google.android.gms.internal.measurement.a0_2;

import java.util.List;

import app.util.b_2;

public final class ReversedList<T> extends b_2<T> {
    public final List<T> reversedItems;

    @Override
    public final T get(int i) {
        if (!new c_2(0, a0_2.c(this)).d(i)) {
            throw new IndexOutOfBoundsException("Element index " + i + " must be in range [" + new c_2(0, a0_2.c(this)) + "].");
        }
        return this.reversedItems.get(a0_2.c(this) - i);
    }

    public ReversedList(List<? extends T> list) {
        // The list is kept by reference, not copied, so changes to it show through this view.
        this.reversedItems = (List<T>) list;
    }

    @Override
    public final int a() {
        // The size always equals the wrapped list's size.
        return this.reversedItems.size();
    }
}
