package irs.mobile.app.model;

/** A shipping-cost question: a courier's services from the seller to the destination district for the weight (grams). */
public class CheckSipping {
    public String courier;
    public String destination;
    public String seller_id;
    public Integer weight;
}
