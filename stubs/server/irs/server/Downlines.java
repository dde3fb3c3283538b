// Part of the replacement server (see ReplacementServer): registering a downline reseller under the
// caller (connection.API.registerDownline). It checks the form, refuses a phone number that is already
// registered (a user's or another downline's), checks the address's province, city and district, and
// records the downline with its margin (selisih) in "downlines".
package irs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Downlines {

    static void install(ReplacementServer s) {
        s.route("/api/downline/register", req -> {
            JsonObject upline = s.user(req);
            String nama = req.str("nama").trim();
            String alamat = req.str("alamat").trim();
            String nohp = phone(req.str("nohp"));
            if (nama.isEmpty()) throw new ReplacementServer.Fail("Nama belum diisi");
            if (alamat.isEmpty()) throw new ReplacementServer.Fail("Alamat belum diisi");
            if (nohp.length() < 10) throw new ReplacementServer.Fail("Nomor HP tidak valid");
            if (!req.has("selisih") || req.num("selisih") < 0) throw new ReplacementServer.Fail("Selisih harga tidak valid");
            for (JsonElement e : s.db().getAsJsonArray("users")) {
                if (phone(e.getAsJsonObject().get("phone").getAsString()).equals(nohp)) throw new ReplacementServer.Fail("Nomor " + req.str("nohp") + " sudah terdaftar");
            }
            for (JsonElement e : Transactions.array(s.db(), "downlines")) {
                if (phone(e.getAsJsonObject().get("nohp").getAsString()).equals(nohp)) throw new ReplacementServer.Fail("Nomor " + req.str("nohp") + " sudah terdaftar");
            }
            JsonObject where = Regions.address(s, req.str("province_id"), req.str("city_id"), req.str("subdistrict_id"));

            JsonObject d = new JsonObject();
            String id = "D" + (1001 + Transactions.array(s.db(), "downlines").size());
            long selisih = Math.round(req.num("selisih"));
            d.addProperty("id", id);
            d.add("app_code", upline.get("app_code"));
            d.add("upline", upline.get("uid"));
            d.addProperty("nama", nama);
            d.addProperty("alamat", alamat);
            d.addProperty("nohp", req.str("nohp"));
            d.addProperty("province_id", req.str("province_id"));
            d.addProperty("city_id", req.str("city_id"));
            d.addProperty("subdistrict_id", req.str("subdistrict_id"));
            where.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
            d.addProperty("selisih", selisih);
            d.addProperty("waktu", System.currentTimeMillis());
            Transactions.array(s.db(), "downlines").add(d);
            return ReplacementServer.ok("Downline " + nama + " terdaftar dengan ID " + id + " ("
                    + where.get("subdistrict_name").getAsString() + ", " + where.get("city_name").getAsString()
                    + "), selisih harga Rp " + selisih + ".", null);
        });
    }

    /** A phone number as digits starting with 0 (62... becomes 0...). */
    private static String phone(String s) {
        String n = s.replaceAll("[^0-9]", "");
        return n.startsWith("62") ? "0" + n.substring(2) : n;
    }
}
