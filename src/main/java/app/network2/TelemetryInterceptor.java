/*
 * OkHttp interceptor that copies each outgoing request and sets its User-Agent header before
 * passing it down the chain. The header joins the HTTP identifier, two fixed labels, the device
 * SDK level and the CPU ABI.
 */
package app.network2;

import android.os.Build;

import com.mapbox.android.telemetry.TelemetryUtils;
import com.mapbox.mapboxsdk.http.HttpIdentifier;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class TelemetryInterceptor implements Interceptor {
    // Rebuilds the request with a Mapbox-style User-Agent header.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request.getClass();
        Request.Builder builder = request.newBuilder();
        // Method and body are carried over unchanged, so only the header differs from the incoming
        // request.
        builder.method(request.method(), request.body());
        String format = String.format("%s %s (%s) Android/%s (%s)", Arrays.copyOf(new Object[]{HttpIdentifier.getIdentifier(), "Mapbox/9.2.1", "b5fb350443", Integer.valueOf(Build.VERSION.SDK_INT), Build.CPU_ABI}, 5));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // header() replaces any existing User-Agent value rather than adding a second one. The
        // text first goes through TelemetryUtils.toHumanReadableAscii.
        builder.header("User-Agent", TelemetryUtils.toHumanReadableAscii(format));
        return chain.proceed(builder.build());
    }
}
