package irs.mobile.app.asuransi.model;

import java.io.Serializable;

/**
 * An insurance type on sale: its product code for the payment, the premium, the terms, and whether
 * claims are paid to a bank account in the holder's name (rekening: the form asks for that name).
 */
public class JenisAsuransi implements Serializable {
    public String id;
    public String nama;
    public String kodeproduk;
    public Double premi;
    public String syarat;
    public boolean rekening;
}
