/*
 * Stand-in for the ElreVan login server (a sign-in server, not rebuilt here), compiled with the
 * tests and started by them and by the example. It takes ThirdSdk's form post (gameId,
 * thirdSession) on 127.0.0.1 at the manifest's URL: a non-empty third session gets code 0 and an
 * account made from the game id and the session, an empty one code 1 and a message.
 */
package com.elrevan.loginserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginServer {

    public static HttpServer start(String url) throws IOException {
        URI uri = URI.create(url);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String session = form.getOrDefault("thirdSession", "");
            String answer = session.isEmpty()
                    ? "{\"code\":1,\"msg\":\"thirdSession is empty\"}"
                    : "{\"code\":0,\"account\":\"" + form.get("gameId") + "_" + session.replaceAll("[\"\\\\]", "") + "\"}";
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
