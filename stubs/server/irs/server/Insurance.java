// Part of the replacement server (see ReplacementServer): insurance policies. It serves the insurance types
// on sale ("asuransi_jenis": premium, terms, holder's age limits, whether claims go to a bank account), files
// a policy application after checking the holder's data, age and address ("asuransi_polis", status
// BELUM BAYAR; the same holder's unpaid application of a type is updated, not repeated), answers one
// application, and gives the transaction endpoint the rule of each type's product code: the application
// (tujuan) must be the payer's, of that type and unpaid; its premium is the price; once paid, the policy
// number is issued and the policy is AKTIF.
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.Map;
import java.util.function.Function;

class Insurance {

    static void install(ReplacementServer s) {
        s.route("/api/asuransi/jenis", req -> {
            s.user(req);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db().getAsJsonArray("asuransi_jenis")) {
                JsonObject j = e.getAsJsonObject(), m = new JsonObject();
                for (String k : new String[]{"id", "nama", "kodeproduk", "premi", "syarat", "rekening"}) m.add(k, j.get(k));
                out.add(m);
            }
            return ReplacementServer.ok("", out);
        });
        s.route("/api/asuransi/pengajuan", req -> {
            JsonObject user = s.user(req);
            JsonObject jenis = Regions.find(s, "asuransi_jenis", "id", req.str("id_jenis"));
            if (jenis == null) throw new ReplacementServer.Fail("Jenis asuransi belum dipilih");
            if (req.str("nama_polis").trim().isEmpty()) throw new ReplacementServer.Fail("Nama pemegang polis belum diisi");
            if (jenis.get("rekening").getAsBoolean() && req.str("nama_rekening").trim().isEmpty()) throw new ReplacementServer.Fail("Nama pemilik rekening belum diisi");
            if (!req.str("no_ktp").matches("[0-9]{16}")) throw new ReplacementServer.Fail("Nomor KTP harus 16 angka");
            if (req.str("nohp").replaceAll("[^0-9]", "").length() < 10) throw new ReplacementServer.Fail("Nomor HP tidak valid");
            if (!req.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ReplacementServer.Fail("Email tidak valid");
            if (req.str("alamat").trim().isEmpty()) throw new ReplacementServer.Fail("Alamat belum diisi");
            int usia;
            try {
                usia = Period.between(LocalDate.parse(req.str("tanggal_lahir")), LocalDate.now()).getYears();
            } catch (Exception e) {
                throw new ReplacementServer.Fail("Tanggal lahir tidak valid (tttt-bb-hh)");
            }
            int min = jenis.get("usia_min").getAsInt(), max = jenis.get("usia_max").getAsInt();
            if (usia < min || usia > max) throw new ReplacementServer.Fail("Usia pemegang polis harus " + min + "-" + max + " tahun");
            JsonObject where = Regions.address(s, req.str("province_id"), req.str("city_id"), req.str("subdistrict_id"));

            JsonObject polis = null;
            for (JsonElement e : Transactions.array(s.db(), "asuransi_polis")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("uid").equals(user.get("uid")) && p.get("id_jenis").getAsString().equals(req.str("id_jenis"))
                        && p.get("no_ktp").getAsString().equals(req.str("no_ktp")) && p.get("status").getAsString().equals("BELUM BAYAR")) polis = p;
            }
            if (polis == null) {
                polis = new JsonObject();
                polis.addProperty("kode", "AJU" + (1001 + Transactions.array(s.db(), "asuransi_polis").size()));
                polis.add("uid", user.get("uid"));
                polis.addProperty("status", "BELUM BAYAR");
                Transactions.array(s.db(), "asuransi_polis").add(polis);
            }
            for (String k : new String[]{"id_jenis", "nama_polis", "nama_rekening", "no_ktp", "tanggal_lahir", "nohp", "email", "alamat", "province_id", "city_id", "subdistrict_id"}) {
                polis.addProperty(k, req.str(k).trim());
            }
            for (Map.Entry<String, JsonElement> e : where.entrySet()) polis.add(e.getKey(), e.getValue());
            polis.add("nama_asuransi", jenis.get("nama"));
            polis.add("kodeproduk", jenis.get("kodeproduk"));
            polis.add("premi", jenis.get("premi"));
            return ReplacementServer.ok("Pengajuan " + polis.get("kode").getAsString() + " tersimpan", view(polis));
        });
        s.route("/api/asuransi/polis", req -> ReplacementServer.ok("", view(polis(s, s.user(req), req.str("kode")))));

        Function<String, Transactions.Product> before = s.productFinder;
        s.productFinder = code -> {
            JsonObject jenis = Regions.find(s, "asuransi_jenis", "kodeproduk", code);
            return jenis != null ? rule(s, jenis) : before.apply(code);
        };
    }

    /** The payment of an application's premium with its type's product code. */
    private static Transactions.Product rule(ReplacementServer s, JsonObject jenis) {
        return new Transactions.Product() {
            @Override
            public Transactions.Quote quote(JsonObject user, String tujuan) {
                JsonObject p = polis(s, user, tujuan);
                if (!p.get("id_jenis").equals(jenis.get("id"))) throw new ReplacementServer.Fail("Pengajuan " + tujuan + " bukan " + jenis.get("nama").getAsString());
                if (!p.get("status").getAsString().equals("BELUM BAYAR")) throw new ReplacementServer.Fail("Polis " + p.get("nopolis").getAsString() + " sudah dibayar");
                return new Transactions.Quote(p.get("premi").getAsDouble(), "Premi " + jenis.get("nama").getAsString() + "\nPemegang polis: " + p.get("nama_polis").getAsString());
            }

            @Override
            public String settle(JsonObject user, String tujuan, Transactions.Quote quote, Req trx) {
                JsonObject p = polis(s, user, tujuan);
                int issued = 0;
                for (JsonElement e : s.db().getAsJsonArray("asuransi_polis")) if (e.getAsJsonObject().has("nopolis")) issued++;
                String nopolis = "PL" + LocalDate.now().getYear() + String.format("%06d", issued + 1);
                p.addProperty("nopolis", nopolis);
                p.addProperty("status", "AKTIF");
                p.addProperty("idtrx", trx.str("idtrx"));
                p.addProperty("mulai", LocalDate.now().toString());
                p.addProperty("berakhir", LocalDate.now().plusYears(1).toString());
                return "Pembayaran premi " + jenis.get("nama").getAsString() + " berhasil.\nNomor polis: " + nopolis
                        + "\nBerlaku sampai " + p.get("berakhir").getAsString();
            }
        };
    }

    /** The user's application with the number kode. */
    private static JsonObject polis(ReplacementServer s, JsonObject user, String kode) {
        for (JsonElement e : Transactions.array(s.db(), "asuransi_polis")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("kode").getAsString().equals(kode) && p.get("uid").equals(user.get("uid"))) return p;
        }
        throw new ReplacementServer.Fail("Pengajuan " + kode + " tidak ditemukan");
    }

    private static JsonObject view(JsonObject p) {
        JsonObject m = new JsonObject();
        for (String k : new String[]{"kode", "nopolis", "status", "nama_asuransi", "kodeproduk", "nama_polis", "no_ktp", "tanggal_lahir", "nohp", "email", "premi"}) {
            if (p.has(k)) m.add(k, p.get(k));
        }
        return m;
    }
}
