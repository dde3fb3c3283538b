package irs.mobile.app.model;

import java.io.Serializable;

/** A balance transfer the user sent: when, to whom, how much. */
public class TrfSaldoSerpul implements Serializable {
    public String id;
    public String tanggal;
    public String tujuan;
    public String namatujuan;
    public double jumlah;
}
