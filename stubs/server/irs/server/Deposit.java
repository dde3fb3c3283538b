// Part of the replacement server (see ReplacementServer): topping up the balance. A bank-transfer ticket
// (the amount plus a unique code, and the bank account to pay into), an OVO payment request, an Alfamart
// payment code, the user's virtual accounts (one per bank of the data, numbered from the user's phone), the
// places near given coordinates (the outlets of the data within the radius, nearest first) and the agent's
// location report.
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import irs.server.ReplacementServer.Fail;

class Deposit {

    static void install(ReplacementServer s) {
        s.route("/api/deposit/ticket", req -> {
            JsonObject user = s.user(req);
            JsonObject cfg = s.db().getAsJsonObject("deposit");
            long jumlah = jumlah(s, req);
            JsonArray tickets = Transactions.array(s.db(), "deposit_tickets");
            int kode = 101;
            while (kode < 999 && pendingTotal(tickets, jumlah + kode)) kode++;
            JsonObject t = new JsonObject();
            t.addProperty("id", "DEP" + (tickets.size() + 1));
            t.addProperty("app_code", user.get("app_code").getAsString());
            t.addProperty("uid", user.get("uid").getAsString());
            t.addProperty("bank", cfg.get("bank").getAsString());
            t.addProperty("norek", cfg.get("norek").getAsString());
            t.addProperty("atasnama", cfg.get("atasnama").getAsString());
            t.addProperty("jumlah", jumlah);
            t.addProperty("kode_unik", kode);
            t.addProperty("total", jumlah + kode);
            t.addProperty("batas_waktu", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L)));
            t.addProperty("status", "pending");
            tickets.add(t);
            return ReplacementServer.ok("Transfer Rp " + Kaspro.rupiah(jumlah + kode) + " ke " + cfg.get("bank").getAsString()
                    + " " + cfg.get("norek").getAsString() + ", saldo masuk otomatis setelah transfer diterima", t);
        });
        s.route("/api/deposit/ovo", req -> {
            JsonObject user = s.user(req);
            long jumlah = jumlah(s, req);
            if (jumlah > s.db().getAsJsonObject("deposit").get("ovo_max").getAsLong())
                throw new Fail("Topup Via OVO Maximal 200rb, Gunakan Ewallet Kaspro untuk topup lebih besar");
            String ovo = req.str("nohpovo").trim();
            if (!ovo.matches("08[0-9]{8,11}")) throw new Fail("Nomor OVO tidak valid");
            JsonObject r = new JsonObject();
            r.addProperty("uid", user.get("uid").getAsString());
            r.addProperty("nohpovo", ovo);
            r.addProperty("jumlah", jumlah);
            r.addProperty("status", "pending");
            Transactions.array(s.db(), "ovo_requests").add(r);
            return ReplacementServer.ok("Permintaan pembayaran Rp " + Kaspro.rupiah(jumlah) + " dikirim ke OVO " + ovo, null);
        });
        s.route("/api/deposit/alfamart", req -> {
            JsonObject user = s.user(req);
            long jumlah = jumlah(s, req);
            JsonArray codes = Transactions.array(s.db(), "alfamart_codes");
            JsonObject c = new JsonObject();
            c.addProperty("payment_code", String.format(Locale.US, "IRS%09d", 100000 + codes.size() + 1));
            c.addProperty("name", user.get("nama").getAsString());
            c.addProperty("transfer_amount", String.valueOf(jumlah));
            c.addProperty("uid", user.get("uid").getAsString());
            c.addProperty("status", "pending");
            codes.add(c);
            return ReplacementServer.ok("Bayar di kasir Alfamart dengan kode " + c.get("payment_code").getAsString(), c);
        });
        s.route("/api/va", req -> {
            JsonObject user = s.user(req);
            String phone = user.get("phone").getAsString().replaceFirst("^0", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db().getAsJsonArray("va_banks")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject va = new JsonObject();
                va.addProperty("bank", b.get("bank").getAsString());
                va.addProperty("nomor_va", b.get("prefix").getAsString() + phone);
                va.addProperty("nama", "IRS " + user.get("nama").getAsString());
                out.add(va);
            }
            return ReplacementServer.ok("", out);
        });
        // The response follows the shape of Google's Places Nearby Search, but this stub differs
        // from it in five ways. It reads no API key, where Google refuses a request without one.
        // It matches the keyword against the name only, where Google matches it against all of a
        // place's indexed content. It adds a distance field to each result, which Google does not
        // return. It sorts results nearest first, where Google ranks by prominence unless told
        // otherwise. It returns every match in one response, where Google gives at most 20 per
        // page with a next_page_token.
        s.route("/api/places", req -> {
            JsonObject o = new JsonObject();
            JsonArray results = new JsonArray();
            o.add("results", results);
            String[] at = req.str("location").split(",");
            double lat, lng, radius;
            try {
                lat = Double.parseDouble(at[0]);
                lng = Double.parseDouble(at[1]);
                radius = Double.parseDouble(req.str("radius"));
            } catch (RuntimeException e) {
                o.addProperty("status", "INVALID_REQUEST");
                return o;
            }
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : s.db().getAsJsonArray("alfamart_outlets")) {
                JsonObject p = e.getAsJsonObject();
                double d = metres(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
                if (p.get("name").getAsString().toLowerCase().contains(req.str("keyword").toLowerCase()) && d <= radius) {
                    JsonObject r = new JsonObject();
                    r.addProperty("name", p.get("name").getAsString());
                    r.addProperty("formatted_address", p.get("address").getAsString());
                    JsonObject loc = new JsonObject();
                    loc.add("lat", p.get("lat"));
                    loc.add("lng", p.get("lng"));
                    JsonObject geometry = new JsonObject();
                    geometry.add("location", loc);
                    r.add("geometry", geometry);
                    r.addProperty("distance", d);
                    near.add(r);
                }
            }
            near.sort(Comparator.comparingDouble(r -> r.get("distance").getAsDouble()));
            near.forEach(results::add);
            o.addProperty("status", near.isEmpty() ? "ZERO_RESULTS" : "OK");
            return o;
        });
        s.route("/api/agent/location", req -> {
            JsonObject user = s.user(req);
            JsonObject loc = new JsonObject();
            loc.addProperty("koordinat", req.str("koordinat"));
            loc.add("deviceLocation", req.obj("deviceLocation"));
            loc.addProperty("waktu", System.currentTimeMillis());
            user.add("lokasi", loc);
            return ReplacementServer.ok("Lokasi tersimpan", null);
        });
    }

    /** The amount of a top-up, refused under the minimum. */
    static long jumlah(ReplacementServer s, Req req) {
        long jumlah;
        try {
            jumlah = Math.round(req.num("jumlah"));
        } catch (NumberFormatException e) {
            throw new Fail("Jumlah tidak valid");
        }
        if (jumlah < s.db().getAsJsonObject("deposit").get("min").getAsLong()) throw new Fail("Topup Minimal Rp. 50.000");
        return jumlah;
    }

    static boolean pendingTotal(JsonArray tickets, long total) {
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("status").getAsString().equals("pending") && t.get("total").getAsLong() == total) return true;
        }
        return false;
    }

    /** The distance between two coordinates along the earth's surface, in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
