package irs.mobile.app.marketplace.model;

/** One change of the shop's balance: a sale paid out (plus) or a cash-out (minus), and the balance after it. */
public class Historisaldosellermodel {
    public String tanggal;
    public String keterangan;
    public Double jumlah;
    public Double saldo;
}
