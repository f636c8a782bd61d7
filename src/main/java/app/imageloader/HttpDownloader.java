package app.imageloader;

import android.net.Uri;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches image bytes over HTTP with the given OkHttp client.
 */
public final class HttpDownloader {
    public final Call.Factory client;

    public HttpDownloader(Call.Factory client) {
        this.client = client;
    }

    /** The body of a successful response; an unsuccessful one throws IOException. */
    public byte[] load(Uri uri) throws IOException {
        Request request = new Request.Builder().url(uri.toString()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + uri);
            }
            return body.bytes();
        }
    }
}
