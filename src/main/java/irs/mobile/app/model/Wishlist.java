package irs.mobile.app.model;

/** A product on the user's wishlist; created_at is when it was added (milliseconds). */
public class Wishlist {
    public Long id;
    public Long product_id;
    public String name;
    public String image;
    public Long created_at;
}
