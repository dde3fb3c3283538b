// Part of the replacement server (see ReplacementServer): the seller's side of the marketplace. It serves
// the caller's shop (none until they open one; opening asks a name and the province, city and district it
// ships from), its update (the name only while empty, tagline, open or closed), the shop's bank accounts
// (add, list, delete), its balance history (sales paid out and cash-outs, with the balance after each) and
// the cash-out (checked against the balance and the minimum, then debited and recorded), the shop's
// products (list, add and update, checked field by field; uploaded photos are kept and served under /img/),
// its couriers (which checkout offers), and its orders by stage: new (paid), ready to ship (accepted by the
// seller), shipped (the seller entered the waybill: delivery_status 2) and delivered (confirmed by the buyer).
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

class Shop {
    static final double MIN_CASHOUT = 50000;

    static void install(ReplacementServer s) {
        s.route("/mkt/seller", req -> ReplacementServer.ok("", view(s, own(s, req))));

        s.route("/mkt/seller/open", req -> {
            JsonObject user = s.user(req);
            if (find(s, req) != null) throw new ReplacementServer.Fail("Anda sudah punya toko");
            String name = req.str("toko_name").trim();
            if (name.isEmpty()) throw new ReplacementServer.Fail("Nama toko harus diisi");
            if (!req.has("subdistrict_id")) throw new ReplacementServer.Fail("Pilih provinsi, kota dan kecamatan asal pengiriman");
            JsonObject region = Regions.address(s, req.str("province_id"), req.str("city_id"), req.str("subdistrict_id"));
            long id = 1;
            for (JsonElement e : s.db().getAsJsonArray("sellers")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.add("app_code", user.get("app_code"));
            t.add("uid", user.get("uid"));
            t.addProperty("toko_name", name);
            t.addProperty("toko_tagline", req.str("toko_tagline").trim());
            t.add("city_name", region.get("city_name"));
            t.add("province_name", region.get("province"));
            t.addProperty("toko_status", 1);
            t.addProperty("toko_saldo", 0);
            t.addProperty("last_online", LocalDateTime.now().format(MarketOrders.TIME));
            s.db().getAsJsonArray("sellers").add(t);
            // Parcels leave from the shop's district; the couriers are chosen on KurirSeller.
            JsonObject shipping = new JsonObject();
            shipping.addProperty("seller_id", id);
            shipping.addProperty("subdistrict_id", req.str("subdistrict_id"));
            shipping.add("kurir", new JsonArray());
            Transactions.array(s.db(), "seller_shipping").add(shipping);
            return ReplacementServer.ok("Toko " + name + " dibuka", null);
        });

        s.route("/mkt/seller/update", req -> {
            JsonObject t = own(s, req);
            if (!t.get("id").getAsString().equals(req.str("id"))) throw new ReplacementServer.Fail("Toko tidak ditemukan");
            if (t.get("toko_name").getAsString().isEmpty()) t.addProperty("toko_name", req.str("toko_name").trim());
            t.addProperty("toko_tagline", req.str("toko_tagline").trim());
            boolean open = req.has("statustoko") && req.params.get("statustoko").getAsBoolean();
            t.addProperty("toko_status", open ? 1 : 0);
            return ReplacementServer.ok(open ? "Toko buka" : "Toko tutup", null);
        });

        s.route("/mkt/seller/rekening", req -> ReplacementServer.ok("", Transactions.array(own(s, req), "rekening").deepCopy()));

        s.route("/mkt/seller/rekening/add", req -> {
            JsonArray accounts = Transactions.array(own(s, req), "rekening");
            String bank = req.str("bank"), number = req.str("norekening").trim(), name = req.str("atasnama").trim();
            boolean known = false;
            for (JsonElement b : s.db().getAsJsonArray("banks")) known |= b.getAsJsonObject().get("bank_name").getAsString().equals(bank);
            if (!known) throw new ReplacementServer.Fail("Bank tidak dikenal");
            if (!number.matches("[0-9]{6,20}")) throw new ReplacementServer.Fail("Nomor rekening harus 6-20 angka");
            if (name.isEmpty()) throw new ReplacementServer.Fail("Nama pemilik rekening harus diisi");
            long id = 1;
            for (JsonElement e : accounts) {
                JsonObject a = e.getAsJsonObject();
                id = Math.max(id, a.get("id").getAsLong() + 1);
                if (a.get("bank").getAsString().equals(bank) && a.get("norekening").getAsString().equals(number)) {
                    throw new ReplacementServer.Fail("Rekening " + bank + " " + number + " sudah ada");
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("bank", bank);
            a.addProperty("norekening", number);
            a.addProperty("atasnama", name);
            accounts.add(a);
            return ReplacementServer.ok("Rekening " + bank + " " + number + " a.n. " + name + " ditambahkan", null);
        });

        s.route("/mkt/seller/rekening/delete", req -> {
            JsonArray accounts = Transactions.array(own(s, req), "rekening");
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getAsJsonObject().get("id").getAsString().equals(req.str("id"))) {
                    accounts.remove(i);
                    return ReplacementServer.ok("Rekening dihapus", null);
                }
            }
            throw new ReplacementServer.Fail("Rekening tidak ditemukan");
        });

        // Newest first; the balance after an entry is the balance now less the entries after it.
        s.route("/mkt/seller/saldo", req -> {
            JsonObject t = own(s, req);
            double saldo = t.get("toko_saldo").getAsDouble();
            JsonArray out = new JsonArray();
            JsonArray all = Transactions.array(s.db(), "toko_saldo_histori");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject h = all.get(i).getAsJsonObject();
                if (!h.get("seller_id").equals(t.get("id"))) continue;
                JsonObject o = new JsonObject();
                o.add("tanggal", h.get("waktu"));
                o.add("keterangan", h.get("keterangan"));
                o.add("jumlah", h.get("jumlah"));
                o.addProperty("saldo", saldo);
                out.add(o);
                saldo -= h.get("jumlah").getAsDouble();
            }
            return ReplacementServer.ok("", out);
        });

        s.route("/mkt/seller/cashout", req -> {
            JsonObject t = own(s, req);
            if (!t.get("id").equals(req.obj("seller").get("id"))) throw new ReplacementServer.Fail("Toko tidak ditemukan");
            JsonObject bank = null;
            for (JsonElement e : Transactions.array(t, "rekening")) {
                if (e.getAsJsonObject().get("id").equals(req.obj("bankdata").get("id"))) bank = e.getAsJsonObject();
            }
            if (bank == null) throw new ReplacementServer.Fail("Pilih rekening tujuan");
            double amount = req.num("jumlah"), saldo = t.get("toko_saldo").getAsDouble();
            if (amount < MIN_CASHOUT) throw new ReplacementServer.Fail("Minimum Cashout adalah Rp 50.000");
            if (amount > saldo) throw new ReplacementServer.Fail("Saldo toko tidak cukup");
            t.addProperty("toko_saldo", saldo - amount);
            JsonObject h = new JsonObject();
            h.add("seller_id", t.get("id"));
            h.addProperty("jumlah", -amount);
            h.addProperty("keterangan", "Tarik saldo ke " + bank.get("bank").getAsString() + " " + bank.get("norekening").getAsString()
                    + " a.n. " + bank.get("atasnama").getAsString());
            h.addProperty("waktu", LocalDateTime.now().format(MarketOrders.TIME));
            Transactions.array(s.db(), "toko_saldo_histori").add(h);
            return ReplacementServer.ok("Penarikan saldo diproses ke " + bank.get("bank").getAsString() + " " + bank.get("norekening").getAsString(), null);
        });

        s.route("/mkt/seller/products", req -> {
            JsonObject t = own(s, req);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.db().getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("seller_id").equals(t.get("id"))) mine.add(e.getAsJsonObject());
            }
            JsonArray out = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject v = Marketplace.view(s, mine.get(i));
                v.add("category_name", category(s, v.get("category_id").getAsString()).get("name"));
                if (!v.has("min_order")) v.addProperty("min_order", 1);
                out.add(v);
            }
            return Marketplace.list(out, out.size());
        });

        s.route("/mkt/seller/product/add", req -> {
            JsonObject t = own(s, req);
            long id = 1;
            for (JsonElement e : s.db().getAsJsonArray("products")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.add("seller_id", t.get("id"));
            p.add("images", new JsonArray());
            p.addProperty("created_at", LocalDate.now().toString());
            p.addProperty("featured", false);
            save(s, p, req);
            s.db().getAsJsonArray("products").add(p);
            return ReplacementServer.ok(p.get("name").getAsString() + " ditambahkan ke toko", null);
        });

        s.route("/mkt/seller/product/update", req -> {
            JsonObject t = own(s, req);
            for (JsonElement e : s.db().getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("id").getAsString().equals(req.str("id")) && p.get("seller_id").equals(t.get("id"))) {
                    save(s, p, req);
                    return ReplacementServer.ok(p.get("name").getAsString() + " disimpan", null);
                }
            }
            throw new ReplacementServer.Fail("Barang tidak ditemukan");
        });
        installOrders(s);
    }

    private static void installOrders(ReplacementServer s) {
        s.route("/mkt/seller/orders", req -> {
            int stage = (int) req.num("stage");
            JsonArray out = new JsonArray();
            List<JsonObject> all = orders(s, own(s, req));
            for (int i = all.size() - 1; i >= 0; i--) if (stage(all.get(i)) == stage) out.add(MarketOrders.view(s, all.get(i)));
            return ReplacementServer.ok("", out);
        });

        // The seller accepts a new order: it is ready to ship.
        s.route("/mkt/seller/order/terima", req -> {
            JsonObject order = order(s, req, "id");
            if (stage(order) != 0) throw new ReplacementServer.Fail("Order " + order.get("code").getAsString() + " bukan order baru");
            order.addProperty("siap_waktu", LocalDateTime.now().format(MarketOrders.TIME));
            return ReplacementServer.ok("Order " + order.get("code").getAsString() + " siap dikirim", null);
        });

        // The waybill of a paid order: it is shipped (a wrong waybill can be corrected until the buyer confirms).
        s.route("/mkt/order/resi", req -> {
            JsonObject order = order(s, req, "order_id");
            String resi = req.str("resi").trim();
            if (resi.isEmpty()) throw new ReplacementServer.Fail("Masukkan nomor resi kurir");
            int delivery = order.get("delivery_status").getAsInt();
            if (delivery == 0) throw new ReplacementServer.Fail("Order belum dibayar pembeli");
            if (delivery == 3) throw new ReplacementServer.Fail("Order sudah diterima pembeli");
            order.addProperty("nomor_resi", resi);
            if (!order.has("resi_waktu")) order.addProperty("resi_waktu", LocalDateTime.now().format(MarketOrders.TIME));
            order.addProperty("delivery_status", 2);
            order.addProperty("status", "SHIPPED");
            return ReplacementServer.ok("Nomor resi " + resi + " disimpan, order " + order.get("code").getAsString() + " dikirim", null);
        });

        // Every courier, aktif when the shop ships with it.
        s.route("/mkt/seller/kurir/all", req -> {
            JsonObject shipping = MarketOrders.shipping(s, own(s, req));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db().getAsJsonArray("couriers")) {
                JsonObject k = new JsonObject();
                k.add("id", e.getAsJsonObject().get("id"));
                k.add("name", e.getAsJsonObject().get("name"));
                k.addProperty("aktif", shipping != null && shipping.getAsJsonArray("kurir").contains(k.get("id")));
                out.add(k);
            }
            JsonObject o = ReplacementServer.ok("", null);
            o.add("kurir", out);
            return o;
        });

        s.route("/mkt/seller/kurir/save", req -> {
            JsonObject shipping = MarketOrders.shipping(s, own(s, req));
            if (shipping == null) throw new ReplacementServer.Fail("Toko belum mengisi alamat pengiriman");
            JsonArray ids = new JsonArray();
            for (String id : req.str("kurir").split(",")) {
                for (JsonElement e : s.db().getAsJsonArray("couriers")) if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) ids.add(e.getAsJsonObject().get("id"));
            }
            if (ids.size() == 0) throw new ReplacementServer.Fail("Pilih paling sedikit satu kurir");
            shipping.add("kurir", ids);
            return ReplacementServer.ok("Kurir toko disimpan", null);
        });
    }

    /** The orders of the shop, oldest first. */
    private static List<JsonObject> orders(ReplacementServer s, JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : MarketOrders.orders(s)) if (e.getAsJsonObject().get("seller_id").equals(t.get("id"))) out.add(e.getAsJsonObject());
        return out;
    }

    /** An order of the caller's shop named by the request's key ("id" or "order_id"); refused otherwise. */
    private static JsonObject order(ReplacementServer s, Req req, String key) {
        for (JsonObject o : orders(s, own(s, req))) if (o.get(key).getAsString().equals(req.str(key))) return o;
        throw new ReplacementServer.Fail("Order tidak ditemukan");
    }

    /** An order's stage for its seller: 0 new (paid), 1 ready to ship, 2 shipped, 3 delivered; -1 not paid yet. */
    static int stage(JsonObject o) {
        int delivery = o.get("delivery_status").getAsInt();
        if (delivery == 1) return o.has("siap_waktu") ? 1 : 0;
        return delivery >= 2 ? delivery : -1;
    }

    /** Checks the product fields of the request and puts them into the product, with its new photos. */
    private static void save(ReplacementServer s, JsonObject p, Req req) {
        if (!req.has("category_id")) throw new ReplacementServer.Fail("Pilih kategori barang");
        JsonObject category = category(s, req.str("category_id"));
        String name = req.str("product_name").trim();
        if (name.isEmpty()) throw new ReplacementServer.Fail("Nama barang harus diisi");
        double price = req.has("price") ? req.num("price") : 0;
        if (price <= 0) throw new ReplacementServer.Fail("Harga barang harus diisi");
        int weight = req.has("weight") ? (int) req.num("weight") : 0;
        if (weight <= 0) throw new ReplacementServer.Fail("Berat barang harus diisi");
        int stock = req.has("stock") ? (int) req.num("stock") : 0, min = req.has("min_order") ? (int) req.num("min_order") : 1;
        if (stock < 0) throw new ReplacementServer.Fail("Stok tidak valid");
        if (min < 1) throw new ReplacementServer.Fail("Minimum pesan paling sedikit 1");
        List<byte[]> photos = new ArrayList<>();
        for (JsonElement e : req.has("images") ? req.params.getAsJsonArray("images") : new JsonArray()) {
            byte[] b;
            try {
                b = Base64.getDecoder().decode(e.getAsString());
                if (ImageIO.read(new ByteArrayInputStream(b)) == null) throw new IllegalArgumentException();
            } catch (Exception x) {
                throw new ReplacementServer.Fail("Foto tidak dikenali");
            }
            photos.add(b);
        }
        p.add("category_id", category.get("id"));
        p.addProperty("name", name);
        p.addProperty("description", req.str("description").trim());
        p.addProperty("price", price);
        p.addProperty("stock", stock);
        p.addProperty("min_order", min);
        p.addProperty("weight", weight);
        p.addProperty("etalase", req.str("etalase").trim());
        JsonArray images = p.getAsJsonArray("images");
        JsonObject uploads = s.db().has("uploads") ? s.db().getAsJsonObject("uploads") : new JsonObject();
        s.db().add("uploads", uploads);
        for (byte[] b : photos) {
            String key = "u" + p.get("id").getAsString() + "-" + (images.size() + 1);
            uploads.addProperty(key, Base64.getEncoder().encodeToString(b));
            images.add(key);
        }
    }

    /** An uploaded photo by its /img/ name ("u131-1.png"), or null. */
    static byte[] photo(ReplacementServer s, String file) {
        String key = file.endsWith(".png") ? file.substring(0, file.length() - 4) : file;
        JsonObject uploads = s.db().has("uploads") ? s.db().getAsJsonObject("uploads") : null;
        return uploads != null && uploads.has(key) ? Base64.getDecoder().decode(uploads.get(key).getAsString()) : null;
    }

    private static JsonObject category(ReplacementServer s, String id) {
        for (JsonElement e : s.db().getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ReplacementServer.Fail("Kategori tidak dikenal");
    }

    /** The caller's shop, or null. */
    static JsonObject find(ReplacementServer s, Req req) {
        JsonObject user = s.user(req);
        for (JsonElement e : s.db().getAsJsonArray("sellers")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("uid").equals(user.get("uid")) && t.get("app_code").equals(user.get("app_code"))) return t;
        }
        return null;
    }

    /** The caller's shop; refused when they have none. */
    static JsonObject own(ReplacementServer s, Req req) {
        JsonObject t = find(s, req);
        if (t == null) throw new ReplacementServer.Fail("Anda belum punya toko");
        return t;
    }

    /** The shop as its owner sees it: with its balance and its orders by stage. */
    private static JsonObject view(ReplacementServer s, JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "toko_name", "toko_tagline", "city_name", "province_name", "toko_saldo", "toko_status"}) o.add(k, t.get(k));
        int[] counts = new int[4];
        for (JsonObject order : orders(s, t)) if (stage(order) >= 0) counts[stage(order)]++;
        JsonArray orders = new JsonArray();
        for (int n : counts) orders.add(n);
        o.add("orders", orders);
        return o;
    }
}
