package app.typenames;

import app.format.DateFormatterUtils;

import common.b_2;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TypeNames {
    public static final ConcurrentHashMap<b_2<?>, String> fullNameCache = new ConcurrentHashMap<>();

    public static final String getFullName(b_2<?> type) {
        Intrinsics.checkParameterIsNotNull(type, "$this$getFullName");
        // Two threads can miss at the same time and both compute and put. Both store the same name
        // for the same type, so the cached result does not change.
        String str = fullNameCache.get(type);
        if (str == null) {
            String qualifiedName = DateFormatterUtils.getJavaClass(type).getName();
            fullNameCache.put(type, qualifiedName);
            return qualifiedName;
        }
        return str;
    }
}
