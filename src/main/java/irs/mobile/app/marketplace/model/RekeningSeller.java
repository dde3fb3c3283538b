package irs.mobile.app.marketplace.model;

import java.io.Serializable;

/** A bank account the shop's balance is cashed out to. */
public class RekeningSeller implements Serializable {
    public Long id;
    public String app_code;
    public String uuid;
    public String bank;
    public String norekening;
    public String atasnama;
}
