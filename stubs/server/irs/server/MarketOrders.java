// Part of the replacement server (see ReplacementServer): the marketplace's buying side. It serves a shop's
// couriers, the shipping services and costs of a courier (from the data's "couriers" tariffs, by the zone
// between the shop's district and the receiver's and by the parcel's weight), the orders: created from a
// checkout (status WAITING; items, prices, stock, receiver, courier, shipping cost, admin fee and total all
// checked against the data), listed for their buyer, paid through the transaction endpoint with product
// code WARTO (the buyer is debited, the order becomes paid and the stock goes down), the tracking events
// of an order's waybill, and the buyer's confirmation of receipt (status 3: the order's amount, less the
// admin fee, goes to the shop's balance).
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

class MarketOrders {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void install(ReplacementServer s) {
        s.route("/mkt/seller/kurir", req -> {
            s.user(req);
            JsonObject seller = Marketplace.seller(s, req.str("app_code"), sellerId(req.str("seller_id")));
            JsonArray out = new JsonArray();
            for (JsonObject k : couriersOf(s, seller)) {
                JsonObject o = new JsonObject();
                o.add("id", k.get("id"));
                o.add("name", k.get("name"));
                out.add(o);
            }
            JsonObject o = ReplacementServer.ok("", null);
            o.add("kurir", out);
            return o;
        });

        // Body: courier (a name), destination (district id), seller_id, weight (grams).
        s.route("/api/shipping/cost", req -> {
            JsonObject seller = sellerById(s, sellerId(req.str("seller_id")));
            JsonObject courier = null;
            for (JsonObject k : couriersOf(s, seller)) {
                if (k.get("name").getAsString().equalsIgnoreCase(req.str("courier"))) courier = k;
            }
            if (courier == null) throw new ReplacementServer.Fail("Kurir " + req.str("courier") + " tidak melayani toko ini");
            JsonObject to = Regions.find(s, "districts", "subdistrict_id", req.str("destination"));
            if (to == null) throw new ReplacementServer.Fail("Kecamatan tujuan tidak dikenal");
            int weight = (int) req.num("weight");
            if (weight <= 0) throw new ReplacementServer.Fail("Berat kiriman tidak valid");
            int zone = zone(s, seller, to);
            JsonArray out = new JsonArray();
            for (JsonElement e : courier.getAsJsonArray("services")) {
                JsonObject svc = e.getAsJsonObject();
                if (!carries(svc, weight)) continue;
                JsonObject cost = new JsonObject();
                cost.addProperty("value", svc.getAsJsonArray("per_kg").get(zone).getAsDouble());
                cost.add("etd", svc.getAsJsonArray("etd").get(zone));
                JsonArray costs = new JsonArray();
                costs.add(cost);
                JsonObject o = new JsonObject();
                o.add("service", svc.get("service"));
                o.add("description", svc.get("description"));
                o.add("cost", costs);
                out.add(o);
            }
            return ReplacementServer.ok("", out);
        });

        s.route("/api/marketplace/order", req -> {
            JsonObject user = s.user(req);
            return ReplacementServer.ok("Order dibuat", create(s, user, req));
        });

        s.route("/mkt/orders/buyer", req -> {
            JsonObject user = s.user(req);
            JsonArray out = new JsonArray();
            JsonArray orders = orders(s);
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (o.get("app_code").getAsString().equals(req.str("app_code")) && o.get("uid").equals(user.get("uid"))) out.add(view(s, o));
            }
            return ReplacementServer.ok("", out);
        });

