/*
 * Base class for request callbacks. HttpBuiler calls respond from the network thread; respond
 * moves to the main thread, parses the body into the subclass's type argument, and calls either
 * onResponse or onError.
 */
package com.hfd.common.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

public abstract class GenericsCallback<T> {

    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    //在主线程上把响应体解析成 T 并回调
    void respond(Call call, String body, Exception error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T result;
            try {
                if (error != null) {
                    throw error;
                }
                // This needs a subclass that extends GenericsCallback with a type argument; for
                // example, object : GenericsCallback<String> gives String. A raw subclass makes
                // the cast fail, and that failure lands in onError.
                Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                result = serializator.transform(body, type);
            } catch (Exception e) {
                onError(call, e, 0);
                return;
            }
            // This call sits outside the try, so an exception thrown by onResponse is not routed
            // to onError.
            onResponse(result, 0);
        });
    }
}
