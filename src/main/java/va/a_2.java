/*
 * Provides addSuppressed for Kotlin's platform hooks, attaching one throwable to another directly
 * unless the Android SDK level is known to be below 19.
 */
package va;

import kotlin.jvm.internal.Intrinsics;

public class a_2 extends kotlin.internal.PlatformImplementations {

    /**
     * Nested holder class, so the reflective SDK lookup runs once, the first time a is read.
     */
    public static final class a_3 {
        public static final Integer a;

        // The SDK level is read reflectively; it stays null when it is missing or not positive.
        static {
            Integer num;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                num = obj instanceof Integer ? (Integer) obj : null;
            } catch (Throwable unused) {
                num = null;
            }
            if (num == null || num.intValue() <= 0) {
                num = null;
            }
            a = num;
        }
    }

    @Override
    public final void addSuppressed(Throwable cause, Throwable throwable) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(throwable, "exception");
        Integer num = a_3.a;
        // Below 19 the parent implementation is used. A null level, as when the Build class is
        // missing, counts as new enough for the direct call.
        if (num != null && num.intValue() < 19) {
            super.addSuppressed(cause, throwable);
        } else {
            cause.addSuppressed(throwable);
        }
    }
}
