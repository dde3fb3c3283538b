package irs.mobile.app.asuransi.model;

import java.io.Serializable;

/** A policy application of the signed-in user (app_code, uuid): the type and the policy holder. */
public class PengajuanPolis implements Serializable {
    public String app_code;
    public String uuid;
    public String id_jenis;
    public String nama_polis;
    public String nama_rekening;
    public String no_ktp;
    public String tanggal_lahir;
    public String nohp;
    public String email;
    public String alamat;
    public String province_id;
    public String city_id;
    public String subdistrict_id;
}
