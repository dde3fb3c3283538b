package irs.mobile.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A checked-out order as the phone keeps it: the server's id and code, its total as shown, and its lines. */
public class Order implements Serializable {
    public Long id;
    public String code;
    public String total_fees;
    public long created_at;
    public List<Cart> cart_list = new ArrayList<>();

    public Order(Long id, String code, String total_fees) {
        this.id = id;
        this.code = code;
        this.total_fees = total_fees;
        this.created_at = System.currentTimeMillis();
    }
}
