// Part of the replacement server (see ReplacementServer): the transaction endpoint that every purchase and
// payment of the app goes through (connection.API.inqToken and utils.IRS.SendTransaction). jenistrx "5" is
// the inquiry (pin "*"): it checks the hash and answers what is bought and its price. "6" is the payment:
// it checks the hash and the PIN, takes the price off the balance, and has the product settle it.
// Each product code gets its rule from the feature that owns it (server.product(code, rule)).
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

class Transactions {

    /** What a product code sells and how a payment for it is settled. */
    interface Product {
        /** The price of what is bought for tujuan, and a line that describes it; throws Fail to refuse. */
        Quote quote(JsonObject user, String tujuan);

        /** Called once the price is debited; the answer is the payment's message. */
        String settle(JsonObject user, String tujuan, Quote quote, Req trx);

        /** Whether its payment's hash is the md5 of the usual hash (its inquiry's is the usual one). */
        default boolean doubleHash() {
            return false;
        }
    }

    static class Quote {
        final double price;
        final String text;

        Quote(double price, String text) {
            this.price = price;
            this.text = text;
        }
    }

    static void install(ReplacementServer s) {
        s.route("/api/trx", req -> {
            JsonObject user = s.user(req);
            String kode = req.str("kodeproduk");
            String tujuan = req.str("tujuan");
            String pin = req.str("pin");
            Product p = s.product(kode);
            if (p == null) throw new ReplacementServer.Fail("Produk " + kode + " tidak dikenal");
            String hash = md5(req.str("idtrx") + tujuan + pin + kode);
            if (p.doubleHash() && req.str("jenistrx").equals("6")) hash = md5(hash);
            if (!hash.equals(req.str("hash"))) throw new ReplacementServer.Fail("Hash tidak valid");
            Quote q = p.quote(user, tujuan);
            switch (req.str("jenistrx")) {
                case "5":
                    return ReplacementServer.ok(q.text + "\nHarga: Rp " + Math.round(q.price), null);
                case "6":
                    if (!pin.equals(user.get("pin").getAsString())) throw new ReplacementServer.Fail("PIN salah");
                    double saldo = user.get("saldo").getAsDouble();
                    if (saldo < q.price) throw new ReplacementServer.Fail("Saldo tidak cukup");
                    user.addProperty("saldo", saldo - q.price);
                    String msg = p.settle(user, tujuan, q, req);
                    JsonObject t = new JsonObject();
                    t.addProperty("idtrx", req.str("idtrx"));
                    t.addProperty("uid", user.get("uid").getAsString());
                    t.addProperty("kodeproduk", kode);
                    t.addProperty("tujuan", tujuan);
                    t.addProperty("harga", q.price);
                    t.addProperty("keterangan", msg);
                    t.addProperty("waktu", System.currentTimeMillis());
                    array(s.db(), "transactions").add(t);
                    return ReplacementServer.ok(msg, null);
                default:
                    throw new ReplacementServer.Fail("jenistrx tidak dikenal");
            }
        });
    }

    static JsonArray array(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
