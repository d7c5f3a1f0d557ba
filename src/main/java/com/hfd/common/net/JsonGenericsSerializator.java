package com.hfd.common.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns a response body into the requested type. String gets the raw body unchanged; any other
 * type is parsed with Gson.
 */
public class JsonGenericsSerializator {

    private final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public <T> T transform(String response, Type type) {
        if (type == String.class) {
            return (T) response;
        }
        return gson.fromJson(response, type);
    }
}