        s.route("/mkt/tracking", req -> {
            JsonObject user = s.user(req);
            String waybill = req.str("waybill").trim();
            JsonObject order = null;
            for (JsonElement e : orders(s)) {
                JsonObject o = e.getAsJsonObject();
                if (!waybill.isEmpty() && o.get("app_code").getAsString().equals(req.str("app_code"))
                        && o.get("nomor_resi").getAsString().equalsIgnoreCase(waybill)) order = o;
            }
            if (order == null || !order.get("kurir_name").getAsString().equalsIgnoreCase(req.str("courier"))) {
                throw new ReplacementServer.Fail("Nomor resi " + waybill + " tidak ditemukan di kurir " + req.str("courier").toUpperCase());
            }
            JsonObject seller = sellerById(s, order.get("seller_id").getAsLong());
            if (!order.get("uid").equals(user.get("uid")) && !seller.get("uid").equals(user.get("uid"))) {
                throw new ReplacementServer.Fail("Resi ini bukan milik order anda");
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("msg", "");
            o.add("result", tracking(s, order, seller));
            return o;
        });

        // The buyer confirms receipt: status 3, allowed once the order is shipped (delivery_status 2).
        s.route("/mkt/order/status", req -> {
            JsonObject user = s.user(req);
            JsonObject order = null;
            for (JsonElement e : orders(s)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsString().equals(req.str("id")) && o.get("app_code").getAsString().equals(req.str("app_code"))) order = o;
            }
            if (order == null || !order.get("uid").equals(user.get("uid"))) throw new ReplacementServer.Fail("Order tidak ditemukan");
            if ((int) req.num("status") != 3) throw new ReplacementServer.Fail("Status tidak dikenal");
            int delivery = order.get("delivery_status").getAsInt();
            if (delivery == 3) throw new ReplacementServer.Fail("Order sudah diterima");
            if (delivery != 2) throw new ReplacementServer.Fail("Barang belum dikirim penjual");
            order.addProperty("delivery_status", 3);
            order.addProperty("status", "DELIVERED");
            order.addProperty("diterima_waktu", LocalDateTime.now().format(TIME));
            JsonObject seller = sellerById(s, order.get("seller_id").getAsLong());
            double amount = order.get("total").getAsDouble() - order.get("admin").getAsDouble();
            seller.addProperty("toko_saldo", seller.get("toko_saldo").getAsDouble() + amount);
            JsonObject h = new JsonObject();
            h.add("seller_id", seller.get("id"));
            h.addProperty("jumlah", amount);
            h.addProperty("keterangan", "Order " + order.get("code").getAsString() + " diterima pembeli");
            h.add("waktu", order.get("diterima_waktu"));
            Transactions.array(s.db(), "toko_saldo_histori").add(h);
            return ReplacementServer.ok("Terima kasih, pembayaran order " + order.get("code").getAsString() + " diteruskan ke penjual", null);
        });

