package irs.mobile.app.marketplace.model;

import java.io.Serializable;

/** The user's shop: toko_status 1 is open; toko_saldo is the shop's balance from paid-out sales. */
public class Seller implements Serializable {
    public Long id;
    public String toko_name;
    public String toko_tagline;
    public String city_name;
    public String province_name;
    public Double toko_saldo;
    public int toko_status;
    /** The shop's orders by stage: new, ready to ship, shipped, delivered. */
    public int[] orders = new int[4];
}
