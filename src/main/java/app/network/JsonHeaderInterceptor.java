/*
 * Rewrites every outgoing request to carry a JSON Content-Type header, keeping its method and
 * body, then passes it down the OkHttp chain.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class JsonHeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.method(request.method(), request.body());
        // header() replaces any Content-Type already set rather than adding a second value.
        builder.header("Content-Type", "application/json");
        return chain.proceed(builder.build());
    }
}
