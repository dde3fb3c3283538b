package irs.mobile.app.model;

import java.io.Serializable;

/**
 * A top-up ticket: transfer exactly total (the amount plus the unique code that identifies the transfer)
 * to the bank account before batas_waktu.
 */
public class TiketDeposit implements Serializable {
    public String id;
    public String bank;
    public String norek;
    public String atasnama;
    public Double jumlah;
    public Integer kode_unik;
    public Double total;
    public String batas_waktu;
}