        s.product("WARTO", new Transactions.Product() {
            @Override
            public Transactions.Quote quote(JsonObject user, String tujuan) {
                JsonObject order = byCode(s, user, tujuan);
                if (!order.get("status").getAsString().equals("WAITING")) throw new ReplacementServer.Fail("Order " + tujuan + " sudah dibayar");
                for (JsonElement e : order.getAsJsonArray("produk")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject p = product(s, line.get("product_id").getAsLong());
                    if (p.get("stock").getAsInt() < line.get("amount").getAsInt()) {
                        throw new ReplacementServer.Fail("Stok " + p.get("name").getAsString() + " tidak cukup");
                    }
                }
                JsonObject seller = sellerById(s, order.get("seller_id").getAsLong());
                return new Transactions.Quote(order.get("total").getAsDouble(),
                        "Order " + tujuan + "\n" + seller.get("toko_name").getAsString() + ", " + order.getAsJsonArray("produk").size() + " barang");
            }

            @Override
            public String settle(JsonObject user, String tujuan, Transactions.Quote quote, Req trx) {
                JsonObject order = byCode(s, user, tujuan);
                order.addProperty("status", "PAID");
                order.addProperty("delivery_status", 1);
                order.addProperty("bayar_waktu", LocalDateTime.now().format(TIME));
                for (JsonElement e : order.getAsJsonArray("produk")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject p = product(s, line.get("product_id").getAsLong());
                    p.addProperty("stock", p.get("stock").getAsInt() - line.get("amount").getAsInt());
                }
                return "Order " + tujuan + " dibayar";
            }
        });
    }

    /** Checks a checkout against the data and records it as a new order, WAITING for payment: {id, code}. */
    private static JsonObject create(ReplacementServer s, JsonObject user, Req req) {
        String appCode = req.str("app_code");
        JsonObject po = req.obj("product_order");
        JsonArray lines = req.has("product_order_detail") ? req.params.getAsJsonArray("product_order_detail") : new JsonArray();
        if (lines.size() == 0) throw new ReplacementServer.Fail("Keranjang kosong");
        if (req.str("order_id").isEmpty()) throw new ReplacementServer.Fail("Nomor order kosong");
        for (JsonElement e : orders(s)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("app_code").getAsString().equals(appCode) && o.get("order_id").getAsString().equals(req.str("order_id"))) {
                throw new ReplacementServer.Fail("Order " + req.str("order_id") + " sudah ada");
            }
        }

        JsonObject seller = null;
        JsonArray produk = new JsonArray();
        double items = 0;
        int weight = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = null;
            for (JsonObject q : Marketplace.products(s, appCode)) {
                if (line.has("product_id") && q.get("id").getAsLong() == line.get("product_id").getAsLong()) p = q;
            }
            if (p == null) throw new ReplacementServer.Fail("Barang tidak ditemukan");
            String name = p.get("name").getAsString();
            JsonObject owner = sellerById(s, p.get("seller_id").getAsLong());
            if (seller == null) seller = owner;
            if (!seller.get("id").equals(owner.get("id"))) throw new ReplacementServer.Fail("Satu order hanya untuk barang dari satu toko");
            int amount = line.has("amount") ? line.get("amount").getAsInt() : 0;
            if (amount < 1) throw new ReplacementServer.Fail("Jumlah " + name + " tidak valid");
            if (amount > p.get("stock").getAsInt()) throw new ReplacementServer.Fail("Stok " + name + " tidak cukup");
            double price = p.get("price").getAsDouble();
            if (differs(line.has("price_item") ? line.get("price_item").getAsDouble() : Double.NaN, price)) {
                throw new ReplacementServer.Fail("Harga " + name + " sudah berubah, perbarui keranjang");
            }
            items += amount * price;
            weight += amount * p.get("weight").getAsInt();
            JsonObject item = new JsonObject();
            item.add("product_id", p.get("id"));
            item.add("product_name", p.get("name"));
            item.add("image", p.getAsJsonArray("images").size() > 0 ? p.getAsJsonArray("images").get(0) : null);
            item.addProperty("amount", amount);
            item.addProperty("price_item", price);
            produk.add(item);
        }

        String penerima = str(po, "nama_penerima"), address = str(po, "address"), phone = str(po, "phone");
        if (address.isEmpty()) throw new ReplacementServer.Fail("Alamat belum diisi");
        if (penerima.isEmpty()) throw new ReplacementServer.Fail("Nama Penerima belum diisi");
        JsonObject region = Regions.address(s, str(po, "province_id"), str(po, "city_id"), str(po, "subdistrict_id"));
        if (phone.isEmpty()) throw new ReplacementServer.Fail("Nomor telepon belum diisi");

        JsonObject courier = null;
        for (JsonObject k : couriersOf(s, seller)) {
            if (k.get("id").getAsString().equals(str(po, "kurir_id"))) courier = k;
        }
        if (courier == null) throw new ReplacementServer.Fail("Kurir tidak melayani toko ini");
        JsonObject service = null;
        for (JsonElement e : courier.getAsJsonArray("services")) {
            JsonObject svc = e.getAsJsonObject();
            String label = svc.get("service").getAsString() + " " + svc.get("description").getAsString();
            if (label.equals(str(po, "layanan")) && carries(svc, weight)) service = svc;
        }
        if (service == null) throw new ReplacementServer.Fail("Pilih layanan kurir");
        JsonObject to = Regions.find(s, "districts", "subdistrict_id", str(po, "subdistrict_id"));
        double ongkir = service.getAsJsonArray("per_kg").get(zone(s, seller, to)).getAsDouble() * kg(weight);
        double admin = s.db().getAsJsonObject("marketplace_info").get("tax").getAsDouble();
        if (differs(num(po, "ongkir"), ongkir)) throw new ReplacementServer.Fail("Ongkos kirim tidak sesuai");
        if (differs(num(po, "admin"), admin)) throw new ReplacementServer.Fail("Biaya admin tidak sesuai");
        double total = items + ongkir + admin;
        if (differs(num(po, "total"), total) || differs(num(po, "total_fees"), total)) {
            throw new ReplacementServer.Fail("Total tidak sesuai");
        }

        long id = 5001;
        for (JsonElement e : orders(s)) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("order_id", req.str("order_id"));
        o.addProperty("code", "WRT" + id);
        o.addProperty("app_code", appCode);
        o.add("uid", user.get("uid"));
        o.add("seller_id", seller.get("id"));
        o.addProperty("status", "WAITING");
        o.addProperty("delivery_status", 0);
        o.addProperty("nama_penerima", penerima);
        o.addProperty("phone", phone);
        o.addProperty("email", str(po, "email"));
        o.addProperty("address", address);
        o.addProperty("province_id", str(po, "province_id"));
        o.addProperty("city_id", str(po, "city_id"));
        o.addProperty("subdistrict_id", str(po, "subdistrict_id"));
        o.add("provinsi", region.get("province"));
        o.add("kota", region.get("city_name"));
        o.add("kecamatan", region.get("subdistrict_name"));
        o.add("kurir_id", courier.get("id"));
        o.add("kurir_name", courier.get("name"));
        o.addProperty("kurir_layanan", str(po, "layanan"));
        o.addProperty("ongkir", ongkir);
        o.addProperty("admin", admin);
        o.addProperty("total", total);
        o.add("produk", produk);
        o.addProperty("nomor_resi", "");
        o.addProperty("comment", str(po, "comment"));
        o.addProperty("serial", str(po, "serial"));
        o.addProperty("waktu", LocalDateTime.now().format(TIME));
        orders(s).add(o);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.add("code", o.get("code"));
        return data;
    }

    /** An order as its buyer's list and detail show it. */
    static JsonObject view(ReplacementServer s, JsonObject o) {
        JsonObject v = new JsonObject();
        v.addProperty("id", o.get("id").getAsString());
        for (String k : new String[]{"order_id", "code", "waktu", "phone", "provinsi", "kota", "kecamatan", "nama_penerima",
                "address", "kurir_name", "kurir_layanan", "nomor_resi", "delivery_status", "total"}) v.add(k, o.get(k));
        v.addProperty("status_order", statusText(o.get("status").getAsString()));
        v.add("seller_name", sellerById(s, o.get("seller_id").getAsLong()).get("toko_name"));
        JsonArray produk = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("produk")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            if (p.has("image") && !p.get("image").isJsonNull()) p.addProperty("image", s.url() + "img/" + p.get("image").getAsString() + ".png");
            produk.add(p);
        }
        v.add("produk", produk);
        return v;
    }

    static String statusText(String status) {
        switch (status) {
            case "WAITING":
                return "Menunggu Pembayaran";
            case "PAID":
                return "Dibayar";
            case "SHIPPED":
                return "Dikirim";
            case "DELIVERED":
                return "Diterima";
            default:
                return status;
        }
    }

    /**
     * The waybill's events whose time has come, oldest first: picked up in the shop's city when the
     * waybill was entered, sent on (to another city), arrived in the receiver's city a day per zone
     * later, out for delivery, and received once the buyer confirmed (which ends the list).
     */
    private static JsonObject tracking(ReplacementServer s, JsonObject order, JsonObject seller) {
        JsonObject from = origin(s, seller);
        String fromCity = Regions.find(s, "cities", "city_id", from.get("city_id").getAsString()).get("city_name").getAsString();
        String toCity = order.get("kota").getAsString();
        String courier = order.get("kurir_name").getAsString();
        JsonObject to = Regions.find(s, "districts", "subdistrict_id", order.get("subdistrict_id").getAsString());
        int zone = zone(s, seller, to);
        String start = order.has("resi_waktu") ? order.get("resi_waktu").getAsString() : order.get("waktu").getAsString();
        LocalDateTime t = LocalDateTime.parse(start, TIME);
        boolean received = order.get("delivery_status").getAsInt() == 3;
        LocalDateTime end = received ? LocalDateTime.parse(order.get("diterima_waktu").getAsString(), TIME) : LocalDateTime.now();
        JsonArray events = new JsonArray();
        event(events, end, t, fromCity, "Paket diterima " + courier + " dari " + seller.get("toko_name").getAsString());
        if (zone > 0) event(events, end, t.plusHours(6), fromCity, "Paket diberangkatkan dari " + fromCity + " ke " + toCity);
        event(events, end, t.plusDays(zone).plusHours(12), toCity, "Paket tiba di " + toCity);
        event(events, end, t.plusDays(zone).plusHours(15), toCity, "Paket dibawa kurir ke alamat penerima");
        if (received) event(events, end, end, toCity, "Paket diterima oleh " + order.get("nama_penerima").getAsString());
        JsonObject r = new JsonObject();
        r.add("waybill", order.get("nomor_resi"));
        r.addProperty("courier", courier);
        r.addProperty("status", received ? "DELIVERED" : "ON PROCESS");
        r.add("manifest", events);
        return r;
    }

    /** Adds the event unless its time is later than the end (now, or the receipt). */
    private static void event(JsonArray events, LocalDateTime end, LocalDateTime t, String kota, String keterangan) {
        if (t.isAfter(end)) return;
        JsonObject e = new JsonObject();
        e.addProperty("waktu", t.format(TIME));
        e.addProperty("kota", kota);
        e.addProperty("keterangan", keterangan);
        events.add(e);
    }

    /** The buyer's order with this code; refused otherwise. */
    private static JsonObject byCode(ReplacementServer s, JsonObject user, String code) {
        for (JsonElement e : orders(s)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("code").getAsString().equals(code) && o.get("uid").equals(user.get("uid"))
                    && o.get("app_code").equals(user.get("app_code"))) return o;
        }
        throw new ReplacementServer.Fail("Order " + code + " tidak ditemukan");
    }

    static JsonArray orders(ReplacementServer s) {
        return Transactions.array(s.db(), "orders");
    }

    private static long sellerId(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            throw new ReplacementServer.Fail("Toko tidak ditemukan");
        }
    }

    static JsonObject sellerById(ReplacementServer s, long id) {
        for (JsonElement e : s.db().getAsJsonArray("sellers")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new ReplacementServer.Fail("Toko tidak ditemukan");
    }

    private static JsonObject product(ReplacementServer s, long id) {
        for (JsonElement e : s.db().getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new ReplacementServer.Fail("Barang tidak ditemukan");
    }

    /** The shop's shipping settings: its district (where parcels leave from) and its couriers' ids. */
    static JsonObject shipping(ReplacementServer s, JsonObject seller) {
        for (JsonElement e : Transactions.array(s.db(), "seller_shipping")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("seller_id").getAsLong() == seller.get("id").getAsLong()) return o;
        }
        return null;
    }

    /** The couriers the shop ships with, in the data's order. */
    static List<JsonObject> couriersOf(ReplacementServer s, JsonObject seller) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject sh = shipping(s, seller);
        if (sh == null) return out;
        for (JsonElement e : s.db().getAsJsonArray("couriers")) {
            JsonObject k = e.getAsJsonObject();
            if (sh.getAsJsonArray("kurir").contains(k.get("id"))) out.add(k);
        }
        return out;
    }

    /** The district the shop ships from. */
    private static JsonObject origin(ReplacementServer s, JsonObject seller) {
        JsonObject sh = shipping(s, seller);
        JsonObject d = sh == null ? null : Regions.find(s, "districts", "subdistrict_id", sh.get("subdistrict_id").getAsString());
        if (d == null) throw new ReplacementServer.Fail("Toko belum mengisi alamat pengiriman");
        return d;
    }

    /** 0 within a city, 1 within a province, 2 between provinces: the index into a service's tariffs. */
    private static int zone(ReplacementServer s, JsonObject seller, JsonObject to) {
        JsonObject from = origin(s, seller);
        if (from.get("city_id").equals(to.get("city_id"))) return 0;
        JsonObject a = Regions.find(s, "cities", "city_id", from.get("city_id").getAsString());
        JsonObject b = Regions.find(s, "cities", "city_id", to.get("city_id").getAsString());
        return a.get("province_id").equals(b.get("province_id")) ? 1 : 2;
    }

    /** Whether the service takes a parcel of this weight (its min_weight and max_weight, in grams). */
    private static boolean carries(JsonObject svc, int weight) {
        if (svc.has("min_weight") && weight < svc.get("min_weight").getAsInt()) return false;
        return !svc.has("max_weight") || weight <= svc.get("max_weight").getAsInt();
    }

    /** The kilograms charged, as the app reckons them: at least one, rounded to the nearest whole kilogram. */
    static int kg(int weight) {
        return (int) Math.round(Math.max(weight, 1000) / 1000.0);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** Whether an amount the app sent (NaN when missing) is not the one the server reckons. */
    private static boolean differs(double sent, double expected) {
        return !(Math.abs(sent - expected) <= 0.5);
    }

    private static double num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : Double.NaN;
    }
}
