package irs.mobile.app.model;

import java.util.List;

/** A marketplace order sent to the server: the buyer, the client's order id, the order and its products. */
public class Checkout {
    public String uuid;
    public String app_code;
    public String order_id;
    public ProductOrder product_order;
    public List<ProductOrderDetail> product_order_detail;
}
