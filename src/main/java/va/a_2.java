package va;

import ya.h_2;

public class a_2 extends ua.a_2 {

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
    public final void a(Throwable cause, Throwable throwable) {
        h_2.f(cause, "cause");
        h_2.f(throwable, "exception");
        Integer num = a_3.a;
        // Throwable.addSuppressed exists only from API 19, so older devices take the superclass
        // path. An unknown SDK level (null, as off Android) goes straight to addSuppressed.
        if (num != null && num.intValue() < 19) {
            super.a(cause, throwable);
        } else {
            cause.addSuppressed(throwable);
        }
    }
}
