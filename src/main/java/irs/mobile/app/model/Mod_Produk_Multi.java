package irs.mobile.app.model;

import java.io.Serializable;

/**
 * A PPOB product of an operator. hargajual is the price as a number string; gangguan is 1 when it cannot
 * be sold now (disrupted) and 2 when it is out of stock.
 */
public class Mod_Produk_Multi implements Serializable {
    public String kodeproduk;
    public String namaproduk;
    public String hargajual;
    public String keterangan;
    public String imgurl;
    public String imgurloperator;
    public int gangguan;
}
