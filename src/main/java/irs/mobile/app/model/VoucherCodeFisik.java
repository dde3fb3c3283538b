package irs.mobile.app.model;

import java.io.Serializable;

/** A bought physical voucher: its product, price (number string) and scratch code (nogosok). */
public class VoucherCodeFisik implements Serializable {
    public String idtrx;
    public String namaproduk;
    public String hargajual;
    public String nogosok;
    public String imgurl;
    public String imgurloperator;
}
