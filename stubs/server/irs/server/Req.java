// Part of the replacement server (see ReplacementServer): one request's parameters, from its query string,
// its form fields and its JSON body, all in one object.
package irs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class Req {
    public final String path;
    public final JsonObject params = new JsonObject();

    Req(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath();
        addForm(ex.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !body.isEmpty()) {
            JsonElement json = new Gson().fromJson(body, JsonElement.class);
            if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
        } else if (type.contains("form")) {
            addForm(body);
        }
    }

    private void addForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.addProperty(k, v);
        }
    }

    public boolean has(String name) {
        return params.has(name) && !params.get(name).isJsonNull();
    }

    /** A parameter as text; "" when it is absent. */
    public String str(String name) {
        return has(name) ? params.get(name).getAsString() : "";
    }

    public double num(String name) {
        String s = str(name);
        if (s.isEmpty()) throw new ReplacementServer.Fail(name + " kosong");
        return Double.parseDouble(s);
    }

    public JsonObject obj(String name) {
        return has(name) ? params.getAsJsonObject(name) : new JsonObject();
    }
}
