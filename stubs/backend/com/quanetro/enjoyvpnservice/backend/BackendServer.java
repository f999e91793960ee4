/*
 * REPLACEMENT for the app's own backend, which can't be had: a small HTTP server on this machine
 * (127.0.0.1, a free port). A POST whose JSON body names an "event_name" (version, sku, server,
 * privacypolicy, game_link, install) gets that event's answer from the data file; an unknown event
 * gets HTTP 404 with code 404. GET /remote-config serves the remote-config values ("joy_live"),
 * with ${base} in the data file standing for this server's own address.
 */
package com.quanetro.enjoyvpnservice.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer implements AutoCloseable {
    public static final File DEFAULT_DATA = new File("stubs/backend/backend-data.json");

    private final HttpServer server;
    private final JSONObject data;
    private final List<String> events = new ArrayList<>();

    public BackendServer(File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/remote-config", exchange -> {
            JSONObject config = new JSONObject();
            try {
                config.put("joy_live", data.getJSONObject("joy_live").toString().replace("${base}", baseUrl()));
            } catch (JSONException e) {
                throw new IOException(e);
            }
            send(exchange, 200, config.toString());
        });
        server.createContext("/api", this::answer);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String remoteConfigUrl() {
        return baseUrl() + "remote-config";
    }

    /**
     * The answer given to an event; changing it changes what the app gets next.
     */
    public JSONObject answerOf(String event) throws JSONException {
        return data.getJSONObject(event);
    }

    /**
     * The event names asked for so far, in order.
     */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String event;
        synchronized (this) {
            try {
                event = new JSONObject(body).optString("event_name");
            } catch (JSONException e) {
                event = "";
            }
            events.add(event);
        }
        JSONObject answer = event.isEmpty() || event.equals("joy_live") ? null : data.optJSONObject(event);
        if (answer == null) {
            send(exchange, 404, "{\"code\":404,\"message\":\"unknown event\"}");
        } else {
            send(exchange, 200, answer.toString());
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
