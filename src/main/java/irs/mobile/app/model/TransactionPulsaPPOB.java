package irs.mobile.app.model;

import java.io.Serializable;

/**
 * A transaction: jenistrx "5" asks the price (inquiry, pin "*"), "6" pays with the PIN.
 * hash is the md5 of idtrx + tujuan + pin + kodeproduk.
 */
public class TransactionPulsaPPOB implements Serializable {
    public String app_code;
    public String uuid;
    public String jenistrx;
    public String idtrx;
    public String tujuan;
    public String kodeproduk;
    public String pin;
    public String hash;
}
