// Part of the replacement server (see ReplacementServer): the home screen's featured news. It answers the
// "news" of the data that are featured, newest first, each with its picture (a placeholder image of this
// server) and its link: a web page, or a video ("...watch?v=<id>") that the app plays.
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class News {

    static void install(ReplacementServer s) {
        s.route("/api/news", req -> {
            s.user(req);
            List<JsonObject> featured = new ArrayList<>();
            for (JsonElement e : s.db().getAsJsonArray("news")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("featured").getAsBoolean()) featured.add(n);
            }
            featured.sort((a, b) -> b.get("tanggal").getAsString().compareTo(a.get("tanggal").getAsString()));
            JsonArray out = new JsonArray();
            for (JsonObject n : featured) {
                JsonObject m = new JsonObject();
                for (String k : new String[]{"id", "judul", "ringkasan", "link", "tanggal"}) m.add(k, n.get(k));
                m.addProperty("image", s.url() + "img/news-" + n.get("id").getAsString().toLowerCase() + ".png");
                out.add(m);
            }
            return ReplacementServer.ok("", out);
        });
    }
}
