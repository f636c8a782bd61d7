package app.network;

import java.io.IOException;

import chain.InterceptorChain;
import http.HttpInterceptor;
import http.HttpRequest;
import http.HttpResponse;

/**
 * Every request gets a JSON Content-Type, whatever its method or body.
 */
public final class JsonHeaderInterceptor implements HttpInterceptor {
    @Override
    public final HttpResponse intercept(InterceptorChain chain) throws IOException {
        HttpRequest request = chain.request;
        HttpRequest.Builder builder = new HttpRequest.Builder(request);
        // Method and body are copied unchanged.
        builder.method(request.method, request.body);
        builder.header("Content-Type", "application/json");
        return chain.proceed(builder.build());
    }
}
