package app.network2;

import android.os.Build;

import com.mapbox.android.telemetry.TelemetryUtils;
import com.mapbox.mapboxsdk.http.HttpIdentifier;

import java.io.IOException;
import java.util.Arrays;

import nb.c0_2;
import nb.t_2;
import nb.y_2;

import sb.f_2;

import ya.h_2;

public final class TelemetryInterceptor implements t_2 {
    // Rebuilds the request with a Mapbox-style User-Agent header.
    @Override
    public final c0_2 a(f_2 chain) throws IOException {
        y_2 request = chain.f;
        request.getClass();
        y_2.a_2 builder = new y_2.a_2(request);
        builder.d(request.c_4, request.e);
        // With SDK 29 and ABI arm64-v8a, this gives "<identifier> Mapbox/9.2.1 (b5fb350443)
        // Android/29 (arm64-v8a)".
        String format = String.format("%s %s (%s) Android/%s (%s)", Arrays.copyOf(new Object[]{HttpIdentifier.getIdentifier(), "Mapbox/9.2.1", "b5fb350443", Integer.valueOf(Build.VERSION.SDK_INT), Build.CPU_ABI}, 5));
        h_2.e(format, "format(format, *args)");
        builder.c("User-Agent", TelemetryUtils.h(format));
        return chain.c(builder.b());
    }
}
