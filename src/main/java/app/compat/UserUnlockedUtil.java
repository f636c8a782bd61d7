/*
 * Reports whether the calling user is unlocked, using the UserManager system service.
 */
package app.compat;

import android.content.Context;
import android.os.UserManager;

public final class UserUnlockedUtil {

public static boolean isUserUnlocked2(Context context) {
    return context.getSystemService(UserManager.class).isUserUnlocked();
}
}
