/*
 * Caches the JVM class name of each Kotlin class in a concurrent map, so repeated lookups skip the
 * class conversion.
 */
package app.typenames;


import kotlin.reflect.KClass;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TypeNames {
    public static final ConcurrentHashMap<KClass<?>, String> fullNameCache = new ConcurrentHashMap<>();

    public static final String getFullName(KClass<?> type) {
        Intrinsics.checkParameterIsNotNull(type, "$this$getFullName");
        String str = fullNameCache.get(type);
        // If two threads miss at once, both compute the name and both store it; the later put
        // overwrites it with an equal string.
        if (str == null) {
            String qualifiedName = kotlin.jvm.JvmClassMappingKt.getJavaClass(type).getName();
            fullNameCache.put(type, qualifiedName);
            return qualifiedName;
        }
        return str;
    }
}
