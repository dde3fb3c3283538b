package irs.mobile.app.kaspro.model;

import java.io.Serializable;

/** The receipt of a bank transfer, every value already formatted for display. */
public class TransferBankResult implements Serializable {
    public String bank;
    public String reff;
    public String nomor_rekeking;
    public String nama_rekening;
    public String waktu;
    public String pengirim;
    public String namapengirim;
    public String jumlah;
    public String biaya;
    public String total;
}
