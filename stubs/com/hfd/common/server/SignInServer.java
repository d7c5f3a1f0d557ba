/*
 * Serves one JSON route on a free loopback port with HTTP status 200 even for errors; api.host is
 * set only after the server starts, so start() must come before any request built from it.
 */
package com.hfd.common.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's sign-in server on 127.0.0.1: reads the posted WXLoginRo and answers a
 * LoginWXModel, a token and a user made from the WeChat code, or code 400 when the code is missing.
 * start() points HttpBuiler's setting (system property api.host) at it.
 */
public class SignInServer {

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/yg-api/wechatApp/getAccessToken", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject ro = new Gson().fromJson(body, JsonObject.class);
            String code = ro == null || !ro.has("code") ? "" : ro.get("code").getAsString();
            JsonObject answer = new JsonObject();
            if (code.isEmpty()) {
                answer.addProperty("code", 400);
                answer.addProperty("msg", "code is missing");
            } else {
                JsonObject user = new JsonObject();
                user.addProperty("nickName", "微信用户" + code);
                user.addProperty("userNumber", Math.abs(code.hashCode()));
                user.addProperty("avator", "");
                user.addProperty("loginChannel", "WX");
                user.addProperty("userId", (long) Math.abs(code.hashCode()));
                JsonObject data = new JsonObject();
                data.addProperty("accessToken", "token-" + code);
                data.add("user", user);
                answer.addProperty("code", 200);
                answer.addProperty("msg", "ok");
                answer.add("data", data);
            }
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }
}
