/*
 * Builds and sends HTTP calls on one shared OkHttpClient. getBuilder makes a GET with query
 * parameters, postStringBuilder makes a POST whose JSON body is set by content, and execute
 * enqueues the call and hands the outcome to a GenericsCallback.
 */
package com.hfd.common.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpBuiler {

    /**
     * Every builder shares this client, so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final HttpUrl url;
    private String content;

    private HttpBuiler(HttpUrl url) {
        this.url = url;
    }

    //系统属性 api.host 把代码里的 https://api.example 指向另一台主机
    private static HttpUrl host(String url) {
        String host = System.getProperty("api.host");
        return HttpUrl.get(host == null ? url : url.replace("https://api.example", host));
    }

    public static HttpBuiler postStringBuilder(String url) {
        HttpBuiler builder = new HttpBuiler(host(url));
        // A non-null content is what makes execute send a POST, so an empty body is still posted
        // when content is never called.
        builder.content = "";
        return builder;
    }

    public static HttpBuiler getBuilder(String url, Map<String, String> params) {
        HttpUrl.Builder builder = host(url).newBuilder();
        // A null map adds no query string. Content stays null here, which keeps the request a GET.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new HttpBuiler(builder.build());
    }

    public HttpBuiler content(String content) {
        this.content = content;
        return this;
    }

    public HttpBuiler build() {
        return this;
    }

    public void execute(GenericsCallback<?> callback) {
        Request.Builder request = new Request.Builder().url(url);
        if (content != null) {
            request.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), content));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.respond(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // A non-2xx status such as 404 becomes IOException("HTTP 404"). It is reported
                    // through the same error path as a network failure, and try-with-resources
                    // closes the response either way.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    callback.respond(call, r.body().string(), null);
                } catch (IOException e) {
                    callback.respond(call, null, e);
                }
            }
        });
    }
}
