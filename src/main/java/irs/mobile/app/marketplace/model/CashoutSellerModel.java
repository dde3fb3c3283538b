package irs.mobile.app.marketplace.model;

/** Cash-out of jumlah from the shop's balance to the bank account bankdata. */
public class CashoutSellerModel {
    public String app_code;
    public String uuid;
    public Seller seller;
    public Double jumlah;
    public RekeningSeller bankdata;
}
