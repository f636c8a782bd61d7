// Stand-in for an R8-renamed internal class of emoji2 (androidx.emoji2.text), named by the project
// by its renamed name: the font-request emoji config, whose nested b_2 is its metadata loader
// (FontRequestEmojiCompatConfig.FontRequestMetadataLoader, package-private in the served emoji2
// 1.0.0). Only the members that the loading task uses: the context (a_5), the lock (d_3), the
// pending callback (h), the font fetch (d) and the clean-up (b).
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class l_2 {
    public static class b_2 {
        public final Context a_5;
        public final Object d_3 = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback h;
        private final FontRequest request;

        public b_2(Context context, FontRequest request) {
            this.a_5 = context.getApplicationContext();
            this.request = request;
        }

        /** Fetches the requested font from its provider; a failed or empty fetch throws. */
        public FontsContractCompat.FontInfo d() {
            FontsContractCompat.FontFamilyResult result;
            try {
                result = FontsContractCompat.fetchFonts(a_5, null, request);
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException("provider not found", e);
            }
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return fonts[0];
        }

        /** Drops the callback once loading has ended, so it hears from this loader only once. */
        public void b() {
            synchronized (d_3) {
                h = null;
            }
        }
    }
}
