/*
 * Builds a GET request from a base URL plus query parameters and sends it asynchronously on one
 * OkHttpClient shared by every instance. Callers chain request(), url(), params() and build(),
 * where build() returns the same object, then call execute(), whose callback receives the outcome.
 */
package app.http.client.core;

import app.http.client.core.callback.ObjectCallback;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String url;
    private Map<String, String> params;

    public static HttpClient request() {
        return new HttpClient();
    }

    public HttpClient url(String url) {
        this.url = url;
        return this;
    }

    public HttpClient params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public HttpClient build() {
        return this;
    }

    public void execute(ObjectCallback<?> callback) {
        // HttpUrl.get throws on a URL it cannot parse, and params must be set before this point or
        // forEach throws a NullPointerException.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        params.forEach(builder::addQueryParameter);
        CLIENT.newCall(new Request.Builder().url(builder.build()).build()).enqueue(callback);
    }
}
