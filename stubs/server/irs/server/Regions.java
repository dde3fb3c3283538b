// Part of the replacement server (see ReplacementServer): the regions of the address pickers. It serves
// every province, the cities of a province and the districts (kecamatan) of a city, from the data's
// "provinces", "cities" and "districts"; and it checks, for the features that record an address, that a
// province, city and district exist and belong to each other.
package irs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Regions {

    static void install(ReplacementServer s) {
        s.route("/api/provinces", req -> {
            signedIn(s, req);
            return ReplacementServer.ok("", s.db().getAsJsonArray("provinces").deepCopy());
        });
        s.route("/api/cities", req -> {
            signedIn(s, req);
            JsonObject p = find(s, "provinces", "province_id", req.str("province_id"));
            if (p == null) throw new ReplacementServer.Fail("Provinsi tidak dikenal");
            return ReplacementServer.ok("", within(s, "cities", "province_id", req.str("province_id")));
        });
        s.route("/api/districts", req -> {
            signedIn(s, req);
            JsonObject c = find(s, "cities", "city_id", req.str("city_id"));
            if (c == null) throw new ReplacementServer.Fail("Kota tidak dikenal");
            return ReplacementServer.ok("", within(s, "districts", "city_id", req.str("city_id")));
        });
    }

    /** The pickers name the user by uuid alone: it must be a user of the data. */
    private static void signedIn(ReplacementServer s, Req req) {
        for (JsonElement e : s.db().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(req.str("uuid"))) return;
        }
        throw new ReplacementServer.Fail("User tidak ditemukan");
    }

    /**
     * The names of an address's province, city and district, checked to exist and to belong to each
     * other: {province, city_name, subdistrict_name}. A missing or wrong one is refused by name.
     */
    static JsonObject address(ReplacementServer s, String provinceId, String cityId, String districtId) {
        JsonObject p = find(s, "provinces", "province_id", provinceId);
        if (p == null) throw new ReplacementServer.Fail("Provinsi belum diisi");
        JsonObject c = find(s, "cities", "city_id", cityId);
        if (c == null || !c.get("province_id").getAsString().equals(provinceId)) throw new ReplacementServer.Fail("Kabupaten/kota tidak ada di provinsi " + p.get("province").getAsString());
        JsonObject d = find(s, "districts", "subdistrict_id", districtId);
        if (d == null || !d.get("city_id").getAsString().equals(cityId)) throw new ReplacementServer.Fail("Kecamatan tidak ada di " + c.get("city_name").getAsString());
        JsonObject out = new JsonObject();
        out.add("province", p.get("province"));
        out.add("city_name", c.get("city_name"));
        out.add("subdistrict_name", d.get("subdistrict_name"));
        return out;
    }

    private static JsonArray within(ReplacementServer s, String list, String key, String id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.db().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) out.add(e.deepCopy());
        }
        return out;
    }

    static JsonObject find(ReplacementServer s, String list, String key, String id) {
        for (JsonElement e : s.db().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
