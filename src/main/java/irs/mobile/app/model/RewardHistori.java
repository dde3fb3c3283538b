package irs.mobile.app.model;

import java.io.Serializable;

/** A reward the user earned or redeemed: when, what for, and the points. */
public class RewardHistori implements Serializable {
    public String tanggal;
    public String keterangan;
    public int poin;
}
