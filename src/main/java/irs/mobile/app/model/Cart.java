package irs.mobile.app.model;

import java.io.Serializable;

/**
 * A product line of the cart, kept by data.DatabaseHandler. berat is the line's weight in grams (the
 * product's weight times amount). order_id is null while the line is in the active cart and becomes the
 * order's id once it is checked out.
 */
public class Cart implements Serializable {
    public Long product_id;
    public String product_name;
    public String image;
    public int amount;
    public long stock;
    public int berat;
    public Double price_item;
    public long created_at;
    public Long order_id;

    public Cart(Long product_id, String product_name, int berat, String image, int amount, long stock, Double price_item, long created_at) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.berat = berat;
        this.image = image;
        this.amount = amount;
        this.stock = stock;
        this.price_item = price_item;
        this.created_at = created_at;
    }
}
