package irs.mobile.app.asuransi.model;

import java.io.Serializable;

/**
 * A policy application as the server holds it: kode is the application's number (the payment's
 * tujuan), nopolis the policy number issued once the premium is paid (status AKTIF).
 */
public class Polis implements Serializable {
    public String kode;
    public String nopolis;
    public String status;
    public String nama_asuransi;
    public String kodeproduk;
    public String nama_polis;
    public String no_ktp;
    public String tanggal_lahir;
    public String nohp;
    public String email;
    public Double premi;
}
