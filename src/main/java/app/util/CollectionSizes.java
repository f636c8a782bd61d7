package app.util;

import com.google.android.gms.internal.measurement.a0_2;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public class CollectionSizes extends a0_2 {
    public static final int collectionSizeOrDefault(Iterable<?> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Collections report their real size; any other Iterable falls back to 10.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
