package irs.mobile.app.marketplace.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A product of the user's shop as the add and edit screens build it; id is set when it exists already. */
public class ProductAddRequest implements Serializable {
    public String uuid;
    public String app_code;
    public Long id;
    public Long category_id;
    public String category_name;
    public String product_name;
    public String description;
    public Double price;
    public int min_order = 1;
    public int stock;
    public int weight;
    public String etalase;
    /** New photos, each a Base64 PNG or JPEG. */
    public List<String> images = new ArrayList<>();
}
