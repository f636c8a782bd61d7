/*
 * Static helpers that mix string joining with lookups from small 1-based int codes to names or
 * sizes. The lookups without a fallback throw null, which raises a NullPointerException, for any
 * code outside their range. The others return the literal four-letter string "null" instead.
 * checkNotZero treats 0 as a missing argument and reports it through Kotlin's null-parameter
 * check.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class StateNames {
    /**
     * Ints are joined in decimal; for example ("a", 1, "b", 2) gives "a1b2".
     */
    public static String joinWithInts(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static String joinThreeStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Appends to the caller's builder, so the builder still holds the added text after the call.
     */
    public static String appendWithChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder startBuilder(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    // A value of 0 stands for a missing argument.
    public static void checkNotZero(int value, String paramName) {
        if (value == 0) {
            // Throws IllegalArgumentException "Parameter specified as non-null is null: ...".
            Intrinsics.checkParameterIsNotNull(null, paramName);
        }
    }

    /**
     * Rotates 1 to 3, 2 to 1 and 3 to 2; any other value throws a NullPointerException.
     */
    public static int remapIndex(int i) {
        if (i == 1) {
            return 3;
        }
        if (i == 2) {
            return 1;
        }
        if (i != 3) {
            throw null;
        }
        return 2;
    }

    /**
     * Code 3 maps to -1; sizeOptionLarge differs from this method only for code 2, giving 512
     * instead of 384.
     */
    public static int sizeOption(int i) {
        if (i == 1) {
            return 96;
        }
        if (i == 2) {
            return 384;
        }
        if (i != 3) {
            throw null;
        }
        return -1;
    }

    public static int sizeOptionLarge(int i) {
        if (i == 1) {
            return 96;
        }
        if (i == 2) {
            return 512;
        }
        if (i != 3) {
            throw null;
        }
        return -1;
    }

    /**
     * Ignores its argument and always throws a NullPointerException, so it never returns normally.
     */
    public static void throwNull(Object o) {
        throw null;
    }

    /**
     * Accepts codes 1 to 8 only; any other code throws, unlike stateNameOrNull.
     */
    public static String stateName(int i) {
        if (i == 1) {
            return "INITIALIZED";
        }
        if (i == 2) {
            return "PENDING_OPEN";
        }
        if (i == 3) {
            return "OPENING";
        }
        if (i == 4) {
            return "OPENED";
        }
        if (i == 5) {
            return "CLOSING";
        }
        if (i == 6) {
            return "REOPENING";
        }
        if (i == 7) {
            return "RELEASING";
        }
        if (i != 8) {
            throw null;
        }
        return "RELEASED";
    }

    /**
     * Same mapping as stateName, but an unknown code such as 0 or 9 yields the string "null", not
     * a null reference.
     */
    public static String stateNameOrNull(int i) {
        if (i == 1) {
            return "INITIALIZED";
        }
        if (i == 2) {
            return "PENDING_OPEN";
        }
        if (i == 3) {
            return "OPENING";
        }
        if (i == 4) {
            return "OPENED";
        }
        if (i == 5) {
            return "CLOSING";
        }
        if (i == 6) {
            return "REOPENING";
        }
        if (i == 7) {
            return "RELEASING";
        }
        if (i == 8) {
            return "RELEASED";
        }
        return "null";
    }

    /**
     * Here code 1 is UNINITIALIZED and INITIALIZED is 2, one step later than in stateName.
     */
    public static String sessionStateName(int i) {
        if (i == 1) {
            return "UNINITIALIZED";
        }
        if (i == 2) {
            return "INITIALIZED";
        }
        if (i == 3) {
            return "GET_SURFACE";
        }
        if (i == 4) {
            return "OPENING";
        }
        if (i == 5) {
            return "OPENED";
        }
        if (i == 6) {
            return "CLOSED";
        }
        if (i == 7) {
            return "RELEASING";
        }
        if (i == 8) {
            return "RELEASED";
        }
        return "null";
    }

    /**
     * Covers codes 1 to 6; codes 0 and 7 both return the string "null".
     */
    public static String stageName(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "RESOURCE_CACHE";
        }
        if (i == 3) {
            return "DATA_CACHE";
        }
        if (i == 4) {
            return "SOURCE";
        }
        if (i == 5) {
            return "ENCODE";
        }
        if (i == 6) {
            return "FINISHED";
        }
        return "null";
    }
}
