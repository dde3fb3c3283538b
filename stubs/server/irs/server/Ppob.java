// Part of the replacement server (see ReplacementServer): buying phone credit, data, electricity tokens and
// physical vouchers (PPOB). It serves the product groups of the home screen's menu, the operators of a group
// that match a destination number's prefix, an operator's products with price and stock, and the codes of
// the physical vouchers a user bought; and it gives the transaction endpoint the rule of every product code
// of the data: the number must belong to the operator, the product must be in stock; a payment takes one
// off the stock, and for a physical voucher issues the next of its codes to the buyer.
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Function;

class Ppob {

    static void install(ReplacementServer s) {
        s.route("/api/ppob/groups", req -> {
            s.user(req);
            JsonArray out = new JsonArray();
            for (JsonElement g : s.db().getAsJsonArray("ppob_groups")) out.add(operator(g.getAsJsonObject()));
            return ReplacementServer.ok("", out);
        });
        s.route("/api/ppob/operators", req -> {
            s.user(req);
            String group = req.str("idoperator");
            String tujuan = req.str("tujuan");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db().getAsJsonArray("ppob_operators")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("group").getAsString().equals(group) && (tujuan.isEmpty() || owns(o, tujuan))) out.add(operator(o));
            }
            return ReplacementServer.ok("", out);
        });
        s.route("/api/ppob/products", req -> {
            s.user(req);
            JsonObject op = find(s, "ppob_operators", "idoperator", req.str("idoperator"));
            if (op == null) throw new ReplacementServer.Fail("Operator " + req.str("idoperator") + " tidak dikenal");
            JsonArray out = new JsonArray();
            boolean fisik = false;
            for (JsonElement e : s.db().getAsJsonArray("ppob_products")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("idoperator").equals(op.get("idoperator"))) continue;
                fisik |= p.has("kode");
                JsonObject m = new JsonObject();
                m.add("kodeproduk", p.get("kodeproduk"));
                m.add("namaproduk", p.get("namaproduk"));
                m.addProperty("hargajual", String.valueOf(Math.round(p.get("hargajual").getAsDouble())));
                m.add("keterangan", p.get("keterangan"));
                m.addProperty("imgurl", image(s, p.get("kodeproduk").getAsString()));
                m.addProperty("imgurloperator", image(s, op.get("idoperator").getAsString()));
                m.addProperty("gangguan", p.has("gangguan") && p.get("gangguan").getAsBoolean() ? 1 : stock(p) == 0 ? 2 : 0);
                out.add(m);
            }
            JsonObject answer = ReplacementServer.ok("", out);
            answer.addProperty("voucherfisik", fisik);
            return answer;
        });
        s.route("/api/ppob/vouchers", req -> {
            JsonObject user = s.user(req);
            String idoperator = req.str("idoperator");
            JsonArray out = new JsonArray();
            JsonArray sold = Transactions.array(s.db(), "ppob_vouchers");
            for (int i = sold.size() - 1; i >= 0; i--) {
                JsonObject v = sold.get(i).getAsJsonObject();
                if (v.get("uid").equals(user.get("uid")) && (idoperator.isEmpty() || v.get("idoperator").getAsString().equals(idoperator))) out.add(v);
            }
            return ReplacementServer.ok("", out);
        });

        Function<String, Transactions.Product> before = s.productFinder;
        s.productFinder = code -> {
            JsonObject p = find(s, "ppob_products", "kodeproduk", code);
            return p != null ? rule(s, p) : before.apply(code);
        };
    }

    /** The transaction rule of one product of the data. */
    private static Transactions.Product rule(ReplacementServer s, JsonObject p) {
        JsonObject op = find(s, "ppob_operators", "idoperator", p.get("idoperator").getAsString());
        String nama = p.get("namaproduk").getAsString();
        return new Transactions.Product() {
            @Override
            public Transactions.Quote quote(JsonObject user, String tujuan) {
                if (tujuan.isEmpty()) throw new ReplacementServer.Fail("Nomor tujuan belum diisi");
                if (!owns(op, tujuan)) throw new ReplacementServer.Fail("Nomor " + tujuan + " bukan nomor " + op.get("namaoperator").getAsString());
                if (stock(p) == 0) throw new ReplacementServer.Fail("Stok " + nama + " kosong");
                return new Transactions.Quote(p.get("hargajual").getAsDouble(), nama + "\nNomor: " + tujuan);
            }

            @Override
            public String settle(JsonObject user, String tujuan, Transactions.Quote quote, Req trx) {
                if (!p.has("kode")) {
                    p.addProperty("stok", p.get("stok").getAsInt() - 1);
                    return "Pembelian " + nama + " ke " + tujuan + " berhasil.\nSN: " + trx.str("idtrx");
                }
                String kode = p.getAsJsonArray("kode").remove(0).getAsString();
                JsonObject v = new JsonObject();
                v.addProperty("idtrx", trx.str("idtrx"));
                v.add("uid", user.get("uid"));
                v.add("idoperator", p.get("idoperator"));
                v.add("namaproduk", p.get("namaproduk"));
                v.addProperty("hargajual", String.valueOf(Math.round(quote.price)));
                v.addProperty("nogosok", kode);
                v.addProperty("imgurl", image(s, p.get("kodeproduk").getAsString()));
                v.addProperty("imgurloperator", image(s, p.get("idoperator").getAsString()));
                Transactions.array(s.db(), "ppob_vouchers").add(v);
                return "Pembelian " + nama + " berhasil.\nKode voucher: " + kode;
            }
        };
    }

    /** Whether the number belongs to the operator: it starts with one of its prefixes (none: any number). */
    private static boolean owns(JsonObject op, String tujuan) {
        String nomor = tujuan.replaceAll("[^0-9]", "");
        if (nomor.startsWith("62")) nomor = "0" + nomor.substring(2);
        JsonArray prefixes = op.getAsJsonArray("prefix");
        if (prefixes == null || prefixes.size() == 0) return !nomor.isEmpty();
        for (JsonElement p : prefixes) if (nomor.startsWith(p.getAsString())) return true;
        return false;
    }

    /** What is left to sell: the stock count, or for a physical voucher its unsold codes. */
    private static int stock(JsonObject p) {
        return p.has("kode") ? p.getAsJsonArray("kode").size() : p.get("stok").getAsInt();
    }

    private static JsonObject operator(JsonObject o) {
        JsonObject m = new JsonObject();
        m.add("idoperator", o.get("idoperator"));
        m.add("namaoperator", o.get("namaoperator"));
        return m;
    }

    private static JsonObject find(ReplacementServer s, String list, String key, String value) {
        for (JsonElement e : s.db().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String image(ReplacementServer s, String name) {
        return s.url() + "img/" + name.toLowerCase() + ".png";
    }
}
