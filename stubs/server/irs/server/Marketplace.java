// Part of the replacement server (see ReplacementServer): the marketplace's browsing endpoints of
// marketplace.api.API_Marketplace. It serves the categories, the products of the shops of the caller's
// app code (with their seller, price, stock, weight and images, which point at the /img/ placeholders),
// product search by text, category and seller, sorted by a column and order and paged with count_total,
// one product's details, a shop's page data, and the featured products.
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

class Marketplace {
    /** The product fields a list can be sorted by. */
    static final Set<String> SORT_COLUMNS = Set.of("created_at", "name", "price", "stock");

    static void install(ReplacementServer s) {
        s.route("/mkt/categories", req -> {
            s.user(req);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db().getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("icon", s.url() + "img/" + c.get("icon").getAsString() + ".png");
                out.add(c);
            }
            return ReplacementServer.ok("", out);
        });

        // Search: q (part of the name, any case), category_id (0 or absent = all), seller_id (absent = all
        // shops; present = that shop's page, with its data), sort_column/sort_order, page (from 1) and count.
        s.route("/mkt/products", req -> {
            s.user(req);
            String appCode = req.str("app_code");
            JsonObject seller = req.str("seller_id").isEmpty() ? null : seller(s, appCode, (long) req.num("seller_id"));
            long category = req.str("category_id").isEmpty() ? 0 : (long) req.num("category_id");
            String q = req.str("q").trim().toLowerCase();
            String column = req.str("sort_column").isEmpty() ? "created_at" : req.str("sort_column");
            String order = req.str("sort_order").isEmpty() ? "DESC" : req.str("sort_order").toUpperCase();
            if (!SORT_COLUMNS.contains(column) || !(order.equals("ASC") || order.equals("DESC"))) {
                throw new ReplacementServer.Fail("Urutan tidak dikenal");
            }
            int page = req.str("page").isEmpty() ? 1 : (int) req.num("page");
            int count = req.str("count").isEmpty() ? 10 : (int) req.num("count");
            if (page < 1 || count < 1) throw new ReplacementServer.Fail("Halaman tidak valid");

            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : products(s, appCode)) {
                if (seller != null && p.get("seller_id").getAsLong() != seller.get("id").getAsLong()) continue;
                if (category != 0 && p.get("category_id").getAsLong() != category) continue;
                if (!p.get("name").getAsString().toLowerCase().contains(q)) continue;
                found.add(p);
            }
            Comparator<JsonObject> by = (a, b) -> {
                JsonElement x = a.get(column), y = b.get(column);
                return x.getAsJsonPrimitive().isNumber()
                        ? Double.compare(x.getAsDouble(), y.getAsDouble())
                        : x.getAsString().compareToIgnoreCase(y.getAsString());
            };
            if (order.equals("DESC")) by = by.reversed();
            found.sort(by.thenComparingLong(p -> p.get("id").getAsLong()));

            JsonArray out = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(found.size(), page * count); i++) out.add(view(s, found.get(i)));
            JsonObject o = list(out, found.size());
            if (seller != null) o.add("seller", sellerView(seller));
            return o;
        });

        s.route("/mkt/product", req -> {
            s.user(req);
            long id = (long) req.num("id");
            for (JsonObject p : products(s, req.str("app_code"))) {
                if (p.get("id").getAsLong() == id) return ReplacementServer.ok("", view(s, p));
            }
            throw new ReplacementServer.Fail("Barang tidak ditemukan");
        });

        s.route("/mkt/featured", req -> {
            s.user(req);
            JsonArray out = new JsonArray();
            for (JsonObject p : products(s, req.str("app_code"))) {
                if (p.has("featured") && p.get("featured").getAsBoolean()) out.add(view(s, p));
            }
            return list(out, out.size());
        });
    }

    /** The shop with this id among the shops of the app code; refused otherwise. */
    static JsonObject seller(ReplacementServer s, String appCode, long id) {
        for (JsonElement e : s.db().getAsJsonArray("sellers")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsLong() == id && t.get("app_code").getAsString().equals(appCode)) return t;
        }
        throw new ReplacementServer.Fail("Toko tidak ditemukan");
    }

    /** The products of the shops of the app code. */
    static List<JsonObject> products(ReplacementServer s, String appCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement t : s.db().getAsJsonArray("sellers")) {
                JsonObject seller = t.getAsJsonObject();
                if (seller.get("id").getAsLong() == p.get("seller_id").getAsLong()
                        && seller.get("app_code").getAsString().equals(appCode)) out.add(p);
            }
        }
        return out;
    }

    /** A product as the app reads it: its image addresses, and its shop's name and city. */
    static JsonObject view(ReplacementServer s, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("featured");
        JsonArray images = new JsonArray();
        for (JsonElement name : p.getAsJsonArray("images")) images.add(s.url() + "img/" + name.getAsString() + ".png");
        o.add("images", images);
        o.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : "");
        for (JsonElement t : s.db().getAsJsonArray("sellers")) {
            JsonObject seller = t.getAsJsonObject();
            if (seller.get("id").getAsLong() == p.get("seller_id").getAsLong()) {
                o.addProperty("seller_name", seller.get("toko_name").getAsString());
                o.addProperty("city_name", seller.get("city_name").getAsString());
            }
        }
        return o;
    }

    /** A shop as its page shows it: no owner, no balance; waktu says when it was last online. */
    static JsonObject sellerView(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "toko_name", "toko_tagline", "city_name", "province_name", "toko_status"}) o.add(k, t.get(k));
        o.addProperty("waktu", "Terakhir online " + t.get("last_online").getAsString());
        return o;
    }

    static JsonObject list(JsonArray products, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "");
        o.addProperty("count_total", total);
        o.add("products", products);
        return o;
    }
}
