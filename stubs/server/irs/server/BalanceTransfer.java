// Part of the replacement server (see ReplacementServer): balance transfers between resellers of the same
// app and the balance history. The inquiry checks the hash (md5 of receiver, amount and the app's API key)
// and finds the receiver by phone or id; the transfer decrypts and checks the PIN, checks its hash, moves
// the amount between the two balances (refused when short) and records it. The recap lists the user's
// transfers in a date range, newest first, paged; the reward history is the user's rewards of the data.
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

class BalanceTransfer {
    /** The app's keys (its Appconfig): the inquiry's hash key and the PIN's encryption key. */
    static final String API_KEY = "irs-api-key";
    static final String KEY_ENC = "irs-enc-key";

    static void install(ReplacementServer s) {
        s.route("/api/transfer/inquiry", req -> {
            JsonObject user = s.user(req);
            if (!Transactions.md5(req.str("iddownline") + req.str("jumlah") + API_KEY).equals(req.str("hash"))) throw new Fail("Hash tidak valid");
            jumlah(req);
            JsonObject to = receiver(s, user, req.str("iddownline"));
            JsonObject data = new JsonObject();
            data.addProperty("idreseller", to.get("uid").getAsString());
            data.addProperty("namareseller", to.get("nama").getAsString());
            return ReplacementServer.ok("", data);
        });
        s.route("/api/transfer", req -> {
            JsonObject user = s.user(req);
            String pin;
            try {
                pin = Kaspro.decrypt(req.str("pin"), KEY_ENC);
            } catch (Exception e) {
                throw new Fail("PIN salah");
            }
            if (!pin.equals(user.get("pin").getAsString())) throw new Fail("PIN salah");
            String id = req.str("iddownline");
            if (!Transactions.md5(Transactions.md5(id + req.str("jumlah") + pin + "mantap")).equals(req.str("hash"))) throw new Fail("Hash tidak valid");
            double jumlah = jumlah(req);
            JsonObject to = receiver(s, user, id);
            double saldo = user.get("saldo").getAsDouble();
            if (saldo < jumlah) throw new Fail("Saldo tidak cukup");
            user.addProperty("saldo", saldo - jumlah);
            to.addProperty("saldo", to.get("saldo").getAsDouble() + jumlah);
            JsonArray all = Transactions.array(s.db(), "balance_transfers");
            JsonObject t = new JsonObject();
            t.addProperty("id", "TS" + (all.size() + 1));
            t.addProperty("app_code", user.get("app_code").getAsString());
            t.addProperty("from_uid", user.get("uid").getAsString());
            t.addProperty("to_uid", to.get("uid").getAsString());
            t.addProperty("tujuan", to.get("phone").getAsString());
            t.addProperty("namatujuan", to.get("nama").getAsString());
            t.addProperty("jumlah", jumlah);
            t.addProperty("tanggal", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            all.add(t);
            return ReplacementServer.ok("Transfer saldo Rp " + Kaspro.rupiah(jumlah) + " ke " + to.get("nama").getAsString() + " berhasil", null);
        });
        s.route("/api/transfer/rekap", req -> {
            JsonObject user = s.user(req);
            String from = req.str("tanggal_awal"), until = req.str("tanggal_akhir");
            if (!from.matches("\\d{4}-\\d{2}-\\d{2}") || !until.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail("Pilih tanggal awal dan akhir");
            if (from.compareTo(until) > 0) throw new Fail("Tanggal awal melewati tanggal akhir");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : Transactions.array(s.db(), "balance_transfers")) {
                JsonObject t = e.getAsJsonObject();
                String day = t.get("tanggal").getAsString().substring(0, 10);
                if (t.get("app_code").getAsString().equals(user.get("app_code").getAsString()) && t.get("from_uid").getAsString().equals(user.get("uid").getAsString())
                        && day.compareTo(from) >= 0 && day.compareTo(until) <= 0) rows.add(t);
            }
            rows.sort(Comparator.comparing((JsonObject t) -> t.get("tanggal").getAsString()).reversed());
            int page = Math.max(1, (int) req.num("page")), count = Math.max(1, (int) req.num("count"));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) data.add(rows.get(i));
            JsonObject o = ReplacementServer.ok("", data);
            o.addProperty("count_total", rows.size());
            return o;
        });
        s.route("/api/reward", req -> {
            JsonObject user = s.user(req);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.db().getAsJsonArray("rewards")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("app_code").getAsString().equals(user.get("app_code").getAsString()) && r.get("uid").getAsString().equals(user.get("uid").getAsString())) rows.add(r);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("tanggal").getAsString()).reversed());
            JsonArray data = new JsonArray();
            rows.forEach(data::add);
            return ReplacementServer.ok("", data);
        });
    }

    static double jumlah(Req req) {
        double jumlah;
        try {
            jumlah = req.num("jumlah");
        } catch (NumberFormatException e) {
            throw new Fail("Jumlah tidak valid");
        }
        if (jumlah <= 0) throw new Fail("Jumlah tidak valid");
        return jumlah;
    }

    /** Another reseller of the user's app, by phone or id. */
    static JsonObject receiver(ReplacementServer s, JsonObject user, String id) {
        for (JsonElement e : s.db().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("app_code").getAsString().equals(user.get("app_code").getAsString())
                    && (u.get("phone").getAsString().equals(id) || u.get("uid").getAsString().equals(id))) {
                if (u == user) throw new Fail("Tidak bisa transfer ke diri sendiri");
                return u;
            }
        }
        throw new Fail("Reseller " + id + " tidak ditemukan");
    }
}
