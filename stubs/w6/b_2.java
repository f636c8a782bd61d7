// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (CctTransportBackend: the HTTP backend that posts log batches).
package w6;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public class b_2 {
    /** Encodes a batch as JSON. */
    public final DataEncoder a_5;
    /** Read timeout in milliseconds. */
    public final int g;

    public b_2(DataEncoder encoder, int readTimeoutMillis) {
        this.a_5 = encoder;
        this.g = readTimeoutMillis;
    }

    /** One request: the URL, the batch to encode, and the API key (may be null). */
    public static final class a_2 {
        public final URL a;
        public final Object b;
        public final String c;

        public a_2(URL url, Object batch, String apiKey) {
            this.a = url;
            this.b = batch;
            this.c = apiKey;
        }
    }

    /** One response: status code, redirect target (or null) and the wait before the next request. */
    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int code, URL redirect, long nextRequestMillis) {
            this.a = code;
            this.b = redirect;
            this.c = nextRequestMillis;
        }
    }
}
