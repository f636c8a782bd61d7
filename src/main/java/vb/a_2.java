/*
 * OkHttp Platform for Android that sends TLS work to whichever socket adapters the device
 * supports. The constructor builds the adapter list once, and configureTlsExtensions and
 * getSelectedProtocol each use the first adapter in that list that accepts the socket. Certificate
 * chain cleaning uses the Android trust manager extensions when they accept the trust manager and
 * a basic cleaner otherwise. Cleartext checks go to NetworkSecurityPolicy.
 */
package vb;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class a_2 extends Platform {
    public static final a_3 f = new a_3();
    /**
     * True on Android at API 29 or higher, the same test that decides whether
     * Android10SocketAdapter is offered.
     */
    public static final boolean e;
    /**
     * Supported SocketAdapters in priority order; filled once in the constructor and only read
     * afterwards.
     */
    public final ArrayList d;

    static {
        Platform.Companion.getClass();
        e = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    public a_2() {
        // Array order sets priority: the Android 10 adapter first, then the Play provider,
        // Conscrypt and BouncyCastle, the last three each wrapped in DeferredSocketAdapter.
        SocketAdapter[] adapters = new SocketAdapter[4];
        Android10SocketAdapter.Companion.getClass();
        Platform.Companion.getClass();
        // Null below API 29 or off Android; listOfNotNull then drops this slot, leaving three
        // candidates.
        adapters[0] = (Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29) ? new Android10SocketAdapter() : null;
        adapters[1] = new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory());
        adapters[2] = new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory());
        adapters[3] = new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory());
        List candidates = kotlin.collections.CollectionsKt.listOfNotNull(adapters);
        // Only the socket adapters supported on this device are kept.
        ArrayList arrayList = new ArrayList();
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((SocketAdapter) next).isSupported()) {
                arrayList.add(next);
            }
        }
        this.d = arrayList;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions x509TrustManagerExtensions;
        CertificateChainCleaner cleaner;
        try {
            // The platform constructor throws IllegalArgumentException for trust managers it
            // cannot wrap. In that case the method returns a BasicCertificateChainCleaner built from
            // buildTrustRootIndex(x509TrustManager).
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
            x509TrustManagerExtensions = null;
        }
        // Only a successfully built extensions object leads to the Android cleaner.
        if (x509TrustManagerExtensions != null) {
            cleaner = new AndroidCertificateChainCleaner(x509TrustManager, x509TrustManagerExtensions);
        } else {
            cleaner = null;
        }
        return cleaner == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager)) : cleaner;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String str, List<Protocol> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "protocols");
        // The first adapter whose matchesSocket accepts the socket is used, and later matches are
        // ignored.
        Iterator it = this.d.iterator();
        Object match = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((SocketAdapter) next).matchesSocket(socket)) {
                match = next;
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) match;
        // When no adapter matches, no TLS extensions are set and the socket is left unchanged.
        if (adapter != null) {
            adapter.configureTlsExtensions(socket, str, list);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean isCleartextTrafficPermitted(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        Iterator it = this.d.iterator();
        Object match = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((SocketAdapter) next).matchesSocket(socket)) {
                match = next;
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) match;
        if (adapter != null) {
            return adapter.getSelectedProtocol(socket);
        }
        // Returned when no adapter in the list recognises the socket.
        return null;
    }

    public static final class a_3 {}
}
