// Part of the replacement server (see ReplacementServer): the users' referral links. A link is made from the
// app's package, a title and a description for the caller (upline); each is a distinct short link on this
// server (<url>r?c=<code>), kept in "referral_links". /api/referral/link answers the caller's current link
// (the newest; the first call makes one), /api/referral/generate always makes a new one, and /r resolves a
// short link to what it was made from, so a new downline knows the app and the upline.
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class Referral {
    private static final String CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Random RANDOM = new Random();

    static void install(ReplacementServer s) {
        s.route("/api/referral/link", req -> {
            JsonObject user = s.user(req);
            JsonObject current = null;
            for (JsonElement e : Transactions.array(s.db(), "referral_links")) {
                if (e.getAsJsonObject().get("uid").equals(user.get("uid"))) current = e.getAsJsonObject();
            }
            return answer(s, current != null ? current : create(s, user, req));
        });
        s.route("/api/referral/generate", req -> answer(s, create(s, s.user(req), req)));
        s.route("/r", req -> {
            for (JsonElement e : Transactions.array(s.db(), "referral_links")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("code").getAsString().equals(req.str("c"))) return ReplacementServer.ok(l.get("judul").getAsString(), l.deepCopy());
            }
            throw new ReplacementServer.Fail("Link tidak dikenal");
        });
    }

    /** A new link of the user from the request's package, title and description (defaults from the user's name). */
    private static JsonObject create(ReplacementServer s, JsonObject user, Req req) {
        if (req.str("package").isEmpty()) throw new ReplacementServer.Fail("Paket aplikasi kosong");
        JsonArray links = Transactions.array(s.db(), "referral_links");
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 7; i++) b.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
            code = b.toString();
        } while (exists(links, code));
        String nama = user.get("nama").getAsString();
        JsonObject l = new JsonObject();
        l.addProperty("code", code);
        l.add("uid", user.get("uid"));
        l.add("app_code", user.get("app_code"));
        l.addProperty("nama_upline", nama);
        l.addProperty("package", req.str("package"));
        l.addProperty("judul", req.str("judul").trim().isEmpty() ? "Gabung bersama " + nama : req.str("judul").trim());
        l.addProperty("deskripsi", req.str("deskripsi").trim().isEmpty() ? "Daftar lewat link dari " + nama : req.str("deskripsi").trim());
        l.addProperty("image", req.str("image"));
        l.addProperty("waktu", System.currentTimeMillis());
        links.add(l);
        return l;
    }

    private static boolean exists(JsonArray links, String code) {
        for (JsonElement e : links) if (e.getAsJsonObject().get("code").getAsString().equals(code)) return true;
        return false;
    }

    private static JsonObject answer(ReplacementServer s, JsonObject link) {
        JsonObject o = ReplacementServer.ok(link.get("judul").getAsString(), null);
        o.addProperty("shortLink", s.url() + "r?c=" + link.get("code").getAsString());
        return o;
    }
}
