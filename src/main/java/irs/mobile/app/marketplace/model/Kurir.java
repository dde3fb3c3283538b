package irs.mobile.app.marketplace.model;

import java.io.Serializable;

/** A courier a shop ships with; name is also the courier's code for the shipping cost. */
public class Kurir implements Serializable {
    public Long id;
    public String name;
    /** On the seller's courier list: whether the shop ships with it. */
    public boolean aktif;
}
