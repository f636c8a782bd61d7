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

import nb.x_2;

import wb.i_2;
import wb.j_2;
import wb.k;

public final class a_2 extends h_2 {
    public static final a_3 f = new a_3();
    public static final boolean e;
    public final ArrayList d;

    static {
        h_2.c.getClass();
        // This is the same condition that decides whether the constructor creates the first
        // adapter slot.
        e = h_2.a_2.c() && Build.VERSION.SDK_INT >= 29;
    }

    public a_2() {
        k[] adapters = new k[4];
        wb.a_2.a.getClass();
        h_2.c.getClass();
        // This slot is null unless the same condition as e holds.
        adapters[0] = (h_2.a_2.c() && Build.VERSION.SDK_INT >= 29) ? new wb.a_2() : null;
        adapters[1] = new j_2(wb.f_2.f);
        adapters[2] = new j_2(i_2.a);
        adapters[3] = new j_2(wb.g_2.a);
        ArrayList candidates = oa.f_2.a0(adapters);
        // Only the socket adapters supported on this device are kept.
        ArrayList arrayList = new ArrayList();
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only adapters whose b() is true are kept, in slot order. Order matters because d and
            // f use the first adapter that accepts a socket.
            if (((k) next).b()) {
                arrayList.add(next);
            }
        }
        this.d = arrayList;
    }

    @Override
    public final yb.c_2 b(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions x509TrustManagerExtensions;
        yb.c_2 cleaner;
        try {
            // The platform constructor throws IllegalArgumentException for trust managers it
            // cannot wrap. In that case the method returns a yb.a_2 built from
            // c(x509TrustManager).
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
            x509TrustManagerExtensions = null;
        }
        if (x509TrustManagerExtensions != null) {
            cleaner = new wb.b_2(x509TrustManager, x509TrustManagerExtensions);
        } else {
            cleaner = null;
        }
        return cleaner == null ? new yb.a_2(c(x509TrustManager)) : cleaner;
    }

    @Override
    public final void d(SSLSocket socket, String str, List<? extends x_2> list) {
        ya.h_2.f(list, "protocols");
        // The first kept adapter whose a(socket) is true configures the socket. If none accepts
        // it, the socket is left unchanged and no error is raised.
        Iterator it = this.d.iterator();
        Object match = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((k) next).a(socket)) {
                match = next;
                break;
            }
        }
        k adapter = (k) match;
        if (adapter != null) {
            adapter.d(socket, str, list);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public final boolean h(String str) {
        ya.h_2.f(str, "hostname");
        // The per-host cleartext decision comes from the platform network security policy.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }

    @Override
    public final String f(SSLSocket socket) {
        // This uses the same first-match lookup as d. It returns null when no adapter accepts the
        // socket.
        Iterator it = this.d.iterator();
        Object match = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((k) next).a(socket)) {
                match = next;
                break;
            }
        }
        k adapter = (k) match;
        if (adapter != null) {
            return adapter.c(socket);
        }
        return null;
    }

    public static final class a_3 {}
}
