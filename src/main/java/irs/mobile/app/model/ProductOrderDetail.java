package irs.mobile.app.model;

/** One product line of a checkout: the product, how many and its price each. */
public class ProductOrderDetail {
    public Long product_id;
    public String product_name;
    public int amount;
    public Double price_item;

    public ProductOrderDetail(Long product_id, String product_name, int amount, Double price_item) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.amount = amount;
        this.price_item = price_item;
    }
}
