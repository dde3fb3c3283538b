package irs.mobile.app.model;

import com.google.firebase.auth.FirebaseAuth;

import java.io.Serializable;

import irs.mobile.app.utils.SharePref;

/**
 * A downline to register under the signed-in user (app_code and uuid are the caller's): who it is,
 * where, and the margin (selisih) the upline adds on its prices.
 */
public class RegDownline implements Serializable {
    public String app_code;
    public String uuid;
    public String nama;
    public String alamat;
    public String nohp;
    public Integer province_id;
    public Integer city_id;
    public Integer subdistrict_id;
    public Integer selisih;

    public RegDownline(String nama, String alamat, String nohp, Integer province_id, Integer city_id, Integer subdistrict_id, Integer selisih) {
        this.app_code = SharePref.getInstance().getServer_id();
        this.uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        this.nama = nama;
        this.alamat = alamat;
        this.nohp = nohp;
        this.province_id = province_id;
        this.city_id = city_id;
        this.subdistrict_id = subdistrict_id;
        this.selisih = selisih;
    }
}
