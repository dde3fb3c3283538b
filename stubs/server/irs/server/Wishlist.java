// Part of the replacement server (see ReplacementServer): the user's wishlist of marketplace products. It
// adds a product of the caller's app code (once) and lists the caller's wishlist, newest first, page by page
// with count_total, each entry with its product's current name and image.
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Wishlist {

    static void install(ReplacementServer s) {
        s.route("/mkt/wishlist/add", req -> {
            JsonObject user = s.user(req);
            JsonObject product = null;
            for (JsonObject p : Marketplace.products(s, req.str("app_code"))) {
                if (p.get("id").getAsString().equals(req.str("product_id"))) product = p;
            }
            if (product == null) throw new ReplacementServer.Fail("Barang tidak ditemukan");
            String name = product.get("name").getAsString();
            JsonArray all = Transactions.array(s.db(), "wishlist");
            long id = 1;
            for (JsonElement e : all) {
                JsonObject w = e.getAsJsonObject();
                id = Math.max(id, w.get("id").getAsLong() + 1);
                if (mine(w, user) && w.get("product_id").equals(product.get("id"))) return ReplacementServer.ok(name + " sudah ada di wishlist", null);
            }
            JsonObject w = new JsonObject();
            w.addProperty("id", id);
            w.add("app_code", user.get("app_code"));
            w.add("uid", user.get("uid"));
            w.add("product_id", product.get("id"));
            w.addProperty("created_at", System.currentTimeMillis());
            all.add(w);
            return ReplacementServer.ok(name + " ditambahkan ke wishlist", null);
        });

        s.route("/mkt/wishlist", req -> {
            JsonObject user = s.user(req);
            int page = req.str("page").isEmpty() ? 1 : (int) req.num("page");
            int count = req.str("count").isEmpty() ? 10 : (int) req.num("count");
            if (page < 1 || count < 1) throw new ReplacementServer.Fail("Halaman tidak valid");
            List<JsonObject> found = new ArrayList<>();
            JsonArray all = Transactions.array(s.db(), "wishlist");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject w = all.get(i).getAsJsonObject();
                for (JsonObject p : Marketplace.products(s, req.str("app_code"))) {
                    if (mine(w, user) && p.get("id").equals(w.get("product_id"))) {
                        JsonObject v = Marketplace.view(s, p), o = new JsonObject();
                        o.add("id", w.get("id"));
                        o.add("product_id", p.get("id"));
                        o.add("name", v.get("name"));
                        o.add("image", v.get("image"));
                        o.add("created_at", w.get("created_at"));
                        found.add(o);
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(found.size(), page * count); i++) out.add(found.get(i));
            JsonObject o = ReplacementServer.ok("", out);
            o.addProperty("count_total", found.size());
            return o;
        });
    }

    private static boolean mine(JsonObject w, JsonObject user) {
        return w.get("uid").equals(user.get("uid")) && w.get("app_code").equals(user.get("app_code"));
    }
}
